/*
 * Shows a list of LanguageInfo entries and marks the one matching the current language. onCreate
 * reads the current code from LoginUtil, attaches LanguageAdapter and hands loading to
 * ChangeLanguageRunnable on a background thread. The adapter reads the activity's languages list
 * directly, so changes to that list appear only after the adapter is notified. Each row's click
 * goes to LanguageItemClickListener with that row's entry.
 */
package com.dallevex.keke.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.LanguageInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.comm.BaseSwipeBackActivity;
import com.dallevex.keke.session.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeLanguageActivity extends BaseSwipeBackActivity {



    LanguageAdapter adapter;
    /**
     * Default used until onCreate replaces it with LoginUtil.getLanguage().
     */
    String currentLanguage = "en-us";
    List<LanguageInfo> languages = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_language);
        super.onCreate(savedInstanceState);
        setTitleText(BaseApp.gContext.getString(R.string.setting_change_lang));
        // Read before the adapter is attached, so the first rows drawn already compare against it.
        currentLanguage = LoginUtil.getLanguage();
        ListView listView = (ListView) findViewById(R.id.master_language_list);
        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);
        loadLanguages();


    }


    private void loadLanguages() {
        ThreadUtil.runOnOtherThread(new ChangeLanguageRunnable(this));
    }

    class LanguageAdapter extends BaseAdapter {

        /**
         * Outer instance kept as a field, reachable by listeners that receive this adapter.
         */
        final ChangeLanguageActivity activity = ChangeLanguageActivity.this;

        private LanguageAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getLanguage(position);
        }

        @Override
        public int getCount() {
            return languages.size();
        }

        public LanguageInfo getLanguage(int position) {
            return languages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows, but the child views are looked up again on each call because
            // no holder is cached.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChangeLanguageActivity.this).inflate(R.layout.item_langusge_list, null);
            }
            final LanguageInfo languageInfo = getLanguage(position);
            TextView lang = (TextView) convertView.findViewById(R.id.master_lang_name);
            View selectIcon = convertView.findViewById(R.id.master_lang_select);
            View llTouch = convertView.findViewById(R.id.master_lang_ll);

            lang.setText(languageInfo.getSLocalName());

            // The match ignores case, so current code en-us selects a row whose short name is
            // EN-US.
            if (currentLanguage.equalsIgnoreCase(languageInfo.getSShortName())) {
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.GONE);
            }
            // A fresh listener per bind keeps the click tied to the entry now shown in a recycled
            // row.
            llTouch.setOnClickListener(new LanguageItemClickListener(this, languageInfo));

            return convertView;
        }


    }

}
