/*
 * Lets the user pay for the order in the "orderId" extra by choosing quick payment (1) or web
 * payment (2). onClick records the choice and has OrderPayPreCallback request payment data, and
 * results come back through a handler whose pending messages are dropped in onDestroy. A 10013
 * success result shows a toast and closes the screen.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.OrderPayPreCallback;
import unnamed.OrderPayResultHandler;
import unnamed.MessageHelper;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

    private long orderId;

    /**
     * Filled through setPayInfo by the classes that handle the payment request.
     */
    public String payInfo;
    public int payMethod;

    public Handler handler = new OrderPayResultHandler(this);

    public static void setPayInfo(PayActivity a, String payInfo) {
        a.payInfo = payInfo;
    }

    public static long getOrderId(PayActivity a) {
        return a.orderId;
    }

    public static int getPayMethod(PayActivity a) {
        return a.payMethod;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_layout);

        orderId = getIntent().getLongExtra("orderId", -1);

        // Nothing follows in onCreate, so closing here needs no return.
        if (orderId == -1) finish();
    }

    public void onClick(View v) {
        // A click on any other view leaves -1 but still sends the request.
        payMethod = -1;
        switch (v.getId()) {
            case R.id.btn_quick_payment:
                payMethod = 1;
                break;
            case R.id.btn_web_payment:
                payMethod = 2;
                break;
        }
        new OrderPayPreCallback(this).requestPayPre();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10013:
                    MessageHelper.showToast("支付成功");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, including going back and the missing-id case, so a caller
        // that reloads on OK does so after any visit.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages so none reach this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
