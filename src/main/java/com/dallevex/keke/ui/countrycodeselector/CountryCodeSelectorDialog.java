/*
 * Shows the country list as a plain ListView inside a dialog fragment. newInstance copies the type
 * and theme colour from the caller's intent into the fragment arguments, defaulting to type 1 and
 * opaque black. onCreateView parses the country_codes resource into Country objects, builds each
 * label according to the type and tints every row with the colour. On a tap it reports the Country
 * at that position to the listener set through setOnCountryPickListener.
 */
package com.dallevex.keke.ui.countrycodeselector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevex.keke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the country of a phone number from the list in country_codes ("name|code"
 * items). The caller's intent chooses how items read: type 1 shows the dialling code with the
 * name, e.g. "中国 +86"; the theme colour is the colour of the item text.
 */
public class CountryCodeSelectorDialog extends DialogFragment {
    public static final String EXTRA_TYPE = "tv.master.common.extra.Type";
    public static final String EXTRA_THEME_COLOR = "tv.master.common.extra.ThemeColor";
    private static final int TYPE_WITH_CODE = 1;

    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

    private OnCountrySelectedListener listener;

    public static CountryCodeSelectorDialog newInstance(Intent intent) {
        CountryCodeSelectorDialog dialog = new CountryCodeSelectorDialog();
        Bundle args = new Bundle();
        // The values go into fragment arguments rather than fields, so they survive when the
        // system recreates the fragment.
        args.putInt(EXTRA_TYPE, intent.getIntExtra(EXTRA_TYPE, TYPE_WITH_CODE));
        args.putInt(EXTRA_THEME_COLOR, intent.getIntExtra(EXTRA_THEME_COLOR, 0xff000000));
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCountryPickListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each item is split at its first '|', so "中国|86" gives the name 中国 and the code 86. Every
     * item must contain a '|': without one, indexOf returns -1 and substring(0, -1) throws.
     */
    static List<Country> countries(String[] items) {
        List<Country> list = new ArrayList<>();
        for (String item : items) {
            int bar = item.indexOf('|');
            list.add(new Country(item.substring(0, bar), item.substring(bar + 1)));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Country> countries = countries(getResources().getStringArray(R.array.country_codes));
        // Any type other than 1 shows the name alone, for example 中国 instead of 中国 +86.
        final boolean withCode = getArguments().getInt(EXTRA_TYPE, TYPE_WITH_CODE) == TYPE_WITH_CODE;
        final int color = getArguments().getInt(EXTRA_THEME_COLOR, 0xff000000);
        List<String> labels = new ArrayList<>();
        for (Country c : countries) {
            labels.add(withCode ? c.getName() + " +" + c.getCode() : c.getName());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast depends on simple_list_item_1 having a bare TextView as its root.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextColor(color);
                return item;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When a listener is set, the dialog is not dismissed here, so it stays open
                // unless the listener closes it.
                if (listener != null) {
                    // The position indexes countries directly because the labels were built in the
                    // same order.
                    listener.onCountrySelected(countries.get(position));
                } else {
                    dismiss();
                }
            }
        });
        return list;
    }
}
