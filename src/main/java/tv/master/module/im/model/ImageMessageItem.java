/*
 * Image chat message that either wraps a received TIMMessage or builds an outgoing one from a
 * local file path. render fills the content layout on the sender's side. While sending, it shows
 * the local file. After a successful send, it shows the thumbnail from the cache, or downloads it
 * and adds it later through ImageDownloadCallback, and it binds a click that opens the original
 * url. Send and success statistics are reported at most once per item.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.util.DensityUtil;
import com.dallevex.keke.report.StatisticsHelper;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import tv.master.common.ui.widget.roundimage.RoundedImageView;
import tv.master.module.im.R;
import tv.master.module.im.adapter.MessageAdapter.MessageViewHolder;
import tv.master.module.im.ui.media.ImageViewActivity;
import tv.master.module.im.utils.FileUtil;
import tv.master.module.im.utils.ImageUtil;

/**
 * 图片消息
 */

public class ImageMessageItem extends MessageItem {
    private static final String TAG = "ImageMessage";

    private boolean highQuality ;
    /**
     * Flags kept per item, so repeated renders of the same message report only once.
     */
    private boolean sendingReported;
    private boolean sendSuccReported;

    public ImageMessageItem(TIMMessage message) {
        this.message = message;
    }

    public ImageMessageItem(String path) {
        this(path, false);
    }

    public ImageMessageItem(String path, boolean highQuality) {
        message = new TIMMessage();

        TIMImageElem imageElem = new TIMImageElem();
        imageElem.setPath(path);

        // The flag picks element level 0 or 1; the one-argument constructor always gets level 1.
        if (highQuality) {
            imageElem.setLevel(0);
        } else {
            imageElem.setLevel(1);
        }

        message.addElement(imageElem);
    }


    @Override
    public void render(final MessageViewHolder holder, final Context convert) {
        // Removes views, listeners and any pending download tag left by a recycled holder before
        // new content is added.
        clearViews(holder);

        ImageUtil.setupLayout(getContentLayout(holder));

        // The first element must be a TIMImageElem, or the cast throws; MessageItemFactory only
        // builds this class for image elements.
        TIMImageElem e = (TIMImageElem) message.getElement(0);

        switch (message.status()) {
            case Sending:
                clearViews(holder);
                getContentLayout(holder).addView(createImageView(ImageUtil.decodeBitmap(e.getPath())));
                if (!sendingReported) {
                    sendingReported = true;
                    StatisticsHelper.getInstance().reportTimesWithLabel("Click/SendPhoto", "");
                }
                break;
            case SendSucc:
                for (TIMImage image : e.getImageList()) {
                    if (image.getType() == TIMImageType.Thumb) {
                        String uuid = image.getUuid();
                        // A cached thumbnail is decoded at once. Otherwise the layout is tagged
                        // with the uuid and a download starts, and the callback adds the view only
                        // if the tag still equals that uuid, so a holder rebound to another
                        // message meanwhile is left alone.
                        if (FileUtil.isFileExist(uuid)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
                            getContentLayout(holder).addView(createImageView(bitmap));
                        } else {
                            getContentLayout(holder).setTag(uuid);
                            image.getImage(FileUtil.getCacheFilePath(uuid), new ImageDownloadCallback(this, uuid, holder));
                        }
                    }
                    // Only the Original image's url is bound to the click, so the viewer opens the
                    // full image, not the thumbnail.
                    if (image.getType() == TIMImageType.Original) {
                        bindClick(holder, image.getUrl(), convert);
                    }

                    // This report runs once per message, not for each image or on every render.
                    if (!sendSuccReported) {
                        sendSuccReported = true;
                        StatisticsHelper.getInstance().reportTimesWithLabel("Success/SendPhoto", "");
                    }
                }

                break;
            default:break;
        }
        // Status icons are updated after the content for every status, including ones with no
        // content branch.
        bindStatus(holder);
    }


    @Override
    public SpannableStringBuilder getSummary() {
        // The summary is always the same string resource, whatever the image is.
        return new SpannableStringBuilder(BaseApp.gContext.getString(R.string.summary_image));
    }


    /**
     * Create image view round image view.
     *
     * @param bitmap the bitmap
     * @return the round image view
     */
    RoundedImageView createImageView(Bitmap bitmap) {
        RoundedImageView image = new RoundedImageView(Ark.gContext);
        // A 5 dp corner radius is converted to pixels for the screen density.
        image.setCornerRadius(DensityUtil.dp2px(Ark.gContext, 5.0F));
        image.setImageBitmap(bitmap);
        return image;
    }


    private void bindClick(MessageViewHolder holder, String uri, Context context) {
        getContentLayout(holder).setOnClickListener(new ImageClickListener(this, uri, context));
    }

    /**
     * Open image.
     *
     * @param uri     the uri
     * @param context the context
     */
    void openImage(String uri, Context context) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        // The url is passed to ImageViewActivity under the "imgUrl" extra key.
        intent.putExtra("imgUrl", uri);
        context.startActivity(intent);
    }

}
