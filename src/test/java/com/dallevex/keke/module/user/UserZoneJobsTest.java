/*
 * Takes a signed-in user through several users' zones, each opened with
 * FriendsTestSupport.openZone, which returns only once the card is loaded. The tests cover a
 * seeded user's card texts and single photo, and the own album, where a gallery pick is uploaded
 * and then deleted while the object store is checked over HTTP each time. They also cover
 * reporting a user from the zone's menu. photoView forces a layout so the album's RecyclerView has
 * view holders to tap, and status reads the HTTP code of a photo URL.
 */
package com.dallevex.keke.module.user;

import static com.dallevex.keke.module.user.FriendsTestSupport.openZone;
import static com.dallevex.keke.module.user.FriendsTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A user's zone against the server replacement: a seeded user's card, the own album (add a photo
 * from the gallery through the object store, delete it), and reporting a user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserZoneJobsTest {
    /**
     * Seeded user whose card, room and one photo are checked.
     */
    static final long WANFENG = 10001;
    /**
     * Seeded user who is reported.
     */
    static final long LAOWANG = 10003;

    long me;

    @Before
    public void setUp() {
        // Kept as the uid whose own zone shows the editable album.
        me = AppStarter.signedIn();
    }

    @Test
    public void zone_showsTheSeededUsersCardAndPhotos() {
        UserZoneActivity zone = openZone(WANFENG);
        for (String text : new String[]{"晚风", "每晚八点开黑", "100001", "中国 上海", "晚风的开黑车队",
                "TA的房间", "陌生人"}) {
            assertTrue(text, AppStarter.shows(zone, text));
        }
        // The seeded user has one photo, whose URL ends with the uid and index 0.
        assertEquals(1, zone.photoList.size());
        assertTrue(zone.photoList.get(0).sUrl.endsWith("/res/photo/10001-0.png"));
        assertEquals(View.VISIBLE, zone.photosRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, zone.findViewById(R.id.personal_bottom).getVisibility());
    }

    @Test
    public void ownAlbum_addAPhotoFromTheGallery_thenDeleteIt() throws Exception {
        // Installs a gallery so the ACTION_PICK intent has an activity to resolve to.
        AppStarter.galleryInstalled();
        UserZoneActivity zone = openZone(me);
        // An empty own album still lists one entry, the add item, so the uploaded photo lands at
        // position 1.
        assertEquals("only the add item", 1, zone.photoList.size());

        photoView(zone, 0).performClick();
        tapInDialog(zone, "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(zone).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 64x64 JPEG written to the cache dir, so the upload has image bytes to send.
        File picture = new File(zone.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the pick as a gallery would, with the file's Uri as the result data.
        shadowOf(zone).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue("photo added", AppStarter.waitUntil(() -> zone.photoList.size() == 2, 10000));
        String url = zone.photoList.get(1).sUrl;
        // A HEAD request returns 200 once the store holds the uploaded photo.
        assertEquals("the store holds it", 200, status(url));

        photoView(zone, 1).performClick();
        tapInDialog(zone, "删除照片");
        tapInDialog(zone, "确定");
        assertTrue("photo deleted", AppStarter.waitUntil(() -> zone.photoList.size() == 1, 10000));
        // The store may drop the file after the list updates, so the 404 is polled.
        assertTrue("the store dropped it", AppStarter.waitUntil(() -> status(url) == 404, 5000));
    }

    @Test
    public void reportAUser_fromTheZone() {
        UserZoneActivity zone = openZone(LAOWANG);
        zone.findViewById(R.id.zone_title_right).performClick();
        tapInDialog(zone, "举报");
        Activity report = AppStarter.next(5000);
        // A report reason must be picked on the report screen before submitting.
        FriendsTestSupport.tapIn(report.getWindow().getDecorView(), "色情信息");
        report.findViewById(R.id.report_btn).performClick();
        assertTrue(AppStarter.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private static View photoView(UserZoneActivity zone, int position) {
        // The list has not been laid out in the test, so measure and layout give it a 1000x300
        // area to bind holders in; without them findViewHolderForAdapterPosition returns null.
        zone.photosRecyclerView.measure(0, 0);
        zone.photosRecyclerView.layout(0, 0, 1000, 300);
        return zone.photosRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.photo_item_iv);
    }

    /**
     * Returns the HTTP code of a HEAD request, or -1 on any failure such as a refused connection,
     * so waits keep polling instead of throwing.
     */
    private static int status(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            return conn.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }
}
