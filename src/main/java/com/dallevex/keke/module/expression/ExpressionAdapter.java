/*
 * Adapts a list of Expression items to a grid, drawing each item as an inflated row with its
 * preview image and name. The caller's list is kept as given rather than copied, and list
 * positions double as item ids.
 */
package com.dallevex.keke.module.expression;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExpressionAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter by itself does not keep the context reachable; get() is called
     * only when a new row has to be inflated.
     */
    private WeakReference<Context> contextRef;

    private List<Expression> expressions;

    public ExpressionAdapter(Context context, List<Expression> list) {
        this.contextRef = new WeakReference<>(context);
        this.expressions = list;
    }

    @Override
    public int getCount() {
        return expressions.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpression(position);
    }

    public Expression getExpression(int position) {
        return expressions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids only stay stable while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = expressions.get(position).name;
        // Reuses a recycled row when one is offered and inflates only otherwise; both paths then
        // set image and text, so a reused row never keeps the previous item's content.
        if (convertView == null) {
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_expression_item, null);
        }
        ImageView expressionImg = (ImageView) convertView.findViewById(R.id.expression_img);
        TextView expressionName = (TextView) convertView.findViewById(R.id.expression_name);
        // Shows the small preview resource, not the full resId.
        expressionImg.setImageResource(expressions.get(position).previewResId);
        expressionName.setText(name);
        return convertView;
    }
}
