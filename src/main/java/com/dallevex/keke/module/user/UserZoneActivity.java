/*
 * Shows a user's profile page: it requests the user card for the uid passed in the launching
 * intent, then fills the header, room cover, relation label, photo strip and gift grid from that
 * response. Results arrive through @Subscribe handlers and callback objects, which store data in
 * the shared userCard field and rerun refreshView or requestUserCard, usually by posting a
 * runnable to the main thread. For the logged-in user the page also edits up to eight photo slots
 * and the avatar. For other users it sends follow and block requests and keeps userCard.eRela in
 * step with the answer.
 */
package com.dallevex.keke.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.duowan.ark.util.DensityUtil;
import com.dallevex.MaiMai.EditPhotoListReq;
import com.dallevex.MaiMai.EditPhotoListRsp;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.GetRoomLockReq;
import com.dallevex.MaiMai.GetRoomLockRsp;
import com.dallevex.MaiMai.GetUsrCardReq;
import com.dallevex.MaiMai.GetUsrCardRsp;
import com.dallevex.MaiMai.GiftInfo;
import com.dallevex.MaiMai.RelationType;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.keke.R;
import com.dallevex.keke.comm.SearchItemBinder;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.DialogConstants;
import com.dallevex.keke.ui.cube.PtrClassicFrameLayout;
import com.dallevex.keke.utils.ImageUploader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.utils.ImageUtils;
import tv.master.common.utils.TimeUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.common.utils.BitmapTintUtil;
import tv.master.common.utils.BlurUtil;
import tv.master.module.im.tim.FriendUtil;
import tv.master.user.AvatarOptions;
import tv.master.user.clip.ClipUtil;
import tv.master.user.login.LoginInterface;

/**
 * The activity is the hub for many small listener, runnable and callback classes, each built with
 * this activity, so they all share its fields, mainly userCard, photoList and pendingPhotoPos.
 */
public class UserZoneActivity extends BaseActivity {

    /**
     * Intent extra key holding the uid of the profile to show; a missing extra gives uid 0.
     */
    public final static String USER_ZONE_UID_EXTRA = "USER_ZONE_UID";

    WeakReference<UserZoneActivity> selfRef = new WeakReference<>(this);

    RecyclerView photosRecyclerView;

    private PhotoAdapter photoAdapter;

    /**
     * Backing list of PhotoAdapter, filled by refreshPhotos; for the own profile it can start with
     * a placeholder entry whose iPos is -1.
     */
    ArrayList<UsrPhoto> photoList;

    private GridView giftGridView;
    private GiftAdapter giftAdapter;
    private List<GiftInfo> giftList = new ArrayList<>();
    /**
     * Slot to overwrite on the next successful upload; -1 means none, so the first free slot is
     * used instead; handleAddPhotoResult sets it back to -1 after both success and failure.
     */
    public int pendingPhotoPos = -1;
    private ImageButton backButton;
    private View photosEmptyView;

    PtrClassicFrameLayout ptrFrame;

    /**
     * Uid of the profile being shown, read once in onCreate and used by isSelf, the card request
     * and the relation edits.
     */
    long userUid;
    /**
     * Starts as an empty response object so that code running before the first reply has an object
     * to read; onUserCardResult replaces it only when the reply carries tInfo.
     */
    GetUsrCardRsp userCard = new GetUsrCardRsp();

    private LinearLayout contentLayout;

    private ImageView avatarView;

    private ImageView roomCoverView;
    private ImageView genderView;
    private ImageView blurBgView;
    private TextView nickView;
    private TextView ageView;
    private TextView followFansView;
    private TextView signView;
    private TextView idView;
    private TextView cityView;
    private TextView roomNameView;
    private TextView roomNameTitleView;
    private TextView giftTitleView;
    private TextView followView;
    private TextView chatView;
    private TextView relationView;

    private View bottomView;

    //头像url
    String avatarUrl;

    /**
     * Lock flag from the last successful room-lock query; it stays false until such a reply
     * arrives.
     */
    private boolean roomLocked = false;

