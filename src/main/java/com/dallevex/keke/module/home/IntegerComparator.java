/*
 * Orders keys ascending as Integers for HomeDataLoader's TreeMap, e.g. 3, 1, 2 becomes 1, 2, 3; a
 * key that is not an Integer throws ClassCastException.
 */
package com.dallevex.keke.module.home;

import java.util.Comparator;

class IntegerComparator implements Comparator {
    final HomeDataLoader loader;

    IntegerComparator(HomeDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIntegers((Integer) lhs, (Integer) rhs);
    }

    public int compareIntegers(Integer object1, Integer object2) {
        return object1.compareTo(object2);
    }
}
