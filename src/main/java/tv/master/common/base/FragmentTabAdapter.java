/*
 * A pager adapter backed by a fragment list and a title array. It also records the primary page so
 * callers can fetch the fragment on screen.
 */
package tv.master.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter的一个子类实现
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

	protected String[] titles;
	protected List<Fragment> fragments;
	Fragment currentFragment;

	public FragmentTabAdapter(FragmentManager fm) {
		this(fm, null, null);
	}

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
		super(fm);
		// A null list becomes an empty one; titles may still be null.
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
		this.titles = titles;
	}

	/**
	 * After adding to an adapter already attached to a pager, notifyDataSetChanged is needed for
	 * the new count to show.
	 */
	public void addFragment(Fragment fragment) {
		if (isFragmentListNull()) {
			fragments = new ArrayList<>();
		}
		fragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position) {
		return isFragmentListNull() ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return isFragmentListNull() ? 0 : fragments.size();
	}

	public boolean isFragmentListNull() {
		return fragments == null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Requires titles to be non-null, with an entry for every position counted by getCount.
		return titles[position];
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The pager calls this with the page it shows, so currentFragment follows the selected
		// page.
		currentFragment = (Fragment) object;
		super.setPrimaryItem(container, position, object);
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}
}