    /**
     * True when the shown uid equals the login uid; this choice decides the title button, the
     * add-photo placeholder, the bottom bar and the titles.
     */
    final boolean isSelf() {
        return userUid == LoginHelper.getLoginUid();
    }

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    /**
     * userUid must be read before initViews, because buildInitialPhotoList calls isSelf; with the
     * order swapped, the own profile would start without its add-photo placeholder.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zone);
        StatisticsHelper.getInstance().reportTimes("Pageview/PersonalPage");
        userUid = getIntent().getLongExtra(USER_ZONE_UID_EXTRA, 0);
        TitleBarHelper.setStatusBarColor(getHostActivity(), 0, findViewById(R.id.zone_title_ll));
        initViews();
        ImageButton titleMore = (ImageButton) findViewById(R.id.zone_title_right);
        // Own profile gets an edit button; other profiles get a button that opens the more menu.
        if (isSelf()) {
            titleMore.setImageResource(R.drawable.selector_zone_edit);
            titleMore.setOnClickListener(new ProfileEditClickListener(this));
        } else {
            titleMore.setImageResource(R.drawable.selector_chat_room_title_more);
            titleMore.setOnClickListener(new MoreClickListener(this));
        }
        // The progress view shown here is closed by refreshView or finishLoading once the card
        // request answers.
        showPregress();
        requestUserCard();
    }

    /**
     * Binds the views and wires listeners in one pass; photoList and its adapter must exist before
     * any card result reaches refreshPhotos.
     */
    private void initViews() {

        contentLayout = (LinearLayout) findViewById(R.id.content_ll);

        avatarView = (ImageView) findViewById(R.id.personal_avatar);

        roomCoverView = (ImageView) findViewById(R.id.personal_room_cover);
        genderView = (ImageView) findViewById(R.id.personal_grender);
        nickView = (TextView) findViewById(R.id.personal_nick);
        ageView = (TextView) findViewById(R.id.personal_old);
        followFansView = (TextView) findViewById(R.id.personal_follow_and_fans);
        signView = (TextView) findViewById(R.id.personal_sign);
        idView = (TextView) findViewById(R.id.personal_id);
        cityView = (TextView) findViewById(R.id.personal_city);
        roomNameView = (TextView) findViewById(R.id.personal_roomname);
        bottomView = findViewById(R.id.personal_bottom);
        followView = (TextView) findViewById(R.id.personal_follow);
        chatView = (TextView) findViewById(R.id.personal_chat);
        roomNameTitleView = (TextView) findViewById(R.id.personal_roomname_title);
        giftTitleView = (TextView) findViewById(R.id.personal_gift_list_title);
        blurBgView = (ImageView) findViewById(R.id.personal_flur_bg);
        giftGridView = (GridView) findViewById(R.id.personal_gift_list);
        relationView = (TextView) findViewById(R.id.personal_other);

        photosEmptyView = findViewById(R.id.personal_photos_list_empty);

        backButton = (ImageButton) findViewById(R.id.zone_live_back_btn);
        backButton.setOnClickListener(new BackClickListener(this));

        initRefreshFrame();

        // Seeds the strip so it can show the add placeholder before the first response.
        photoList = buildInitialPhotoList();

        photosRecyclerView = (RecyclerView) findViewById(R.id.personal_photos_list);
        photoAdapter = new PhotoAdapter();
        photosRecyclerView.setAdapter(photoAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photosRecyclerView.setLayoutManager(linearLayoutManager);

        // Snaps the horizontal photo strip to item edges at the start gravity.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper(Gravity.START);
        centerSnapHelper.attachToRecyclerView(photosRecyclerView);

        giftAdapter = new GiftAdapter();
        giftGridView.setAdapter(giftAdapter);

        roomNameView.setOnClickListener(new RoomClickListener(this));
        roomCoverView.setOnClickListener(new CurrentRoomClickListener(this));
        followView.setOnClickListener(new FollowClickListener(this));
        chatView.setOnClickListener(new ChatClickListener(this));

        getTargetView(contentLayout);

    }

    /**
     * Pull-to-refresh is handled by ZoneRefreshHandler, which gets this activity.
     */
    private void initRefreshFrame() {
        //下拉刷新动画效果
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_to_refresh_frame);
        ptrFrame.setPullEnabled(true);
        ptrFrame.setPtrHandler(new ZoneRefreshHandler(this));
    }

    final FragmentActivity getHostActivity() {
        return getFragmentActivity();
    }

    /**
     * Asks for the card of userUid on behalf of the logged-in uid; the answer comes back through
     * onUserCardResult.
     */
    final void requestUserCard() {
        RoomController.getUserCard(new GetUsrCardReq(UserIdBuilder.buildUserId().lUid, userUid));
    }

    /**
     * Three outcomes: a response with tInfo is stored and drawn; a response without tInfo posts
     * SwitchToTabRunnable; an error posts the delayed variant. A null result, or one with neither
     * response nor error, is ignored and leaves the progress view up.
     */
    @Subscribe
    public void onUserCardResult(ChatRoomModel.UserCardResult result) {
        if (result != null) {
            if(result.response != null){
                if(result.response.tInfo != null){
                    userCard = result.response;
                    // The room-lock query runs only when the user is in a room (lInRoomId > 0) and
                    // that room id is not the viewer's own uid.
                    if (userCard.lInRoomId != LoginHelper.getLoginUid() && userCard.lInRoomId > 0) {
                        new RoomLockCallback(UserZoneActivity.this, new GetRoomLockReq(userCard.lInRoomId, LoginHelper
                                .getLoginUid())).execute();
                    }
                    // Drawing is posted to the main thread because this handler is not tied to it.
                    ThreadUtil.runOnMainThread(new ZoneReloadRunnable(this));
                }else{
                    ThreadUtil.runOnMainThread(new SwitchToTabRunnable(this));
                }
                finishLoading();
            }else if (result.error != null) {
                // 请求用户资料出错
                finishLoading();
                ThreadUtil.runOnMainThread(new SwitchToTabDelayedRunnable(this));
            }
        }
    }

