/*
 * Stands in for the Tencent IM SDK's TIMTextElem (the IM cloud can't be had; see ImCloud): text.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    @Override
    TIMElem copy() {
        TIMTextElem e = new TIMTextElem();
        e.text = text;
        return e;
    }
}
