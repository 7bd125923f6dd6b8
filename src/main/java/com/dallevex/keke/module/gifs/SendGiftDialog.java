/*
 * Builds the gift-sending dialog. Gifts from GiftUtil are split into pages of ten and shown as
 * five-column grids in a ViewPager, with an indicator when there are several pages. Each listener
 * class holds a reference back to the dialog and reads or writes its package-private fields, such
 * as selectedGift, hasBalance and balanceText, and the static selectedNum. Each onStart fetches
 * the wallet balance, and SendClickListener allows a send only after that fetch succeeds. A
 * PopupWindow lists the configured quantities from GiftUtil's config.
 */
package com.dallevex.keke.module.gifs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.chatui.adapter.ViewPagerAdapter;
import com.dallevex.keke.chatui.util.DensityUtil;
import com.dallevex.keke.chatui.widget.IndicatorView;
import com.dallevex.keke.session.SessionCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.master.common.net.ApiClient;
import tv.master.common.net.model.Gift;
import tv.master.common.net.model.NumList;
import tv.master.common.ui.ScreenUtil;
import tv.master.common.ui.dialog.PopupDialog;

public class SendGiftDialog extends PopupDialog {

    /**
     * Page dots; GiftPageChangeListener moves the highlighted dot on each page change.
     */
    IndicatorView giftIndicator;

    /**
     * Written by BalanceCallback with the fetched amount, or with 0 on failure.
     */
    TextView balanceText;

    private TextView rechargeText;

    private View sendButton;

    /**
     * Set by GiftItemClickListener; it stays null until a gift is tapped, and while it is null
     * sending is refused.
     */
    Gift selectedGift;

    private NumListPopup numPopup;
    private ViewPager giftPager;
    private ViewPagerAdapter pagerAdapter;
    private View nameLayout;

    private TextView nameText;

    private TextView numText;

    /**
     * Static, so the last chosen quantity carries over between dialog instances; it starts at 1.
     */
    public static int selectedNum = 1;

    /**
     * Where gifts are being sent from; the room screen sets 1 whenever it shows.
     */
    public static int scene = 0;

    /**
     * Quantity options copied from GiftUtil.giftConfig in initViews; the list stays empty when the
     * config or its list is null, and the popup then shows no rows.
     */
    List<NumList> numList = new ArrayList<>();

    /**
     * True only after a successful balance fetch; it is cleared on detach, so a reopened dialog
     * waits for a fresh fetch.
     */
    boolean hasBalance = false;

    /**
     * Held weakly so the dialog does not keep the activity alive; it is used to open the recharge
     * screen.
     */
    WeakReference<Activity> activityRef;

    /**
     * Recipient; its lUid must be non-zero for SendClickListener to send.
     */
    RoomUserInfo roomUserInfo;

    public SendGiftDialog(Activity activity, RoomUserInfo roomUserInfo) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        // The content view must be set before initViews, which finds every child view in it.
        setContentView(R.layout.fragment_seat_gift);
        this.roomUserInfo = roomUserInfo;
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The argument must be non-null, since its nickname is read with no check.
     */
    public void setRoomUserInfo(RoomUserInfo roomUserInfo){
        this.roomUserInfo = roomUserInfo;
        nameText.setText("送给 " + this.roomUserInfo.sNickName);
    }

    /**
     * Wires all views and listeners. numList is filled first, so the popup adapter built later
     * sees it. The pager and indicator are looked up before initGiftPages uses them.
     */
    private synchronized void initViews() {
        numList.clear();
        if (GiftUtil.giftConfig != null && GiftUtil.giftConfig.getNumList() != null) {
            numList.addAll(GiftUtil.giftConfig.getNumList());
        }

        giftPager = (ViewPager) findViewById(R.id.fragment_chat_vp);
        giftIndicator = (IndicatorView) findViewById(R.id.fragment_chat_group);
        giftPager.addOnPageChangeListener(new GiftPageChangeListener(this));
        findViewById(R.id.ll_parent).setOnClickListener(new DismissClickListener(this));
        initGiftPages();

        balanceText = (TextView) findViewById(R.id.dialog_gift_balance);
        rechargeText = (TextView) findViewById(R.id.dialog_gift_recharge);

        numText = findViewById(R.id.dialog_gift_num);

        sendButton = findViewById(R.id.dialog_gift_send);

        nameText = findViewById(R.id.dialog_gift_name);

        // numText has just been found, so the quantity kept from earlier dialogs can be shown.
        setNumber(selectedNum);
        nameLayout = findViewById(R.id.dialog_gift_name_ll);

        findViewById(R.id.ll_top).setOnClickListener(new EmptyClickListener(this));

        sendButton.setOnClickListener(new SendClickListener(this));
        //充值
        rechargeText.setOnClickListener(new ChargeClickListener(this));

        nameLayout.setOnClickListener(new NumPopupClickListener(this));

        // The popup's adapter reads numList live rather than a copy, so refresh() picks up any
        // later changes.
        numPopup = new NumListPopup();

        numPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        numPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // With a null recipient the label keeps its layout text until setRoomUserInfo is called.
        if(roomUserInfo != null){
            nameText.setText("送给 " + roomUserInfo.sNickName);
        }

    }

    /**
     * The receiver uid must be non-zero; SendClickListener checks this. The event carries
     * SessionCache.currentRoomId.
     */
    final void sendGift(int gid, int num, long toUid) {
        Ark.send(new GiftEvents.SendGiftEvent(gid, num, toUid, SessionCache.currentRoomId));
        this.dismiss();
    }

    void setNumber(int num) {
        String content = num + "";
        numText.setText(content);
    }

