/*
 * Per-row view cache for BaseListAdapter: get either inflates a new row and stores the helper as
 * its tag, or recovers the helper from a recycled row, and findView memoizes findViewById results
 * by id.
 */
package tv.master.module.im.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderHelper {
    private SparseArray<View> views = null;
    private View convertView = null;
    private int position = 0;

    private ViewHolderHelper(Context context, int layoutId, int position, ViewGroup parent) {
        this.views = new SparseArray<>();
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    public static ViewHolderHelper get(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        // A non-null convertView must have been created here, since its tag is cast to
        // ViewHolderHelper.
        if (convertView == null) {
            return new ViewHolderHelper(context, layoutId, position, parent);
        } else {
            ViewHolderHelper holder = (ViewHolderHelper) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        T view = (T) views.get(viewId);
        // A lookup that finds nothing stores null, so the search runs again on the next call for
        // that id.
        if (view == null) {
            view = (T) convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
