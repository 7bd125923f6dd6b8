package tv.master.user.clip;

import android.support.v4.app.FragmentActivity;

final class CameraRationaleListener implements com.yanzhenjie.permission.l {
    final FragmentActivity activity;

    CameraRationaleListener(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * '允许访问' leads to rationale.d() and '不允许' to rationale.a(); requestCode is not used here.
     */
    @Override
    public void a(int requestCode, com.yanzhenjie.permission.i rationale) {
        com.yanzhenjie.alertdialog.a.a(this.activity).b("\"麦麦\"想访问你的相机").a("允许访问", new CameraAllowListener(this, rationale)).b("不允许", new CameraDenyListener(this, rationale)).c();
    }
}
