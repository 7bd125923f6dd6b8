/*
 * Collects an avatar, a nickname and a gender to complete a new user's profile, and submits them
 * as one UserInfo on the Ark event bus. onCreate builds a UserInfo keyed by the logged-in uid and
 * hands nickname edits, gender picks and avatar-source picks to listener classes in this package.
 * onUpdateUserInfo validates the input and sends a UserInfoEvent. The @Slot methods dismiss the
 * progress indicator and then refresh the avatar, close the screen or toast an error. The back key
 * and the title-bar back button both lead only to a confirmation dialog.
 */
package tv.master.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.widget.XEditText;
import tv.master.common.utils.ToastUtil;
import tv.master.user.AvatarOptions;
import tv.master.user.R;
import tv.master.user.clip.ClipUtil;
import tv.master.user.login.LoginInterface;

public class SetUserActivity extends BaseActivity {

    private ImageView avatarView;
    XEditText nickEdit;
    TextView genderView;
    private ImageView nextButton;
    /**
     * Package-visible, like nickEdit and genderView; holds the avatar URL and the gender that
     * onUpdateUserInfo checks before sending this object.
     */
    UserInfo userInfo = null;

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_set_userinfo);

        TitleBarHelper.setStatusBarColor(this, 0,findViewById(R.id.comm_title_ll));
        TitleBarHelper.setStatusBarLightMode(this, true);

        avatarView = (ImageView) findViewById(R.id.user_avatar);
        nickEdit = (XEditText) findViewById(R.id.user_nick);
        nextButton = (ImageView) findViewById(R.id.login_button);

        // Starts from a new UserInfo that carries only the logged-in uid; the avatar and nick
        // views below are filled only when those fields are non-empty.
        userInfo = new UserInfo();
        userInfo.lUid = LoginHelper.getLoginUid();
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.lUid = LoginHelper.getLoginUid();
        }

        genderView = (TextView) findViewById(R.id.user_grend);
        genderView.setText("");
        if (!TextUtils.isEmpty(userInfo.sAvatar)) {
            loadAvatar(userInfo.sAvatar);
        }
        if (!TextUtils.isEmpty(userInfo.sNick)) {
            nickEdit.setText(userInfo.sNick);
        }

        nickEdit.setOnXTextChangeListener(new NickTextWatcher(this));
        nickEdit.setOnClickListener(new NicknameClickListener(this));
        ThreadUtil.runOnMainThread(new ShowInputRunnable(this), 300);
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile", "");
    }

    @Override
    public void onBackPressed() {
        // Uses the same label as onBackClick and does not leave; the screen closes only through
        // the dialog's cancel button.
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile/", "");
        showExitConfirmDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the login flow to exit.
        Ark.send(new LoginInterface.ExitEvent());
    }

    public void onUserGernClicked(View view) {
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile/Sex", "");
        // Index 0 is "女" and index 1 is "男"; GenderItemClickListener receives the chosen index.
        String[] mjsource = new String[]{"女", "男"};
        com.dallevex.keke.ui.DialogConstants.listDialog(this)
                .setItems(mjsource, new GenderItemClickListener(this))
                .setNegative("取消", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. ClipUtil sees each one first; then request 400
        // starts ClipUtil.takePhoto and request 401 starts ClipUtil.pickFromAlbum, both with
        // argument 1.
        if (resultCode == RESULT_OK) {
            ClipUtil.handleActivityResult(this, requestCode, resultCode, data);
            if (requestCode == 400) {
                ClipUtil.takePhoto(this, 1);
            } else if (requestCode == 401) {
                ClipUtil.pickFromAlbum(this, 1);
            }
        }
    }

    /**
     * Besides displaying the image with the shared avatar options, this records the URL in
     * userInfo, which is what lets the avatar check in onUpdateUserInfo pass.
     */
    private void loadAvatar(String sAvatar) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(sAvatar, avatarView,
                AvatarOptions.avatarOptions);
        userInfo.sAvatar = sAvatar;
    }

    public void onAvatarClick(View view) {
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile/Avatar", "");
        String[] items = new String[]{"拍照", "从相册选择"};
        // The two source choices, camera and album, are handled by AvatarSourceItemClickListener.
        com.dallevex.keke.ui.DialogConstants.listDialog(this)
                .setItems(items, new AvatarSourceItemClickListener(this))
                .setNegative("取消", null)
                .show();
    }

    public void onUpdateUserInfo(View view) {
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile/Next", "");
        // Checks the avatar, then the nickname text, then the gender, and toasts only the first
        // failure. An iGender of -1 or 0 counts as unchosen, so an avatar, a nick and gender 1
        // pass and send the event. The slot methods below dismiss the progress shown here.
        if (TextUtils.isEmpty(userInfo.sAvatar))
            ToastUtil.show("请上传头像");
        else if (TextUtils.isEmpty(nickEdit.getText()))
            ToastUtil.show("请输入昵称");
        else if (userInfo.iGender == -1 || userInfo.iGender == 0) {
            ToastUtil.show("请选择性别");
        } else {
            showPregress();
            Ark.send(new LoginInterface.UserInfoEvent(userInfo));
        }
    }

    private boolean isProfileComplete() {
        return (userInfo != null) &&
                !TextUtils.isEmpty(userInfo.sAvatar) &&
                (userInfo.iGender > -1) &&
                (userInfo.iBirthday > 0) &&
                !TextUtils.isEmpty(nickEdit.getText());
    }

    @Slot(executorID = 1)
    public void onAvatarUploadStarted(ClipUtil.ClipImageEvent event) {
        // Shows upload progress each time a ClipImageEvent arrives.
        showPregress(BaseApp.gContext.getString(R.string.avatar_uploading));
    }

    @Override
    @Slot(executorID = 1)
    public void UpdateUserAvatarSuccessed(LoginInterface.SplashEvent event) {
        // Progress is dismissed even for a null event. The new avatar URL is read from the
        // session's cached user info rather than from the event, and goes through loadAvatar,
        // which stores it in userInfo again.
        dismissPregress();
        if (event != null) {
            if (avatarView != null) {
                userInfo.sAvatar = com.dallevex.keke.session.SessionCache.userInfoCache.get().sAvatar;
                loadAvatar(userInfo.sAvatar);
            }
        }
    }

    @Slot(executorID = 1)
    public void onAvatarUploadFailed(LoginInterface.ErrorInfo errorInfo) {
        // Progress is dismissed in every case; the failure toast appears only for a non-null
        // errorInfo.
        dismissPregress();
        if (errorInfo != null) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.avatar_failed));
        }
    }

    @Slot(executorID = 1)
    public void onUserInfoUpdated(LoginInterface.FinishEvent result) {
        // A non-null result toasts and closes the screen; a null one only dismisses progress.
        dismissPregress();
        if (result != null) {
            ToastUtil.show("正在开启麦麦~");
            finish(true);
        }
    }

    @Slot(executorID = 1)
    public void onUserInfoUpdateFailed(LoginInterface.ResultInfo resultInfo) {
        // Dismisses progress in every case; the failure toast appears only for a non-null
        // resultInfo.
        dismissPregress();
        if (resultInfo != null) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.userinfo_update_failed));
        }
    }

    @Override
    protected void onBackClick(View v) {
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/FillPersonalProfile/", "");
        showExitConfirmDialog();
    }

    /**
     * Cancel runs FinishClickListener; the continue button passes no listener, so it does not
     * close this screen.
     */
    private void showExitConfirmDialog() {
        com.dallevex.keke.ui.DialogConstants
                .createDialog(this)
                .setText(getString(R.string.continue_fill_file))
                .setNegative(getString(R.string.cancel), new FinishClickListener(this))
                .setPositive(getString(R.string.continue_fill), (View.OnClickListener) null)
                .show();
    }

    @Override
    public boolean isSwipeBackEnable() {
        // Swipe-back is off, so leaving by gesture is not possible; the back key and the title-bar
        // back button route to showExitConfirmDialog.
        return false;
    }
}
