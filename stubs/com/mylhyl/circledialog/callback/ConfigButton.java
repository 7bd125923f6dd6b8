/*
 * Stands in for the circle-dialog library's ConfigButton callback (not on Maven Central): lets the
 * caller change how a button is drawn before the dialog shows.
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public abstract class ConfigButton {
    public abstract void onConfig(ButtonParams params);
}
