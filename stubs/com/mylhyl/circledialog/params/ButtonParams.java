/*
 * Stands in for the circle-dialog library's ButtonParams (not on Maven Central): how a dialog
 * button is drawn. Sizes are in pixels; zero keeps the default.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor;
    public int textSize;
    public int backgroundColor;
}
