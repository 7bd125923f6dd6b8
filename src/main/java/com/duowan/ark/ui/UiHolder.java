/*
 * Declares UiHolder, a public class with no members or behavior.
 */
package com.duowan.ark.ui;

public class UiHolder {
}
