/*
 * Runs the profile edit screens under Robolectric and checks each outcome in
 * SessionCache.userInfoCache and in the latest toast. Every test starts logged in as a freshly
 * registered account. The nickname and signature tests type into a screen and save it. The avatar
 * test feeds a picture into UserInfoActivity's activity result and confirms the clip dialog. The
 * last test calls ImageUploader directly and reads the upload back from its URL.
 */
package tv.master.user.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.ImageUploader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import tv.master.user.AccountTestSupport;
import tv.master.user.R;
import tv.master.user.clip.ClipViewLayout;

/** Editing the profile of a logged-in user: nickname, signature and avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AccountTestSupport {

    @Before
    public void login() {
        // Runs before each test, so every test starts logged in under the phone newPhone gives.
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        loginThroughApp(phone, "abc12345");
    }

    /**
     * The save control's id comes from the common module's R, not this module's.
     */
    private static void save(Activity screen) {
        screen.findViewById(tv.master.common.R.id.comm_right_more).performClick();
    }

    @Test
    public void editNickname() {
        UpdateNickNameActivity screen = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        type(screen, R.id.user_modify_nick_edt, "晚风与海");
        save(screen);

        // Both checks poll with waitUntil, because the save result comes in after the click.
        waitUntil(screen::isFinishing);
        waitUntil(() -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("晚风与海", SessionCache.userInfoCache.get().sNick);
    }

    @Test
    public void nicknameOverSixteenCharactersIsRefused() {
        String before = SessionCache.userInfoCache.get().sNick;
        UpdateNickNameActivity screen = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        // Seventeen characters: ten, then seven more.
        type(screen, R.id.user_modify_nick_edt, "一二三四五六七八九十一二三四五六七");
        save(screen);

        String refusal = RuntimeEnvironment.getApplication().getString(R.string.login_err_tips_nick_lenght);
        waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // A refused nickname leaves the screen open and the cached nickname unchanged.
        assertFalse(screen.isFinishing());
        assertEquals(before, SessionCache.userInfoCache.get().sNick);
    }

    @Test
    public void editSign() {
        UpdateUserSignActivity screen = Robolectric.buildActivity(UpdateUserSignActivity.class).setup().get();
        // The sign screen reuses the nickname edit id; the six characters typed show as 6/140 in
        // the counter.
        type(screen, R.id.user_modify_nick_edt, "今天也要开心");
        assertEquals("6/140", ((android.widget.TextView) screen.findViewById(R.id.text_count)).getText().toString());
        save(screen);

        waitUntil(screen::isFinishing);
        waitUntil(() -> "修改签名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天也要开心", SessionCache.userInfoCache.get().sSign);
    }

    @Test
    public void uploadAvatarFromTheAlbum() throws Exception {
        String before = SessionCache.userInfoCache.get().sAvatar;
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        File picture = new File(screen.getCacheDir(), "album.png");
        // The picked file is a 300 by 200 solid blue PNG in the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The gallery answers the album pick (request code 921 of an avatar) with the picture.
        screen.onActivityResult(921, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Dialog clip = ShadowDialog.getLatestDialog();
        // OK is pressed only once the dialog's ClipViewLayout gives a non-null clip, so there is a
        // picture to upload.
        waitUntil(() -> ((ClipViewLayout) clip.findViewById(R.id.clip_view_layout)).clip() != null);
        clip.findViewById(R.id.btn_ok).performClick();

        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.user_modify_avatar_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        String after = SessionCache.userInfoCache.get().sAvatar;
        assertTrue(!TextUtils.isEmpty(after));
        assertNotEquals(before, after);
    }

    @Test
    public void aPictureOverOneMegabyteIsScaledDownBeforeUpload() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.png");
        // The pixels are 2200 by 2200 random values. The seeded Random gives the same file on
        // every run, and OR-ing in 0xFF000000 makes every pixel opaque. The noise keeps PNG from
        // compressing the file below the 1 MB the assertion requires.
        int[] pixels = new int[2200 * 2200];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt() | 0xFF000000;
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(pixels, 2200, 2200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(picture.length() > 1024 * 1024);

        // The URL comes back at once; the loop keeps fetching it, treats an IOException as not
        // uploaded yet, and stops when a bitmap decodes.
        String url = ImageUploader.getInstance().uploadImage(picture.getPath(), ImageUploader.TYPE_PHOTO);
        Bitmap[] uploaded = new Bitmap[1];
        waitUntil(() -> {
            try (InputStream in = new URL(url).openStream()) {
                uploaded[0] = BitmapFactory.decodeStream(in);
            } catch (IOException notYet) {
                return false;
            }
            return uploaded[0] != null;
        });
        // The test expects the upload at half the width: 2200 pixels sent, 1100 stored.
        assertEquals(1100, uploaded[0].getWidth());
    }
}
