/*
 * onCreate wires the search box, back button and search button, and asks for hot words once.
 * search records the trimmed word as currentWord, sets pending to 2, clears the adapter and sends
 * a room and a user request, each remembering the word it was sent for. Each answer or failure
 * returns through showRooms, showUsers or onSearchFailed, which drop answers for an older word.
 * onAnswer then redraws and picks which of the list, the empty text and the hot words is visible,
 * and ResultAdapter renders whatever lists the activity has stored in it.
 */
package com.dallevex.keke.module.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetHotWordReq;
import com.dallevex.MaiMai.GetHotWordRsp;
import com.dallevex.MaiMai.SearchRoomInfo;
import com.dallevex.MaiMai.SearchRoomReq;
import com.dallevex.MaiMai.SearchRoomRsp;
import com.dallevex.MaiMai.SearchUsrInfo;
import com.dallevex.MaiMai.SearchUsrReq;
import com.dallevex.MaiMai.SearchUsrRsp;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.comm.SearchItemBinder;
import com.dallevex.keke.comm.SearchViewHolderFactory;
import com.dallevex.keke.comm.SearchViewHolders;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

/**
 * Search for rooms and users. Before a search it shows the server's hot words; a search asks
 * searchRoom and searchUsr for the word and lists the rooms, then the users. A tapped room is
 * entered and a tapped user's zone opens (SearchItemBinder). An empty word is refused.
 */
