/*
 * Holds the room shown in the bubble and decides when the current activity shows it. attachView
 * reads the session cache and adds the bubble to the decor view through FloatView.show. It then
 * copies the room's cover, name, viewer count, number and owner uid into fields that
 * FloatViewCallback reads; otherwise it removes the bubble. The speaking animation lasts about 600
 * ms per startAnim call and is ended by RefreshHandler.
 */
package com.dallevex.keke.module.floatwindow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.ark.signal.annotation.Subscribe;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.SessionCache;

import java.lang.ref.WeakReference;

import tv.master.common.base.BaseActivity;
import tv.master.user.login.LoginInterface;

public class FloatWindow {

    private static final int REFRESH_MSG =  1005;
    public boolean showing = false;
    ImageView logoImage,animImage;
    long roomNo;
    long viewerCount;
    long ownerUid;
    String coverUrl = "";
    String roomName = "";

    /**
     * Read by RefreshHandler when the delayed animation message arrives.
     */
    public WeakReference<FloatWindow> selfRef = new WeakReference<>(this);

    FloatView floatView;
    Context context;
    private ViewGroup decorView;

    private BaseActivity activity;
    View rootView;

    public FloatWindow(BaseActivity context) {
        activity = context;
        this.context  = context;
        createFloatView();
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before
     * createFloatView.
     */
    private Handler handler = new RefreshHandler(this);

    /**
     * 更新浮窗房间信息
     * @param coverUrl 浮窗头像
     * @param roomName 直播间名字
     * @param viewerCount 直播间人数
     * @param roomNo 房间号
     * @param ownerUid 直播间主人id
     */
    public void updateRoom(String coverUrl ,String roomName,
                               final int viewerCount, final long roomNo,final long ownerUid){
        this.coverUrl = coverUrl;
        this.roomName = roomName;
        this.viewerCount = viewerCount;
        this.roomNo = roomNo;
        this.ownerUid = ownerUid;
        // FloatView re-asks the callback for its view, which loads the new cover into the same
        // inflated layout.
        if (floatView != null){
            floatView.onConfigChanged();
        }
    }

    /** 返回到上一个界面时显示浮窗 */
    public void attachView(){
        if (activity == null )
            return;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (activity == null
                || decorView == null
                || activity instanceof NoFloatActivity)
        {
            return;
         }

        // Example: with room id 12, room info set and isReconnecting false, the bubble is removed;
        // it is shown only when all three conditions hold.
        if (SessionCache.currentRoomId == 0
                || SessionCache.currentRoomInfo == null
                || !SessionCache.isReconnecting){

                decorView.removeView(rootView);

            return;
        }else {
            // show runs before updateRoom, so the position is restored first and the cover reload
            // follows on the view already in place.
            floatView.show(decorView);
            if (SessionCache.currentRoomInfo != null){
                RoomInfo info = SessionCache.currentRoomInfo;
                updateRoom(info.sCoverUrl,info.sName,info.iUsrNum,info.lNo,info.lUid);
            }

        }
    }

    private void createFloatView(){
        floatView = new FloatView(activity, new FloatViewCallback(this));
    }

    /** 开启说话动画 */
    public void startAnim(){
        if (animImage != null){
            animImage.setVisibility(View.VISIBLE);
            // The drawable must be an AnimationDrawable. The stop message is posted only when a
            // new run starts, so calls during a run do not extend it.
            if (animImage.getDrawable() != null && !((AnimationDrawable)animImage.getDrawable()).isRunning() ){
                ((AnimationDrawable)animImage.getDrawable()).start();
             handler.sendEmptyMessageDelayed(REFRESH_MSG,600);
            }
        }

    }

    /** 停止动画说话动画 */
    public void stopAnim(){
        if (animImage != null){
            ((AnimationDrawable)animImage.getDrawable()).stop();
            animImage.setVisibility(View.GONE);
        }
    }

    /** 关闭悬浮窗 */
    public void  dismiss(){
        if (floatView != null){
            try {
                Logger.debug("float.win", "dismiss -- ");
                showing = false;
                floatView.dismiss();
                decorView = null;

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /** 账号有改动时修改浮窗头像 */
    @Subscribe(executorID = 1)
    public void onLogin(LoginInterface.SplashEvent splashEvent){
        if (splashEvent != null) {
            // Only a bubble for the logged-in user's own room takes the new avatar.
            if (ownerUid == LoginHelper.getLoginUid()) {
                coverUrl = SessionCache.userInfoCache.get().sAvatar;
                if (floatView != null) {
                    floatView.onConfigChanged();
                }
            }
        }
    }

    /** 修改直播间封面时修改浮窗头像 */
    public void updateCover(String cover){
        if (SessionCache.currentRoomInfo != null){
            // The cover is also written into the shared room info, so a later attachView that
            // copies it keeps the change.
            if (SessionCache.currentRoomInfo.tOwnerInfo != null
                    && SessionCache.currentRoomInfo.tOwnerInfo.lUid == LoginHelper.getLoginUid()){
                SessionCache.currentRoomInfo.sCoverUrl = cover;
                coverUrl = cover;
                if (floatView != null){
                    floatView.onConfigChanged();
                }
            }
        }

    }

}
