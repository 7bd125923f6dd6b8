/*
 * Runs chats between the app's user and a second IM client, the peer, signed in as user XIAOLU
 * with the sign the server replacement issues. Each test starts the server replacement, signs the
 * app in with its IM session and logs the peer in, in that order, since the peer's login asks the
 * server for its sign. The peer sends through ImPeer, and the test opens the chat from the home
 * tab or the router and drives its views. Checks read the peer's received list, each message's
 * send status, and row holders the adapter builds for a position. tearDown logs the peer out and
 * stops the server.
 */
package tv.master.module.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.github.mzule.activityrouter.router.Routers;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Collections;

import server.MaiMaiServer;
import tv.master.module.im.ImPeer;
import tv.master.module.im.R;
import tv.master.module.im.adapter.MessageAdapter;
import tv.master.module.im.model.MessageItem;
import tv.master.module.im.tim.FriendUtil;
import tv.master.module.im.ui.media.ImagePreviewActivity;
import tv.master.module.im.ui.media.ImageViewActivity;
import tv.master.module.im.utils.FileUtil;
import tv.master.module.im.view.ChatInputView;

/**
 * Chatting with another user on this machine (a second IM client, signed in with its sign from the
 * server replacement): text both ways, images both ways, and resending a message that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The peer's user id. openChatByRoute puts the same value in the route's identify parameter,
     * so every chat the tests open is with the peer.
     */
    static final long XIAOLU = 10002;

    String me;
    ImPeer peer;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        me = ImPeer.signInWithIm();
        peer = new ImPeer(XIAOLU).login();
    }

    /**
     * Undoes setUp in reverse order: the peer's client logs out first, then the server replacement
     * stops, so the next test seeds it fresh.
     */
    @After
    public void tearDown() {
        peer.logout();
        MaiMaiServer.stop();
    }

    @Test
    public void twoUsersExchangeText_eachSeesItInTheConversationsAndTheChat() {
        // The peer writes before the home screen exists, so the conversation list has to show a
        // message that arrived before it was built; the wait allows 10 seconds.
        peer.sendText(me, "今晚一起开黑吗");
        // The tab bar's child at index 2 is clicked; the wait below checks that this brings up the
        // peer's name and message.
        HomePageActivity home = (HomePageActivity) AppStarter.follow(AppStarter.launcherIntent(), 1500);
        ((ViewGroup) home.findViewById(com.dallevex.keke.R.id.home_tab_bar)).getChildAt(2).performClick();
        assertTrue("conversation listed", AppStarter.waitUntil(
                () -> AppStarter.shows(home, "小鹿") && AppStarter.shows(home, "今晚一起开黑吗"), 10000));

        ListView list = (ListView) home.findViewById(com.dallevex.keke.R.id.conversation_list);
        // The peer's conversation is expected at position 0 of the list, as the new user's only
        // chat.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = (ChatActivity) AppStarter.next(5000);
        assertTrue("chat shows it", AppStarter.waitUntil(() -> AppStarter.shows(chat, "今晚一起开黑吗"), 5000));

        send(chat, "好啊，八点见");
        // received is filled by the peer client's message listener, so a size of 1 means exactly
        // one message arrived. lastTextWith then checks that it is also the newest one in the
        // peer's stored conversation.
        assertTrue("peer got it", AppStarter.waitUntil(() -> peer.received.size() == 1, 5000));
        assertEquals("好啊，八点见", ImPeer.textOf(peer.received.get(0)));
        assertEquals(me, peer.received.get(0).getSender());
        assertEquals("好啊，八点见", peer.lastTextWith(me));
        assertTrue(AppStarter.shows(chat, "好啊，八点见"));
        // home is still alive behind the chat, so its list is expected to update to the reply as
        // the latest message.
        assertTrue("the list shows the reply", AppStarter.waitUntil(() -> AppStarter.shows(home, "好啊，八点见"), 5000));
    }

    @Test
    public void imagesGoBothWays() throws Exception {
        peer.sendImage(me, Color.RED);
        ChatActivity chat = openChatByRoute();
        MessageAdapter.MessageViewHolder row = rowHolder(chat, 0);
        // The received image is added to leftMessage asynchronously, so the wait polls until the
        // row holds exactly one child.
        assertTrue("the received image is shown", AppStarter.waitUntil(() -> row.leftMessage.getChildCount() == 1, 5000));
        assertEquals(View.VISIBLE, row.leftPanel.getVisibility());
        // Tapping it opens the original in the viewer; tapping the photo closes it.
        row.leftMessage.performClick();
        ImageViewActivity viewer = (ImageViewActivity) AppStarter.next(5000);
        // The viewer is handed the image as a file: URI, so it opens a local copy.
        assertTrue(viewer.getIntent().getStringExtra("imgUrl").startsWith("file:"));
        viewer.findViewById(R.id.image_origin).performClick();
        // The activity is already finishing right after the click, with no wait, so the close
        // happens within the click itself.
        assertTrue(viewer.isFinishing());

        // The user picks an image from the gallery, sees the preview and sends it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 16×16 blue PNG, unlike the peer's 8×8 red one, so the later size check can only match
        // the file the user picked.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        peerImageFile(picked);
        chat.findViewById(R.id.chat_image).performClick();
        ShadowActivity shadow = shadowOf(chat);
        // The gallery is not run here: the test takes the GET_CONTENT intent the chat started for
        // a result and answers it itself with the file's URI, as a picker would.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Picking leads the chat to start the preview for a result. The test starts that intent,
        // confirms on the preview, and passes the preview's result code and intent back to the
        // chat, which sends the image.
        Intent preview = shadow.getNextStartedActivityForResult().intent;
        ImagePreviewActivity previewScreen = (ImagePreviewActivity) AppStarter.start(preview);
        previewScreen.findViewById(com.dallevex.keke.R.id.comm_right_more).performClick();
        ShadowActivity previewShadow = shadowOf(previewScreen);
        assertTrue(previewScreen.isFinishing());
        shadow.receiveResult(preview, previewShadow.getResultCode(), previewShadow.getResultIntent());

        assertTrue("peer got the image", AppStarter.waitUntil(() -> peer.received.size() == 1, 5000));
        TIMImageElem image = (TIMImageElem) peer.received.get(0).getElement(0);
        // The peer's image element lists three images; the one at index 2 is downloaded below.
        assertEquals(3, image.getImageList().size());
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "peer-copy.png");
        boolean[] downloaded = new boolean[1];
        TIMImage original = image.getImageList().get(2);
        // onError does nothing, so a failed download shows up as the wait below timing out after 5
        // seconds.
        original.getImage(copy.getAbsolutePath(), new com.tencent.imsdk.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                downloaded[0] = true;
            }
        });
        assertTrue(AppStarter.waitUntil(() -> downloaded[0], 5000));
        // Equal byte lengths of picked.png and the peer's download show that the file the user
        // picked reached the peer at its full size.
        assertEquals(picked.length(), copy.length());
    }

    @Test
    public void aMessageThatFailed_isSentAgainFromItsErrorMark() {
        // The peer writes first so the conversation exists and the chat has an incoming message
        // before the failing send.
        peer.sendText(me, "在吗");
        ChatActivity chat = openChatByRoute();
        // The peer blocked this user: the message fails and shows its error mark.
        blockOnPeer(true);
        send(chat, "我被拉黑了吗");
        AppStarter.run(200);
        // The last item of chat.messages is the one just sent; its status is read straight from
        // the IM message.
        TIMMessage failed = chat.messages.get(chat.messages.size() - 1).getMessage();
        assertEquals(TIMMessageStatus.SendFail, failed.status());
        MessageAdapter.MessageViewHolder row = rowHolder(chat, chat.messages.size() - 1);
        assertEquals(View.VISIBLE, row.sendErrorIcon.getVisibility());
        assertTrue(peer.received.isEmpty());

        // The block is lifted before the error mark is tapped; tapping opens a dialog that must be
        // confirmed before the message is sent again.
        blockOnPeer(false);
        row.sendErrorIcon.performClick();
        com.dallevex.keke.module.user.FriendsTestSupport.tapInDialog(chat, "确认");
        assertTrue("resent", AppStarter.waitUntil(() -> peer.received.size() == 1, 5000));
        assertEquals("我被拉黑了吗", ImPeer.textOf(peer.received.get(0)));
        // The same message object moves from SendFail to SendSucc, so the resend updates that
        // message and adds no new entry.
        assertEquals(TIMMessageStatus.SendSucc, failed.status());
        // A fresh holder for that position shows the error mark gone once the status is SendSucc.
        assertEquals(View.GONE, rowHolder(chat, chat.messages.size() - 1).sendErrorIcon.getVisibility());
    }

    @Test
    public void aThumbnailStillDownloadingIsAddedOnceAndOnlyToItsRow() throws Exception {
        // The image is sent before the text, so chat.messages holds the image at index 0 and the
        // text at index 1.
        peer.sendImage(me, Color.RED);
        peer.sendText(me, "看到了吗");
        ChatActivity chat = openChatByRoute();
        MessageItem image = chat.messages.get(0);
        MessageAdapter.MessageViewHolder row = rowHolder(chat, 0);
        // rendered twice while its thumbnail downloads again
        forgetThumbnail(image);
        image.render(row, chat);
        image.render(row, chat);
        assertTrue(AppStarter.waitUntil(() -> row.leftMessage.getChildCount() > 0, 5000));
        AppStarter.run(300);
        // Two renders started before the download ends must still leave one child; the extra 300
        // ms gives any late callback the chance to add a second image, which this count rules out.
        assertEquals(1, row.leftMessage.getChildCount());
        // the row is taken by the text message before the download ends
        forgetThumbnail(image);
        image.render(row, chat);
        // The same holder is handed to the text message while the image's download is still
        // running, as a reused list row would be.
        chat.messages.get(1).render(row, chat);
        AppStarter.run(500);
        assertEquals(1, row.leftMessage.getChildCount());
        // After 500 ms the row holds only the text view, so the finished download must not put its
        // image into a row that now shows another message.
        assertTrue(row.leftMessage.getChildAt(0) instanceof TextView);
    }

    /**
     * For each entry of Thumb type in the message's image list, deletes the file at the cache path
     * built from its uuid; the other sizes are left in place.
     */
    private static void forgetThumbnail(MessageItem image) {
        for (TIMImage each : ((TIMImageElem) image.getMessage().getElement(0)).getImageList()) {
            if (each.getType() == TIMImageType.Thumb) {
                new File(FileUtil.getCacheFilePath(each.getUuid())).delete();
            }
        }
    }

    /** The peer's own blacklist, changed through its own client. */
    private void blockOnPeer(boolean block) {
        com.tencent.imsdk.ImCloud cloud = com.tencent.imsdk.ImCloud.get();
        // The peer's client is passed in, so the blacklist changed is the peer's and the app user
        // is the one blocked.
        cloud.editBlacklist(peer.client, Collections.singletonList(me), block);
    }

    private ChatActivity openChatByRoute() {
        // The route has to be accepted (open returns true); the 300 ms run lets the new chat
        // settle before its rows are read.
        assertTrue(Routers.open(RuntimeEnvironment.getApplication(), "huyakeke://im?identify=" + XIAOLU + "&nickName=小鹿"));
        ChatActivity chat = (ChatActivity) AppStarter.next(5000);
        AppStarter.run(300);
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((ChatInputView) chat.findViewById(R.id.input_panel)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        // The 200 ms run lets the send and its callbacks post to the main thread before the caller
        // checks the result.
        AppStarter.run(200);
    }

    private static MessageAdapter.MessageViewHolder rowHolder(ChatActivity chat, int position) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // Asks the adapter for a new row at this position, passing no view to reuse, and reads the
        // holder the adapter stored as the row's tag.
        View row = list.getAdapter().getView(position, null, list);
        return (MessageAdapter.MessageViewHolder) row.getTag();
    }

    private static void peerImageFile(File file) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
