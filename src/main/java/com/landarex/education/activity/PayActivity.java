/*
 * Runs the checkout screen for a goods order. It reads the order id, amount and invite code from
 * the launching intent, lets the user pick WeChat (payType 1) or Alipay (payType 2), and posts a
 * create-payment request tagged 1021. onSuccess hands that reply's third-party prepay info to the
 * chosen SDK. Alipay runs on a worker thread and reports back through handler, while WeChat is
 * launched directly. Both routes then show a dialog whose button posts a status query tagged 1022,
 * and a data status of "1" in that reply records the purchase and returns to MainActivity. The
 * params map and payType are shared state, rewritten by clicks.
 */
package com.landarex.education.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PayOrder;
import com.landarex.education.model.PayStatus;
import com.landarex.education.model.WXPay;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.DialogUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Call;

/**
 * Acts as its own network callback, so replies to both request ids, 1021 and 1022, arrive in
 * onSuccess or onError here.
 */
public class PayActivity  extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,NetworkRequestHelper.ResponseCallback {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PayOrder payOrder;
    private PayStatus payStatus;
    private WXPay wxPay;
    private IWXAPI wxApi;
    /**
     * What the Alipay worker thread sends to handler, which matches it with the literal case 1, so
     * the two values have to stay equal.
     */
    private static final int  ALI_PAY_RESULT=1;
    /**
     * Rebuilt as a new map on each pay click and each dialog click, and carries the endpoint under
     * its "url" key next to the form fields.
     */
    private HashMap<Object, Object> params;

