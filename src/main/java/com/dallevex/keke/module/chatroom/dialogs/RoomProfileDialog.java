/*
 * Shows a centered dialog for editing the current chat room's name and choosing its type tag, and
 * reports the outcome of the edit. newInstance stores the room in a static field, and getRoomInfo
 * falls back to the session's current room when that field is empty. onViewCreated reads the room
 * to seed the selected type, the label text and the edit field, then wires listeners onto the
 * views. Requests made through queryRoomTypes are tracked in a CompositeDisposable that onDismiss
 * disposes. The dialog registers with Ark in onCreate and unregisters in onDismiss, so
 * onEditResult receives EditDescResult events only while it is open.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.MaiMai.SetDescTimeReq;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.chatroom.roomtype.RoomTypeAdapter;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.mylhyl.circledialog.BaseCircleDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import tv.master.common.net.ApiClient;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.BaseRequest;

public class RoomProfileDialog extends BaseCircleDialog {

    /**
     * Static, so it is shared by every instance of the dialog; the most recent newInstance call
     * decides which room all of them read through getRoomInfo.
     */
    private static RoomInfo roomInfo;
    private CompositeDisposable disposables;
    private ApiClient httpClient;
    private TextView saveView;
    private String pendingText = "";
    /**
     * -1 means no type is chosen; onViewCreated overwrites it with the room's eType each time the
     * view is built.
     */
    private int selectedType = -1;
    String TAG = "UpdateRoomInfoDialog";

    RoomTypeInfo roomType;
    RoomTypeAdapter typeAdapter;
    TextView labelView;
    long startTime = 0l;
    boolean edited = false;

    public RoomProfileDialog() {
    }

    /**
     * Synchronized on the class, so concurrent callers run one at a time. Background colour 0
     * reads as fully transparent in ARGB.
     */
    public static synchronized RoomProfileDialog newInstance(RoomInfo data) {
        RoomProfileDialog dialog = new RoomProfileDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(0);
        roomInfo = data;
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_update_room_info, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ark.register(this);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once. The container is
     * therefore rebuilt when it is absent or already disposed, so subscriptions added after a
     * dismissal are still held.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Leaves the container disposed; the next addDisposable call replaces it.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pending requests are cancelled before unregistering, so no request callback or signal
        // reaches the dialog after it closes.
        clearDisposables();
        Ark.unregister(this);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        startTime = System.currentTimeMillis();
        // roomType wraps the starting type so the adapter can highlight the matching tag by eType.
        selectedType = getRoomInfo().eType;
        roomType = new RoomTypeInfo();
        roomType.eType = selectedType;
        edited = false;

        httpClient = new ApiClient();
        EditText editText = (EditText) v.findViewById(R.id.text_edit);
        TextView countView = (TextView) v.findViewById(R.id.text_count);
        ListView listView = (ListView) v.findViewById(R.id.clv_lable);
        saveView = (TextView) v.findViewById(R.id.text_save);
        labelView = (TextView) v.findViewById(R.id.tv_lable);

        typeAdapter = new RoomTypeAdapter(SessionCache.roomBigTypeListCache.get(), new RoomTypeSelectListener(this, editText));
        typeAdapter.setSelectedType(roomType);
        listView.setAdapter(typeAdapter);

        editText.setFocusable(true);
        // Showing the keyboard is posted to the main thread with a 200 ms delay rather than run
        // inline.
        ThreadUtil.runOnMainThread(new ShowKeyboardRunnable(this, editText), 200L);
        editText.addTextChangedListener(new TextCountWatcher(this, countView, editText));
        editText.setOnEditorActionListener(new EnterKeyListener(this));
        labelView.setOnClickListener(new TagListToggleListener(this, listView));
        saveView.setOnClickListener(new RoomProfileSubmitListener(this, editText));

        // When the cached map has no entry for the selected type, sName stays unset and the label
        // falls back to the choose prompt below.
        if (SessionCache.roomTypeRspCache.get().mAllTypeInfos != null && SessionCache.roomTypeRspCache.get().mAllTypeInfos.get(selectedType) != null) {
            roomType.sName = SessionCache.roomTypeRspCache.get().mAllTypeInfos.get(selectedType).sName;
        }
        if (selectedType != -1 && !TextUtils.isEmpty(roomType.sName)) {
            labelView.setText("标签·" + roomType.sName);
        } else {
            labelView.setText("选择标签");
        }

        // Default room names are shown as an empty field
        String text = "";
        if (!getRoomInfo().sName.endsWith("的房间")){
            text = getRoomInfo().sName;
        }

        editText.setText(text);
        // Puts the caret after the last character, or at position 0 when the field is empty.
        editText.setSelection(text.length());
    }


    /**
     * Builds the request from the current user id and runs it through SendFirstEditCallback.
     */
    final void requestSetDescTime() {
        SetDescTimeReq req = new SetDescTimeReq(UserIdBuilder.buildUserId());
        new SendFirstEditCallback(this, req).execute();
    }

    /**
     * Runs on executor 1. A success code shows a success toast. A failing code logs the code with
     * its mapped message and shows a failure toast. A transport error is logged and also toasted.
     * Every non-null result dismisses the dialog; a null result is ignored.
     */
    @com.duowan.ark.signal.annotation.Subscribe(executorID = 1)
    public void onEditResult(ChatRoomModel.EditDescResult result) {
        if (result != null) {
            if (result.response != null) {
                if (BaseRequest.isSuccessCode(result.response.eCode)) {
                    ToastUtil.show("编辑成功");
                } else {
                    String msg = ErrorMessages.getRoomErrorMessage(result.response.eCode);
                    Logger.info(TAG, result.response.eCode + "  " + msg);
                    ToastUtil.show("编辑失败");
                }
            } else if (result.error != null) {
                Logger.error("", result.error);
                ToastUtil.show("编辑失败");
                dismiss();
            }
            dismiss();
        }
    }

    /**
     * The save text switches to the active colour only when a type is set (eType is not -1) and
     * change is true; a false change leaves the colour as it is.
     */
    void updateSaveButtonColor(boolean change) {
        if (roomType.eType != -1 && change) {
            saveView.setTextColor(getResources().getColor(R.color.color_dialog_btn_text));
        }
    }

    /**
     * Null or empty labels send no request. Otherwise, suggestions go to RoomTypeMatchCallback,
     * and the subscription is tracked so that dismissal cancels it.
     */
    void queryRoomTypes(String label) {
        if (!TextUtils.isEmpty(label)) {
            if (httpClient == null) {
                httpClient = new ApiClient();
            }
            addDisposable(httpClient.suggestRoomTypes(label).subscribeWith(new RoomTypeMatchCallback(this)));
        }
    }

    /**
     * The fallback is stored in the static field, so later calls return the same object until
     * newInstance replaces it.
     */
    public static RoomInfo getRoomInfo() {
        if (roomInfo == null) {
            roomInfo = SessionCache.currentRoomInfo;
        }
        return roomInfo;
    }
}
