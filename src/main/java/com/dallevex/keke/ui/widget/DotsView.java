/*
 * A horizontal RecyclerView that shows a row of dot images, one per count, where the dot at
 * selectedIndex uses the selected drawable and the rest use the unselected one. setCount and
 * selectDot change that state and refresh the whole adapter. The XML constructors read dot spacing
 * from attributes, and onFinishInflate then attaches the adapter.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.keke.R;

/**
 * 显示点的指示器
 */
public class DotsView extends RecyclerView {

    private DotsAdapter adapter;
    private int count = 0;//表示点的个数
    private int defaultIndex = 0;//默认显示的指示器
    /**
     * -1 means no dot is selected; setCount does not reset it, so an index past the new count
     * highlights nothing.
     */
    private int selectedIndex = -1;
    private float dotWidth;//点的直径
    private float dotSpacing;//点之间的间隔

    public DotsView(Context context) {
        // A view built in code never goes through onFinishInflate, so the layout manager and
        // adapter are attached here.
        super(context);
        adapter = new DotsAdapter();
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new DotsAdapter();
        readAttributes(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new DotsAdapter();
        readAttributes(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, so the layout manager and adapter are attached here
        // rather than in the XML constructors.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /**
     * Out-of-range indexes and reselecting the current dot are ignored; otherwise every dot is
     * rebound, not just the two that changed.
     */
    public void selectDot(int index) {
        if (index>=0&&index<count) {
            if (selectedIndex != index) {
                selectedIndex = index;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setCount(int count) {
        // Negative counts are clamped to zero, which empties the row.
        if (count <= 0) {
            count = 0;
        }
        if (this.count != count) {
            this.count = count;
            adapter.notifyDataSetChanged();
        }
    }

    private void readAttributes(Context ctx, AttributeSet attrs) {
        // read dot width and dot spacing.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.DotsView);
        // Both pixel sizes default to 0 when the attributes are absent.
        dotWidth = a.getDimensionPixelSize(0, 0);
        dotSpacing = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    private ImageView createDotView() {
        ImageView imageView = new ImageView(getContext());
        // Spacing goes on the right side only, so the last dot also carries trailing space; with 8
        // px spacing, 5 dots add 40 px of padding.
        imageView.setPadding(0, 0, (int) dotSpacing, 0);
        return imageView;
    }


    /**
     * 点之间的适配器
     */
    private class DotsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = createDotView();
            DotViewHolder dotViewHolder = new DotViewHolder(imageView);
            imageView.setTag(dotViewHolder);
            return dotViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // set 2 states for each dot.
            if (selectedIndex == position) {
                ((ImageView)holder.itemView).setImageResource(R.drawable.banner_dot_select);
            } else {
                ((ImageView)holder.itemView).setImageResource(R.drawable.banner_dot_unselect);
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * 点之间的holder
     */
    private class DotViewHolder extends RecyclerView.ViewHolder {

        public DotViewHolder(View itemView) {
            super(itemView);
        }
    }


}
