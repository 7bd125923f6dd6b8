/*
 * Watches a SearchEditText's text. After each change, if an edit status listener is set, it
 * reports empty or non-empty, hides suggestions on empty text and starts a search task for
 * non-empty text. The icons are refreshed on every change.
 */
package com.dallevex.keke.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.ark.util.StringUtil;
import com.duowan.ark.util.ThreadUtil;

class SearchTextWatcher implements TextWatcher {

    final SearchEditText editText;

    SearchTextWatcher(SearchEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.editStatusListener != null) {
            if (StringUtil.isNullOrEmpty(s.toString())) {
                editText.editStatusListener.onEmptyStateChanged(true);
                editText.dismissSuggestions();
            } else {
                editText.editStatusListener.onEmptyStateChanged(false);
                // SuggestionClickListener clears searchLikeAble before setting a chosen
                // suggestion, so that text does not start a new search.
                if (editText.searchLikeAble) {
                    ThreadUtil.runOnOtherThread(new SearchTextTask(this));
                }
            }
        }
        // Runs even when no listener is set.
        editText.updateIcons();
    }
}
