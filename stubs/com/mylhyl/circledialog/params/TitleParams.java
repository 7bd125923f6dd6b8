/*
 * Stands in for the circle-dialog library's TitleParams (not on Maven Central): how the title of a
 * dialog is drawn. Sizes are in pixels; zero keeps the default.
 */
package com.mylhyl.circledialog.params;

public class TitleParams {
    public int height;
    public int textSize;
    public int textColor;
}
