/*
 * Posted to the main thread by BaseFragment.showLoadingDialog. It creates the fragment's dialog
 * once and shows it only while the fragment can display it.
 */
package tv.master.common.base;

import android.text.TextUtils;

import com.duowan.ark.util.Logger;

import tv.master.common.ui.widget.LoadingDialog;

class ShowLoadingRunnable implements Runnable {
final BaseFragment fragment;
final String message;

ShowLoadingRunnable(BaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
        }

@Override
public void run() {
        try {
        // The message is applied only when the dialog is created, so later calls with a different
        // title keep the first one.
        if (fragment.mLoadingSpinner == null) {
        fragment.mLoadingSpinner = new LoadingDialog(fragment.getContext());
        fragment.mLoadingSpinner.setCanceledOnTouchOutside(false);
        if(!TextUtils.isEmpty(message)) fragment.mLoadingSpinner.setMessage(message);
        }

        // When the fragment is hidden, not resumed, or its activity is finishing, the dialog is
        // created but not shown.
        if (fragment.isVisible() && fragment.isResumed() && !fragment.getActivity().isFinishing()) {
        fragment.mLoadingSpinner.show();
        }
        } catch (Exception e) {
        Logger.error("ou.Master", e);
        }
        }
        }
