/*
 * A base fragment that logs lifecycle timings, wires a shared title bar and back button, and runs
 * data loading once when the fragment is ready. Visibility comes from two places:
 * setUserVisibleHint, which a pager calls, and onHiddenChanged, which show and hide call. Both
 * feed onVisible and onInvisible. loadDataIfReady is called from onViewCreated and from onVisible,
 * so onLoadData fires at whichever of the two arrives last. The loading dialog is shown and hidden
 * by runnables posted to the main thread. The state views need applyBackgroundRes to be called
 * before any showState method.
 */
package tv.master.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtils;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.ui.swipeback.BaseSwipeFragment;

import tv.master.common.R;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.state.StateViewController;
import tv.master.common.ui.widget.LoadingDialog;
import tv.master.common.utils.ToastUtil;

public abstract class BaseFragment extends BaseSwipeFragment {

    /**
     * Set when the fragment is constructed; each lifecycle log prints the milliseconds since then,
     * so "onResume() 350" means 350 ms after construction.
     */
    private long createTime = SystemClock.elapsedRealtime();
    private boolean viewCreated;
    private boolean visible;
    /**
     * Starts true so the first eligible loadDataIfReady runs onLoadData. After that it stays
     * false, and only setForceLoad(true) triggers another load.
     */
    private boolean needLoad = true;
    private boolean forceLoad = false;
    private TextView mTitleView;
    /**
     * Keeps the latest title so that a title set before the view exists is applied when
     * stopRefresh finds the title view.
     */
    private SpannableString mTitle = new SpannableString("");
    private View mBackButton;
    protected StateViewController mStateHelper;
    /**
     * Package-private so that ShowLoadingRunnable and DismissLoadingRunnable can create, reuse and
     * clear it on the main thread.
     */
    LoadingDialog mLoadingSpinner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onCreateView() " + (SystemClock.elapsedRealtime() - createTime));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onCreate() " + (SystemClock.elapsedRealtime() - createTime));
        // Paired with Ark.unregister in onDestroy, so the fragment stays registered for its whole
        // created lifetime.
        Ark.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onViewCreated() " + (SystemClock.elapsedRealtime
                () - createTime));
        super.onViewCreated(view, savedInstanceState);
        // stopRefresh assigns mBackButton, so it must run before showNoMore, which attaches the
        // click listener to it.
        stopRefresh();
        showNoMore();

        // The result is ignored here: with no network it only shows a toast, and loading still
        // proceeds.
        checkNetwork();


        // Must be set before loadDataIfReady, which refuses to load until the view exists.
        viewCreated = true;
        loadDataIfReady();
        if (hasCommonTitle()) {
            TitleBarHelper.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.app_fg), findView(R.id.comm_title_ll));
            TitleBarHelper.setStatusBarLightMode(getActivity(), true);
        }
    }


    /**
     * Subclasses return false to skip tinting the status bar against the comm_title_ll view.
     */
    public boolean hasCommonTitle() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            onVisible();
        else
            onInvisible();
    }

    protected void onVisible() {
        visible = true;
        loadDataIfReady();
    }

    protected void onInvisible() {
        visible = false;
    }

    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isVisibleToUser() {
        return visible;
    }

    public boolean isNeedLoad() {
        return needLoad;
    }

    /**
     * Subclasses return false to load as soon as the view exists, visible or not.
     */
    public boolean isLazyLoad() {
        return true;
    }

    protected void loadDataIfReady() {
        // Lazy case: the view is created while hidden, so nothing loads. The fragment then becomes
        // visible, so it loads and needLoad turns false. After hiding and showing again nothing
        // loads, unless setForceLoad(true) was called first. Non-lazy fragments load straight from
        // onViewCreated.
        if (isViewCreated() && (isVisibleToUser() || !isLazyLoad()) && (forceLoad || isNeedLoad())) {
            // Both flags are cleared before onLoadData, so a reentrant call from inside onLoadData
            // cannot load twice.
            forceLoad = false;
            needLoad = false;
            onLoadData();
        }
    }

    protected void onLoadData() {
    }

    @Override
    public void onResume() {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onResume() " + (SystemClock.elapsedRealtime() - createTime));
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onPause() " + (SystemClock.elapsedRealtime() - createTime));
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onDestroyView() " + (SystemClock.elapsedRealtime() - createTime));
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onDestroy() " + (SystemClock.elapsedRealtime
                () - createTime));
        Ark.unregister(this);

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("ou.Master", getClass().getSimpleName() + ".onConfigurationChanged() " + (SystemClock
                .elapsedRealtime() - createTime));
    }

    /**
     * Runs from onViewCreated, so getView() is non-null here. Either view may be absent from the
     * layout, in which case its field stays null.
     */
    private void stopRefresh() {
        mTitleView = (TextView) findView(R.id.comm_fg_title);

        if (mTitleView != null) {
            mTitleView.setText(mTitle);
        }

        mBackButton = findView(R.id.comm_fg_back_btn);
    }

    public void setTitle(String title) {
        // Stored even when the view is not yet found, so stopRefresh can apply it later.
        mTitle = new SpannableString(title);
        if(mTitleView != null)
            mTitleView.setText(title);
    }

    public void setSpannableTitle(SpannableString title) {
        mTitle = title;
        if (mTitleView != null)
            mTitleView.setText(title);
    }

    private void showNoMore() {
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new FragmentBackClickListener(this));
        }
    }

    /**
     * Subclasses override this to change what the common back button does; by default it presses
     * back on the activity.
     */
    protected void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Relies on getView(), which only holds a view between onViewCreated and onDestroyView.
     */
    public View findView(int id) {
        return getView().findViewById(id);
    }


    /**
     * Returns false and shows the no-network toast when no network is available; otherwise returns
     * true silently.
     */
    protected boolean checkNetwork() {
        boolean network = true;
        if (!NetworkUtils.isNetworkAvailable(BaseApp.gContext)) {
            showNoNetworkToast();
            network = false;
        }

        return network;
    }

    protected void showNoNetworkToast() {
        ToastUtil.show(BaseApp.gContext.getString(R.string.refresh_no_network_toast));
    }

    public void showLoading() {
        showLoadingDialog("");
    }

    public void showLoadingDialog(String title) {
        // Posted to the main thread so it can be called from background threads. The dialog is
        // created once and then reused.
        ThreadUtil.runOnMainThread(new ShowLoadingRunnable(this, title));
    }

    public void hideLoadingDialog() {
        ThreadUtil.runOnMainThread(new DismissLoadingRunnable(this));
    }

    public void applyBackgroundRes(View view) {
        // Until this runs, mStateHelper is null and the showState methods cannot be used.
        mStateHelper = new StateViewController(view);
    }

    public void showStateWithDefaults(int state) {
        showStateWithText(state, "", "", null);
    }

    public void showStateWithListener(int state, View.OnClickListener listener) {
        showStateWithText(state, "", "", listener);
    }

    /**
     * 0 shows content and 1 shows loading. 2 and 3 show a tip with the listener, falling back to
     * the reload or no_data string when the text is empty. Any other value does nothing.
     */
    public void showStateWithText(int state, String reloadText, String noDataText, View.OnClickListener onClickListener) {
        switch (state) {
            case 0:
                mStateHelper.showContent();
                break;
            case 1:
                mStateHelper.showLoading();
                break;
            case 2:
                if (TextUtils.isEmpty(reloadText))
                    reloadText = BaseApp.gContext.getString(R.string.reload);
                mStateHelper.showTip(reloadText, onClickListener);
                break;

            case 3:
                if (TextUtils.isEmpty(noDataText))
                    noDataText = BaseApp.gContext.getString(R.string.no_data);
                mStateHelper.showTip(noDataText, onClickListener);
                break;
        }
    }
}
