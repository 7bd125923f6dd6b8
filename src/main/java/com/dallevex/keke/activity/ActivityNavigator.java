/*
 * Static launchers that build explicit intents for the app's screens, add extras under fixed
 * string keys and start them from the caller. Nearly every launcher goes through
 * startActivityWithTransition, which uses a shared-element scene transition when given a view with
 * a transition name on API 16 or later, and otherwise a right-to-left slide. openHomePage is
 * different: it reuses an existing home screen, fades, and finishes the caller. openChatRoom hands
 * the room id over through the static SessionCache.currentRoomId, not an extra. openRoom either
 * asks for a password or posts an event through Ark.send, without starting any activity itself.
 */
package com.dallevex.keke.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.keke.R;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.module.category.RoomCategoryActivity;
import com.dallevex.keke.module.chatroom.ChatRoomActivity;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.chatroom.dialogs.EnterRoomPasswordDialog;
import com.dallevex.keke.module.rank.RankActivity;
import com.dallevex.keke.module.rank.RankListActivity;
import com.dallevex.keke.module.roomusermanager.UserManagerActivity;
import com.dallevex.keke.module.search.SearchActivity;
import com.dallevex.keke.module.setting.AboutActivity;
import com.dallevex.keke.module.setting.BlackListActivity;
import com.dallevex.keke.module.setting.FeedbackActivity;
import com.dallevex.keke.module.setting.SetFloatctivity;
import com.dallevex.keke.module.setting.SetNotifyActivity;
import com.dallevex.keke.module.setting.SettingsActivity;
import com.dallevex.keke.module.user.PhotoListAvtivity;
import com.dallevex.keke.module.user.UserZoneActivity;
import com.dallevex.keke.module.wallet.MaiMaiPayActivity;
import com.dallevex.keke.module.wallet.RechargeActivity;
import com.dallevex.keke.module.wallet.WalletActivity;
import com.dallevex.keke.session.SessionCache;

import java.util.ArrayList;

import tv.master.common.ui.webview.BrowserActivity;
import tv.master.module.im.ui.media.ImageViewActivity;
import tv.master.user.userinfo.UserInfoActivity;

public class ActivityNavigator {


    public static final String TAG = "StartActivity";

    /**
     * The tab index goes in the "tab" extra. CLEAR_TOP with SINGLE_TOP brings an existing
     * HomePageActivity in the task to the front and delivers the intent to its onNewIntent,
     * closing anything above it, instead of creating a second instance.
     */
    public static void openHomePage(Activity context, int i) {
        final Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("tab", i);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        context.startActivity(intent);
        // The fade replaces the default animation only because it is set right after
        // startActivity. Finishing the caller keeps splash and jump screens off the back stack.
        context.overridePendingTransition(R.anim.activity_splash_in, R.anim.activity_splash_out);
        context.finish();
    }

