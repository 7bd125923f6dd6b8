package tv.master.module.im.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMCallBack;

import tv.master.module.im.adapter.MessageAdapter.MessageViewHolder;
import tv.master.module.im.utils.FileUtil;

class ImageDownloadCallback implements TIMCallBack {
    final ImageMessageItem outer;
    final String uuid;
    final MessageViewHolder listener;

    ImageDownloadCallback(ImageMessageItem outer, String uuid, MessageViewHolder listener) {
        this.outer = outer;
        this.uuid = uuid;
        this.listener = listener;
    }

    /**
     * Download failures are ignored, so no thumbnail is added.
     */
    @Override
    public void onError(int i, final String s) {

    }

    @Override
    public void onSuccess() {

        // Reads the file the download wrote to this uuid's cache path, then adds it to the holder
        // given when the request was made, once, and only while that holder still waits for it.
        RelativeLayout layout = outer.isSelf() ? listener.rightMessage : listener.leftMessage;
        if (uuid.equals(layout.getTag())) {
            layout.setTag(null);
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
            layout.addView(outer.createImageView(bitmap));
        }
    }
}
