package tv.master.module.im;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dallevex.MaiMai.GetImSignReq;
import com.dallevex.MaiMai.GetImSignRsp;
import com.dallevex.keke.AppStarter;
import com.dallevex.keke.module.user.FriendsTestSupport;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.master.module.im.tim.ImLoginManager;

/**
 * Another user on this machine, as a second app would be: its own IM client, signed in with the
 * sign the server replacement issues it, sending to the app's user and keeping what it receives.
 */
public final class ImPeer {
    public final String id;
    public final TIMManager client = new TIMManager();
    /** Every message this user received, in order. */
    public final List<TIMMessage> received = new CopyOnWriteArrayList<>();
    /** The result of each send: "ok" or the error code. */
    public final List<String> sendResults = new CopyOnWriteArrayList<>();

    public ImPeer(long uid) {
        id = String.valueOf(uid);
        client.init(RuntimeEnvironment.getApplication(), new TIMSdkConfig(ImConfig.sdkAppId));
        client.addMessageListener(messages -> {
            received.addAll(messages);
            return false;
        });
    }

    /**
     * Signs the app in as a new user and waits until its IM client is signed in too (a process
     * that starts fresh has no IM session yet). Returns the user's id.
     */
    public static String signInWithIm() {
        ImLoginManager.loggedIn = false;
        String me = String.valueOf(AppStarter.signIn());
        assertTrue("im logged in", AppStarter.waitUntil(() -> ImLoginManager.isLoggedIn(), 10000));
        return me;
    }

    /** Signs in to IM with the sign the server issues for this user. */
    public ImPeer login() throws Exception {
        GetImSignRsp sign = call("getImSign", new GetImSignReq(Long.parseLong(id), id), new GetImSignRsp());
        final boolean[] done = new boolean[1];
        client.login(id, sign.sSign, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError("peer login: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        assertTrue("peer logged in", AppStarter.waitUntil(() -> done[0], 5000));
        return this;
    }

    public void logout() {
        client.logout(null);
        AppStarter.run(50);
    }

    public TIMConversation conversationWith(String other) {
        return client.getConversation(TIMConversationType.C2C, other);
    }

    public TIMMessage sendText(String to, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return send(to, elem);
    }

    /** Sends a small PNG of the given colour, from a file of this user. */
    public TIMMessage sendImage(String to, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "peer-" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(file.getAbsolutePath());
        return send(to, elem);
    }

    private TIMMessage send(String to, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversationWith(to).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                sendResults.add(String.valueOf(code));
            }

            @Override
            public void onSuccess(TIMMessage message) {
                sendResults.add("ok");
            }
        });
        AppStarter.run(50);
        return msg;
    }

    /** The text of the newest message of this user's conversation with other, or null. */
    public String lastTextWith(String other) {
        List<TIMMessage> last = new TIMConversationExt(conversationWith(other)).getLastMsgs(1);
        return last.isEmpty() ? null : textOf(last.get(0));
    }

    public static String textOf(TIMMessage msg) {
        TIMElem elem = msg.getElement(0);
        return elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : null;
    }

    /** One function of the server's JCE API, called as this user's app would. */
    static <R extends com.duowan.taf.jce.JceStruct> R call(String func, com.duowan.taf.jce.JceStruct req, R rsp) throws Exception {
        return FriendsTestSupport.call(func, req, rsp);
    }
}
