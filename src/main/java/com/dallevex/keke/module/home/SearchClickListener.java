/*
 * Opens the search screen when the home header's right icon is tapped, using the fragment's
 * current activity and null as the second argument.
 */
package com.dallevex.keke.module.home;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment owner;

    SearchClickListener(HomeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openSearch(owner.getActivity(), null);
    }
}
