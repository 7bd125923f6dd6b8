/*
 * Singleton registry, keyed by home tab position, of each tab's ViewPager and of the game id shown
 * on each page of that pager. isCurrentFocusedGame combines both with the stored current tab
 * position to tell whether a given game's page is the one on screen. setCurrentPosition,
 * registerPager and registerGameIds must have been called for a position before a query about it
 * can answer true.
 */
package com.dallevex.keke.activity.main.tab.helper;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.duowan.ark.util.Logger;

/**
 * 保存首页各位置的 viewpager 及对应的 gameIds
 * 用于：
 * <p>
 * 当前游戏的Fragment是否可见
 */
public final class HomepagePagerKeeper {
    public static final int INVALID_POSITION = -1;

    private static final String TAG = "HomepagePagerKeeper";

    private static final HomepagePagerKeeper INSTANCE = new HomepagePagerKeeper();

    /**
     * 当前TAB位置
     */
    private int currentPosition;

    /**
     * Position to pager; registering again at the same position replaces the earlier pager.
     */
    private SparseArray<ViewPager> pagers = new SparseArray<>();

    /**
     * Position to game ids, where index i holds the game shown on page i of that position's pager.
     */
    private SparseArray<int[]> gameIds = new SparseArray<>();

    private HomepagePagerKeeper() {
    }

    public static HomepagePagerKeeper getInstance() {
        return INSTANCE;
    }

    /**
     * 当前TAB位置
     *
     * @param currentPosition
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**********
     * pager
     ********************/

    public void registerPager(int position, ViewPager pager) {
        pagers.put(position, pager);
    }

    public void unregisterPager(int position) {
        pagers.remove(position);
    }

    /**********
     * game ids
     ********************/

    public void registerGameIds(int position, int[] gameIds) {
        this.gameIds.put(position, gameIds);
    }

    /**
     * True only when indexInHomepage is the current tab, both a pager and an id array exist for
     * it, and the id at the pager's current item equals gameId; each failed check is logged and
     * gives false. Example: ids {7, 9}, current item 1, gameId 9 gives true; current item 2 fails
     * the length check and gives false.
     */
    public boolean isCurrentFocusedGame(int indexInHomepage, int gameId) {
        boolean isFocused = false;
        if (indexInHomepage != currentPosition) {
            Logger.debug(TAG, "[isCurrentFocusedPosition] indexInHomepage != mCurrentTabPosition");
        } else {
            ViewPager secondCategoryPager = pagers.get(indexInHomepage);
            if (secondCategoryPager == null) {
                Logger.debug(TAG, "[isCurrentFocusedPosition] pager == null");
            } else {
                int currentPagerIndex = secondCategoryPager.getCurrentItem();
                int[] gameIds = this.gameIds.get(indexInHomepage);
                if (gameIds == null) {
                    Logger.debug(TAG, "[isCurrentFocusedPosition] gameIds == null");
                } else if (gameIds.length <= currentPagerIndex) {
                    Logger.debug(TAG, "[isCurrentFocusedPosition] gameIds.length <= currentPagerIndex, gameIds.length=%d, currentPagerIndex=%d", gameIds.length, currentPagerIndex);
                } else {
                    isFocused = gameId == gameIds[currentPagerIndex];
                }
            }
        }
        return isFocused;
    }
}
