/*
 * Shows a local image chosen for sending, decoded at a reduced size, fitted to the screen and
 * turned by its EXIF orientation, next to the original-size checkbox labelled with the file size.
 * The header's right action hands imagePath and the checkbox state back through
 * PreviewConfirmListener, so both are set in onCreate before any tap can arrive. An empty path
 * leaves the preview blank.
 */
package tv.master.module.im.ui.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.duowan.ark.app.BaseApp;

import java.io.File;
import java.io.IOException;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.HeadView;
import tv.master.module.im.R;
import tv.master.module.im.utils.FileUtil;

public class ImagePreviewActivity extends BaseActivity{

    /**
     * 原图check box
     **/
    CheckBox oriCheckBox;
    /** * 选择的图片路径 */
    String imagePath;
    private HeadView titleView7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_preview);
        imagePath = getIntent().getStringExtra("path");
        oriCheckBox = (CheckBox) findViewById(R.id.isOri);
        titleView7 = (HeadView) findViewById(R.id.preview_title);
        titleView7.setRightTvAction(new PreviewConfirmListener(this));
        showPreviewImage();
    }

    private void showPreviewImage() {
        // 显示图片大小
        if (imagePath.equals(""))
            return;
        File file = new File(imagePath);
        if (!file.exists()){
            finish(true);
            return;
        }
        // 获取图片的宽高而不把图片加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Closes only when both the file length and the decoded width are 0; a zero-length file
        // that still reports a width goes on with an estimated size.
        if(file.length()==0&&options.outWidth==0){
            finish(true);
            return;
        }
        long fileLength= file.length();
        // Size label fallback for a zero-length file is width times height divided by 3, e.g.
        // 1200x900 gives 360000 bytes for formatSize.
        if(fileLength==0){
            fileLength=options.outWidth*options.outHeight/3;
        }
        int w = options.outWidth;
        int h = options.outHeight;
        int dw = 0;
        int dh = 0;
        // The target box keeps the aspect ratio: a landscape image fills the display width, e.g.
        // 4000x3000 on a 1080-wide display gives 1080x810; otherwise the display height sets dh
        // and dw follows.
        if (w > h) {
            dw = getWindowManager().getDefaultDisplay().getWidth();
            dh = dw * h / w;
        } else {
            dh = getWindowManager().getDefaultDisplay().getHeight();
            dw = dh * w / h;
        }
        // Power-of-two sample size, doubled while half of each side divided by s still exceeds the
        // target, so the decoded image stays larger than the box. For 4000x3000 into 1080x810:
        // 1500>810 and 2000>1080 give s=2, then 750<810 stops, decoding 2000x1500.
        int s = 1;
        if (h > dh || w > dw) {
            int hs = h / 2;
            int ws = w / 2;
            while ((hs / s) > dh && (ws / s) > dw) {
                s *= 2;
            }
        }
        oriCheckBox.setText(BaseApp.gContext.getString(R.string.chat_image_preview_ori) + "(" + FileUtil.formatSize(fileLength) + ")");
        try {
            options.inSampleSize = s;
            options.inJustDecodeBounds = false;
            // 显示的大小 float scaleWidth, float scaleHeight
            float scaleW = (float) dw / (w / s);
            float scaleH = (float) dh / (h / s);
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleH);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            //旋转角度
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only 90, 180 and 270 degree EXIF tags rotate the image; every other orientation value
            // is drawn as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            ImageView im = (ImageView) findViewById(R.id.image);
            im.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        } catch (IOException e) {
            // Only the EXIF read throws IOException here, and it does so before setImageBitmap, so
            // the image view stays without a preview.
            Toast.makeText(this, BaseApp.gContext.getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
        }
    }
}
