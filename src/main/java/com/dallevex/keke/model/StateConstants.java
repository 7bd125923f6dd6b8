/*
 * Three int state codes, with values 1, 2 and 3.
 */
package com.dallevex.keke.model;

public class StateConstants {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
}
