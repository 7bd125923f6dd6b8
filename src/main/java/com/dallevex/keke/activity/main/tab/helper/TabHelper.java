/*
 * Describes the main screen's bottom tabs as an enum. Each constant carries a title string, an
 * icon drawable, the Fragment class shown for it, a tag string and an enabled flag. A static block
 * collects the enabled constants in declaration order into TAB_ARRAYS, and indexInTab maps a
 * constant to its place in that list. The nested interfaces let a tab react to an action and,
 * optionally, see the back key.
 */
package com.dallevex.keke.activity.main.tab.helper;

import com.dallevex.keke.R;
import com.dallevex.keke.module.conversation.ConversationFragment;
import com.dallevex.keke.module.discovery.DiscoveryFragment;
import com.dallevex.keke.module.home.HomeFragment;
import com.dallevex.keke.module.mine.MineFragment;

import java.util.ArrayList;

/**
 * Tab帮助类
 */
public class TabHelper {

    public enum TabEnum {
        HomeTab(R.string.tab_name_home, R.drawable.state_ic_home_buttum_home, HomeFragment.class,
                "HomeFragment", true),
        DiscoryTab(R.string.tab_name_discory, R.drawable.state_ic_home_buttum_discory, DiscoveryFragment.class,
                "TabDiscoveryFragment", true),
        MessageTab(R.string.tab_name_msg, R.drawable.state_ic_home_buttum_msg, ConversationFragment.class,
                "TabConversationFragment", true),
        PersonalTab(R.string.tab_name_personal, R.drawable.state_ic_home_buttum_personal, MineFragment.class,
                "MineFragment", true);

        private int titleResId;
        private int iconResId;
        private Class fragmentClass;
        private String tag;

        private boolean enable;

        /**
         * Sized for every constant, but the static block adds only enabled ones; that block runs
         * after all constants are constructed, so values() already holds each of them.
         */
        public static final ArrayList<TabEnum> TAB_ARRAYS = new ArrayList<>(TabEnum.values().length);

        static {
            for (TabEnum t : TabEnum.values()) {
                if (t.isEnable()) {
                    TAB_ARRAYS.add(t);
                }
            }
        }

        TabEnum(final int titleResId, final int iconResId, final Class fragmentClass, final String tag, boolean enable) {
            this.enable = enable;
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.fragmentClass = fragmentClass;
            this.tag = tag;
        }

        /**
         * Position among enabled tabs only, or -1 when this tab is disabled because indexOf finds
         * nothing. Example: with DiscoryTab disabled, MessageTab would return 1 and DiscoryTab -1.
         */
        public int indexInTab() {
            return TAB_ARRAYS.indexOf(this);
        }

        public boolean isEnable() {
            return enable;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public Class getFragmentClass() {
            return fragmentClass;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Common base of both listener types, giving every tab a single onAction callback.
         */
        public interface TabAction {
            void onAction();
        }

        /**
         * A tab that also sees the back key first; returning true consumes it.
         */
        public interface OnTabListener extends TabAction {
            boolean onBackPressed();
        }

        /**
         * A tab that only reacts to being selected.
         */
        public interface OnTabActionListener extends TabAction {
        }
    }
}
