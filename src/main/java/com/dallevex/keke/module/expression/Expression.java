/*
 * Plain data holder for one expression: a display name, a numeric id, preview and full drawable
 * resource ids, an optional frame array and an integer type code, all public and mutable.
 */
package com.dallevex.keke.module.expression;

public class Expression {
    
    public String name;
    public int id;
    public int previewResId;
    public int resId;
    public int[] frames;
    public int type;
    
    /**
     * Copies each argument into the matching field; frames may be null, and the array is kept by
     * reference.
     */
    public static Expression create(String name, int id, int previewResId, int[] frames, int resId, int type) {
        Expression expression = new Expression();
        expression.name = name;
        expression.id = id;
        expression.previewResId = previewResId;
        expression.resId = resId;
        expression.frames = frames;
        expression.type = type;
        return expression;
    }
}
