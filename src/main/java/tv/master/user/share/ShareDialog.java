/*
 * Wires five platform buttons and a cancel button to one click handler, which always dismisses the
 * sheet first. A platform tap is reported to statistics under a label picked by mode. It is then
 * handed to ShareHelper with the room fields captured at construction and whether the signed-in
 * user owns the room.
 */
package tv.master.user.share;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;

import tv.master.common.ui.dialog.PopupDialog;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;
import tv.master.user.share2.ShareHelper;

/**
 * Bottom sheet that shares a room to WeChat, WeChat moments, QQ, QZone or Weibo through
 * ShareHelper. The room type picks the share text; the cover is the card's picture.
 */
public class ShareDialog extends PopupDialog implements View.OnClickListener {

    /** Opened from the room's own share button. */
    public static final int modeDefault = 0;
    /** Opened from a share link in the room chat. */
    public static final int FROM_ROOM = 1;

    private final Activity activity;
    private final long roomId;
    private final int ownerMMId;
    private final int roomType;
    private final String coverUrl;
    private final String ownerNick;
    /**
     * Only compared with FROM_ROOM; modeDefault and any other value take the plain room share
     * label.
     */
    private final int mode;

    public ShareDialog(Activity activity, long roomId, int ownerMMId, int roomType, String roomName,
                       String coverUrl, String ownerNick, String notice, int mode) {
        super(activity);
        this.activity = activity;
        this.roomId = roomId;
        this.ownerMMId = ownerMMId;
        this.roomType = roomType;
        this.coverUrl = coverUrl;
        this.ownerNick = ownerNick;
        this.mode = mode;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.share_weixin).setOnClickListener(this);
        findViewById(R.id.share_weixin_circle).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        // Cancel maps to no platform, so it only closes the sheet.
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        LoginInterface.ThirdloginEnum target = null;
        if (id == R.id.share_weixin) {
            target = LoginInterface.ThirdloginEnum.weixin;
        } else if (id == R.id.share_weixin_circle) {
            target = LoginInterface.ThirdloginEnum.weixin_friend;
        } else if (id == R.id.share_qq) {
            target = LoginInterface.ThirdloginEnum.qq;
        } else if (id == R.id.share_qzone) {
            target = LoginInterface.ThirdloginEnum.qzone;
        } else if (id == R.id.share_weibo) {
            target = LoginInterface.ThirdloginEnum.wiebo;
        }
        // Dismissing comes before the null check, so cancel and unknown ids also close the sheet.
        dismiss();
        if (target == null) {
            return;
        }
        // The label names where the sheet was opened from, and the platform enum's name is the
        // event label. For example, a QQ tap from a chat link reports
        // "Click/Room/PublicScreen/Share" with "qq".
        StatisticsHelper.getInstance().reportTimesWithLabel(mode == FROM_ROOM ? "Click/Room/PublicScreen/Share" : "Click/Room/Share", target.name());
        // Ownership needs cached user info whose iMMId equals ownerMMId; with no cached info the
        // user counts as not owning the room.
        boolean own = SessionCache.userInfoCache.get() != null && SessionCache.userInfoCache.get().iMMId == ownerMMId;
        // coverUrl is passed in both picture positions of the call.
        ShareHelper.share(activity, target, roomId, ownerMMId, roomType, coverUrl, coverUrl, ownerNick, own, "分享成功");
    }
}
