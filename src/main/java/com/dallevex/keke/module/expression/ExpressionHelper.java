/*
 * Holds a static prepare method that takes a list of expressions and performs no work on it.
 */
package com.dallevex.keke.module.expression;

import java.util.List;

public class ExpressionHelper {

    public static void prepare(List<Expression> expressions) {
    }
}
