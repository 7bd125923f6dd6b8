/*
 * Full-screen viewer for the image named by the imgUrl extra, or for the bundled avatar drawable
 * when fromUid is above 0 and imgUrl is empty. Remote loads show a spinner that ImageLoadListener
 * hides. When fromUid is above 1, a title bar appears whose right action opens the photo-source
 * sheet. Every activity result goes to ClipUtil, and two signal handlers close the screen.
 */
package tv.master.module.im.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.duowan.ark.signal.SignalHandler;
import com.dallevex.keke.utils.ImageUploader;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.widget.LoadingDrawable;
import tv.master.common.utils.ToastUtil;
import tv.master.module.im.R;
import tv.master.module.im.view.photoview.PhotoView;
import tv.master.user.clip.ClipUtil;

public class ImageViewActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private ImageView loadingView;
    PhotoView photoView;
    private LoadingDrawable loadingDrawable;

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_view);
        super.onCreate(savedInstanceState);
        // Status bar colour is first set with no view; the title-bar branch below sets it again
        // against the bar when that bar is shown.
        TitleBarHelper.setStatusBarColor(this, 0, null);
        initViews();
        loadImage();

        // The threshold here is above 1, but loadImage tests above 0. BackClickListener
        // uses the same above-1 rule, so background taps close the screen only when this bar is
        // hidden.
        if (getIntent().getLongExtra("fromUid", 0) > 1) {
            this.setTitleText("头像");
            findViewById(R.id.comm_title_ll).setVisibility(View.VISIBLE);
            TitleBarHelper.setStatusBarColor(getFragmentActivity(), 0, findViewById(R.id.comm_title_ll));
            findViewById(R.id.comm_title_right).setOnClickListener(new PhotoSourceDialogListener(this));
        } else {
            findViewById(R.id.comm_title_ll).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to ClipUtil.handleActivityResult after the
        // base handling.
        ClipUtil.handleActivityResult(getFragmentActivity(), requestCode, resultCode, data);
    }

    @SignalHandler()
    public void onKickOut(ImageUploader.CropSize cropSize) {
        if (cropSize != null && cropSize.size == 1) {
            ToastUtil.show("照片上传失败");
            finish();
        }
    }

    @SignalHandler(executorID = 1)
    public void onExitSignal(ImageUploader.UploadTarget target) {
        if (target != null && target.type == 1) {
            finish();
        }
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        loadingDrawable = new LoadingDrawable();
        loadingView = (ImageView) findViewById(R.id.loading);
        loadingView.setImageDrawable(loadingDrawable);
        photoView = (PhotoView) findViewById(R.id.image_origin);
        photoView.setOnClickListener(new CloseClickListener(this));
        rootLayout.setOnClickListener(new BackClickListener(this));
    }

    private void loadImage() {
        String url = getIntent().getStringExtra("imgUrl");
        // Avatar case: shows the bundled drawable at zoom 1 with FIT_CENTER and hides the spinner
        // at once, since nothing loads remotely. Example: fromUid 1 with no imgUrl shows it
        // without a title bar.
        if (getIntent().getLongExtra("fromUid", 0) > 0 && TextUtils.isEmpty(url)) {
            photoView.setScale(1.0f);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(R.drawable.ic_chat_room_user_avatar).into(photoView);
            hideLoadingSpinner();
        } else {
            showLoadingSpinner();
            // Any other case, including fromUid 0 with an empty URL, goes to Glide, and the
            // spinner stays until ImageLoadListener reports.
            Glide.with(this).load(url).asBitmap().listener(new ImageLoadListener(this)).into(photoView);
        }
    }

    /**
     * Package-visible so ImageLoadListener can call it; it stops the drawable's animation as well
     * as hiding the view.
     */
    final void hideLoadingSpinner() {
        loadingDrawable.stop();
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingSpinner() {
        loadingDrawable.start();
        loadingView.setVisibility(View.VISIBLE);
    }

}
