/*
 * Supplies the bubble's content and tap action to FloatView from a FloatWindow's fields.
 * createView inflates the room layout once into floatWindow.rootView and reuses it on later calls.
 * Each call refreshes the logo and animation image references and loads coverUrl into the logo, so
 * FloatView.onConfigChanged acts as a cover refresh on the same view.
 */
package com.dallevex.keke.module.floatwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.ark.SignalBus;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import tv.master.common.R;
import tv.master.common.utils.ImageOptions;
import tv.master.common.utils.ToastUtil;

class FloatViewCallback implements FloatView.ViewCallback {
    final FloatWindow floatWindow;

    FloatViewCallback(FloatWindow manager) {
        this.floatWindow = manager;
    }

    @Override
    public View createView() {
        if (floatWindow.rootView == null){
            floatWindow.rootView = LayoutInflater.from(floatWindow.context).inflate(R.layout.window_fload_room,null);
        }

        floatWindow.logoImage = (ImageView) floatWindow.rootView.findViewById(R.id.float_id);
        floatWindow.animImage = (ImageView) floatWindow.rootView.findViewById(R.id.chat_room_talking_anim);
        if (floatWindow.logoImage != null){
            ImageLoader.getInstance().displayImage(floatWindow.coverUrl,floatWindow.logoImage,
                    ImageOptions.rankOptions);
        }
        Logger.info("FloatWindow ", "roomCoverUrl "+ floatWindow.coverUrl
                + " lnum  "+ floatWindow.viewerCount + " roomName " + floatWindow.roomName);

        return floatWindow.rootView;
    }

    @Override
    public void resetView(int position, View view)
    {
        view.setTranslationX(0.0F);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    @Override
    public void animateView(View view, boolean active, boolean forward, float fraction)
    {
        // Both branches set the scale to 1, so the view keeps its normal size whatever the
        // arguments.
        if(active && fraction > 0.0F)
        {
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }
        else
        {
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }
    }

    @Override
    public void onDismiss(){}

    @Override
    public void onClickLogo() {
        // With a connection, the tap sends a UidEvent with the room owner's uid, which
        // FloatController turns into entering the room if its activity is resumed. Without a
        // connection, only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(BaseApp.gContext))
        {
            SignalBus.send(new FloatMessages.UidEvent(floatWindow.ownerUid));
        }
        else
        {
            ToastUtil.show(R.string.no_network);
        }
    }

}
