/*
 * Handles a tap on a suggestion row: it puts that suggestion into the field, tells the listener
 * and closes the popup.
 */
package com.dallevex.keke.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

    final SearchEditText.SuggestionPopup popup;
    final SearchEditText editText;

    SuggestionClickListener(SearchEditText.SuggestionPopup popup, SearchEditText searchEditText) {
        this.popup=popup;
        this.editText=searchEditText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first because setText runs the text watcher, which would otherwise start a
        // search for the chosen text.
        popup. outer.searchLikeAble=false;
        popup. outer.setText(popup. outer.suggestions.get(position));
        int len=popup. outer.suggestions.get(position).toString().length();
        // The cursor goes to the end of the text but no further than 20, so a 35-character
        // suggestion leaves it at 20.
        popup. outer.setSelection(len>20?20:len);
        if(popup.outer.editStatusListener!=null){
            popup. outer.editStatusListener.onSuggestionSelected(popup. outer.suggestions.get(position));
        }
        popup.dismiss();
    }
}
