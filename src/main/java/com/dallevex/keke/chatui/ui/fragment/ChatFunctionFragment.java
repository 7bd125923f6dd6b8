/*
 * Panel page with two buttons, one that starts photo capture and one that starts album picking,
 * both through ClipUtil. Successful activity results go back to ClipUtil, and depending on their
 * request code the camera or the album may be launched again.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.signal.SignalHandler;
import com.dallevex.keke.utils.ImageUploader;

import io.agora.openacall.R;

import java.io.File;

import tv.master.common.base.BaseFragment;
import tv.master.user.clip.ClipUtil;

public class ChatFunctionFragment extends BaseFragment implements View.OnClickListener {
    private static final int REQUEST_CODE_PHOTOGRAPH = 2;
    private static final int REQUEST_CODE_PHOTOGRAPH_RESULT = 6;
    private static final int REQUEST_CODE_PHOTO = 3;
    private static final int REQUEST_CODE_PHOTO_RESULT = 7;
    private File photoFile;
    private Uri photoUri;

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        // Always passes false, so this page cannot be swiped away.
        super.setSwipeEnabled(false);
    }

    @Override
    @Nullable
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
        rootView.findViewById(R.id.chat_function_photo).setOnClickListener(this);
        rootView.findViewById(R.id.chat_function_photograph).setOnClickListener(this);
        return rootView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.chat_function_photograph) {
            // Both the camera and the album path pass 2 as the request code argument.
            ClipUtil.takePhoto(this, 2);
        } else if (v.getId() == R.id.chat_function_photo) {
            ClipUtil.pickFromAlbum(this, 2);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored entirely.
        if (resultCode == -1) {
            // Every successful result goes to ClipUtil first, whatever its request code.
            ClipUtil.handleActivityResult(getActivity(), requestCode, resultCode, data);
            // Request code 400 starts the camera again and 401 the album again; any other code
            // goes only through ClipUtil.
            if (requestCode == 400) {
                ClipUtil.takePhoto(this, 2);
            } else if (requestCode == 401) {
                ClipUtil.pickFromAlbum(this, 2);
            }
        }
    }

    @SignalHandler
    public void onUpdateEvent(ImageUploader.CropSize cropSize) {
    }
}
