/*
 * Handles taps on one grid page of the expression panel, turning the tapped position into an
 * Expression from that page's own list and handing it to the panel's selection listener.
 */
package com.dallevex.keke.module.expression;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.List;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final ExpressionPanel panel;
    /**
     * The same sublist given to this page's adapter, so a grid position indexes straight into it.
     */
    final List expressions;

    ExpressionItemClickListener(ExpressionPanel expressionPanel, List expressions) {
        this.panel = expressionPanel;
        this.expressions = expressions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Only grids backed by ExpressionAdapter forward a selection.
        if (adapter instanceof ExpressionAdapter) {
            ExpressionAdapter expressionAdapter = (ExpressionAdapter) adapter;
            // The listener is read at tap time, so one set after the panel was built still
            // receives selections; with none set the tap is ignored.
            if (panel.listener != null) {
                panel.listener.onExpressionSelected((Expression) expressions.get(position));
            }
        }
    }
}
