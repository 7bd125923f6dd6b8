package tv.master.user.clip;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;

import tv.master.user.R;

/**
 * Picture intake for avatars, chat images, album photos and covers: asks for the camera or
 * storage permission, opens the camera or the gallery, then either lets the user cut a square out
 * of the picture (avatars) or uploads it as it is.
 * Which of the four uses a request is for is the "code" 1..4 of takePhoto/pickFromAlbum; the
 * permission callbacks turn it into the activity request codes handled in handleActivityResult.
 */
public class ClipUtil {
    private static final String TAG = "ClipUtil";

    /** Side in pixels of a clipped avatar. */
    public static final int CLIP_SIZE = 480;

    private static final int PERMISSION_CAMERA = 200;
    private static final int PERMISSION_ALBUM = 201;

    /**
     * A picture was cut out for the avatar; uri names the clipped file.
     */
    public static class ClipImageEvent {
        public final Uri uri;

        public ClipImageEvent(Uri uri) {
            this.uri = uri;
        }
    }

    public static void takePhoto(FragmentActivity activity, int code) {
        requestCamera(activity, code, activity, null);
    }

    public static void takePhoto(Fragment fragment, int code) {
        requestCamera(fragment.getActivity(), code, null, fragment);
    }

    public static void pickFromAlbum(FragmentActivity activity, int code) {
        requestAlbum(activity, code, activity, null);
    }

    public static void pickFromAlbum(Fragment fragment, int code) {
        requestAlbum(fragment.getActivity(), code, null, fragment);
    }

    private static void requestCamera(FragmentActivity activity, int code, FragmentActivity resultActivity, Fragment fragment) {
        AndPermission.with(activity)
                .requestCode(PERMISSION_CAMERA)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new CameraPermissionCallback(activity, code, resultActivity, fragment))
                .rationale(new CameraRationaleListener(activity))
                .start();
    }

    private static void requestAlbum(FragmentActivity activity, int code, FragmentActivity resultActivity, Fragment fragment) {
        AndPermission.with(activity)
                .requestCode(PERMISSION_ALBUM)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new AlbumPermissionCallback(activity, code, resultActivity, fragment))
                .rationale(new AlbumRationaleListener(activity))
                .start();
    }

    /**
     * Where the camera writes its picture: one file per app, overwritten by each capture.
     */
    public static Uri getCaptureUri(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return Uri.fromFile(new File(dir, "capture.jpg"));
    }

    /**
     * Takes over the results of the camera and gallery screens started by the permission
     * callbacks: avatar pictures go to clipping, the others are uploaded off the main thread.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        switch (requestCode) {
            case 920:
                startClip(activity, getCaptureUri(activity), requestCode);
                break;
            case 921:
                if (picked != null) {
                    startClip(activity, picked, requestCode);
                }
                break;
            case 931:
                if (picked != null) {
                    ThreadUtil.runOnOtherThread(new UploadPhotoRunnable(activity, picked));
                }
                break;
            case 932:
                ThreadUtil.runOnOtherThread(new UploadCoverRunnable(activity, getCaptureUri(activity)));
                break;
            case 933:
                if (picked != null) {
                    ThreadUtil.runOnOtherThread(new UploadImageRunnable(activity, picked));
                }
                break;
            case 934:
                ThreadUtil.runOnOtherThread(new ReportCameraPathRunnable(activity));
                break;
            case 935:
                if (picked != null) {
                    ThreadUtil.runOnOtherThread(new UploadAvatarRunnable(activity, picked));
                }
                break;
            case 936:
                ThreadUtil.runOnOtherThread(new UploadAvatarRunnable(activity, getCaptureUri(activity)));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the picture full screen under the clip frame. "确定" saves the framed square and sends
     * ClipImageEvent with the saved file; "取消" drops the picture.
     */
    public static void startClip(final Activity activity, Uri uri, final int requestCode) {
        Logger.info(TAG, "clip " + uri + " for " + requestCode);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_clip_image);
        final ClipViewLayout clipLayout = (ClipViewLayout) dialog.findViewById(R.id.clip_view_layout);
        clipLayout.setImageSrc(uri);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri clipped = save(activity, clipLayout.clip());
                dialog.dismiss();
                if (clipped != null) {
                    Ark.send(new ClipImageEvent(clipped));
                }
            }
        });
        dialog.show();
    }

    private static Uri save(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            Logger.error(TAG, e);
            return null;
        }
    }
}
