/*
 * Recharge screen: it shows the user, a grid of recharge products and a choice of payment type,
 * and it places an order for the chosen amount. RechargePresenter loads the products and user data
 * and reports back through WalletView. The adapter's listener and the item click listener write
 * productId, cost and the button text into this activity's fields. The recharge button sends cost,
 * payType and productId to createOrder, and any order id passed to showPayUrl is queried on each
 * later resume.
 */
package com.dallevex.keke.module.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.net.model.RechargeInfo;
import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.widget.CustomGridView;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, WalletView {

    private Button rechargeButton;
    private LinearLayout wxPayOption;

    private CustomGridView productGrid;
    TextView noticeText;
    private ImageView avatarView;
    private TextView userNameText;
    private TextView userIdText;
    private TextView coinText;
    private Context context;
    RechargeAdapter adapter;
    private View selectedPayView;
    private ScrollView rootScroll;
    private TextView publicText;
    private RechargePresenter presenter;
    /**
     * Package-visible because the listener classes write them. The value comes from the first
     * product in showRechargeList, from a tap on a grid row, or from the custom-amount listener,
     * and createOrder reads it.
     */
    int productId;
    long cost;
    private UserInfo userInfo;
    private String pendingOrderId;

    /**
     * Starts as "Weixin" to match wxPayOption being selected in initViews.
     */
    private String payType = "Weixin";

    private AdapterView.OnItemClickListener  itemClickListener= new RechargeItemClickListener(this);

    /**
     * Trimmed form of the chosen amount; in this class it is read only to build the statistics
     * label.
     */
    private String amount = "";

    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_recharge);
        initViews();
        loadProducts();
    }

    private void initViews() {
        rootScroll = (ScrollView) findViewById(R.id.recharge_root);
        avatarView = (ImageView) findViewById(R.id.recharge_avatar);
        userNameText = (TextView) findViewById(R.id.recharge_user);
        userIdText = (TextView) findViewById(R.id.recharge_user_id);
        coinText = (TextView) findViewById(R.id.recharge_user_coin);
        rechargeButton = (Button) findViewById(R.id.wallet_recharge_btn);
        productGrid = (CustomGridView) findViewById(R.id.recharge_grid);
        publicText = (TextView) findViewById(R.id.recharge_public);
        noticeText = (TextView) findViewById(R.id.recharge_notice);
        wxPayOption = (LinearLayout) findViewById(R.id.pay_type_wx);
        getTargetView(rootScroll);
        wxPayOption.setSelected(true);
        selectedPayView = wxPayOption;
        // Starts empty; showRechargeList fills it once the product request succeeds.
        adapter = new RechargeAdapter(this, new ArrayList<>());
        adapter.setListener(new RechargeAdapterListener(this));
        productGrid.setAdapter(adapter);
        productGrid.setOnItemClickListener(itemClickListener);
        publicText.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        // Status 1 is also what RetryClickListener sets before it reloads the products.
        showPayStatus(1);
    }

    final void loadProducts() {
        presenter = new RechargePresenter(this, this);
        presenter.loadProducts();
    }

    /**
     * The view's tag picks the type: "11" sets "Weixin" and "12" sets "Zfb". Any other tag still
     * moves the highlight but keeps the previous payType.
     */
    public void onPaySelected(View anchor) {
        String tag = (String)anchor.getTag();

        if(selectedPayView!= null) {
            selectedPayView.setSelected(false);
        }
        anchor.setSelected(true);
        if (tag.equals("11")) {
            payType = "Weixin";
        } else if (tag.equals("12")) {
            payType = "Zfb";
        }

        selectedPayView = anchor;
    }

    /**
     * When isDefault is true, the button is disabled and shows placeholder text while the stored
     * amount stays as it was; otherwise the amount is stored and trimmed, and the button is
     * enabled.
     */
    void updateAmount(String amount, boolean isDefault) {
        if(isDefault) {
            rechargeButton.setEnabled(false);
            rechargeButton.setText(BaseApp.gContext.getString(R.string.recharge_money_default));
        } else {
            this.amount = amount;
            // Trailing zeros are stripped only from decimals. For example, "6.00" becomes "6." and
            // then "6", and "6.50" becomes "6.5", while "100" is left whole.
            if (this.amount.contains(".")) {
                this.amount = this.amount.replaceAll("0+$", "").replaceAll("\\.$", "");
            }
            rechargeButton.setEnabled(true);
            rechargeButton.setText(BaseApp.gContext.getString(R.string.recharge_money, amount));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_recharge_btn:
                String label = "";
                // For example, amount "6" with Weixin gives the label "6_wx"; with any other
                // payType the label stays empty.
                switch (payType) {
                    case "Weixin":
                        label += amount;
                        label += "_wx";
                        break;
                    case "Zfb":
                        label += amount;
                        label += "_zfb";
                        break;
                    default:
                        break;
                }

                StatisticsHelper.getInstance().reportTimesWithLabel("Click/InstantPay", label);
                // For Weixin, the presenter returns without a request when the app is not
                // installed.
                presenter.createOrder(cost, payType, productId);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showPayStatus(int status) {
        // Only status 2 gets the retry listener, whose click sets status 1 and reloads the
        // products.
        if (status == 2) {
            super.switchUI(status, retryClickListener);
        } else {
            super.switchUI(status);
        }
    }

    @Override
    public void showRechargeList(List<RechargeInfo> rechargeList) {
        // clear does not notify the grid; addItems notifies afterwards, so the grid redraws once
        // with the new list.
        adapter.clear();
        adapter.addItems(rechargeList);

        // Preselects the first product, which matches the adapter's initial selected position of
        // 0; RechargeListCallback calls this only with a non-empty list.
        RechargeInfo info = rechargeList.get(0);
        if (info != null) {
            productId = info.getProductId();
            cost = info.getCost();
            updateAmount(FormatUtils.formatDecimal(info.getCost()), false);
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo, String balance) {
        this.userInfo = userInfo;

        // With no cached user, the header views keep whatever they showed before.
        if (this.userInfo != null) {
            ImageLoader.loadWithTransform(this, avatarView, this.userInfo.sAvatar,
                    R.drawable.icon_personal_unlogin);
            userNameText.setText(BaseApp.gContext.getString(R.string.recharge_user, this.userInfo.sNick));
            userIdText.setText(" (" + this.userInfo.iMMId + ")");

            // The formatted string is parsed as HTML before it is shown.
            coinText.setText(Html.fromHtml(BaseApp.gContext.getString(R.string.recharge_user_coin, balance)));
        }

    }

    @Override
    public void showPayUrl(String orderId) {
        // Only stored here; the order is queried on the next onResume.
        pendingOrderId = orderId;
    }

    @Override
    public void showBalance(String balance) {
        coinText.setText(Html.fromHtml(BaseApp.gContext.getString(R.string.recharge_user_coin, balance)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while an id is stored, so each return to this screen queries the
        // order again.
        if (!TextUtils.isEmpty(pendingOrderId)) {
            presenter.queryOrder(pendingOrderId);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }
}
