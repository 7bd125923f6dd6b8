package tv.master.common.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows fixed header views above its rows and footer views below them (a
 * "loading more" footer, a list header). Changes reported by the wrapped adapter are passed on
 * shifted by the header count.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of headers and footers: a header's type is HEADER_TYPE + the view's index in
     * fixedViews, a footer's FOOTER_TYPE + its index there, far below the types adapters use. The
     * index (its first, for a view added again) stays with the view, so a holder pooled for a
     * removed view is never given to another.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter wrapped;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<View> fixedViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.wrapped = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * The first header, or null.
     */
    public View getHeaderView() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    /**
     * The first footer, or null.
     */
    public View getFooterView() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    public void addHeader(View view) {
        headers.add(view);
        fixedViews.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(View view) {
        footers.add(view);
        fixedViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeHeader(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeFooter(View view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + wrapped.getItemCount() + index);
        }
    }

    public boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    public boolean isFooterPosition(int position) {
        return position >= headers.size() + wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrapped.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return HEADER_TYPE + fixedViews.indexOf(headers.get(position));
        }
        if (isFooterPosition(position)) {
            return FOOTER_TYPE + fixedViews.indexOf(footers.get(position - headers.size() - wrapped.getItemCount()));
        }
        return wrapped.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + fixedViews.size()) {
            return new FixedViewHolder(detach(fixedViews.get(viewType - HEADER_TYPE)));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + fixedViews.size()) {
            return new FixedViewHolder(detach(fixedViews.get(viewType - FOOTER_TYPE)));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedViewHolder)) {
            wrapped.onBindViewHolder(holder, position - headers.size());
        }
    }

    /**
     * Headers and footers span the full width; a view recycled from another holder is taken off
     * its old parent first.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
