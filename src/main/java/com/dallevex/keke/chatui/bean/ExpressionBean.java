package com.dallevex.keke.chatui.bean;

/**
 * An expression as the panel draws it: the drawable resource of its still picture.
 */
public class ExpressionBean {
    public int drawableId;
}
