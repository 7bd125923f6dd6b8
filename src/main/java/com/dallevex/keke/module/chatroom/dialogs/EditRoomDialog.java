/*
 * Shows a centered dialog where the user writes a team-call text. A watcher updates a count view
 * as the text changes, and the hint is a random line from the common config's game docs. Confirm
 * posts the text through ConfirmClickListener, cancel closes the dialog, and a rule link opens a
 * page via RuleClickListener. countChars is a static helper that returns the number of characters
 * in a string.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.R;
import com.dallevex.keke.utils.FormatUtils;
import com.mylhyl.circledialog.BaseCircleDialog;

import tv.master.common.utils.AppConfigUtil;

public class EditRoomDialog extends BaseCircleDialog {

    public static EditRoomDialog newInstance() {
        EditRoomDialog dialog = new EditRoomDialog();
        // Back press and a touch outside both cancel the dialog. A background colour of 0 is fully
        // transparent in ARGB.
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(0);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_game_team, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EditText text = view.findViewById(R.id.text_edit);
        final TextView countView = view.findViewById(R.id.text_count);

        final TextView confirmView = view.findViewById(R.id.btn_postive);
        final TextView cancelView = view.findViewById(R.id.btn_negative);

        // GameTeamCountWatcher gets the count view to refresh as the text changes.
        text.addTextChangedListener(new GameTeamCountWatcher(this, countView));

        // This one random string is both the visible hint and the fallback text given to
        // ConfirmClickListener.
        String game = FormatUtils.randomElement(AppConfigUtil.getCommonConfig().getGameDoc());
        text.setHint(game);
        confirmView.setOnClickListener(new ConfirmClickListener(this, game, text));

        cancelView.setOnClickListener(new CancelClickListener(this));

        view.findViewById(R.id.chat_team_que).setOnClickListener(new RuleClickListener(this));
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
        // l only grows by whole units, so ceil returns it unchanged. For example, "ab好" gives 3.0,
        // an emoji stored as two UTF-16 units gives 2.0, an empty string gives 0.0, and null
        // throws on s.length().
        return Math.ceil(l);
    }
}
