/*
 * Orders NumList items by ascending number; any other object fails the cast with
 * ClassCastException.
 */
package tv.master.common.net.model;

import java.util.Comparator;

public class GiftNumComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {

        NumList n1 = (NumList)o;
        NumList n2 = (NumList)t1;

        return new Integer(n1.number).compareTo(new Integer(n2.number));
    }
}
