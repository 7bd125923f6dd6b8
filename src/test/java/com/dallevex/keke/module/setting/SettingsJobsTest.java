/*
 * Covers four jobs of the settings area under Robolectric. The notification switch is turned off
 * and read back from a fresh screen. Feedback text and contact go to the local MaiMaiServer and
 * are read from what it received. A saved user token must land in the files dir rather than the
 * log folder, yet still be packed into the log zip. Feedback with no text must not be submitted.
 * The server is stopped after every test, including tests that never start it.
 */
package com.dallevex.keke.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.session.AppRouter;
import com.dallevex.keke.session.FeedbackLogs;
import com.dallevex.keke.utils.NoticeSwitch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.zip.ZipFile;

import server.MaiMaiServer;

/**
 * The settings screen's notification switch, and feedback sent to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Robolectric application that every intent and shadow in these tests is built on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after each test, so no server outlives the test that started it.
        MaiMaiServer.stop();
    }

    @Test
    public void noticeSwitchPersists() {
        SettingsActivity settings = (SettingsActivity) AppStarter.start(new Intent(app, SettingsActivity.class));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only the screen the tap opens counts
        }
        settings.findViewById(R.id.setting_notify).performClick();
        // Because the queue was drained first, next returns the screen this tap opened.
        SetNotifyActivity notify = (SetNotifyActivity) AppStarter.next(3000);
        // A fresh install starts with the switch on.
        assertTrue(notify.noticeItem.getSwitchButton().isChecked());

        notify.noticeItem.getSwitchButton().performClick();
        assertEquals("已关闭通知", ShadowToast.getTextOfLatestToast());
        // Right after the click, both the toast and NoticeSwitch report the off state.
        assertFalse(NoticeSwitch.isNoticeShown());

        // A new instance has to read the stored setting, so an unchecked switch here shows the
        // change was saved and not only held by the old screen.
        SetNotifyActivity again = (SetNotifyActivity) AppStarter.start(new Intent(app, SetNotifyActivity.class));
        assertFalse(again.noticeItem.getSwitchButton().isChecked());
    }

    @Test
    public void feedbackReachesTheServerWithItsText() throws Exception {
        AppStarter.startServer();
        AppStarter.signIn();
        // Granted before FeedbackActivity starts, so any phone-state read it makes is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FeedbackActivity feedback = (FeedbackActivity) AppStarter.start(new Intent(app, FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("房间里听不到声音");
        ((EditText) feedback.findViewById(R.id.feedback_qq)).setText("12345");
        // The counter shows the character count against a limit of 200: 房间里听不到声音 is 8 characters,
        // giving "8/200".
        assertEquals("8/200", feedback.countText.getText().toString());

        // Read before submitting so it can be compared with the uid the server received.
        long me = LoginHelper.getLoginUid();
        feedback.submitButton.performClick();
        // The screen finishes at once on submit, before the server has the upload, hence the wait
        // below.
        assertTrue(feedback.isFinishing());
        assertTrue(AppStarter.waitUntil(() -> !MaiMaiServer.receivedFeedbacks().isEmpty(), 10000));
        Map<String, String> upload = MaiMaiServer.receivedFeedbacks().get(0);
        // The received form's "nyy" field holds JSON whose "data" object carries the feedback, the
        // contact and the uid.
        JSONObject data = new JSONObject(upload.get("nyy")).getJSONObject("data");
        assertEquals("房间里听不到声音", data.getString("feedback"));
        // The contact typed as 12345 is sent with the "QQ:" prefix shown here.
        assertEquals("QQ:12345", data.getString("contactInfo"));
        assertEquals(String.valueOf(me), data.getString("uid"));
    }

    @Test
    public void aBannedUsersTokenIsKeptPrivateAndGoesWithTheFeedbackLogs() throws Exception {
        AppRouter.saveUserToken();
        File token = new File(app.getFilesDir(), FeedbackLogs.tokenFileName);
        // The token file is written asynchronously, so its appearance is polled.
        assertTrue(AppStarter.waitUntil(token::exists, 5000));
        // The token is kept out of the log folder, so only collecting the logs puts it in the zip.
        assertFalse(new File(FeedbackLogs.getLogDir(), FeedbackLogs.tokenFileName).exists());
        // the zip is made in the log folder, which the logger makes on its own thread
        assertTrue(AppStarter.waitUntil(() -> new File(FeedbackLogs.getLogDir()).isDirectory(), 5000));
        // collectLogFiles(false) gives the zip's path; try-with-resources closes the ZipFile even
        // if the assertion fails.
        try (ZipFile zip = new ZipFile(FeedbackLogs.collectLogFiles(false))) {
            assertNotNull(zip.getEntry(FeedbackLogs.tokenFileName));
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackActivity feedback = (FeedbackActivity) AppStarter.start(new Intent(app, FeedbackActivity.class));
        EditText text = feedback.findViewById(R.id.feedback_edit);
        text.setText("x");
        // One character enables the button, and clearing the text disables it again.
        assertTrue(feedback.submitButton.isEnabled());
        text.setText("");
        assertFalse(feedback.submitButton.isEnabled());
        // Calling submitFeedback directly bypasses the disabled button, so the screen not
        // finishing shows the method itself refuses empty text.
        feedback.submitFeedback();
        assertFalse(feedback.isFinishing());
    }
}
