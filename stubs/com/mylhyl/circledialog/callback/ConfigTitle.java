/*
 * Stands in for the circle-dialog library's ConfigTitle callback (not on Maven Central): lets the
 * caller change how the title is drawn before the dialog shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public abstract class ConfigTitle {
    public abstract void onConfig(TitleParams params);
}
