/*
 * Binds a CharSequence into a TextView via setText, always reporting the view updated.
 */
package com.duowan.ark.databinding;

import android.widget.TextView;

public class TextViewBinder extends ViewBinder<TextView, CharSequence> {
    @Override
    public boolean bindView(TextView view, CharSequence data) {
        view.setText(data);
        return true;
    }
}