    @BindView(R.id.img_weixin_pay)
    ImageView img_weixin_pay;
    @BindView(R.id.img_ali_pay)
    ImageView img_ali_pay;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.tv_need_pay_money)
    TextView tv_need_pay_money;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    /**
     * 1 selects WeChat and 2 selects Alipay. It stays 1 until the Alipay icon is tapped, and it is
     * sent as the payType form field.
     */
    private int payType=1;
    /**
     * Taken from the intent extras "code", "money" and "id". After that, inviteCode follows the
     * edit box.
     */
    private String inviteCode,money,orderId;
    /**
     * Holds this activity so the anonymous dialog listeners, where this means the listener, can
     * pass the activity as the 1022 callback.
     */
    private NetworkRequestHelper.ResponseCallback requestCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initView();
    }
    private void initView() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("教育之家收银台");
        requestCallback=this;
        //初始化SwipeRefreshLayout
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //将该app注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registered once here, before any pay click can reach isWXAppInstalled or sendReq.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        inviteCode=getIntent().getStringExtra("code");
        money=getIntent().getStringExtra("money");
        orderId=getIntent().getStringExtra("id");

        // money is shown as received, so a missing extra appears as the text "null" in both
        // labels.
        tv_need_pay_money.setText("需支付:"+money+"元");
        tv_pay.setText("支付:"+money+"元");
        // The box is filled before the watcher is attached, so inviteCode keeps the untrimmed
        // intent value until the user edits it.
        et_invite_code.setText(inviteCode);
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit replaces inviteCode with the trimmed text. Clearing the box makes it
                // empty, and the pay click then leaves the field out.
                inviteCode=s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.img_weixin_pay, R.id.img_ali_pay, R.id.tv_pay, R.id.tv_home_page_left_option})
    public void click(View v) {

        // The two payment icons only switch payType and their selected backgrounds. Nothing is
        // sent until tv_pay is clicked.
        switch (v.getId()) {

            case R.id.img_weixin_pay:
                payType=1;
                img_weixin_pay.setBackgroundResource(R.drawable.pay_sel);
                img_ali_pay.setBackgroundResource(R.drawable.pay_nor);
                break;
            case R.id.img_ali_pay:
                payType=2;
                img_weixin_pay.setBackgroundResource(R.drawable.pay_nor);
                img_ali_pay.setBackgroundResource(R.drawable.pay_sel);
                break;
            case R.id.tv_pay:
                //微信支付
                if(payType==1&&!wxApi.isWXAppInstalled()){
                    ToastUtil.showToast("请安装微信后再试！");
                    return;
                }
                // A new map on each click keeps the goodsId key from an earlier status query out
                // of the create request.
                params = new HashMap<>();
                params.put("goodsOrderId",orderId );
                System.out.println("--------------------------mOrderId="+orderId);
                params.put("payType", String.valueOf(payType));
                // The invite code is optional: a null or empty value leaves the key out instead of
                // sending an empty value.
                if(!CommonUtils.isEmptyOrNullString(inviteCode)){
                    params.put("inviteCode",inviteCode );
                }
                params.put("url", AppConfig.API_BASE_URL + "/goods/order/pay/create");
                // The id 1021 tags the create-payment call so onSuccess can tell its reply from
                // the 1022 status query.
                NetworkRequestHelper.request(params, 1021, this);
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;

        }
    }

    /**
     * Pull-to-refresh reloads nothing. It only stops the spinner at once.
     */
    @Override
    public void onRefresh() {

        //将该方法运用在刷新中
        mSwipeRefreshLayout.setRefreshing(false);

    }



    @Override
    public void onError(Call call, Exception e, int RequestId) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String result, int RequestId) {
        System.out.println("---------------------收银台支付="+result);
        mSwipeRefreshLayout.setRefreshing(false);

        switch (RequestId) {
           case 1021:
               // Even a reply whose status equals AppConfig.SUCCESS_CODE needs non-empty
               // thridPrePayInfo before either SDK is called. Without it, a generic error toast is
               // shown.
               payOrder = new Gson().fromJson(result, PayOrder.class);
               if (payOrder.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                   if (!CommonUtils.isEmptyOrNullString(payOrder.getData().getThridPrePayInfo())) {
                       // payType is read when the reply arrives, so tapping the other icon while
                       // the request is in flight changes which SDK is used.
                       if (payType == 2) {
                           // payV2 blocks until the Alipay flow ends, so it runs off the UI thread
                           // and reaches the UI only by posting a message to handler.
                           final Runnable payRunnable = new Runnable() {
                               @Override
                               public void run() {
                                   PayTask alipay = new PayTask(PayActivity.this);
                                   Map<String, String> result = alipay.payV2(payOrder.getData().getThridPrePayInfo(), true);
                                   Message msg = new Message();
                                   msg.what = ALI_PAY_RESULT;
                                   msg.obj = result;
                                   handler.sendMessage(msg);
                               }
                           };
                           // 必须异步调用
                           Thread payThread = new Thread(payRunnable);
                           payThread.start();
                       } else if (payType == 1) {
                           // For WeChat the prepay info is itself a JSON string. It is parsed a
                           // second time into WXPay, whose msg holds the signed fields.
                           wxPay = new Gson().fromJson(payOrder.getData().getThridPrePayInfo(), WXPay.class);
                           //调起支付弹框
                           System.out.println("-----------------------appId="+wxPay.getMsg().getAppid());
                           System.out.println("-----------------------partnerId="+wxPay.getMsg().getPartnerid());
                           System.out.println("-----------------------prepayId="+wxPay.getMsg().getPrepayId());
                           System.out.println("-----------------------packageValue="+wxPay.getMsg().getPackageValue());
                           System.out.println("-----------------------nonceStr="+wxPay.getMsg().getNoncestr());
                           System.out.println("-----------------------timeStamp="+wxPay.getMsg().getTimestamp());
                           System.out.println("-----------------------sign="+wxPay.getMsg().getSign());

                           PayReq request = new PayReq();
                           request.appId=wxPay.getMsg().getAppid();
                           request.partnerId=wxPay.getMsg().getPartnerid();
                           request.prepayId=wxPay.getMsg().getPrepayId();
                           // packageValue is set to the fixed "Sign=WXPay" instead of the value
                           // from the server's msg.
                           request.packageValue="Sign=WXPay";
                           request.nonceStr=wxPay.getMsg().getNoncestr();
                           request.timeStamp=wxPay.getMsg().getTimestamp();
                           request.sign=wxPay.getMsg().getSign();
                           // sendReq only passes the request to the WeChat app. The dialog is
                           // shown right away so the user can ask the server for the result on
                           // returning.
                           wxApi.sendReq(request);
                           DialogUtils.showOneButtonCancelable("检查支付结果", "好的", new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   params = new HashMap<>();
                                   // The query names the goods by the fixed id "100001", not by
                                   // orderId.
                                   params.put("goodsId","100001" );
                                   params.put("url", AppConfig.API_BASE_URL + "/goods/order/pay/info");
                                   //用户购买情况参数录入
                                   NetworkRequestHelper.request(params, 1022, requestCallback);

                               }
                           });
                       }

                   } else {
                       ToastUtil.showToast("好像哪出错了,稍后再试");
                   }

               } else {
                   ToastUtil.showToast(payOrder.getMessage());
               }
               break;
           case 1022:
               // Only a top-level success with a data status of "1" counts as paid. Any other data
               // status shows the server message and leaves this activity open for another check.
               payStatus = new Gson().fromJson(result, PayStatus.class);
               if (payStatus.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                   if(payStatus.getData().getStatus().equals("1")){
                       //设为买课
                       SharedPrefsHelper.getInstance().putString("local_shared_file", "user_type", "1");
                       ToastUtil.showToast("购买成功");
                       startActivity(new Intent(this,MainActivity.class));
                       finish();
                   }else{
                       ToastUtil.showToast(payStatus.getMessage());
                   }

               } else {
                   ToastUtil.showToast(payStatus.getMessage());
               }
               break;
        }

    }

    @Override
    public void onBefore(Request request, int id) {

    }

    /**
     * 支付宝支付完成后，提示检查支付结果
     */

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler was built with the no-argument constructor during field setup on the main
        // thread, so this runs there and can show the dialog the Alipay thread cannot.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the same 1022 status query as the WeChat route. The paid state comes from
                // the server reply, not from the Alipay result map in msg.obj.
                case 1:
                    DialogUtils.showOneButtonCancelable("检查支付结果", "好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            params = new HashMap<>();
                            params.put("goodsId","100001" );
                            params.put("url", AppConfig.API_BASE_URL + "/goods/order/pay/info");
                            NetworkRequestHelper.request(params, 1022, requestCallback);

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
}
