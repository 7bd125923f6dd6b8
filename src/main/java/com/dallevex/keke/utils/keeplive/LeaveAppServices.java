/*
 * Shuts the app down for good. On its worker thread it stores foreGround as false and sends the
 * AppTerminate event. It then finishes every activity in the app stack, detaches the audio engine
 * and calls System.exit(0).
 */
package com.dallevex.keke.utils.keeplive;

import android.app.IntentService;
import android.content.Intent;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.def.Event;
import com.duowan.ark.util.ConfigStore;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.application.KekeApplication;
import com.dallevex.keke.opencall.AudioEngineManager;

public class LeaveAppServices extends IntentService{

    /**
     * The system creates the service through this no-argument constructor.
     */
    public LeaveAppServices() {
        super("LeaveAppServices");
    }

    public LeaveAppServices(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        Logger.info("LeaveAppServices","onCreate . ");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.info("LeaveAppServices","onDestroy . ");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("LeaveAppServices","LeaveAppServices . onHandleIntent");
        ConfigStore.getInstance(BaseApp.gContext).setBoolean("foreGround", false);

        Event.AppTerminate.send();
        // Guarded so a failure while finishing activities is only logged and the audio detach and
        // process exit still run.
        try{
            KekeApplication.gStack.finishAllActivity();
        }catch(Exception e){
            Logger.error("",e);
        }
        AudioEngineManager.getInstance().detach();
        // Ends the whole process, this service included, so nothing after the handler runs.
        System.exit(0);
    }
}
