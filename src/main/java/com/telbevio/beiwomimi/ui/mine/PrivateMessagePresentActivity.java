package com.telbevio.beiwomimi.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.PrivateMessagePresentTask;
import unnamed.MessageHelper;

/**
 * Sends a paid private message to the user in the "toUserId" extra.
 */
public class PrivateMessagePresentActivity extends BaseActivity {

    private RadioGroup payTypeGroup;
    private Long toUserId;
    private int payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_present_layout);
        // A missing extra gives -1. The screen closes and payTypeGroup is never set.
        toUserId = getIntent().getLongExtra("toUserId", -1L);
        if (toUserId.longValue() == -1L) {
            MessageHelper.showToast("网络错误");
            finish();
        } else {
            payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
        }
    }

    public void onClick(View view) {
        int payType;
        int index;

        // The catch also covers payTypeGroup being null after an early finish, so the click is
        // ignored.
        try {
            index = payTypeGroup.indexOfChild(payTypeGroup.findViewById(payTypeGroup.getCheckedRadioButtonId()));
        } catch (Exception e) {
            return;
        }

        // The checked button's position maps to pay types 10, 20 and 50. No selection, or any
        // other position, ignores the click.
        switch (index) {
            case 0: {
                payType = 10;
                break;
            }
            case 1: {
                payType = 20;
                break;
            }
            case 2:
                payType = 50;
                break;
            default: {
                return;
            }
        }
        // The value is stored before the task starts, and getPayType exposes it to the task.
        this.payType = payType;
        new PrivateMessagePresentTask(this).send();
    }

    public static int getPayType(PrivateMessagePresentActivity activity) {
        return activity.payType;
    }

    public static Long getToUserId(PrivateMessagePresentActivity activity) {
        return activity.toUserId;
    }

}
