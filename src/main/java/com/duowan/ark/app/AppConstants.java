/*
 * Shared constants: parameter-type arrays for reflective method lookup, module path names built
 * under the "yy" root, and helpers that split a dotted module path at its last dot.
 */
package com.duowan.ark.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.duowan.ark.module.ModuleInfo;

import java.util.ArrayList;

public class AppConstants
{
    /**
     * A null array; Class.getMethod treats null parameter types as an empty list, so this looks up
     * a no-argument method.
     */
    public final static Class<?>[] NoArgs = null;
    public final static Class<?>[] ApplicationArgs = { Application.class };
    public final static Class<?>[] StringArgs = { String.class };
    public final static Class<?>[] ObjectArgs = { Object.class };
    public final static Class<?>[] BooleanArgs = { Boolean.class };
    public final static Class<?>[] booleanArgs = { boolean.class };
    public final static Class<?>[] CharSequenceArgs = { CharSequence.class };
    public final static Class<?>[] IntegerArgs = { Integer.class };
    public final static Class<?>[] IntegerPairArgs = { Integer.class, Integer.class };
    public final static Class<?>[] DoubleArgs = { Double.class };
    public final static Class<?>[] FloatArgs = { Float.class };
    public final static Class<?>[] EventArgs = { Integer.class, Object[].class };
    public final static Class<?>[] RunnableArgs = { Runnable.class };

    public final static Class<?>[] RunnableDelayedArgs = { Runnable.class, Integer.class };
    public final static Class<?>[] ChannelIdArgs = { Integer.class, Integer.class };
    /**
     * Generic types are erased at runtime, so this array holds ArrayList.class.
     */
    public final static Class<?>[] ArrayHashMapArgs = { new ArrayList<String>().getClass() };
    public final static Class<?>[] UriArgs = { Uri.class };
    public final static Class<?>[] BitmapArgs = { Bitmap.class };
    public final static Class<?>[] ModuleDataArgs = { ModuleInfo.class };

    public static final String ModuleRoot = "yy";
    /**
     * Evaluates to "yy.net"; ModuleHTTPD likewise gives "yy.httpd".
     */
    public static final String ModuleNetwork = ModuleRoot + ".net";
    public static final String ModuleHTTPD = ModuleRoot + ".httpd";

    public static final long MillisPerSecond = 1000;

    /**
     * Returns the text after the last dot, e.g. "yy.net" gives "net"; with no dot lastIndexOf is
     * -1, so the whole string comes back.
     */
    public final static String moduleName( String path )
    {
        return path.substring( path.lastIndexOf( '.' ) + 1 );
    }

    /**
     * Returns the text before the last dot, e.g. "yy.net" gives "yy"; with no dot the end index is
     * -1 and substring throws StringIndexOutOfBoundsException.
     */
    public final static String modulePath( String path )
    {
        return path.substring( 0, path.lastIndexOf( '.' ) );
    }

    /**
     * Varargs lets callers build a parameter-type array inline; the same array is returned.
     */
    public static final Class<?>[] buildArgs( Class<?>... argClss )
    {
        return argClss;
    }
}
