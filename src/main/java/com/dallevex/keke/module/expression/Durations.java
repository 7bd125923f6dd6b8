/*
 * Holds three public static int delay values that any code may read or reassign at run time.
 */
package com.dallevex.keke.module.expression;

public class Durations {

    public static int shortDelay = 3000;
    public static int mediumDelay = 2000;
    public static int longDelay = 5000;
}
