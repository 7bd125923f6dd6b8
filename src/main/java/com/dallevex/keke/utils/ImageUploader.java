/*
 * Uploads user images to an OSS bucket and builds image-processing URLs for them. uploadImage
 * picks an object key from the image type and the login uid, re-encodes the file as a JPEG in the
 * storage image directory, and downsamples it first when it is larger than MAX_SIZE_BYTES. It then
 * starts an asynchronous put and returns the future URL at once. OssSignatureProvider signs each
 * request with this instance's accessKey and secretKey, while UploadProgressListener and
 * UploadCompletedCallback receive the progress and the result of the put. deleteImage turns a
 * returned URL back into a key by stripping imageHost.
 */
package com.dallevex.keke.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.storage.StorageConfig;

import tv.master.common.utils.BlurUtil;
import tv.master.common.utils.ImageUtils;

public class ImageUploader {

    /**
     * Image type codes passed to uploadImage; each one selects a path segment and a folder prefix.
     */
    public static final int TYPE_AVATAR = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_COVER = 4;

    private static final String LOG_TAG = "UploadImageUtils";
    /**
     * The static URL helpers below write this prefix out themselves and do not read this constant.
     */
    public static final String OSS_PROCESS_SUFFIX = "?x-oss-process=image/";

    /**
     * Pairs an object key with one of the TYPE_ codes.
     */
    public static class UploadTarget {

        public String objectKey;
        public int type;

        public UploadTarget(String objectKey, int type) {
            this.objectKey = objectKey;
            this.type = type;
        }

    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ImageUploader instance;

    /**
     * The prefix of every URL that uploadImage returns and the part that deleteImage strips, so
     * both depend on this exact value.
     */
    final String imageHost = "http://127.0.0.1:47810/oss/maimai-live/";

    /**
     * Read by OssSignatureProvider when it signs a request.
     */
    String accessKey = "";
    String secretKey = "";

    /**
     * Debuggable builds put avatars, photos and covers under a separate test prefix.
     */
    private String avatarFolder = Ark.debuggable() ? "test/android/img/" : "android/img/";

    private String chatFolder = "";

    private String bucketName = "maimai-live";

    /**
     * Files larger than this many bytes (1 MiB) are downsampled before upload.
     */
    private static int MAX_SIZE_BYTES = 1024 * 1024;

    OSS ossClient;

    public static ImageUploader getInstance() {
        if (instance == null)
            instance = new ImageUploader();

        return instance;
    }

    /**
     * Each construction builds its own OSS client, while getInstance shares one.
     */
    public ImageUploader() {
        initOss();
    }

    private void initOss() {
        OSS oss;

        // 使用自定义的签名生成器
        OssSignatureProvider credentialProvider = new OssSignatureProvider(this);

        String endpoint = "http://127.0.0.1:47810/oss";
        oss = new OSSClient(BaseApp.gContext, endpoint, credentialProvider);

        ossClient = oss;
    }

