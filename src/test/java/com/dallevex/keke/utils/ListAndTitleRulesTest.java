package com.dallevex.keke.utils;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.master.common.ui.widget.HeadView;

/** The rules the room lists and title bars rest on: owner names cut short, rows kept or cleared, a title bar's right button. */
@RunWith(RobolectricTestRunner.class)
public class ListAndTitleRulesTest {

    @Test
    public void truncate_keepsANameShorterThanTheLimit() {
        assertEquals("晚风", FormatUtils.truncate("晚风", 6));
        assertEquals("晚风的开黑车", FormatUtils.truncate("晚风的开黑车队", 6));
    }

    @Test
    public void clearItemsIf_clearsOnlyWhenAsked() {
        BaseListAdapter<String, RecyclerView.ViewHolder> adapter = new BaseListAdapter<String, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        adapter.addItem("小鹿");
        adapter.clearItemsIf(false);
        assertEquals(1, adapter.getItemCount());
        adapter.clearItemsIf(true);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void headView_showsARightImageGivenInCode() {
        HeadView head = new HeadView(RuntimeEnvironment.getApplication(), null);
        head.setRightImg(android.R.drawable.ic_menu_add);
        assertEquals(View.VISIBLE, head.findViewById(tv.master.common.R.id.comm_right_btn).getVisibility());
    }
}
