/*
 * Checkout screen. onCreate reads the settlement, builds the views and an OrderRequest with one
 * delivery entry per store, then requests the default address and the first server-side totals.
 * Each change of delivery, balance or pay type is written into the shared orderRequest, and
 * calculate sends it again. Submit checks the address and, for balance or coin pay, asks for the
 * pay password first. completeOrder sends the order, and the reply leads to the Alipay or WeChat
 * payment methods below. One LoadingDialog is shared by all of these requests.
 */
package com.pelvivel.geekmall.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.OrderInfos;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.home.adapter.FreightWayAdapter;
import com.pelvivel.geekmall.home.adapter.SettlementExpandableAdapter;
import com.pelvivel.geekmall.model.BuyData;
import com.pelvivel.geekmall.model.DistributionWay;
import com.pelvivel.geekmall.model.SettlementShopCart;
import com.pelvivel.geekmall.views.DistributionDialog;
import com.pelvivel.geekmall.views.LoadingDialog;
import com.pelvivel.geekmall.views.MessageDialog;
import com.pelvivel.geekmall.views.PayPasswordDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

/**
 * Checkout: expects the settlement (BuyData.SettleData) under "list"; shows it by store, takes the
 * default address, delivery per store, balance and coin use and a pay type, and submits the order.
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * App id passed both to WXAPIFactory and to every PayReq.
     */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

    /**
     * Read once from the "list" extra; the adapter, the price texts and the initial orderRequest
     * all come from it.
     */
    BuyData.SettleData settleData;
    /**
     * Shared state: delivery, balance and pay-type changes write into it, and both calculate and
     * completeOrder post it whole as JSON.
     */
    OrderRequest orderRequest = new OrderRequest();
    String userId = "";
    String token = "";
    String payPassword;
    int postageIndex;

    LoadingDialog loadingDialog;
    PayPasswordDialog payPasswordDialog;
    Dialog exitDialog;
    DistributionDialog distributionDialog;
    PayResultHandler payHandler;
    IWXAPI wxApi;
    PayReq wxPayReq;

    View addressView, noAddressView;
    TextView nameText, phoneText, addressText, totalPriceText, payMoneyText;
    CheckBox balanceCheckBox;
    RadioGroup payTypeGroup;
    RadioButton alipayButton, wechatButton;
    SettlementExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        // One dialog, so the shared error listener also closes what checkout opened.
        loadingDialog = progressDialog;
        payHandler = new PayResultHandler(this);
        // Without a logged-in user, id and token stay empty strings and are still sent.
        User user = GeekApplication.getCurrentUser();
        if (user != null) {
            userId = user.getId();
            token = user.getToken();
        }
        // The extra must be present, because initView and initOrderRequest read settleData at
        // once.
        settleData = (BuyData.SettleData) getIntent().getSerializableExtra("list");
        initView();
        // Must run before calculate below, so the first totals request already carries each
        // store's default delivery.
        initOrderRequest();
        loadingDialog.show();
        // The address request and the calculation run at the same time, under the one loading
        // dialog shown just above.
        MallApi.getInstance().getDefaultAddress(this, token, userId, new AddressCallback(this),
                createErrorListener(""));
        calculate();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        addressView = findViewById(R.id.address_layout);
        noAddressView = findViewById(R.id.no_address);
        nameText = (TextView) findViewById(R.id.contact_name);
        phoneText = (TextView) findViewById(R.id.contact_phone);
        addressText = (TextView) findViewById(R.id.contact_address);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        payMoneyText = (TextView) findViewById(R.id.pay_money);
        balanceCheckBox = (CheckBox) findViewById(R.id.balance_check);
        payTypeGroup = (RadioGroup) findViewById(R.id.pay_type_group);
        alipayButton = (RadioButton) findViewById(R.id.alipay);
        wechatButton = (RadioButton) findViewById(R.id.wechat_pay);
        alipayButton.setOnLongClickListener(new AlipayCheckLongClickListener(this));
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // The WeChat option is enabled only when isWXAppInstalled reports the WeChat app on the
        // device.
        wechatButton.setEnabled(wxApi.isWXAppInstalled());

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.settle_list);
        adapter = new SettlementExpandableAdapter(this);
        adapter.setSettlementShopCarts(settleData.getSettlementShopCarts());
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new GroupClickListener());
        // Opens every store group so each store's goods show at once.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        totalPriceText.setText("￥" + settleData.getTotalPrice());
        payMoneyText.setText("￥" + settleData.getPayMoney());
        balanceCheckBox.setText(getResources().getString(R.string.moneybag, settleData.getUserTotalBalance() + ""));
        // The box is checked before its listener is attached, so the initial state from the server
        // does not fire BalanceCheckedListener.
        balanceCheckBox.setChecked(settleData.getIsPayBalance() == 1);
        balanceCheckBox.setOnCheckedChangeListener(new BalanceCheckedListener(this));
        // The listener is attached before check, so PayTypeCheckedListener also sees the initial
        // Alipay choice.
        payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
        payTypeGroup.check(R.id.alipay);

        exitDialog = new Dialog(this, R.style.dialog);
        exitDialog.setContentView(R.layout.settlement_exit_dialog);
        exitDialog.findViewById(R.id.exit_confirm).setOnClickListener(new DialogDismissListener(this));
        exitDialog.findViewById(R.id.exit_cancel).setOnClickListener(new ExitCancelListener(this));
        // For pay types 3 and 4, submission goes through this dialog's SubmitClickListener instead
        // of straight to completeOrder.
        payPasswordDialog = new PayPasswordDialog(this, new SubmitClickListener(this));
    }

    /** Each store starts with its first delivery way (none: free postage). */
    private void initOrderRequest() {
        orderRequest.setIsPayBalance(settleData.getIsPayBalance());
        // With no store list, orderInfos stays empty and only the balance flag is sent.
        if (settleData.getSettlementShopCarts() == null)
            return;
        for (SettlementShopCart cart : settleData.getSettlementShopCarts()) {
            OrderInfos info = new OrderInfos();
            info.setStoreId(cart.getStoreId());
            if (cart.getDistributionWay() != null && cart.getDistributionWay().size() > 0) {
                // The type is stored as text, for example type 2 becomes "2";
                // showDistributionDialog compares in the same "" + form.
                info.setPostageType("" + cart.getDistributionWay().get(0).getType());
                info.setPostage(cart.getDistributionWay().get(0).getPostage());
            } else {
                // No delivery ways gives type "0", and the postage is left unset.
                info.setPostageType("0");
            }
            info.setGoodsInfoMap(cart.getGoodsInfoMap());
            orderRequest.getOrderInfos().add(info);
        }
    }

    /** Asks the server for the totals of the order as now chosen; BuyDataCallback shows them. */
    public void calculate() {
        loadingDialog.show();
        // The whole request goes each time, so the totals reflect the current address, pay type,
        // balance flag and every store's delivery.
        MallApi.getInstance().calculateOrder(this, token, userId, new Gson().toJson(orderRequest),
                new BuyDataCallback(this), createErrorListener(""));
    }

    public void showDistributionDialog(TextView priceView, String storeId, List<DistributionWay> ways) {
        distributionDialog = new DistributionDialog(this);
        FreightWayAdapter freightAdapter = new FreightWayAdapter(this, distributionDialog.getListView());
        freightAdapter.setDistributionWays(ways);
        distributionDialog.setAdapter(freightAdapter);
        // The store's current way starts checked.
        for (OrderInfos info : orderRequest.getOrderInfos()) {
            // Example: a store whose postageType is "1", offered ways with types 0 and 1, gets row
            // 1 checked.
            if (info.getStoreId().equals(storeId)) {
                for (int i = 0; i < ways.size(); i++) {
                    if (("" + ways.get(i).getType()).equals(info.getPostageType()))
                        distributionDialog.getListView().setItemChecked(i, true);
                }
            }
        }
        // The listener gets the store id, its ways and that store's price view, so a pick can
        // update that one store's row.
        distributionDialog.setOnDistributionPickedListener(
                new DistributionPickListener(this, storeId, ways, priceView));
        distributionDialog.show();
    }

    /** Submits the order; WxPayCallback then pays it by the chosen way. */
    void completeOrder() {
        loadingDialog.show();
        // The address id is passed on its own and also inside the JSON body.
        MallApi.getInstance().submitOrder(this, token, userId, orderRequest.getAddressId(),
                new Gson().toJson(orderRequest), new WxPayCallback(this), createErrorListener(""));
    }

    void payWithAlipay(String title, String totalPrice, String settlementId, String notifyUrl) {
        // Joins quoted key="value" pairs with &. For example, settlementId S1, title T and price
        // 9.90 give out_trade_no="S1"&subject="T"&total_fee="9.90"&notify_url="…".
        String payInfo = "out_trade_no=\"" + settlementId + "\"&subject=\"" + title + "\"&total_fee=\""
                + totalPrice + "\"&notify_url=\"" + notifyUrl + "\"";
        // AlipayRunnable runs on a new thread, not on the main thread.
        new Thread(new AlipayRunnable(this, payInfo)).start();
    }

    void payWithWeixin(String prepayId) {
        wxPayReq = new PayReq();
        wxPayReq.appId = WX_APP_ID;
        wxPayReq.partnerId = WX_PARTNER_ID;
        wxPayReq.prepayId = prepayId;
        wxPayReq.packageValue = "Sign=WXPay";
        // A random UUID with its hyphens removed leaves 32 hex characters.
        wxPayReq.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds since the epoch, sent as text.
        wxPayReq.timeStamp = "" + System.currentTimeMillis() / 1000;
        // Signs the six fields with their keys in alphabetical order, joined with &, as an
        // upper-case MD5 hex string.
        wxPayReq.sign = md5("appid=" + wxPayReq.appId + "&noncestr=" + wxPayReq.nonceStr + "&package="
                + wxPayReq.packageValue + "&partnerid=" + wxPayReq.partnerId + "&prepayid="
                + wxPayReq.prepayId + "&timestamp=" + wxPayReq.timeStamp);
        // The filled wxPayReq is handed to WxPayRunnable through payHandler.
        payHandler.post(new WxPayRunnable(this));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, and %032X pads back to 32 upper-case digits; a
            // digest starting with 0x00 would otherwise give only 30.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            // Turns a missing MD5 algorithm or UTF-8 charset into an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    void checkAlipayAccount() {
        // AccountCheckRunnable runs on a new thread.
        new Thread(new AccountCheckRunnable(this)).start();
    }

    void showOrderFailed() {
        new MessageDialog(this, getString(R.string.settle_order_failed)).show();
    }

    @Override
    public void onBackPressed() {
        // The back key opens the exit dialog rather than closing checkout.
        exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitDialog.show();
                break;
            case R.id.submit:
                // Submit rules: an empty or null address shows a message, pay type 3 (balance) or
                // 4 (coin) asks for the pay password, and anything else submits. For example,
                // address A1 with pay type 2 goes straight to completeOrder.
                if (orderRequest.getAddressId() == null || orderRequest.getAddressId().isEmpty())
                    new MessageDialog(this, getString(R.string.settle_no_address)).show();
                else if (orderRequest.getPayType() == 3 || orderRequest.getPayType() == 4)
                    payPasswordDialog.show();
                else
                    completeOrder();
                break;
            default:
                break;
        }
    }
}
