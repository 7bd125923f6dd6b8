/*
 * An EditText for search input that shows a search icon at the start, adds a clear icon at the end
 * once there is text, and clears the text when a touch lifts near the right edge. Suggestions live
 * in a list shown by a popup ListView whose rows highlight occurrences of the typed keyword. init
 * wires a text watcher, sets the icons and builds the popup. showSuggestions hands a show task to
 * ThreadUtil.runOnMainThread only while searchLikeAble is true, and emptying the text dismisses
 * the popup.
 */
package com.dallevex.keke.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.R;
import com.dallevex.keke.application.KekeApplication;

import java.util.ArrayList;
import java.util.List;

public class SearchEditText extends EditText {

    private static final String TAG = "ou.search.edit";
    /**
     * Read once when the class loads, so KekeApplication.gContext must already be set before this
     * class is first used.
     */
    private static final int highlightColor = KekeApplication.gContext.getResources().getColor(R.color.search_text_highlight);
    private static final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private static final FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    static {
        wrapParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    private Drawable placeholderIcon;
    private Drawable clearIcon;


    private Drawable searchIcon;

    /**
     * Turning suggestions on or off also closes any popup already showing.
     */
    public void setmSearchLikeAble(boolean mSearchLikeAble) {
        this.searchLikeAble = mSearchLikeAble;
        dismissSuggestions();
    }

    boolean searchLikeAble = true;

    private ForegroundColorSpan highlightSpan;
    SearchStatusListener editStatusListener;

    SuggestionPopup suggestionPopup;
    /**
     * The adapter reads this list directly, so changes appear only after refreshList rebinds the
     * rows.
     */
    List<String> suggestions;

    Context context;

    public SearchEditText(Context context) {
        super(context);
        highlightSpan = getColorSpan();
        suggestions = new ArrayList<String>();
        // The context must be stored before init, which loads the icons through it.
        this.context = context;
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightSpan = getColorSpan();
        suggestions = new ArrayList<String>();
        this.context = context;
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        highlightSpan = getColorSpan();
        suggestions = new ArrayList<String>();
        this.context = context;
        init();
    }

    private void init() {
        searchLikeAble = true;
        searchIcon =  context.getResources().getDrawable( R.drawable.ic_search_pressed);
        clearIcon =  context.getResources().getDrawable(R.drawable.icon_clear);
        addTextChangedListener(new SearchTextWatcher(this));
        // updateIcons runs before the popup exists, which is why dismissSuggestions checks for
        // null.
        updateIcons();
        suggestionPopup = new SuggestionPopup();
        suggestionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        suggestionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    final void updateIcons() {
        // An empty field shows only the search icon and closes the popup; any text adds the clear
        // icon on the right.
        if (this.length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
            dismissSuggestions();
        } else if (this.length() >= 1) {
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() ==MotionEvent.ACTION_UP) {
                // Raw screen X is compared against the 100 px strip ending at the right of the
                // global visible rect, and Y is ignored; for right = 1080 the strip is 980 to
                // 1080, exclusive at both ends.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                rect.left = rect.right - 100;
                if (x < rect.right && x > rect.left) {
                    // The event still goes on to EditText afterwards.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void setEditStatus(SearchStatusListener editStatus) {
        this.editStatusListener = editStatus;
    }

    /**
     * Each extra match in one string needs a new span, because setting the same span object again
     * moves it instead of adding a second one.
     */
    private static ForegroundColorSpan getColorSpan() {
        return new ForegroundColorSpan(highlightColor);
    }


    public void showSuggestions() {
        if (suggestionPopup != null) {
            if (searchLikeAble) {
                ThreadUtil.runOnMainThread(new PopupShowTask(this));
            }
        }
    }

    public void dismissSuggestions() {
        if (suggestionPopup != null) {
            suggestionPopup.dismiss();
        }
    }

    class SuggestionPopup extends PopupWindow {
        final SearchEditText outer = SearchEditText.this;
        private View popupView;
        private ListView listView;

        private AdapterView.OnItemClickListener itemClickListener;

        public SuggestionPopup() {
            super(SearchEditText.this.getContext());
            popupView = LayoutInflater.from(SearchEditText.this.getContext()).inflate(R.layout.search_down_list, null);
            listView = (ListView) popupView.findViewById(R.id.search_down_list);
            listView.setAdapter(new SuggestionAdapter());
            listView.setOnItemClickListener(new SuggestionClickListener(this, SearchEditText.this));
            setContentView(popupView);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height is fixed at six rows of dp40 whatever the number of suggestions; at 120
            // px per row that is 720 px.
            setHeight(BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp40) * 6);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With a background drawable set, an outside touch closes the popup.
            setOutsideTouchable(true);
        }


        /**
         * Rebinds every visible row from suggestions, re-highlighting against the current keyword.
         */
        public void refreshList() {
            if (listView != null) {
                ((SuggestionAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    private class SuggestionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_down, null);
            }
            highlightMatch(convertView, suggestions.get(position), position);
            return convertView;
        }

        protected void highlightMatch(View view, String text, int position) {
            TextView tt = (TextView) view.findViewById(R.id.search_down_item);
            String keyword = getText().toString();
            // With no keyword the row's TextView is left untouched.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }

            SpannableString spanText = new SpannableString(text);
            // The first match is found ignoring case and takes the shared highlightSpan. Later
            // searches start one past the previous match, so overlaps count: the keyword an in
            // banana marks 1 to 3 and 3 to 5.
            int index = text.toLowerCase().indexOf(keyword.toLowerCase());

            try {
                if (index != -1) {
                    spanText.setSpan(highlightSpan, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    index = text.indexOf(keyword, (index + 1));
                }
                while (index != -1) {
                    spanText.setSpan(getColorSpan(), index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    index = text.indexOf(keyword, (index + 1));
                }
            } catch (IndexOutOfBoundsException ex) {
                // An out-of-range span is logged, and whatever was highlighted so far is still
                // shown.
                Logger.info(TAG, ex.getMessage());
                tt.setText(spanText);
            }
            tt.setText(spanText);
            Logger.debug("search dropdown -- " + position + "-|-" + SystemClock.elapsedRealtime());
        }
    }

    /**
     * Stored through setEditStatus in a package-visible field; no code in SearchEditText itself
     * invokes it.
     */
    public interface SearchStatusListener {
        void onSearchTextChanged(String text);
        void onSearchVisibilityChanged(boolean isShow);
        void onEmptyStateChanged(boolean isEmpty);
        void onSuggestionSelected(String suggestion);
    }

}
