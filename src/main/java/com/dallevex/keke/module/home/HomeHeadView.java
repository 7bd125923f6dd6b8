/*
 * Home header bar that shows the signed-in user's id, with search and my-room shortcuts. It fills
 * in the id from the session cache when it is built. It updates the id from login results, which
 * it receives through Ark only while attached to a window.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Slot;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;

import tv.master.user.login.LoginInterface;

public class HomeHeadView extends LinearLayout {

    private LinearLayout roomLayout;
    private LinearLayout searchLayout;
    private TextView idText;

    public HomeHeadView(Context context) {
        this(context, null);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.home_head, this);
        roomLayout = findViewById(R.id.home_head_room);
        searchLayout = findViewById(R.id.home_head_search);
        idText = findViewById(R.id.home_head_id);

        searchLayout.setOnClickListener(new HomeSearchClickListener(this, context));
        roomLayout.setOnClickListener(new MyRoomClickListener(this, context));

        // The session cache may hold no user yet, in which case setUser shows id 0.
        setUser(SessionCache.userInfoCache.get());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering lets the @Slot method below receive LoginResult signals. The unregister on
        // detach stops delivery once the view leaves the window.
        Ark.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Ark.unregister(this);
    }

    public void setUser(UserInfo userInfo) {
        if (null == userInfo) {
            // With no user, the id_tv format is filled with 0.
            idText.setText(BaseApp.gContext.getString(R.string.id_tv, 0));
        } else {
            idText.setText(BaseApp.gContext.getString(R.string.id_tv, userInfo.iMMId));
        }
    }

    @Slot(executorID = 1)
    public void onLoginResult(LoginInterface.LoginResult result) {
        // Only successful results update the id; failed and null results leave the current text.
        if (null != result && result.result == LoginInterface.EResult.SUCCESS) {
            setUser(result.userInfo);
        }
    }
}
