/*
 * Chat screen for one conversation, opened through start or the "im" route, that shows messages in
 * a ListView and sends text and images. It is the ChatView of a ChatPresenter: the presenter
 * delivers history to loadMessages, feeds new and sent messages to appendMessage and reports send
 * failures. The messages list is shared by the adapter and the listener classes of this package.
 * Images pass through three activity results: camera or gallery, then ImagePreviewActivity, then
 * size checks and sending. Camera and gallery open only from the permission callbacks.
 */
package tv.master.module.im.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.duowan.ark.app.BaseApp;
import com.github.mzule.activityrouter.annotation.Router;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.HeadView;
import tv.master.module.im.R;
import tv.master.module.im.adapter.MessageAdapter;
import tv.master.module.im.model.ImageMessageItem;
import tv.master.module.im.model.MessageItem;
import tv.master.module.im.model.MessageItemFactory;
import tv.master.module.im.model.TextMessage;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.model.business.ImMessageInfo;
import tv.master.module.im.ui.media.ImagePreviewActivity;
import tv.master.module.im.utils.FileUtil;
import tv.master.module.im.utils.KeyboardHelper;
import tv.master.module.im.utils.PermissionHelper;
import tv.master.module.im.view.ChatInputView;

@Router("im")
public class ChatActivity extends BaseActivity implements MessageAdapter.OnItemActionListener, ChatView {
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and preview results
     * apart.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 200;
    private static final int REQUEST_PREVIEW = 400;

    /**
     * Permissions requested before opening the gallery and the camera, respectively.
     */
    static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * The extra keys must match those read in initData. context must be an Activity, because the
     * cast for the slide transition throws ClassCastException otherwise.
     */
    public static void start(Context context, String uid, String imgUrl, String nickName, HYIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);

