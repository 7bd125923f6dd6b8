/*
 * Retries a failed or empty load: shows status 1, then has the fragment reload its conversations
 * through showNoMore.
 */
package com.dallevex.keke.module.conversation;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ConversationFragment fragment;

    RetryClickListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showStatus(1);
        fragment.showNoMore();
    }
}
