/*
 * Unit checks of small UI helpers under Robolectric. They cover FormatUtils.truncate on a short
 * and a long name, BaseListAdapter.clearItemsIf with false and true, and HeaderFooterAdapter
 * laying out the second header after the first is removed while scrolled out of view. They also
 * check that HeadView shows its right button once an image is set. The header test lays the list
 * out at a fixed 480x800 with 100-pixel rows, so every scroll distance maps to known positions.
 */
package com.dallevex.keke.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.master.common.ui.recyclerview.HeaderFooterAdapter;
import tv.master.common.ui.widget.HeadView;

/** The rules the room lists and title bars rest on: owner names cut short, rows kept or cleared, list headers, a title bar's right button. */
@RunWith(RobolectricTestRunner.class)
public class ListAndTitleRulesTest {

    @Test
    public void truncate_keepsANameShorterThanTheLimit() {
        // With a limit of 6, the two-character name comes back unchanged, and the seven-character
        // name is cut to its first six characters with nothing appended.
        assertEquals("晚风", FormatUtils.truncate("晚风", 6));
        assertEquals("晚风的开黑车", FormatUtils.truncate("晚风的开黑车队", 6));
    }

    @Test
    public void clearItemsIf_clearsOnlyWhenAsked() {
        // The holder methods are empty because no rows are bound here; only the item count is
        // checked.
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
        // false leaves the single item in place, and true below removes it.
        adapter.clearItemsIf(false);
        assertEquals(1, adapter.getItemCount());
        adapter.clearItemsIf(true);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void headerFooterAdapter_showsTheRemainingHeaderAfterTheFirstIsRemoved() {
        BaseListAdapter<String, RecyclerView.ViewHolder> rows = new BaseListAdapter<String, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(row(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        // 30 rows of 100 pixels plus two headers in an 800-pixel-high list, so the list can
        // scroll.
        for (int i = 0; i < 30; i++) {
            rows.addItem("房间" + i);
        }
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(rows);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // Without an animator, the removal takes effect at the next layout and no animating
        // children stay attached.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        View first = row(list.getContext());
        View second = row(list.getContext());
        adapter.addHeader(first);
        adapter.addHeader(second);
        layOut(list);
        // Scrolls 2000 pixels down, well past both 100-pixel headers, so the first is removed
        // while off screen.
        list.scrollBy(0, 2000);
        adapter.removeHeader(first);
        // Scrolls back by more than was scrolled down, which stops at the top of the list.
        list.scrollBy(0, -3000);
        layOut(list);
        // The top child must be the second header view itself, neither the removed first header
        // nor a row.
        assertSame(second, list.getChildAt(0));
    }

    private static View row(Context context) {
        View row = new TextView(context);
        // Full width and 100 pixels tall, the height the scroll distances above are counted in.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        return row;
    }

    /**
     * The list is never attached to a window, so it is measured and laid out by hand at an exact
     * 480x800.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void headView_showsARightImageGivenInCode() {
        HeadView head = new HeadView(RuntimeEnvironment.getApplication(), null);
        // A platform drawable, so the test needs no app resource.
        head.setRightImg(android.R.drawable.ic_menu_add);
        assertEquals(View.VISIBLE, head.findViewById(tv.master.common.R.id.comm_right_btn).getVisibility());
    }
}
