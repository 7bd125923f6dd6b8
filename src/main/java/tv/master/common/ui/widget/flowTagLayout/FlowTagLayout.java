/*
 * Turns each adapter view into a child tag, laid out in rows that wrap at the available width.
 * setAdapter, and any data change reported through the observer, rebuilds every child along with a
 * selected list of flags, where flag i belongs to child i. Taps go through onTagClick, which
 * changes both a flag and its child's selected state in setTagSelected, then reports the selected
 * positions to the listener. onMeasure and onLayout each wrap a row when the next margin-inclusive
 * width would overrun it. Children carry MarginLayoutParams, as the generateLayoutParams overrides
 * supply.
 */
package tv.master.common.ui.widget.flowTagLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the views of a ListAdapter as tags that flow left to right and wrap onto new rows. Tags
 * can be tapped to select them (see setTagCheckedMode); a selected tag is shown with
 * View.setSelected, so its background selector decides the look.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * These are the values setTagCheckedMode takes; in onTagClick any value other than 0 or 1
     * behaves like multi mode.
     */
    private static final int CHECKED_MODE_NONE = 0;
    private static final int CHECKED_MODE_SINGLE = 1;
    private static final int CHECKED_MODE_MULTI = 2;

    private ListAdapter adapter;
    /**
     * Both callbacks rebuild from scratch, so a data change replaces tapped selections with what
     * the provider reports.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };
    private int checkedMode = CHECKED_MODE_NONE;
    private boolean tapSelectedToCancel;
    private final List<Boolean> selected = new ArrayList<>();
    private OnTagSelectListener listener;

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter's views become the tags; a SelectedPositionProvider adapter also gives the
     * starting selection. Data changes rebuild the tags.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so its changes no longer rebuild this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Also runs for a null adapter, which leaves the layout empty.
        reloadTags();
    }

    /**
     * 0 tags are not selectable, 1 one tag at a time, 2 any number.
     */
    public void setTagCheckedMode(int mode) {
        this.checkedMode = mode;
    }

    /**
     * Any non-zero value lets a tap on the selected tag unselect it in single mode; 0 keeps one
     * tag selected once chosen.
     */
    public void setmTagDoubleCancel(int cancel) {
        this.tapSelectedToCancel = cancel != 0;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    private void reloadTags() {
        // Clearing children and flags together keeps index i in both lists pointing at the same
        // tag.
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is recycled; each rebuild asks the adapter for a fresh view.
            View tag = adapter.getView(i, null, this);
            // Adapters that are not SelectedPositionProvider start with every tag unselected.
            boolean isSelected = adapter instanceof SelectedPositionProvider
                    && ((SelectedPositionProvider) adapter).isSelectedPosition(i);
            selected.add(isSelected);
            tag.setSelected(isSelected);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    void onTagClick(int position) {
        if (checkedMode == CHECKED_MODE_NONE) {
            return;
        }
        boolean wasSelected = selected.get(position);
        if (checkedMode == CHECKED_MODE_SINGLE) {
            // In single mode, tapping the selected tag does nothing while cancel is off, and the
            // listener is not called.
            if (wasSelected && !tapSelectedToCancel) {
                return;
            }
            // Clears all, then flips the tapped tag: an unselected tag becomes the only selected
            // one, and a selected tag, with cancel on, leaves none selected.
            for (int i = 0; i < selected.size(); i++) {
                setTagSelected(i, false);
            }
            setTagSelected(position, !wasSelected);
        } else {
            setTagSelected(position, !wasSelected);
        }
        if (listener != null) {
            // The list is rebuilt from the flags, so positions come in ascending order.
            List<Integer> positions = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i)) {
                    positions.add(i);
                }
            }
            listener.onTagSelected(this, positions);
        }
    }

    private void setTagSelected(int position, boolean isSelected) {
        selected.set(position, isSelected);
        // The child at this index is this position's tag, because reloadTags adds one child per
        // adapter item in order.
        getChildAt(position).setSelected(isSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for tags; under UNSPECIFIED the size is not a limit, which the next line
        // handles.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width, tags never wrap and all sit in one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Child specs take this layout's padding into account; margins are added below to get
            // each tag's full footprint.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 check puts a tag wider than maxWidth alone on its row instead of
            // leaving an empty row. With maxWidth 300 and tags of 120, 120 and 120, the third
            // would make 360, so it starts a second row.
            if (!unbounded && rowWidth > 0 && rowWidth + w > maxWidth) {
                height += rowHeight;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed inside the loop, so its height and width are added here.
        height += rowHeight;
        usedWidth = Math.max(usedWidth, rowWidth);
        // resolveSize fits the wanted size to the parent's spec, capping it under AT_MOST and
        // using the given size under EXACTLY.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in this view's own coordinates, because children are placed relative to
        // it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same guard as in onMeasure: a tag always takes at least the first place of a row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins shift the view inside its slot, while x advances by the full
            // margin-inclusive width.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds MarginLayoutParams from the XML attributes, so margins set on tags in layout
        // files are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