    private void initGiftPages() {
        int screenWidth = ScreenUtil.getScreenWidth(BaseApp.gContext);
        int horizontalSpacing = DensityUtil.dip2px(BaseApp.gContext, 5);
        int verticalSpacing = horizontalSpacing;
        int rows = 2;
        // Five items and six gaps fill the screen width. For example, a 1080 px screen with 15 px
        // spacing gives (1080 - 90) / 5 = 198.
        int itemSize = (screenWidth - horizontalSpacing * 6) / 5;
        // Height for two rows and three gaps; with the numbers above, 15*3 + 198*2 = 441 px.
        int pageHeight = verticalSpacing * (rows + 1) + itemSize * rows;

        List<GridView> gridViews = new ArrayList<>();
        List<Gift> pageGifts = new ArrayList<>();
        // Gifts are cut into pages of ten (two rows of five); 23 gifts give pages of 10, 10 and 3.
        for (Gift data : GiftUtil.getGiftList()) {
            pageGifts.add(data);
            if (pageGifts.size() == 10) {
                gridViews.add(createGridPage(pageGifts, screenWidth, horizontalSpacing, pageHeight));
                pageGifts = new ArrayList<>();
            }
        }

        // Adds the last partial page; with an exact multiple of ten, pageGifts is empty here, so
        // no blank page is made.
        if (pageGifts.size() > 0) {
            gridViews.add(createGridPage(pageGifts, screenWidth, horizontalSpacing, pageHeight));
        }

        // The indicator shows only with two or more pages; with zero or one page it is hidden.
        if (gridViews.size() > 1) {
            giftIndicator.setCount(gridViews.size());
            giftIndicator.setVisibility(View.VISIBLE);
        } else {
            giftIndicator.setVisibility(View.GONE);
        }
        pagerAdapter = new ViewPagerAdapter(gridViews);
        giftPager.setAdapter(pagerAdapter);

        ViewGroup.LayoutParams pagerParams = new LinearLayout.LayoutParams(screenWidth, pageHeight);
        giftPager.setLayoutParams(pagerParams);
    }

    /**
     * Shows the cached balance from SessionCache with no network call; the fetch in onStart later
     * overwrites it.
     */
    public void init() {
        if (balanceText != null) {
            if (SessionCache.userBalanceCache != null) {
                balanceText.setText("" + String.valueOf(SessionCache.userBalanceCache.get()));
            }
        }
    }

    /**
     * Builds one five-column page with its own GiftAdapter over the given gifts; taps on it update
     * the dialog's selectedGift.
     */
    private GridView createGridPage(List<Gift> data, int screenWidth, int horizontalSpacing, int pageHeight) {
        GridView gridView = new GridView(getContext());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(5);
        gridView.setAdapter(new GiftAdapter(getContext(), data));
        gridView.setOnItemClickListener(new GiftItemClickListener(this));

        return gridView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The balance is fetched again on every start, so the shown amount and hasBalance follow
        // the latest wallet.
        loadBalance();
    }

    private void loadBalance(){
        new ApiClient().fetchWallet().subscribe(new BalanceCallback(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hasBalance = false;
    }


    /**
     * Refreshes the rows from numList, then places the popup at the name row's x position and at
     * the top (y 0) of the dialog window.
     */
    public void showNumPopup() {
        if (numPopup != null) {
            numPopup.refresh();
            int[] location = new int[2];
            nameLayout.getLocationInWindow(location);
            numPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.START, location[0], 0);
        }
    }

    public void dismissNumPopup() {
        if (numPopup != null) {
            numPopup.dismiss();
        }
    }

    /**
     * Quantity picker; its adapter reads the enclosing dialog's numList directly.
     */
    class NumListPopup extends PopupWindow {
        private ListView numListView;
        private View popupView;

        public NumListPopup() {
            super(SendGiftDialog.this.getContext());
            popupView = LayoutInflater.from(SendGiftDialog.this.getContext()).inflate(R.layout.send_gift_num_list, null);
            numListView = (ListView) popupView.findViewById(R.id.search_down_list);
            numListView.setAdapter(new NumListAdapter());
            numListView.setOnItemClickListener(new NumItemClickListener(this,SendGiftDialog.this));
            setContentView(popupView);
            setWidth(BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp140));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background is set together with setOutsideTouchable so that taps outside
            // can close the popup.
            setBackgroundDrawable(new ColorDrawable(0));
            setOutsideTouchable(true);
            setAnimationStyle(R.style.PopMenu);
        }

        private class NumListAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return numList.size();
            }

            @Override
            public Object getItem(int position) {
                return numList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_down, null);
                }
                bindItem(convertView, position);
                return convertView;
            }

            protected void bindItem(View view, int position) {
                TextView item = (TextView) view.findViewById(R.id.search_down_item);
                //数据
                NumList itemNum = numList.get(position);
                // A null entry is replaced with a new NumList, so the getters below are never
                // called on null.
                if (itemNum == null) {
                    itemNum = new NumList();
                }
                // The name and number are joined with four spaces, and the span colours only the
                // number. For name "A" and number 10, the text is "A    10" and characters 5 to 7
                // are coloured.
                String name = itemNum.getNumName() + "    " ;
                String num =  "" + itemNum.getNumber();
                SpannableString spannableString = new SpannableString(name+num);
                ForegroundColorSpan colorSpan2=new ForegroundColorSpan(Color.parseColor("#d91da8"));
                spannableString.setSpan(colorSpan2,name.length(),name.length()+num.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                item.setText(spannableString);
                // This base colour applies to the name part; the span overrides it for the number.
                item.setTextColor(BaseApp.gContext.getResources().getColor(R.color.white_transparent_50));
                item.setTextSize(12);
            }
        }

        /**
         * Call this before showing, so the rows match the current numList.
         */
        public void refresh() {
            if (numListView != null) {
                ((NumListAdapter) numListView.getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
