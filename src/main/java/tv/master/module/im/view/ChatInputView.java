/*
 * Builds a horizontal bar of image, camera, text field and send buttons, all sharing one click
 * handler. Tapping the field switches to TEXT mode. The image and camera buttons return to NONE
 * before calling the ChatView given through setChatView. Until that view is set, only the field's
 * own tap has any effect.
 */
package tv.master.module.im.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import tv.master.module.im.R;
import tv.master.module.im.ui.chat.ChatView;
import tv.master.module.im.utils.KeyboardHelper;

/**
 * The input bar of the chat: a text field with a send button, and buttons to send an image from
 * the gallery or the camera. Each action is handed to the chat view.
 */
public class ChatInputView extends LinearLayout implements View.OnClickListener {

    public enum InputMode {
        /** Nothing open: the keyboard is hidden. */
        NONE,
        /** Typing: the text field has the focus and the keyboard. */
        TEXT
    }

    private final EditText editText;
    private ChatView chatView;
    /**
     * Starts as NONE and changes only inside setInputMode.
     */
    private InputMode inputMode = InputMode.NONE;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(button(R.id.chat_image, R.string.chat_image));
        addView(button(R.id.chat_camera, R.string.chat_camera));
        editText = new EditText(context);
        editText.setId(R.id.chat_input_edit);
        editText.setHint(R.string.chat_input_hint);
        editText.setMaxLines(4);
        editText.setOnClickListener(this);
        // Zero width with weight 1 lets the field take all the width left between the buttons, and
        // maxLines above lets it grow to four lines.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(button(R.id.chat_send, R.string.chat_send));
    }

    private Button button(int id, int text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setInputMode(InputMode mode) {
        // Asking for the current mode again does nothing, so a second tap on the field does not
        // call the keyboard helper again.
        if (mode == inputMode) {
            return;
        }
        inputMode = mode;
        if (mode == InputMode.TEXT) {
            // Focus is taken before the keyboard is shown so that it opens for this field; going
            // the other way, the keyboard is hidden before the focus is dropped.
            editText.requestFocus();
            KeyboardHelper.showSoftInput(getContext(), editText);
        } else {
            KeyboardHelper.hideSoftInput(getContext());
            editText.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_input_edit) {
            setInputMode(InputMode.TEXT);
        } else if (chatView == null) {
            return;
        } else if (id == R.id.chat_send) {
            // Blank text is not sent.
            if (!TextUtils.isEmpty(getText().toString().trim())) {
                chatView.sendText();
            }
        } else if (id == R.id.chat_image) {
            setInputMode(InputMode.NONE);
            chatView.pickImage();
        } else if (id == R.id.chat_camera) {
            setInputMode(InputMode.NONE);
            chatView.takePhoto();
        }
    }
}
