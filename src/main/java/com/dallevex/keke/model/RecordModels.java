/*
 * Holds Item, an id with a label and a value.
 */
package com.dallevex.keke.model;

public class RecordModels {
    public static class Item {
        public long id;
        public String value;
        public String label;

        /**
         * The argument order is id, label, value, unlike the field order.
         */
        public Item(long id, String label, String value) {
            this.id = id;
            this.value = value;
            this.label = label;
        }
    }
}
