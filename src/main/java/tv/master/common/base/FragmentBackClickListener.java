package tv.master.common.base;

import android.view.View;

/**
 * Routes the common back button to onBackClick, which presses back on the activity.
 */
class FragmentBackClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    FragmentBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
