/*
 * Full-screen pager of photos whose URLs and start index come in as intent extras. onCreate copies
 * the extras into static fields, then initViews builds a fragment pager that takes its size and
 * pages from those fields, jumps to the start page, registers a PhotoPageChangeListener and writes
 * a current/total label. Because the fields are static, the adapter needs no reference to the
 * activity, but a second instance replaces the values that the first one reads.
 */
package com.dallevex.keke.module.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dallevex.keke.R;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.TitleBarHelper;

public class PhotoListAvtivity extends BaseActivity {

    /**
     * Start page index taken from the intent, 0 when the extra is absent.
     */
    static int currentPosition = 0;
    /**
     * URL list shown by the pager; each onCreate replaces it with the intent's list.
     */
    static List<String> photoList = new ArrayList<>();

    ViewPager photoPager;
    TextView positionText;

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before initViews, which sizes the adapter and sets the start
        // page from them.
        readIntentExtras();
        setContentView(R.layout.activity_photo_list);
        initViews();

        // Runs after initViews, because positionText is still null before it.
        TitleBarHelper.setStatusBarColor(this, 0, positionText);
    }

    private void initViews() {
        photoPager = (ViewPager)findViewById(R.id.photo_list);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        photoPager.setAdapter(adapter);

        // Keeps up to 8 pages on each side of the current one alive instead of the default of 1.
        photoPager.setOffscreenPageLimit(8);

        positionText = (TextView)findViewById(R.id.photo_position);
        photoPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        photoPager.setCurrentItem(currentPosition);
        // The label is 1-based: start index 2 in a list of 5 shows 3/5.
        positionText.setText((currentPosition + 1) + "/" + photoList.size());
    }

    private void readIntentExtras() {
        photoList = getIntent().getStringArrayListExtra("maimai_phone_list");
        currentPosition = getIntent().getIntExtra("maimai_phone_posiotion", 0);
    }

    /**
     * Static, so it holds no activity reference; FragmentPagerAdapter calls getItem only for a
     * position whose fragment is not already in the fragment manager, making one ImageViewFragment
     * per URL.
     */
    private static class PhotoPagerAdapter extends FragmentPagerAdapter {

        private PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageViewFragment.newInstance(photoList.get(position));
        }
    }
}
