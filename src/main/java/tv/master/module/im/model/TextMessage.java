/*
 * Wraps a Tencent IM message whose text elements are shown in a chat bubble. A message is built
 * either from typed input or from a received TIMMessage. render fills a list row, picks the left
 * or right bubble by sender and binds a copy menu on long press. buildText is shared by render and
 * getSummary and keeps only text elements. The two flags make sure each send statistic is reported
 * at most once per instance.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.util.TextParser;
import com.dallevex.keke.report.StatisticsHelper;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import tv.master.module.im.R;
import tv.master.module.im.adapter.MessageAdapter;
import tv.master.module.im.utils.ImageUtil;

/**
转换自TIM的消息类型
 */
public class TextMessage extends MessageItem {
    /**
     * Labels shown by CopyLongClickListener's dialog; the field is package-visible so that
     * listener can read it.
     */
    String[] menuItems = new String[]{"复制消息"};
    /**
     * Flags for the one-time Sending and SendSucc reports in render. They belong to the instance,
     * so a new TextMessage wrapping the same TIMMessage reports again.
     */
    private boolean sendingReported;
    private boolean sendSuccReported;
    /**
     * Builds an outgoing message holding one text element. Editable.toString keeps only the
     * characters, so any spans in the input are dropped.
     */
    public TextMessage(Editable text) {
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text.toString());
        message.addElement(textElem);
    }

    public TextMessage(TIMMessage msg) {
        this.message = msg;
    }

    @Override
    public void render(MessageAdapter.MessageViewHolder holder, final Context context) {
        // Each render adds a fresh TextView to the content layout, so the row is cleared first.
        clearViews(holder);
        if (message.isSelf()) {
            ImageUtil.setBackground(holder.rightMessage, ContextCompat.getDrawable(BaseApp.gContext, R.drawable.bg_bubble_purple));
        } else {
            ImageUtil.setBackground(holder.leftMessage, ContextCompat.getDrawable(BaseApp.gContext, R.drawable.bg_bubble_white));
        }
        TextView tvView = new TextView(Ark.gContext);
        tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvView.setTextColor(Ark.gContext.getResources().getColor(isSelf() ? R.color.white : R.color.chat_other_color));
        List<TIMElem> elems = new ArrayList<TIMElem>();
        // Becomes true as soon as any element is of type Text; a message with no text element
        // leaves it false.
        boolean isPureText = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                isPureText = true;
            }
        }
        final SpannableStringBuilder spannableString = buildText(elems, context);
        // Without a text element, buildText returns an empty builder. It then gets one leading
        // space, and no copy menu is bound.
        if (!isPureText) {
            spannableString.insert(0, " ");
        } else {
            bindLongClick(holder, spannableString, context);
        }
        tvView.setText(spannableString);
        getContentLayout(holder).addView(tvView);
        // The report fires once per message for each state, not on every render.
        switch (message.status()) {
            case Sending:
                // 发送埋点
                if (!sendingReported) {
                    sendingReported = true;
                    StatisticsHelper.getInstance().reportTimesWithLabel("Click/SendMessage", "");
                }
                break;
            case SendSucc:
                // 发送成功埋点
                if (!sendSuccReported) {
                    sendSuccReported = true;
                    StatisticsHelper.getInstance().reportTimesWithLabel("Success/SendMessage", "");
                }
                break;
        }
        bindStatus(holder);
    }

    @Override
    public SpannableStringBuilder getSummary() {
        List<TIMElem> elems = new ArrayList<TIMElem>();
        for (int i = 0; i < message.getElementCount(); ++i) {
            elems.add(message.getElement(i));
        }
        return buildText(elems, BaseApp.gContext);
    }

    /**
     * Appends TextParser's result for each Text element in order and skips every other element
     * type. An empty list yields an empty builder, and no instance state is read.
     */
    public static SpannableStringBuilder buildText(List<TIMElem> elems, Context context) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i)
            switch (elems.get(i).getType()) {
                case Text:
                    spannableString.append(TextParser.parse(((TIMTextElem) elems.get(i)).getText()));
                    break;
                default:
                    break;
            }


        return spannableString;
    }

    /**
     * The listener keeps a reference to the rendered builder, which is what CopyItemClickListener
     * puts on the clipboard.
     */
    private void bindLongClick(MessageAdapter.MessageViewHolder holder, final SpannableStringBuilder spannableString, final Context context) {
        getContentLayout(holder).setOnLongClickListener(new CopyLongClickListener(this, context, spannableString));
    }
}
