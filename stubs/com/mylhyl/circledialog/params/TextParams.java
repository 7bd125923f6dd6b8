/*
 * Stands in for the circle-dialog library's TextParams (not on Maven Central): how the body text of
 * a dialog is drawn. Sizes are in pixels; zero or null keeps the default.
 */
package com.mylhyl.circledialog.params;

public class TextParams {
    /** left, top, right, bottom */
    public int[] padding;
    public int textColor;
    public int textSize;
    public int gravity;
}
