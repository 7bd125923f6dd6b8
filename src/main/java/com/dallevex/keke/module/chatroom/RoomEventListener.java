/*
 * Sends the chosen expression as a gift through the fragment, then hides the emotion dialog, so
 * one pick also closes the panel.
 */
package com.dallevex.keke.module.chatroom;

import com.dallevex.keke.module.expression.Expression;
import com.dallevex.keke.module.expression.ExpressionPanel;

/**
 * 表情选择回调
 */
class RoomEventListener implements ExpressionPanel.OnExpressionSelectedListener {
    final BarrageFragment fragment;

    RoomEventListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpressionSelected(Expression expression) {
        fragment.sendGift(expression);
        fragment.emotionDialog.hide();
    }
}
