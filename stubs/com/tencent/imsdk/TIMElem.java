/*
 * Stands in for the Tencent IM SDK's TIMElem (the IM cloud can't be had; see ImCloud): one part of
 * a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();

    /** The element as the receiver's copy of the message holds it. */
    abstract TIMElem copy();
}
