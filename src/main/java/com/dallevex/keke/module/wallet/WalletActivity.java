/*
 * Wallet home screen: it shows the coin balance and opens the recharge, income and rule pages
 * through click listeners that receive this activity. The wallet is fetched on every resume, after
 * the progress is shown, so the balance is current when the user returns from another screen. The
 * income and rule URLs come from test resources when Ark reports a debuggable build.
 */
package com.dallevex.keke.module.wallet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;

import tv.master.common.base.BaseActivity;
import tv.master.common.net.ApiClient;

public class WalletActivity extends BaseActivity {

    private static final String TAG = "WalletActivity";

    TextView coinText;
    private Button rechargeButton;
    private LinearLayout withdrawLayout;
    private ApiClient api;
    private RelativeLayout ghLayout;
    /**
     * These static initialisers read resources through BaseApp.gContext when the class loads, so
     * that context must already be set by then.
     */
    static final String INCOME_URL = Ark.debuggable() ? BaseApp.gContext.getString(R.string.test_income_url)
            : BaseApp.gContext.getString(R.string.income_url);
    static final String GH_URL = Ark.debuggable() ? BaseApp.gContext.getString(R.string.test_gh_url)
            : BaseApp.gContext.getString(R.string.gh_url);
    String label;
    /** The signed user data last sent to the income page (Base64 JSON). */
    String incomeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initViews();
    }

    private void initViews() {
        coinText = (TextView) findViewById(R.id.wallet_coin);
        rechargeButton = (Button) findViewById(R.id.wallet_recharge_btn);
        withdrawLayout = (LinearLayout) findViewById(R.id.wallet_withdraw_ly);
        ghLayout = (RelativeLayout) findViewById(R.id.wallet_gh_rl);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCoinInfo();
    }

    private void initListeners() {
        // Created here, on the onCreate path, so api exists before the first onResume calls
        // loadCoinInfo.
        api = new ApiClient();
        rechargeButton.setOnClickListener(new ChargeClickListener(this));
        withdrawLayout.setOnClickListener(new IncomeClickListener(this));
        ghLayout.setOnClickListener(new RuleClickListener(this));
    }

    private void loadCoinInfo() {
        showPregress();
        addObserver(api.fetchWallet().subscribeWith(new WalletActivityCallback(this)));
    }
}
