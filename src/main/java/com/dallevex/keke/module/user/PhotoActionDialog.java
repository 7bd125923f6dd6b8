/*
 * Bottom sheet of actions for one album photo on the user page: set as avatar, change, delete,
 * view and cancel. newInstance copies the tapped photo and the album into static fields and keeps
 * the page through a weak reference. The button listeners read those statics rather than the
 * instance, so each newInstance call replaces them for every listener. While shown, the dialog is
 * registered with Ark and closes itself when an upload signal of type 3 arrives.
 */
package com.dallevex.keke.module.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Signal;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.ImageUploader;
import com.mylhyl.circledialog.BaseCircleDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoActionDialog extends BaseCircleDialog {

    /**
     * Copy of the tapped photo, made by serializing it and reading the bytes into a new object.
     */
    static UsrPhoto currentPhoto;
    /**
     * Weak so this static field does not keep a finished page alive; every reader checks get() for
     * null.
     */
    static WeakReference<UserZoneActivity> activityRef;

    /**
     * Copy of the album with null entries removed, used by the view action.
     */
    static ArrayList<UsrPhoto> photoList;
    /**
     * Index of the tapped photo inside photoList once nulls are removed.
     */
    static int currentPosition;

    public static PhotoActionDialog newInstance(ArrayList<UsrPhoto> photoList, int position, UsrPhoto photo, UserZoneActivity activity) {
        // photo must be non-null; its bytes are read back through a JceInputStream.
        currentPhoto = new UsrPhoto();
        currentPhoto.readFrom(new JceInputStream(photo.toByteArray()));

        activityRef = new WeakReference<>(activity);

        PhotoActionDialog.photoList = new ArrayList<>();
        // Null entries are skipped, and currentPosition is moved down by the number skipped
        // before it.
        int index = 0;
        int skipped = 0;
        for (UsrPhoto groupPhoto : photoList) {
            if (groupPhoto != null) {
                UsrPhoto photoInGroup = new UsrPhoto();
                photoInGroup.readFrom(new JceInputStream(groupPhoto.toByteArray()));
                PhotoActionDialog.photoList.add(photoInGroup);
            } else if (index < position) {
                skipped++;
            }
            index++;
        }
        // For example, album [A, null, B, null, C] with position 4: the nulls at index 1 and 3 are
        // both below 4, so skipped is 2 and currentPosition is 2, which is C's index in [A, B, C].
        currentPosition = position - skipped;

        PhotoActionDialog dialog = new PhotoActionDialog();
        // Back and outside taps both cancel; background color 0 is fully transparent.
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setBackgroundColor(0);
        return dialog;
    }

    @Override
    public BaseCircleDialog show(FragmentActivity activity) {
        // Registers before showing so onCloseSignal can arrive; dismiss and onDestroy both
        // unregister, which covers closing either way.
        Ark.register(this);
        return super.show(activity);
    }

    @Override
    public void dismiss() {
        Ark.unregister(this);
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ark.unregister(this);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View dialogView = inflater.inflate(R.layout.dialog_zone_photo_change, null);
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each button gets a new listener holding this dialog, which the listeners use for
        // getActivity and dismiss.
        TextView setButton = (TextView)getView().findViewById(R.id.photo_set);
        TextView changeButton = (TextView)getView().findViewById(R.id.photo_change);
        TextView deleteButton = (TextView)getView().findViewById(R.id.photo_del);
        TextView cancelButton = (TextView)getView().findViewById(R.id.photo_cancel);
        TextView checkButton = (TextView)getView().findViewById(R.id.photo_show);

        setButton.setOnClickListener(new SetAvatarClickListener(this));
        changeButton.setOnClickListener(new ChangePhotoClickListener(this));
        deleteButton.setOnClickListener(new DeletePhotoClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        checkButton.setOnClickListener(new CheckPhotoClickListener(this));
    }

    /**
     * Runs on Ark executor 1 when an ImageUploader.UploadTarget is sent; only type 3 closes the
     * dialog, and only while it is resumed or visible.
     */
    @Signal(executorID = 1)
    public void onCloseSignal(ImageUploader.UploadTarget uploadTarget) {
        if (uploadTarget != null && uploadTarget.type == 3) {
            if (isResumed() || isVisible()) {
                dismiss();
            }
        }
    }

}