    public static void openBrowser(Activity context, String title, String url, View transitionView) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("master_tv_web_title", title);
        intent.putExtra("master_tv_web_url", url);
        startActivityWithTransition(context, intent, transitionView);
    }


    /**
     * The uid is not put in the intent. It is stored in SessionCache.currentRoomId, and the intent
     * carries only the caller's simple class name as "from".
     */
    public static void openChatRoom(Activity context, long uid) {
        // The id is written before the launch. Because this is one static field, a later call
        // replaces it, and only the latest room id is held.
        SessionCache.currentRoomId = uid;
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // The caller's simple class name is stored, for example "HomePageActivity" when called
        // from that screen.
        intent.putExtra("from", context.getClass().getSimpleName());
        startActivityWithTransition(context, intent, null);
    }

    /**
     * A locked room whose owner is missing, or is someone other than the logged-in uid, opens the
     * password dialog for roomInfo.lUid. Otherwise the owner's lUid is posted with the string "0".
     * An unlocked room with a null tOwnerInfo does nothing.
     */
    public static void openRoom(FragmentActivity context, RoomInfo roomInfo) {
        // 房间被锁住，却不是自己的房间
        if (roomInfo.bLocked && (roomInfo.tOwnerInfo == null || roomInfo.tOwnerInfo.lUid != LoginHelper.getLoginUid())) {
            EnterRoomPasswordDialog enterRoomPasswordDialog = EnterRoomPasswordDialog.newInstance();
            enterRoomPasswordDialog.setRoomId(roomInfo.lUid);
            enterRoomPasswordDialog.show(context);
        } else {
            if (roomInfo.tOwnerInfo != null)
                Ark.send(new ChatRoomModel.UidTitlePair(roomInfo.tOwnerInfo.lUid, "0"));
        }
    }
    /**
     * All three conditions must hold for the scene transition. For example, a view named "avatar"
     * on API 21 is paired with that name. A null view, an empty name or an older API falls back to
     * the slide.
     */
    public static void startActivityWithTransition(Activity activity, Intent intent, View transitionView) {
        if (transitionView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && !TextUtils.isEmpty(ViewCompat.getTransitionName(transitionView))) {
            Pair<View, String> pair = new Pair<>(transitionView, ViewCompat.getTransitionName(transitionView));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
            // The slide is set only in this branch, so it never overrides a scene transition.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Uses the fixed request code 1, so the caller's onActivityResult sees requestCode 1, and
     * applies the same slide as the fallback path.
     */
    private static void startActivityForResultWithAnim(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * This and the next five launchers add no extras and pass transitionView straight through.
     */
    public static void openNotifySettings(Activity activity, View transitionView) {
        startActivityWithTransition(activity, new Intent(activity, SetNotifyActivity.class), transitionView);
    }

    public static void openFloatSettings(Activity activity, View transitionView) {
        startActivityWithTransition(activity, new Intent(activity, SetFloatctivity.class), transitionView);
    }

    public static void openAbout(Activity activity, View transitionView) {
        startActivityWithTransition(activity, new Intent(activity, AboutActivity.class), transitionView);
    }

    public static void openSettings(Activity activity, View transitionView) {
        startActivityWithTransition(activity, new Intent(activity, SettingsActivity.class), transitionView);
    }

    public static void openFeedback(Activity activity, View transitionView) {
        startActivityWithTransition(activity, new Intent(activity, FeedbackActivity.class), transitionView);
    }

    public static void openBlackList(Activity activity, View transitionView) {
        startActivityWithTransition(activity, new Intent(activity, BlackListActivity.class), transitionView);
    }

    /**
     * The image URL goes under "imgUrl". The shared-element transition applies only if
     * transitionView has a transition name.
     */
    public static void openImageView(Activity activity, View transitionView, String url) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("imgUrl", url);
        startActivityWithTransition(activity, intent, transitionView);
    }

    /**
     * Adds the uid as the long extra "fromUid" and always uses the slide, since no view is passed.
     */
    public static void openImageViewWithUid(Activity activity, String url, long uid) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("imgUrl", url);
        intent.putExtra("fromUid", uid);
        startActivityWithTransition(activity, intent, null);
    }

    /**
     * Collects the sUrl of each photo in list order, and returns without launching when the list
     * is empty. The position is passed unchecked. For example, three photos with position 1 give a
     * three-URL list and start index 1.
     */
    public static void openPhotoList(Activity activity, ArrayList<UsrPhoto> photoArrayList, int position) {
        ArrayList<String> urlList = new ArrayList<>();
        for (UsrPhoto usrPhoto : photoArrayList) {
            urlList.add(usrPhoto.sUrl);
        }
        int size = urlList.size();
        if (size == 0) {
            return;
        }

        Intent intent = new Intent(activity, PhotoListAvtivity.class);
        intent.putStringArrayListExtra("maimai_phone_list", urlList);
        intent.putExtra("maimai_phone_posiotion", position);
        startActivityWithTransition(activity, intent, null);
    }

    /**
     * Wallet, user info, recharge and search all start without extras and differ only in the
     * target class.
     */
    public static void openWallet(Activity activity, View transitionView) {
        Intent intent = new Intent(activity, WalletActivity.class);
        startActivityWithTransition(activity, intent, transitionView);
    }

    public static void openUserInfo(Activity activity, View transitionView) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        startActivityWithTransition(activity, intent, transitionView);
    }

    public static void openRecharge(Activity activity, View transitionView) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        startActivityWithTransition(activity, intent, transitionView);
    }


    public static void openSearch(Activity activity, View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        startActivityWithTransition(activity, intent, view);
    }

    /**
     * The title goes under "title" and the type as an int under "roomType".
     */
    public static void openRoomCategory(Activity activity,String title,int type,View view){
        Intent intent = new Intent(activity, RoomCategoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("roomType", type);
        startActivityWithTransition(activity, intent, view);
    }

    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * Context.
     */
    public static void openRank(Context context){
        Intent intent = new Intent(context, RankActivity.class);
        startActivityWithTransition((Activity) context, intent, null);
    }

    /**
     * The int type is sent as "type", and the slide animation is always used.
     */
    public static void openRankList(Activity activity,int type){
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtra("type", type);
        startActivityWithTransition(activity, intent, null);
    }

    /**
     * The context must be an Activity for the cast. The uid travels as a long under
     * "USER_ZONE_UID".
     */
    public static void openUserZone(Context context,long uid) {
        Intent intent = new Intent(context, UserZoneActivity.class);
        intent.putExtra("USER_ZONE_UID", uid);
        startActivityWithTransition((Activity) context, intent, null);
    }

    /**
     * Both the URL and the type are passed as strings, under "pay_url" and "pay_type".
     */
    public static void openMaiMaiPay(Activity activity,String url,String type){
        Intent intent = new Intent(activity, MaiMaiPayActivity.class);
        intent.putExtra("pay_url",url);
        intent.putExtra("pay_type",type);
        ActivityNavigator.startActivityWithTransition(activity, intent, null);
    }

    /**
     * The room id is sent as a long extra under "UserManager_RoomId".
     */
    public static void openUserManager(Activity activity,long roomId){
        Intent intent = new Intent(activity, UserManagerActivity.class);
        intent.putExtra("UserManager_RoomId",roomId);
        ActivityNavigator.startActivityWithTransition(activity, intent, null);
    }

}
