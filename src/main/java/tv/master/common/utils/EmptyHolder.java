/*
 * Declares an empty package-private class with no fields or methods.
 */
package tv.master.common.utils;

class EmptyHolder {
}
