/*
 * Ready-made ValueConverter implementations for Binding, mostly turning values into strings.
 */
package com.duowan.ark.binding;

public class Converters
{
    /**
     * Returns its input unchanged.
     */
    public static class IdentityConverter implements ValueConverter
    {
        public IdentityConverter()
        { }

        @Override
        public Object convert( Object src )
        {
            return src;
        }
    }
    
    public static class FormatStringConverter implements ValueConverter
    {
        private String mFormat;

        public FormatStringConverter( String format )
        {
            mFormat = format;
        }

        @Override
        public Object convert( Object src )
        {
            // Formats the value's toString into mFormat, e.g. format "%s pts" with 5 gives "5
            // pts"; a null source throws NullPointerException.
            String srcStr = src.toString();
            String dstStr = String.format( mFormat, srcStr );
            return dstStr;
        }
    }
    
    public static class IntToStringConverter implements ValueConverter
    {
        @Override
        public Object convert( Object src )
        {
            // The cast throws ClassCastException for a non-Integer source.
            Integer i = (Integer) src;
            return i.toString();
        }
    }
    
    public static class FormatIntConverter implements ValueConverter
    {
        private String mFormat;
        
        public FormatIntConverter( String format )
        {
            mFormat = format;
        }
        
        @Override
        public Object convert( Object src )
        {
            Integer i = (Integer) src;
            // The Integer itself is the argument, so numeric patterns work, e.g. "%03d" with 7
            // gives "007".
            String dstStr = String.format( mFormat, i );
            return dstStr;
        }
    }
}
