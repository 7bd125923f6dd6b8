/*
 * Stands in for the circle-dialog library's ConfigDialog callback (not on Maven Central): lets the
 * caller change how the dialog window is drawn before the dialog shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public abstract class ConfigDialog {
    public abstract void onConfig(DialogParams params);
}
