/*
 * Shows one image full screen. newInstance stores the URL in the arguments, and onViewCreated
 * reads it, appends a resize parameter and starts a Glide bitmap load into originImage while a
 * spinner runs. ImageLoadListener stops the spinner through hideLoading and shows the result.
 * FinishClickListener closes the activity on any tap of the root layout.
 */
package com.dallevex.keke.module.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.ImageUploader;
import tv.master.common.base.BaseFragment;
import tv.master.common.ui.widget.LoadingDrawable;

public class ImageViewFragment extends BaseFragment {

    private RelativeLayout rootView;
    private LoadingDrawable loadingDrawable;
    private ImageView loadingView;

    /**
     * Package-visible so that ImageLoadListener can reveal and fill it once the bitmap arrives.
     */
    ImageView originImage;
    String imageUrl;

    private void initViews() {
        rootView = (RelativeLayout) findView(R.id.root);

        loadingDrawable = new LoadingDrawable();
        loadingView = (ImageView) findView(R.id.loading);
        loadingView.setImageDrawable(loadingDrawable);

        originImage = (ImageView) findView(R.id.image_origin);
        rootView.setOnClickListener(new FinishClickListener(this));

        // With no arguments or no key, imageUrl stays null, and loadImage then starts nothing and
        // never shows the spinner.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("maimai_image_url");
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // The value of ImageUploader.resizeParam(720) is appended as an x-oss-process image
            // query, so the request asks for a processed variant rather than the plain file.
            String size = ImageUploader.resizeParam(720);
            imageUrl = imageUrl + "?x-oss-process=image/" + size;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because loadImage needs the imageUrl and originImage that it
        // sets.
        initViews();
        loadImage();
    }

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_view, container, false);
    }

    private void loadImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            showLoadingSpinner();
            Glide.with(this).load(imageUrl)
                    .asBitmap()
                    .listener(new ImageLoadListener(this))
                    .into(originImage);
        }
    }

    public static ImageViewFragment newInstance(@NonNull String imageUrl) {
        ImageViewFragment fragment = new ImageViewFragment();
        Bundle args = new Bundle();
        // This key must match the one initViews reads.
        args.putString("maimai_image_url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-visible for ImageLoadListener, which calls it on both success and failure.
     */
    final void hideLoading() {
        loadingDrawable.stop();
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingSpinner() {
        loadingDrawable.start();
        loadingView.setVisibility(View.VISIBLE);
    }

}
