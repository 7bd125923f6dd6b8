/*
 * Closes the activity that hosts an ImageViewFragment when clicked. The fragment attaches it to
 * its root layout, so a tap anywhere on the image exits.
 */
package com.dallevex.keke.module.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ImageViewFragment fragment;

    FinishClickListener(ImageViewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
