/*
 * Lazily created singleton that, on its first init call, starts the app's Ark modules and then
 * sets up HTTP. Networking setup initialises HttpClient, reads a CA certificate from assets into a
 * host-keyed map handed to HttpClient, and registers a Volley-based executor with BaseRequest.
 * Modules start before the HTTP client has its certificate map.
 */
package com.dallevex.keke.application;

import android.app.Application;
import android.content.Context;

import com.duowan.ark.ArkBootstrap;
import com.duowan.ark.http.HttpClient;
import com.duowan.ark.http.v2.executor.FunctionExecutor;
import com.duowan.ark.http.v2.executor.VolleyRequestExecutor;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.feedback.FeedbackModule;
import com.dallevex.keke.floatWindow.FloatModule;
import com.dallevex.keke.im.IMManager;
import com.dallevex.keke.module.chatroom.LiveRoomModule;
import com.dallevex.keke.module.gifs.GiftEventModule;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;
import com.dallevex.keke.push.ServerPushModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import tv.master.maimai.BaseRequest;
import tv.master.module.login.LoginModule;

public class ModuleInitializer {

    private static ModuleInitializer instance;

    /**
     * Creates the instance on first call, checking again under the class lock so two racing
     * threads construct only one.
     */
    public static ModuleInitializer getInstance() {
        if (instance == null) {
            synchronized (ModuleInitializer.class) {
                if (instance == null) {
                    instance = new ModuleInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Set only after both steps finish, so an exception in either leaves it false and a later init
     * starts over.
     */
    private boolean initialized = false;

    /**
     * Modules are started by class through ArkBootstrap in the listed order, TubeModule first.
     */
    private void startModules(Context context) {
        ArkBootstrap.startModule(TubeModule.class);
        ArkBootstrap.startModule(LoginModule.class);
        ArkBootstrap.startModule(ServerPushModule.class);
        ArkBootstrap.startModule(LiveRoomModule.class);
        ArkBootstrap.startModule(ChatModule.class);
        ArkBootstrap.startModule(FeedbackModule.class);
        ArkBootstrap.startModule(IMManager.class);
        ArkBootstrap.startModule(GiftEventModule.class);
        ArkBootstrap.startModule(FloatModule.class);
        ArkBootstrap.startModule(UserManagerModule.class);
    }

    private void initSslCertificates(Context context) {
        // HttpClient is initialised before the certificate map is handed to it.
        HttpClient.init(context);
        InputStream ins = null;
        ByteArrayOutputStream bos = null;
        byte[] cacertBuf = null;
        try {
            ins = context.getAssets().open("cacert.crt");
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = 0;
            // Copies the asset in 1 KB chunks until read reports the end of the stream.
            while ((count = ins.read(buffer)) > 0) {
                bos.write(buffer, 0, count);
            }
            cacertBuf = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Map<String, byte[]> msCaMap = new HashMap<>();
        // Without a certificate, an empty map is still passed to setMsCAMap.
        if (cacertBuf != null) {
            msCaMap.put("login.yaoguo.com", cacertBuf);
        }
        HttpClient.setMsCAMap(msCaMap);
    }

    private void initExecutors() {
        BaseRequest.addExecutors(new FunctionExecutor[]{new VolleyRequestExecutor()});
    }

    private void initNetwork(Context context) {
        initSslCertificates(context);
        initExecutors();
    }

    public void init(Application application) {
        if (initialized) return;

        startModules(application);
        initNetwork(application);

        initialized = true;
    }
}