        intent.putExtra("identify", uid);
        intent.putExtra("type", type);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The package-visible fields are read by the listener and callback classes in this package,
     * which hold a reference to the activity.
     */
    ChatPresenter presenter;
    ChatInputView inputView;
    /**
     * Output file for the capture intent, set in openCamera and read back when REQUEST_CAMERA
     * returns.
     */
    private Uri cameraUri;
    private MessageAdapter adapter;
    private ListView listView;
    String nickName;
    /**
     * Backing list of the adapter: older history pages are inserted at index 0, and new messages
     * are appended at the end.
     */
    List<MessageItem> messages = new ArrayList<>();
    Context context;
    String identify = "0";
    String imgUrl;
    private HeadView titleView3;
    private HYIMConversationType conversationType;
    /**
     * Numeric form of identify, passed to the adapter.
     */
    private long peerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before initData, because listeners created there read it for strings
        // and navigation.
        context = this;
        setContentView(R.layout.activity_chat);
        KeyboardHelper.attach(this);
        initData();
    }

    /**
     * Reads the intent, builds the presenter, adapter and listeners, then subscribes.
     * subscribeEvents goes last because it starts the history load, whose results reach
     * loadMessages, which uses the adapter and the list.
     */
    private void initData() {
        identify = getIntent().getStringExtra("identify");
        conversationType = (HYIMConversationType) getIntent().getSerializableExtra("type");
        // The route "im" names only the peer: a chat opened by it is one-to-one.
        if (conversationType == null) {
            conversationType = HYIMConversationType.C2C;
        }
        imgUrl = getIntent().getStringExtra("imgUrl");
        nickName = getIntent().getStringExtra("nickName");
        // identify must be a decimal number, otherwise Long.valueOf throws NumberFormatException.
        peerId = Long.valueOf(identify);
        presenter = new ChatPresenter(this, identify, conversationType);


        inputView = (ChatInputView) findViewById(R.id.input_panel);
        inputView.setChatView(this);
        adapter = new MessageAdapter(this, R.layout.item_message, messages,imgUrl,peerId);
        adapter.setItemListener(this);
        titleView3 = (HeadView) findViewById(R.id.comm_title_ll);
        listView = (ListView) findViewById(R.id.chat_list);
        // 将聊天窗口的适配器设置上去
        listView.setAdapter(adapter);
        // In normal transcript mode the list scrolls to the newest row on a data change only if
        // the last row is already visible, so reading older messages is not interrupted.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);

        listView.setOnTouchListener(new ChatTouchListener(this));
        listView.setOnScrollListener(new ChatScrollListener(this));

        // Only C2C chats get the settings button and a title. The title falls back to identify
        // when nickName is null or empty.
        switch (conversationType) {
            case C2C:
                titleView3.setRightImgAction(new SettingClickListener(this));
                titleView3.setTitleText(TextUtils.isEmpty(nickName) ? identify : nickName);
                break;
        }
        presenter.subscribeEvents();
    }

    @Override
    protected void onPause() {
        // Marks the conversation read each time the screen is left.
        super.onPause();
        presenter.markRead();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the presenter from calling into the destroyed activity.
        presenter.unsubscribeEvents();
    }

    @Override
    public void appendMessage(ImMessageInfo messageInfo) {
        if (messageInfo == null) {
            adapter.notifyDataSetChanged();
        } else {
            MessageItem msg = MessageItemFactory.create(messageInfo);
            // The factory can return null; such messages are dropped without a refresh.
            if (msg == null) {
                return;
            }
            // Each new item's time label is decided against the current last message, and the
            // first item in an empty list compares against null.
            if (messages.size() == 0) {
                msg.updateShowTime((TIMMessage) null);
            } else {
                msg.updateShowTime(messages.get(messages.size() - 1).getMessage());
            }
            messages.add(msg);
            adapter.notifyDataSetChanged();
            // Jumps to the newly added last row.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void loadMessages(List<ImMessageInfo> msgs) {
        int curSize = 0;
        for (int i = 0; i < msgs.size(); ++i) {
            MessageItem item = MessageItemFactory.create(msgs.get(i));
            if (item == null) {
                continue;
            }
            // 已删除的消息不显示
            if (msgs.get(i).getMessage().status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            curSize++;
            // 从最后一项开始，按日后顺序，更新时间显示间隔。
            if (i != msgs.size() - 1) {
                item.updateShowTime(msgs.get(i + 1).getMessage());
                messages.add(0, item);
            } else {
                item.updateShowTime((TIMMessage) null);
                messages.add(0, item);
            }
        }

        adapter.notifyDataSetChanged();
        // curSize counts only kept items, so selecting that index keeps in view the row that was
        // on top before the load.
        listView.setSelection(curSize);
    }

    @Override
    public void clearMessages() {
        // 删除列表中的所有消息。
        messages.clear();
    }

    @Override
    public void onMessageInserted(ImMessageInfo message) {
        appendMessage(message);
    }

    @Override
    public void onMessageError(int code, String desc, ImMessageInfo message) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void pickImage() {
        PermissionHelper.requestPermissionsFromActivity(this, PermissionHelper.requestIndex, STORAGE_PERMISSIONS , new GalleryPermissionCallback(this));
    }

    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void takePhoto() {
        PermissionHelper.requestPermissionsFromActivity(this, PermissionHelper.requestIndex, CAMERA_PERMISSIONS, new CameraPermissionCallback(this));
    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Capture starts only when some app can handle the intent. EXTRA_OUTPUT tells the camera
        // app to write the image to cameraUri. If createFile returns null, cameraUri keeps its
        // earlier value, which is null on first use.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File imgFile = FileUtil.createFile(FileUtil.FileType.IMG);
            if (imgFile != null) {
                cameraUri = Uri.fromFile(imgFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void sendText() {
        final MessageItem msg = new TextMessage(inputView.getText());
        presenter.sendMessage(new ImMessageInfo(msg.getMessage()));
        inputView.setText("");
    }

    @Override
    public void onItemAction(final MessageItem message) {
        new com.mylhyl.circledialog.CircleDialog.Builder(this)
                .configText(new ResendDialogConfig(this))
                .setText(BaseApp.gContext.getString(R.string.im_resend))
                .setNegative("取消", null)
                .setPositive("确认", new ResendClickListener(this,message))
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (cameraUri != null) {
                    openImagePreview(cameraUri.getPath());
                }
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    openImagePreview(FileUtil.getFilePath(this, data.getData()));
                }
            }
        } else if (requestCode == REQUEST_PREVIEW) {
            if (resultCode == RESULT_OK) {
                // The preview returns the path and the isOri flag, and both are passed to
                // ImageMessageItem.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (!file.exists()) {
                    Toast.makeText(this, BaseApp.gContext.getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                } else {
                    // With inJustDecodeBounds set, decoding only reads the image size into o, so
                    // outWidth stays 0 when the file cannot be decoded. A file is rejected only
                    // when it is also empty.
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, o);
                    if (file.length() == 0 && o.outWidth == 0) {
                        Toast.makeText(this, BaseApp.gContext.getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    } else if (file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(this, BaseApp.gContext.getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    } else {
                        final MessageItem msg = new ImageMessageItem(path, isOri);
                        presenter.sendMessage(new ImMessageInfo(msg.getMessage()));
                    }
                }
            }
        }
    }

    /**
     * A null path is ignored, so no preview opens.
     */
    private void openImagePreview(String path) {
        if (path != null) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, REQUEST_PREVIEW);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionHelper, which received the callbacks passed to
        // requestPermissionsFromActivity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