public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";
    /**
     * Passed in both search requests; this screen asks for no further pages.
     */
    private static final int PAGE_SIZE = 20;

    private EditText searchEdit;
    private View hotLayout;
    private LinearLayout hotWordsLayout;
    private TextView emptyText;
    private RecyclerView resultList;
    /**
     * One adapter for the activity's life; clear and the answers swap its lists instead of
     * replacing it.
     */
    private final ResultAdapter adapter = new ResultAdapter();

    /**
     * The word of the latest search; answers for an older word are dropped.
     */
    String currentWord = "";
    /**
     * How many of the two answers of the latest search are still outstanding.
     */
    int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        hotLayout = findViewById(R.id.search_hot_ly);
        hotWordsLayout = (LinearLayout) findViewById(R.id.search_hot_words);
        emptyText = (TextView) findViewById(R.id.search_empty_tv);
        resultList = (RecyclerView) findViewById(R.id.search_result_rv);
        resultList.setAdapter(adapter);

        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Hot words are fetched once per creation, for the logged-in uid.
        new HotWordRequest(this, new GetHotWordReq(LoginHelper.getLoginUid())).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The result rows open rooms and zones through this context.
        SearchItemBinder.setContext(this);
    }

    /**
     * Returns false, with a toast, for a word that is empty after trimming; nothing is sent then.
     */
    public boolean search(String word) {
        // null is treated like empty; the word is trimmed before the check and before sending.
        String trimmed = word == null ? "" : word.trim();
        if (TextUtils.isEmpty(trimmed)) {
            ToastUtil.show(R.string.search_empty_tips);
            return false;
        }
        Logger.info(TAG, "search " + trimmed);
        currentWord = trimmed;
        // One outstanding answer for each of the two requests sent below.
        pending = 2;
        // An id typed as the word is highlighted in the results.
        SearchItemBinder.setCurrentUid(trimmed);
        // Old results go before the requests leave, so nothing from a previous word stays on
        // screen.
        adapter.clear();
        long uid = LoginHelper.getLoginUid();
        new RoomSearchRequest(this, trimmed, new SearchRoomReq(uid, trimmed, 0, PAGE_SIZE, true)).execute();
        new UserSearchRequest(this, trimmed, new SearchUsrReq(uid, trimmed, 0, PAGE_SIZE, true)).execute();
        return true;
    }

    void showHotWords(GetHotWordRsp rsp) {
        // LinkedHashSet keeps the server's order, room words first, and shows a word that is in
        // both lists once.
        Set<String> words = new LinkedHashSet<>();
        if (rsp.vRoomWords != null) {
            words.addAll(rsp.vRoomWords);
        }
        if (rsp.vUsrWords != null) {
            words.addAll(rsp.vUsrWords);
        }
        hotWordsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            TextView wordView = (TextView) inflater.inflate(R.layout.item_search_hot_word, hotWordsLayout, false);
            wordView.setText(word);
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cursor moves to the end of the filled-in word before the search runs.
                    searchEdit.setText(word);
                    searchEdit.setSelection(word.length());
                    search(word);
                }
            });
            hotWordsLayout.addView(wordView);
        }
        // Hot words show only when there are some and no result rows yet, since this answer can
        // arrive after a search has already filled the list.
        hotLayout.setVisibility(words.isEmpty() || adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    void showRooms(String word, List<SearchRoomInfo> rooms) {
        // Example: a search for "a" then "ab"; a late room answer for "a" fails this test and
        // leaves pending and the list alone.
        if (word.equals(currentWord)) {
            // A null list becomes empty, so the adapter's isEmpty and size calls never meet null.
            adapter.rooms = rooms == null ? new ArrayList<SearchRoomInfo>() : rooms;
            onAnswer();
        }
    }

    void showUsers(String word, List<SearchUsrInfo> users) {
        if (word.equals(currentWord)) {
            adapter.users = users == null ? new ArrayList<SearchUsrInfo>() : users;
            onAnswer();
        }
    }

    /**
     * A failure still counts as an answer, so pending can reach 0 and the empty text can appear.
     */
    void onSearchFailed(String word) {
        if (word.equals(currentWord)) {
            onAnswer();
        }
    }

    private void onAnswer() {
        pending--;
        adapter.notifyDataSetChanged();
        // Any answer for the current word hides the hot words.
        hotLayout.setVisibility(View.GONE);
        boolean empty = adapter.getItemCount() == 0;
        resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The empty text waits for both answers: after rooms come back empty pending is 1 and only
        // the list hides; once users are also empty pending is 0 and the text shows.
        emptyText.setVisibility(empty && pending <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rooms under their title, then users under theirs; a section without results is left out.
     */
    static class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_TITLE = 0;
        static final int TYPE_ROOM = 1;
        static final int TYPE_USER = 2;

        List<SearchRoomInfo> rooms = new ArrayList<>();
        List<SearchUsrInfo> users = new ArrayList<>();

        void clear() {
            rooms = new ArrayList<>();
            users = new ArrayList<>();
            notifyDataSetChanged();
        }

        private int roomRows() {
            // One title row plus a row for each room, or nothing when there are no rooms.
            return rooms.isEmpty() ? 0 : rooms.size() + 1;
        }

        @Override
        public int getItemCount() {
            // Example: 3 rooms and 2 users give 4 + 3 = 7 rows.
            return roomRows() + (users.isEmpty() ? 0 : users.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 3 rooms: roomRows is 4, so positions 0 to 3 are the room title and
            // rooms, position 4 (userPos 0) is the user title, and 5 and 6 are users; with no
            // rooms, position 0 is the user title.
            int userPos = position - roomRows();
            if (userPos < 0) {
                return position == 0 ? TYPE_TITLE : TYPE_ROOM;
            }
            return userPos == 0 ? TYPE_TITLE : TYPE_USER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_ROOM) {
                // The factory returns an inflated item whose tag holds its view holder, which is
                // what the adapter hands back.
                return (RecyclerView.ViewHolder) SearchViewHolderFactory.createRoomItemView(
                        inflater.inflate(R.layout.item_search_room, parent, false)).getTag();
            } else if (viewType == TYPE_USER) {
                return (RecyclerView.ViewHolder) SearchViewHolderFactory.createUserItemView(
                        inflater.inflate(R.layout.item_search_user, parent, false)).getTag();
            }
            // Title rows use an empty anonymous subclass, since RecyclerView.ViewHolder is
            // abstract.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int userPos = position - roomRows();
            // Rows shift by the title row: position 1 binds rooms.get(0), and with roomRows 4,
            // position 5 gives userPos 1 and binds users.get(0). A title row gets the room title
            // when it comes before the user section, else the user title.
            if (holder instanceof SearchViewHolders.RoomViewHolder) {
                SearchItemBinder.bindRoomItem(position - 1, rooms.get(position - 1), (SearchViewHolders.RoomViewHolder) holder);
            } else if (holder instanceof SearchViewHolders.UserViewHolder) {
                SearchItemBinder.bindUserItem(userPos - 1, users.get(userPos - 1), (SearchViewHolders.UserViewHolder) holder);
            } else {
                ((TextView) holder.itemView).setText(userPos < 0 ? R.string.search_title_room : R.string.search_title_user);
            }
        }
    }

    static class HotWordRequest extends MaiMaiApi.GetHotWordRequest {
        final SearchActivity activity;

        HotWordRequest(SearchActivity activity, GetHotWordReq req) {
            super(req);
            this.activity = activity;
        }

        @Override
        public void onResponse(int code, GetHotWordRsp rsp, boolean fromCache) {
            super.onResponse(code, rsp, fromCache);
            // Hot words are dropped when the request fails, carries no body, or the activity is
            // finishing.
            if (isSuccessCode(code) && rsp != null && !activity.isFinishing()) {
                activity.showHotWords(rsp);
            }
        }
    }

    static class RoomSearchRequest extends MaiMaiApi.SearchRoomRequest {
        final SearchActivity activity;
        /**
         * The word the request was sent for, so its answer can be matched against currentWord.
         */
        final String word;

        RoomSearchRequest(SearchActivity activity, String word, SearchRoomReq req) {
            super(req);
            this.activity = activity;
            this.word = word;
        }

        @Override
        public void onResponse(int code, SearchRoomRsp rsp, boolean fromCache) {
            super.onResponse(code, rsp, fromCache);
            // A failure code or a missing body is reported as a failed search, so it still counts
            // toward pending.
            if (isSuccessCode(code) && rsp != null) {
                activity.showRooms(word, rsp.vRooms);
            } else {
                activity.onSearchFailed(word);
            }
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            Logger.error(TAG, "searchRoom failed " + error);
            // A transport error is logged and counted as an answer, like a failure code.
            activity.onSearchFailed(word);
        }
    }

    static class UserSearchRequest extends MaiMaiApi.SearchUsrRequest {
        final SearchActivity activity;
        final String word;

        UserSearchRequest(SearchActivity activity, String word, SearchUsrReq req) {
            super(req);
            this.activity = activity;
            this.word = word;
        }

        @Override
        public void onResponse(int code, SearchUsrRsp rsp, boolean fromCache) {
            super.onResponse(code, rsp, fromCache);
            if (isSuccessCode(code) && rsp != null) {
                activity.showUsers(word, rsp.vUsrs);
            } else {
                activity.onSearchFailed(word);
            }
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            Logger.error(TAG, "searchUsr failed " + error);
            activity.onSearchFailed(word);
        }
    }
}
