/*
 * Dismiss handler that opens a fixed route through Routers.open with the app-wide
 * BaseApp.gContext, whatever caused the dismissal.
 */
package tv.master.common.ui.dialog;

import android.content.DialogInterface;

import com.duowan.ark.app.BaseApp;
import com.github.mzule.activityrouter.router.Routers;

class LogoutDismissListener implements DialogInterface.OnDismissListener{
    final KickoutDialog dialog;
    LogoutDismissListener(KickoutDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        Routers.open(BaseApp.gContext, "huyakeke://login_out");
    }
}
