/*
 * Stands in for the circle-dialog library's ConfigText callback (not on Maven Central): lets the
 * caller change how the body text is drawn before the dialog shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public abstract class ConfigText {
    public abstract void onConfig(TextParams params);
}