    /**
     * Ignored once the activity is destroyed. On success it stores the lock flag and reloads the
     * room cover; the cover falls back to the avatar when the room has no cover URL.
     */
    void handleRoomLockResult(GetRoomLockRsp rsp) {
        if (!isActivityDestory()) {
            if (rsp != null && isSuccess(rsp.eCode)) {
                roomLocked = rsp.bLocked;
                ImageLoader.getInstance().displayImage(TextUtils.isEmpty(userCard.sInRoomCoverUrl)
                        ? avatarUrl : userCard.sInRoomCoverUrl, roomCoverView);
            } else {
                // Error code 117 fails quietly; any other error code shows the mapped message. A
                // null reply shows nothing.
                if (rsp != null && rsp.eCode != 117) {
                    ToastUtil.show(ErrorMessages.getFriendErrorMessage(rsp.eCode));
                }
            }
        }
    }

    /**
     * Rebuilds the whole page from userCard. With no card or no tInfo it only closes the progress
     * view, so calling it again after a new response is the way to redraw.
     */
    final void refreshView() {
        Logger.info("zone", "refresh--" + SystemClock.elapsedRealtime());
        if (userCard == null || userCard.tInfo == null) {
            dismissPregress();
        } else if (!isActivityDestory()) {
            // avatarUrl is set here before loadBlurBackground and the room cover use it as input
            // or fallback.
            avatarUrl = userCard.tInfo != null ? userCard.tInfo.sAvatar : "";
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView, AvatarOptions.chatRoomAvatarOptions);
            loadBlurBackground();
            ImageLoader.getInstance()
                    .displayImage(TextUtils.isEmpty(userCard.sInRoomCoverUrl)
                            ? avatarUrl : userCard.sInRoomCoverUrl, roomCoverView);
            try {
                // The current-room block is shown only while the user is in a room, and only then
                // is that page view reported.
                if(userCard.lInRoomId>0){
                    findViewById(R.id.personal_room_cover_ll).setVisibility(View.VISIBLE);
                    StatisticsHelper.getInstance().reportTimes("Pageview/PersonalPage/CurrentRoom");
                }else{
                    findViewById(R.id.personal_room_cover_ll).setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // Gender 2 picks the ic_zone_man drawables and gender 1 the ic_zone_women ones; any
            // other value hides the icon and leaves the age background unchanged.
            if (userCard.tInfo.iGender == 2) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.drawable.ic_zone_man);
                ageView.setBackgroundResource(R.drawable.ic_zone_old_man);
            } else if (userCard.tInfo.iGender == 1) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.drawable.ic_zone_women);
                ageView.setBackgroundResource(R.drawable.ic_zone_old_women);
            } else {
                genderView.setVisibility(View.GONE);
            }

            nickView.setText(userCard.tInfo.sNick);

            try {
                // A birthday of 0 hides the age. Otherwise the text must parse as yyyyMMdd, and a
                // parse failure also hides it.
                if (userCard.tInfo.iBirthday == 0) {
                    ageView.setVisibility(View.GONE);
                } else {
                    String str = "" + userCard.tInfo.iBirthday;
                    // A four-digit value is padded with "0101" so the string has the eight
                    // characters that the yyyyMMdd pattern expects.
                    if (str.length() == 4) {
                        str = str + "0101";
                    }
                    // Only the calendar years are subtracted, so month and day are ignored; a
                    // four-digit year value is treated as the first of January of that year.
                    int age = new Date().getYear() - parseBirthday(str).getYear();
                    ageView.setText(age + "岁");
                    ageView.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                ageView.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Shows both counts on one line with fixed spacing around the separator.
            followFansView.setText(
                    "关注   " + userCard.iAttentionNum + "    |    粉丝   " + userCard.iFansNum);
            signView.setText(userCard.tInfo.sSign);
            idView.setText(userCard.lMMId + "");
            // Location is shown only when both country and city are non-empty; otherwise it is
            // cleared.
            if (TextUtils.isEmpty(userCard.tInfo.sCountry) || TextUtils
                    .isEmpty(userCard.tInfo.sCity)) {
                cityView.setText("");
            } else {
                cityView.setText(userCard.tInfo.sCountry + " " + userCard.tInfo.sCity);
            }
            // The room name needs both a name and a non-zero room id; otherwise it is cleared.
            if (TextUtils.isEmpty(userCard.sMRoomName) || userCard.lMRoomId == 0) {
                roomNameView.setText("");
            } else {
                roomNameView.setText(userCard.sMRoomName);
            }
            // Own profile hides the bottom action bar and uses first-person titles; other profiles
            // show the bar and third-person titles.
            if (isSelf()) {
                bottomView.setVisibility(View.GONE);
                roomNameTitleView.setText("我的房间");
                giftTitleView.setText("我收到的礼物");
            } else {
                bottomView.setVisibility(View.VISIBLE);
                roomNameTitleView.setText("TA的房间");
                giftTitleView.setText("TA收到的礼物");
                //既未关注也不是好友时，显示关注按钮
                if (userCard.eRela != 3 && userCard.eRela != 2) {
                    // The follow row is shown only when eRela is neither 3 nor 2, the two values
                    // that the relation text below labels as followed and friend.
                    Drawable drawable = BaseApp.gContext.getResources()
                            .getDrawable(R.drawable.ic_zone_buttom_follow);
                    drawable
                            .setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    followView.setCompoundDrawables(drawable, null, null, null);
                    findViewById(R.id.personal_follow_ll).setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.personal_follow_ll).setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }

            }
            //自己
            if (isSelf()) {
                // Label mapping for other users: 1 blocked, 5 stranger, 4 fan, 3 followed, 2
                // friend; any other value, including 0 set after unfollow or unblock, also reads
                // stranger.
                relationView.setText("自己");
            } else {
                //黑名单
                if (userCard.eRela == 1) {
                    relationView.setText("已拉黑");
                    //陌生人
                } else if (userCard.eRela == 5) {
                    relationView.setText("陌生人");
                    //粉丝
                } else if (userCard.eRela == 4) {
                    relationView.setText("粉丝");
                    //关注
                } else if (userCard.eRela == 3) {
                    relationView.setText("已关注");
                    //好友
                } else if (userCard.eRela == 2) {
                    relationView.setText("好友");
                } else {
                    relationView.setText("陌生人");
                }
            }
            // Photos, the avatar click and gifts are refreshed last, after the header, and the
            // progress view is closed only after all of them.
            refreshPhotos();
            avatarView.setOnClickListener(new AvatarClickListener(this));
            refreshGiftList();
            dismissPregress();
        }
    }

    /**
     * Shared tail of both the success and error branches of onUserCardResult: posts the banner
     * refresh to the main thread and closes the progress view.
     */
    private void finishLoading() {
        ThreadUtil.runOnMainThread(new ZoneBannerRefreshRunnable(this));
        dismissPregress();
    }

    // 上传头像
    public void onAvatarClick(View v) {
        // Offers take-photo or choose-from-album; PhotoSourceItemClickListener receives the chosen
        // index.
        String itemStr[] = {"拍照", "从相册选择"};
        DialogConstants.createBuilder(getHostActivity()).setItems(itemStr, new PhotoSourceItemClickListener(this)).setNegative("取消", null).show();
    }

    /**
     * Passes every result on to ClipUtil, which is given the request and result codes to handle
     * the capture or crop results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ClipUtil.handleActivityResult(getHostActivity(), requestCode, resultCode, data);
    }


    /**
     * Only events with size 3 show the upload-failed toast, but the progress view is closed for
     * every event.
     */
    @Subscribe
    public void onUploadFailed(final ImageUploader.CropSize event) {
        if (event != null && event.size == 3) {
            ToastUtil.show("照片上传失败");
        }
        dismissPregress();
    }

    /**
     * Only upload targets of type 3 are turned into a photo-list edit. The request adds one photo
     * at the chosen slot, and handleAddPhotoResult or PhotoUploadCallback handles the reply.
     */
    @Subscribe(executorID = 1)
    public void onUploadSuccess(final ImageUploader.UploadTarget event) {
        Logger.info("UserZoneActivity", "OnImageUploadSuccess....");
        if (event != null && event.type == 3) {
            // Default slot is the first free one; for example, with photos at slots 0, 1 and 3 it
            // is 2.
            int validPos = findFirstEmptyPos();
            UsrPhoto deletePhoto = null;
            // A pending slot overrides the default; the photo already there is handed to the
            // callback as the one being replaced.
            if (pendingPhotoPos >= 0) {
                validPos = pendingPhotoPos;
                deletePhoto = findPhotoAtPos(validPos);
            }
            ArrayList<UsrPhoto> photos = new ArrayList<>();
            UsrPhoto addPhoto = new UsrPhoto();
            // The new photo is timestamped in whole seconds and stores the uploaded object key as
            // its URL.
            addPhoto.iTime = (int) (TimeUtils.currentTimeMillis() / 1000);
            addPhoto.iPos = validPos;
            addPhoto.sUrl = event.objectKey;
            photos.add(addPhoto);
            Logger.info("photo", "editPhotoList " + validPos);
            new PhotoUploadCallback(this, new EditPhotoListReq(UserIdBuilder.buildUserId(), photos, null), addPhoto, deletePhoto).execute();
        }
        dismissPregress();
    }

    /**
     * A null addPhoto makes this a no-op. On success the photo is appended locally, the card is
     * requested again and the strip scrolls back. On failure the mapped error or a generic
     * upload-failed toast is shown. Both paths clear pendingPhotoPos.
     */
    void handleAddPhotoResult(final EditPhotoListRsp rsp, UsrPhoto addPhoto) {
        if (addPhoto != null) {
            // rsp is dereferenced here, so callers must pass a non-null response whenever addPhoto
            // is non-null.
            if (isSuccess(rsp.eCode)) {
                if (userCard.vPhotos == null) {
                    userCard.vPhotos = new ArrayList<>();
                }
                userCard.vPhotos.add(addPhoto);
                pendingPhotoPos = -1;
                requestUserCard();
                ThreadUtil.runOnMainThread(new ScrollToTopRunnable(this));
            } else {
                String errMsg = ErrorMessages.getFriendErrorMessage(rsp.eCode);
                if (TextUtils.isEmpty(errMsg)) {
                    ToastUtil.show("照片上传失败");
                } else {
                    ToastUtil.show(errMsg);
                }
                pendingPhotoPos = -1;
            }
        }
    }

    /**
     * Own profile starts with only the add placeholder; others start empty until the card arrives.
     */
    private ArrayList<UsrPhoto> buildInitialPhotoList() {
        ArrayList<UsrPhoto> photoList;
        if (isSelf()) {
            photoList = new ArrayList<>();
            photoList.add(createAddPhotoItem());
        } else {
            photoList = new ArrayList<>();
        }
        return photoList;
    }

    /**
     * Returns the lowest free slot in 0..7. With no photos (or a null card or list) it returns 0;
     * with exactly eight photos it returns -1 to mean full.
     */
    int findFirstEmptyPos() {
        int pos = 0;
        if (userCard != null && userCard.vPhotos != null && userCard.vPhotos.size() != 0) {
            if (userCard.vPhotos.size() == 8) {
                pos = -1;
            } else {
                pos = 0;
                // Scans slots in order and stops at the first gap; if every slot is occupied while
                // the count is not 8, pos stays 0.
                for (int i = 0; i < 8; ++i) {
                    if (!hasPhotoAtPos(i)) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }

    /**
     * Linear scan of userCard.vPhotos by iPos; the caller must ensure vPhotos is not null.
     */
    boolean hasPhotoAtPos(int pos) {
        boolean hasPhoto = false;
        for (UsrPhoto photo : userCard.vPhotos) {
            if (photo.iPos == pos) {
                hasPhoto = true;
                break;
            }
        }
        return hasPhoto;
    }

    /**
     * Returns the first photo at that slot, or null; like hasPhotoAtPos it needs a non-null
     * vPhotos.
     */
    private UsrPhoto findPhotoAtPos(int pos) {
        UsrPhoto foundPhoto = null;
        for (UsrPhoto photo : userCard.vPhotos) {
            if (photo.iPos == pos) {
                foundPhoto = photo;
                break;
            }
        }
        return foundPhoto;
    }

    /**
     * Rebuilds photoList from scratch on each call: placeholder first for the own profile when
     * fewer than eight photos, then the card's photos after sorting.
     */
    final void refreshPhotos() {
        Logger.info("zone", "refreshPhotos--" + SystemClock.elapsedRealtime());
        photoList.clear();
        // A null photo list counts as empty here. It is also replaced with an empty list so that
        // later appends in handleAddPhotoResult have a list to add to.
        if (isSelf()) {
            if (userCard.vPhotos == null
                    || userCard.vPhotos.size() < 8) {
                photoList.add(createAddPhotoItem());
            }
            if (userCard.vPhotos == null) {
                userCard.vPhotos = new ArrayList<>();
            }
        }

        if (userCard.vPhotos != null) {
            // Sorts userCard.vPhotos in place, so the card's own order changes too, not just the
            // displayed copy.
            Collections.sort(userCard.vPhotos, new PhotoTimeComparator(this));
            if (userCard.vPhotos != null && userCard.vPhotos.size() > 0) {
                photoList.addAll(userCard.vPhotos);
            }
        }

        // Only another user's profile with no photos reaches the empty view; the own profile
        // always has either the placeholder or eight photos.
        if (photoList.size() == 0) {
            photosRecyclerView.setVisibility(View.GONE);
            photosEmptyView.setVisibility(View.VISIBLE);
        } else {
            photosRecyclerView.setVisibility(View.VISIBLE);
            photosEmptyView.setVisibility(View.GONE);
        }

        photoAdapter.notifyDataSetChanged();
    }

    // iPos 为 -1 的项是“添加照片”的占位项
    private UsrPhoto createAddPhotoItem() {
        // The -1 slot is what onBindViewHolder checks to draw the add button instead of a photo.
        UsrPhoto addPhoto = new UsrPhoto();
        addPhoto.iPos = -1;
        addPhoto.iTime = 0;
        addPhoto.sUrl = "";
        return addPhoto;
    }

    /**
     * Reads items straight from the outer photoList, so refreshPhotos must call
     * notifyDataSetChanged after every change to that list.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Outer-activity reference for the click listeners, which get this adapter rather than the
         * activity.
         */
        final UserZoneActivity zone = UserZoneActivity.this;

        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public PhotoViewHolder(View itemView, ViewGroup parent) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.photo_item_iv);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoViewHolder(parent, viewType);
        }

        public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivityContext())
                    .inflate(R.layout.zone_photo_list_item, parent, false);
            return new PhotoViewHolder(view, parent);
        }

        /**
         * The placeholder opens the add-photo flow; a real photo loads a thumbnail built from its
         * URL with 200 and gets a click listener that receives its adapter position and the photo.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            UsrPhoto eachPhoto = photoList.get(position);
            if (eachPhoto.iPos == -1) {
                ((PhotoViewHolder) holder).imageView.setImageResource(R.drawable
                        .selector_zone_add_photo);
                ((PhotoViewHolder) holder).imageView.setOnClickListener(new AlbumClickListener(PhotoAdapter.this));
            } else {
                String url = ImageUploader.thumbnailUrl(eachPhoto.sUrl, 200);
                ImageLoader.getInstance().displayImage(url, ((PhotoViewHolder) holder).imageView, SearchItemBinder.unloginAvatarOptions);
                ((PhotoViewHolder) holder).imageView.setOnClickListener(new PhotoClickListener(PhotoAdapter.this, position, eachPhoto));
            }
        }

        @Override
        public int getItemCount() {
            return photoList.size();
        }

    }

    /**
     * With no avatar URL a gray background is set; otherwise a resized copy is requested by
     * appending an image-processing query with the resize parameter built from 100.
     */
    private void loadBlurBackground() {
        if (TextUtils.isEmpty(avatarUrl)) {
            blurBgView.setBackgroundResource(R.color.gray99);
        } else {
            try {
                // The query is appended directly, so it assumes avatarUrl has no query string of
                // its own.
                String url = avatarUrl
                        + "?x-oss-process=image/"
                        + ImageUploader.resizeParam(100);
                ImageLoader.getInstance().displayImage(url, blurBgView, AvatarOptions.grayPlaceholderOptions);
            } catch (Exception e) {
                Logger.info(getClass().toString(), e.toString());
            }
        }

    }

    // GridView的Adapter
    class GiftAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getGift(i);
        }

        @Override
        public int getCount() {
            return giftList.size();
        }

        public GiftInfo getGift(int i) {
            return giftList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row when one is given; each bind sets the icon, the gift count text
         * and the text color, and clears any compound drawables on the reused text view.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(getActivityContext()).inflate(R.layout.zone_gift_item, null);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.expression_img);
            TextView textView = (TextView) view.findViewById(R.id.expression_name);

            ImageLoader.getInstance().displayImage(getGift(i).sUrl, imageView);
            textView.setText(getGift(i).iGiftNum + "");
            textView.setTextColor(Color.parseColor("#383838"));
            textView.setCompoundDrawables(null, null, null, null);

            return view;
        }
    }

    /**
     * Replaces giftList with the card's list itself, which the adapter then reads, so the card's
     * vGiftInfos must not be null here.
     */
    private void refreshGiftList() {
        giftList = new ArrayList<>();
        giftList = userCard.vGiftInfos;
        if (giftList.size() == 0) {
            findViewById(R.id.personal_gift_list_empty).setVisibility(View.VISIBLE);
            if (giftGridView != null) {
                giftGridView.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.personal_gift_list_empty).setVisibility(View.GONE);
            if (giftGridView != null) {
                giftGridView.setVisibility(View.VISIBLE);
            }
        }
        ViewGroup.LayoutParams layoutParams = giftGridView.getLayoutParams();
        // Grid height follows five columns: 7 gifts give (7-1)/5+1 = 2 rows of 80dp; 0 gifts give
        // (-1)/5+1 = 1 row, because integer division truncates toward zero.
        int row = (giftList.size() - 1) / 5 + 1;
        layoutParams.height = row * DensityUtil.dip2px(BaseApp.gContext, 80.0F);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (giftGridView != null) {
            giftGridView.setLayoutParams(layoutParams);
        }
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For the own profile only, copies the nickname from the session cache into the card and
     * redraws.
     */
    @Subscribe(executorID = 1)
    public void onSmsEvent(LoginInterface.SmsEvent event) {
        if (event != null && isSelf()) {
            userCard.tInfo.sNick = SessionCache.userInfoCache.get().sNick;
            refreshView();
        }
    }

    /**
     * Own profile only: the cached avatar replaces the avatar and the room cover, then the page is
     * redrawn locally without a new request.
     */
    @Override
    @Subscribe(executorID = 1)
    public void UpdateUserAvatarSuccessed(LoginInterface.SplashEvent event) {
        if (event != null) {
            if (isSelf()) {
                avatarUrl = SessionCache.userInfoCache.get().sAvatar;
                userCard.tInfo.sAvatar = SessionCache.userInfoCache.get().sAvatar;
                userCard.sInRoomCoverUrl = SessionCache.userInfoCache.get().sAvatar;
                Logger.debug("zone.UPLOAD_AVATAR", "UpdateUserAvatarSuccessed--" + avatarUrl);
                refreshView();
            }
        }
    }

    /**
     * Own profile only: updates the avatar from the session cache, then fetches the full card
     * again instead of redrawing locally.
     */
    @Subscribe(executorID = 1)
    public void onFinishEvent(LoginInterface.FinishEvent event) {
        if (event != null) {
            if (isSelf()) {
                avatarUrl = SessionCache.userInfoCache.get().sAvatar;
                userCard.tInfo.sAvatar = SessionCache.userInfoCache.get().sAvatar;
                Logger.debug("zone.UPLOAD_AVATAR", "UpdateUserAvatarSuccessed--" + avatarUrl);
                requestUserCard();
            }
        }
    }

    /**
     * Turns the clipped image's URI into a file path and shows it as the avatar right away.
     */
    @Subscribe(executorID = 1)
    public void onClipImageEvent(ClipUtil.ClipImageEvent event) {
        Logger.debug("zone.UPLOAD_AVATAR", "onClipImageSuccessed--" + ImageUtils.getPathFromUri(BaseApp.gContext, event.uri));
        setAvatar(ImageUtils.getPathFromUri(BaseApp.gContext, event.uri));
    }

    /**
     * Shows a local file as the avatar at once: it is decoded at the clip size and drawn with a
     * gray border. The path is also stored in avatarUrl and tInfo.sAvatar. An empty path changes
     * nothing.
     */
    private void setAvatar(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            avatarUrl = filePath;
            userCard.tInfo.sAvatar = filePath;
            Bitmap bitmap = BlurUtil.decodeFile(filePath, ClipUtil.CLIP_SIZE, ClipUtil.CLIP_SIZE);
            Bitmap borderedBitmap = BitmapTintUtil.applyBorder(bitmap, 0, Color.parseColor("#999999"));
            avatarView.setImageBitmap(borderedBitmap);
        }
    }

    /**
     * If the user is already blocked (eRela 1), the block is lifted at once without confirmation;
     * otherwise a confirmation dialog opens, whose confirm button calls BlockClickListener.
     */
    final void blockUser() {
        if (userCard.eRela == 1) {
            requestRelation(RelationType.BAN, false);
        } else {
            DialogConstants
                    .createDialog(getHostActivity())
                    .setText("拉黑后，你将收不到TA的消息，TA也进不了你的房间")
                    .setPositive("拉黑", new BlockClickListener(UserZoneActivity.this))
                    .setNegative("取消", null)
                    .configDialog(DialogConstants.DEFAULT_CONFIG)
                    .show();
        }
    }

    /**
     * Sends one relation edit for userUid: an add when action is true, a removal when false. Each
     * of the four type/action pairs is reported under its own statistics event first.
     */
    void requestRelation(RelationType relationType, boolean action) {
        ArrayList<Long> addRelas = new ArrayList<>();
        ArrayList<Long> delRelas = new ArrayList<>();
        if (action) {
            addRelas.add(userUid);
        } else {
            delRelas.add(userUid);
        }
        if (relationType == RelationType.ATTENTION) {
            if (action) {
                StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Follow");
            } else {
                StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/More/Unfollow");
            }
        } else if (relationType == RelationType.BAN) {
            if (action) {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/PersonalPage/More/Defriend", "拉黑");
            } else {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/PersonalPage/More/Defriend", "取消拉黑");
            }
        }
        // The reply is routed to handleRelationResult through RelationCallback, together with the
        // type and action.
        new RelationCallback(this, new EditRelaListReq(UserIdBuilder.buildUserId(), relationType.getValue(), addRelas, delRelas), relationType, action).execute();
    }

    /**
     * Both the transport code and the response code must succeed. Then eRela is set locally (3
     * after follow, 1 after block, 0 after unfollow or unblock) and the card is requested again to
     * confirm it.
     */
    final void handleRelationResult(int errCode, final EditRelaListRsp rsp, RelationType relationType, boolean isAddAction) {
        // rsp is dereferenced even on the failure path, so the callback must always supply a
        // response object.
        if (isSuccess(errCode) && isSuccess(rsp.eCode)) {
            if (relationType == RelationType.ATTENTION) {
                ToastUtil.show(isAddAction ? "关注成功" : "成功取消关注");
                if (isAddAction) {
                    userCard.eRela = 3;
                } else {
                    userCard.eRela = 0;
                }
            } else if (relationType == RelationType.BAN) {
                if (isAddAction) {
                    ToastUtil.show("拉黑成功");
                    userCard.eRela = 1;
                    FriendUtil.addBlackList(Collections.singletonList(userUid + ""), null);
                } else {
                    userCard.eRela = 0;
                    ToastUtil.show("已取消拉黑");
                    FriendUtil.removeBlackList(Collections.singletonList(userUid + ""), null);
                }
            }
            requestUserCard();
        } else {
            // A mapped error message takes priority; only when none exists is a type-specific
            // failure toast chosen.
            String errMsg = ErrorMessages.getFriendErrorMessage(rsp.eCode);
            if (TextUtils.isEmpty(errMsg)) {
                if (relationType == RelationType.ATTENTION) {
                    ToastUtil.show(isAddAction ? "关注失败" : "取消关注失败");
                } else if (relationType == RelationType.BAN) {
                    if (isAddAction) {
                        ToastUtil.show("拉黑失败");
                    } else {
                        // A failed unblock sets eRela back to 1, so the more menu still offers the
                        // unblock entry.
                        userCard.eRela = 1;
                        ToastUtil.show("取消拉黑失败");
                    }
                }
            } else {
                ToastUtil.show(errMsg);
            }
        }
    }

    /**
     * Strict yyyyMMdd parsing: non-lenient mode makes values such as month 13 throw ParseException
     * instead of rolling over into the next year.
     */
    public static java.util.Date parseBirthday(final String strdate) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        formatter.setLenient(false);
        return formatter.parse(strdate);
    }

    /**
     * Same two choices as onAvatarClick, but the selection goes to AlbumAddItemClickListener,
     * which handles adding to the photo strip.
     */
    public void showPhotoSourceDialog() {
        String[] itemStr = {"拍照", "从相册选择"};
        DialogConstants.createBuilder(getHostActivity()).setItems(itemStr, new AlbumAddItemClickListener(this)).setNegative("取消", null).show();
    }

    /**
     * Finds the card photo by URL equality and deletes by its slot; if no URL matches, no request
     * is sent.
     */
    public void deletePhoto(UsrPhoto photo) {
        ArrayList<Integer> delPhotos = new ArrayList<>();
        UsrPhoto deletePhoto = null;
        for (UsrPhoto each : userCard.vPhotos) {
            // Only the first matching photo is removed, so two photos sharing a URL need two
            // deletes.
            if (photo.sUrl.equals(each.sUrl)) {
                delPhotos.add(each.iPos);
                deletePhoto = each;
                break;
            }
        }
        if (deletePhoto != null) {
            new SinglePhotoUploadCallback(this, new EditPhotoListReq(UserIdBuilder.buildUserId(), null, delPhotos), deletePhoto).execute();
        }
    }

    /**
     * Success removes the photo object from the card and posts a redraw; failure shows the mapped
     * error or a generic upload-failed message.
     */
    void handleDeletePhotoResult(int errCode, final EditPhotoListRsp rsp, UsrPhoto deletePhoto) {
        if (isSuccess(errCode) && isSuccess(rsp.eCode)) {
            userCard.vPhotos.remove(deletePhoto);
            ThreadUtil.runOnMainThread(new ZoneRefreshRunnable(this));
        } else {
            String errMsg = ErrorMessages.getFriendErrorMessage(rsp.eCode);
            if (TextUtils.isEmpty(errMsg)) {
                ToastUtil.show("照片上传失败");
            } else {
                ToastUtil.show(errMsg);
            }
        }
    }

    /**
     * Builds two or three entries: unfollow only when followed (eRela 3 or 2), then block or
     * unblock depending on eRela 1, then report.
     */
    final void showMoreMenu() {
        String relationTips = "拉黑";
        if (userCard.eRela == 1) {
            relationTips = "取消拉黑";
        }

        List<String> menu = new ArrayList<>();
        boolean isFollowed = false;
        if (userCard == null) {
            isFollowed = false;
        } else {
            isFollowed = userCard.eRela == 3 || userCard.eRela == 2;
        }

        if (isFollowed) {
            menu.add("取消关注");
        }
        menu.add(relationTips);
        menu.add("举报");
        // isFollowed is passed along because the entry positions shift by one when the unfollow
        // item is present.
        DialogConstants.createBuilder(getHostActivity()).setItems(menu, new MoreMenuItemClickListener(this, isFollowed))
                .setNegative("取消", null).show();
    }

}
