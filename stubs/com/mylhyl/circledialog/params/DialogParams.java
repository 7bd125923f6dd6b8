/*
 * Stands in for the circle-dialog library's DialogParams (not on Maven Central): the window of a
 * built dialog. width is a fraction of the screen width.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Color;
import android.view.Gravity;

public class DialogParams {
    public int gravity = Gravity.CENTER;
    public float width = 0.8f;
    public int yOff;
    public int backgroundColor = Color.WHITE;
    public int radius = 24;
}