    /**
     * Compresses the image and uploads it to oss asynchronously.
     *
     * @return URL of the uploaded image
     */
    public String uploadImage(String filePath, int type) {
        String objectKey = "";
        String folder = "";

        // The key is built as folder + uid + "/avatar/" (or chat, photos, cover) + milliseconds
        // since boot + ".jpg". Chat uses chatFolder and the other three use avatarFolder.
        if (type == TYPE_AVATAR) {
            objectKey = LoginHelper.getLoginUid() + "/avatar/" + SystemClock.elapsedRealtime() + ".jpg";
            folder = avatarFolder;
        } else if (type == TYPE_CHAT) {
            objectKey = LoginHelper.getLoginUid() + "/chat/" + SystemClock.elapsedRealtime() + ".jpg";
            folder = chatFolder;
        } else if (type == TYPE_PHOTO) {
            objectKey = LoginHelper.getLoginUid() + "/photos/" + SystemClock.elapsedRealtime() + ".jpg";
            folder = avatarFolder;
        } else if (type == TYPE_COVER) {
            objectKey = LoginHelper.getLoginUid() + "/cover/" + SystemClock.elapsedRealtime() + ".jpg";
            folder = avatarFolder;
        }

        objectKey = folder + objectKey;

        String compressFilePath = StorageConfig.getImageDir() + SystemClock.elapsedRealtime() + ".jpg";
        Logger.debug(LOG_TAG, "updateAvatar -- compressBySampleSize " + compressFilePath);
        // Only the bounds are decoded first, to get a sample size aimed at 720 by 1080, and then
        // BlurUtil decodes and shrinks the bitmap. Smaller files are still decoded and saved again
        // at sample size 1, so every upload is a freshly written JPEG.
        if (ImageUtils.getFileSize(filePath) > MAX_SIZE_BYTES) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int sampleSize = BlurUtil.calculateInSampleSize(options, 720, 1080);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BlurUtil.decodeFile(filePath);
            bitmap = BlurUtil.compressBySampleSize(bitmap, sampleSize);
            BlurUtil.saveBitmap(bitmap, compressFilePath, Bitmap.CompressFormat.JPEG);
        } else {
            Bitmap bitmap = BlurUtil.decodeFile(filePath);
            bitmap = BlurUtil.compressBySampleSize(bitmap, 1);
            BlurUtil.saveBitmap(bitmap, compressFilePath, Bitmap.CompressFormat.JPEG);
        }
        Logger.debug(LOG_TAG, "updateAvatar -- compress success  ;size: "
                + ImageUtils.getFileSize(compressFilePath));

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, compressFilePath);
        put.setProgressCallback(new UploadProgressListener(this));

        // The put runs in the background and this method returns before it ends. The URL may
        // therefore not resolve yet, and errors reach only UploadCompletedCallback.
        ossClient.asyncPutObject(put, new UploadCompletedCallback(this, type));


        return imageHost + objectKey;
    }


    /**
     * 删除图片
     * @param objectKey 图片URL
     */
    public void deleteImage(String objectKey) {

        // 获取文件唯一key
        if (objectKey.length() >= imageHost.length()) {
            // Expects a full URL from uploadImage. As many leading chars as imageHost has are
            // dropped without checking that they match, and a string shorter than imageHost is
            // ignored.
            objectKey = objectKey.substring(imageHost.length(), objectKey.length());
            try {
                // doesObjectExist returns its answer directly, so the call waits for the check to
                // finish. Its ClientException and ServiceException are only printed, and nothing
                // is deleted when the object is missing.
                if (ossClient.doesObjectExist(bucketName, objectKey)) {
                    DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, objectKey);
                    ossClient.asyncDeleteObject(delete, new DeleteCompletedCallback(this));
                }

            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 裁剪
     *
     * @param size 大小
     */
    public static String cropParam(int size) {
        // For size 200 this gives "crop,x_0,y_0,w_200,h_200,g_west".
        return "crop,x_0,y_0,w_" + size + ",h_" + size + "," + "g_west";
    }

    /**
     * 等比缩放
     */
    public static String resizeParam(int w) {
        return "resize,w_" + w;
    }

    /**
     * 圆角
     */
    public static String roundCornersParam(int r) {
        return "rounded-corners,r_" + r;
    }

    /**
     * Holds one crop edge length.
     */
    public static class CropSize {
        public int size;

        public CropSize(int size) {
            this.size = size;
        }
    }

    public static String infoUrl(String url) {
        // Appends the image/info step to the given url.
        return url + "?x-oss-process=" + "image/info";
    }

    /**
     * Chains OSS steps with "/". For cropSize 200 the result is url +
     * "?x-oss-process=image/resize,w_200/crop,x_0,y_0,w_200,h_200,g_west/rounded-corners,r_10/format,png".
     * The url must carry no query string of its own, because "?" is appended directly.
     */
    public static String thumbnailUrl(String url, int cropSize) {
        return url + "?x-oss-process=image/"
                + resizeParam(cropSize)
                + "/" + cropParam(cropSize)
                + "/" + roundCornersParam(10)
                + "/format,png";
    }

    public static String compressedUrl(String url) {
        // Scales the image to width 1080 with the resize step.
        return url + "?x-oss-process=image/" + resizeParam(1080);
    }
}
