package com.duowan.ark.databinding;

/**
 * This interface is used to convert data in business to data in view.
 * For example, text in view could be created from an integer in business.
 */
public interface DataConverter<Target, Source> {

    Target convert(Source value);

    /**
     * Passes the value through unchanged, for views that take business data as it is.
     */
    class IdentityConverter<Data> implements DataConverter<Data, Data> {

        @Override
        public Data convert(Data value) {
            return value;
        }
    }
}
