/*
 * Posted to the main thread by BaseFragment.hideLoadingDialog; it dismisses and clears the
 * fragment's dialog if one exists.
 */
package tv.master.common.base;

class DismissLoadingRunnable implements Runnable {
    final BaseFragment fragment;
    DismissLoadingRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mLoadingSpinner != null) {
            fragment.mLoadingSpinner.dismiss();
            fragment.mLoadingSpinner = null;
        }
    }
}
