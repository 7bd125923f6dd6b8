package tv.master.common.base;

import android.view.View;

/**
 * Routes the common back button to onBackClick, which presses back on the activity.
 */
class BackClickListener2 implements View.OnClickListener {
    final BaseFragment fragment;
    BackClickListener2(BaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
