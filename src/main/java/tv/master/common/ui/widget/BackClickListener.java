package tv.master.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * The default back button of HeadView: it acts like the system back key on the activity that
 * hosts the header.
 */
class BackClickListener implements View.OnClickListener {

    final HeadView headView;

    BackClickListener(HeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        Context context = headView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
