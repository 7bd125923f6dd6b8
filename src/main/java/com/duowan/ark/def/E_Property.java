/*
 * Binding specs that name a setter method and its parameter types, read through the MethodSpec
 * getters method and paramTypes.
 */
package com.duowan.ark.def;

import com.duowan.ark.app.AppConstants;
import com.duowan.ark.binding.MethodSpec;

public enum E_Property implements MethodSpec{
    
    E_TextView_Text("setText", AppConstants.CharSequenceArgs),
    E_ImageView_ImageBitmap("setImageBitmap", AppConstants.BitmapArgs),
    E_AsyncImageView_URI("setImageURI", AppConstants.StringArgs),
    E_View_Enable("setEnabled", AppConstants.booleanArgs),
    E_View_Selected("setSelected", AppConstants.booleanArgs),
    /**
     * End marker with an empty method name and null parameter types.
     */
    E_Property_End("", null);


    /**
     * Set once in the constructor and returned by paramTypes as is.
     */
    private Class<?>[] mParamTypes;
    private String mMethod;

    E_Property(String method, Class<?>[] paramTypes){
        mMethod = method;
        mParamTypes = paramTypes;
    }

    @Override
    public String method() {
        return mMethod;
    }

    @Override
    public Class<?>[] paramTypes() {
        return mParamTypes;
    }

}
