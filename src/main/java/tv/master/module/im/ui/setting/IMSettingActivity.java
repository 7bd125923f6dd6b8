/*
 * Settings screen for one chat peer: it shows the peer's avatar and name, opens their profile or a
 * report screen, and toggles whether they are blacklisted. On create it reads the peer from the
 * intent and fetches the IM blacklist, and the fetch's callback sets the switch. Toggling the
 * switch goes through SwitchClickListener either to the confirm dialog, for adding, or to
 * removeFromBlacklist. Either request puts targetUid into blackUids and sends an EditRelaListReq,
 * and its callbacks set the switch from the server's answer. The helper classes in this package
 * read and write its package-private fields directly.
 */
package tv.master.module.im.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.DialogConstants;

import java.util.ArrayList;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.widget.CommonItemView;
import tv.master.module.im.R;
import tv.master.module.im.tim.FriendUtil;
import tv.master.module.im.ui.report.IMReportActivity;

public class IMSettingActivity extends BaseActivity implements View.OnClickListener {

    private Context activity;
    private LinearLayout userProfileLayout;

    private CommonItemView reportItem;
    private ImageView avatarView;
    private TextView nameView;

    private String faceUrl;
    private String nickName;

    /**
     * Peer id as text from the "identify" extra; it is matched against IM blacklist entries and
     * passed to FriendUtil and the report screen.
     */
    String uid;

    CommonItemView blackItem;

    /**
     * Ids sent in EditRelaListReq; only targetUid is ever added, and each add is guarded by
     * contains, so the list holds at most that one id.
     */
    ArrayList<Long> blackUids = new ArrayList<Long>();

    /**
     * Numeric form of uid, parsed in initViews and used for the blacklist requests.
     */
    long targetUid;

    /**
     * Set only by BlacklistQueryCallback and forwarded to the report screen; the add and remove
     * requests do not update it.
     */
    boolean isBlack;

    /**
     * Puts the peer's id, name and avatar url in extras and plays a slide transition; context must
     * be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context, String identify, String userName, String faceUrl) {
        Intent intent = new Intent(context, IMSettingActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("nickName", userName);
        intent.putExtra("faceUrl", faceUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_im_setting);
        initViews();
        queryBlacklist();
    }

    private void initViews() {
        userProfileLayout = findViewById(R.id.im_user_profile);
        reportItem = findViewById(R.id.im_setting_report);
        blackItem = findViewById(R.id.im_setting_black);
        blackItem.setSwitchListener(new SwitchClickListener(this));
        avatarView = findViewById(R.id.user_img);
        nameView = findViewById(R.id.username_tv);
        userProfileLayout.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        blackItem.setOnClickListener(this);
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("identify");
            nickName = getIntent().getStringExtra("nickName");
            faceUrl = getIntent().getStringExtra("faceUrl");
        }
        // uid must be decimal digits: a missing extra or non-numeric text makes parseLong throw
        // NumberFormatException here, and onCreate aborts.
        targetUid = Long.parseLong(uid);
        ImageLoader.loadWithTransform(this, avatarView, faceUrl, R.drawable.icon_personal_unlogin);
        nameView.setText(nickName);
    }

    //查询当前对象的黑名单
    private void queryBlacklist() {
        showPregress();
        FriendUtil.getBlackList(new BlacklistQueryCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_user_profile) {
            Intent intent = new Intent();
            intent.setAction("com.dallevex.keke.module.user.UserZoneActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The profile screen is opened through an implicit action and gets the uid as a Long
            // extra.
            intent.putExtra("USER_ZONE_UID", Long.valueOf(uid));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (id == R.id.im_setting_report) {
            IMReportActivity.start(activity, 3, uid, isBlack);
        }
    }

    /**
     * The positive button sends the add request through AddBlacklistListener; the negative one
     * unchecks the switch through CancelClickListener.
     */
    final void showAddBlacklistDialog() {
        DialogConstants.createDialog(this).setText(BaseApp.gContext.getString(R.string.black_info))
                .setNegative("取消", new CancelClickListener(this))
                .setPositive("拉黑", new AddBlacklistListener(this))
                .show();
    }

    /**
     * Sends blackUids as the removal list with null additions; RemoveBlacklistRequest dismisses
     * the progress and sets the switch from the reply.
     */
    final void removeFromBlacklist() {
        showPregress();
        // The peer may have been blocked before this screen opened (the switch came from the IM
        // blacklist), so the request always names it.
        if (!blackUids.contains(targetUid)) {
            blackUids.add(targetUid);
        }
        new RemoveBlacklistRequest(this,
                new EditRelaListReq(UserIdBuilder.buildUserId(), 1, null, blackUids)).execute();
    }
}
