/*
 * Lets the user buy a private-message package. onCreate starts a PrivateMessageSuitTask, the two
 * pay buttons record a pay type and start a PrivateMessageBuyLoader, and the history button opens
 * PrivateMessageBuyHistoryActivity. The suits, trade number, commodity group and pay-type layout
 * are kept in fields reached through static accessors, and tradeNo, payType and handler are also
 * public. An OK result for request 10013 shows a notification and sets this screen's own result to
 * OK for its caller.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.PrivateMessageSuitList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.List;

import unnamed.PayResultHandler;
import unnamed.PrivateMessageBuyLoader;
import unnamed.PrivateMessageSuitTask;
import unnamed.MessageHelper;

public class PrivateMessageBuyActivity extends BaseActivity {

    private RadioGroup commodityGroup;
    private List<PrivateMessageSuitList> suits;
    private View payTypeLayout;
    public String tradeNo;
    /**
     * 2 after btn_web_payment, 1 after btn_quick_payment, 0 until either is pressed.
     */
    public int payType;
    public Handler handler;

    public PrivateMessageBuyActivity() {
        // Built in the constructor, before onCreate, so the handler exists for the whole lifetime
        // of the activity.
        handler = new PayResultHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_buy_layout);
        commodityGroup = (RadioGroup) findViewById(R.id.rg_commodity_list);
        payTypeLayout = findViewById(R.id.ly_pay_type);
        new PrivateMessageSuitTask(this).send();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_web_payment: {
                payType = 2;
                // payType is set first so the loader, built with this activity, sees the new value
                // through getPayType.
                new PrivateMessageBuyLoader(this).requestPayment();
                break;
            }
            case R.id.btn_quick_payment: {
                payType = 1;
                new PrivateMessageBuyLoader(this).requestPayment();
                break;
            }
            case R.id.btn_history: {
                activity.startActivity(new Intent(activity, PrivateMessageBuyHistoryActivity.class));
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10013: {
                MessageHelper.showNotification("支付成功");
                setResult(Activity.RESULT_OK);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted to the
        // handler runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public static View getPayTypeLayout(PrivateMessageBuyActivity activity) {
        return activity.payTypeLayout;
    }

    public static String setTradeNo(PrivateMessageBuyActivity activity, String tradeNo) {
        activity.tradeNo = tradeNo;
        return activity.tradeNo;
    }

    /**
     * Stores the list reference as given and returns it.
     */
    public static List setSuits(PrivateMessageBuyActivity activity, List list) {
        activity.suits = list;
        return activity.suits;
    }

    public static List getSuits(PrivateMessageBuyActivity activity) {
        return activity.suits;
    }

    public static RadioGroup getCommodityGroup(PrivateMessageBuyActivity activity) {
        return activity.commodityGroup;
    }

    public static int getPayType(PrivateMessageBuyActivity activity) {
        return activity.payType;
    }

}
