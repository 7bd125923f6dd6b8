/*
 * Shows a centered dialog for renaming a room: a text field with a count view, Enter-key handling
 * and a save button that sends the new title. The room being edited is kept in a static field set
 * by newInstance, and UpdateRoomNameClickListener reads it when saving. countChars is a static
 * helper that returns the number of characters in a string.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.BaseCircleDialog;

public class UpdateRoomNameDialog extends BaseCircleDialog {

    /**
     * This field is shared by all instances. Each call to newInstance replaces it, and nothing
     * here clears it on dismiss.
     */
    static RoomInfo roomInfo;

    public static UpdateRoomNameDialog newInstance(RoomInfo rinfo) {
        UpdateRoomNameDialog dialog = new UpdateRoomNameDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(0);
        roomInfo = rinfo;
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_update_room_name, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText text = view.findViewById(R.id.text_edit);
        final TextView countView = view.findViewById(R.id.text_count);
        final Button saveView = view.findViewById(R.id.text_save);

        // RoomNameCountWatcher gets only the count view, not the text field.
        text.addTextChangedListener(new RoomNameCountWatcher(this, countView));

        text.setOnEditorActionListener(new UpdateRoomNameEnterListener(this));

        saveView.setOnClickListener(new UpdateRoomNameClickListener(this, text));
    }

    // Every character counts as one unit, whether it matches the CJK/emoji/symbol ranges or not
    public static double countChars(String s) {
        double l = 0;

        for (int i = 0; i < s.length(); i++) {
            String s1 = s.substring(i, i + 1);

            if (s1.matches("[\u4e00-\u9fa5]|[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")) {
                l += 1;
                continue;
            }

            l += 1;
        }
        // Every unit adds 1, so the result equals s.length(). For example, "ab好" gives 3.0, a
        // two-unit emoji gives 2.0, and a null string throws.
        return Math.ceil(l);
    }
}
