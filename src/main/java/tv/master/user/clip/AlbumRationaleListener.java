package tv.master.user.clip;

import android.support.v4.app.FragmentActivity;

final class AlbumRationaleListener implements com.yanzhenjie.permission.l {
    final FragmentActivity activity;

    AlbumRationaleListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final int requestCode, final com.yanzhenjie.permission.i rationale) {
        // '允许访问' leads to rationale.d() and '不允许' to rationale.a(); requestCode is not used here.
        com.yanzhenjie.alertdialog.a.a(this.activity).b("\"麦麦\"想访问你的相册").a("允许访问", new AlbumAllowListener(this, rationale)).b("不允许", new AlbumDenyListener(this, rationale)).c();
    }
}
