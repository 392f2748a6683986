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

    private RadioGroup countGroup;
    private Long toUserId;
    private int giftCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_present_layout);
        // A missing extra gives -1. The screen closes and countGroup is never set.
        toUserId = getIntent().getLongExtra("toUserId", -1L);
        if (toUserId.longValue() == -1L) {
            MessageHelper.showToast("网络错误");
            finish();
        } else {
            countGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
        }
    }

    public void onClick(View view) {
        int count;
        int index;

        // The catch also covers countGroup being null after an early finish, so the click is
        // ignored.
        try {
            index = countGroup.indexOfChild(countGroup.findViewById(countGroup.getCheckedRadioButtonId()));
        } catch (Exception e) {
            return;
        }

        // The checked button's position maps to counts 10, 20 and 50. No selection, or any
        // other position, ignores the click.
        switch (index) {
            case 0: {
                count = 10;
                break;
            }
            case 1: {
                count = 20;
                break;
            }
            case 2:
                count = 50;
                break;
            default: {
                return;
            }
        }
        // The value is stored before the task starts, and getGiftCount exposes it to the task.
        this.giftCount = count;
        new PrivateMessagePresentTask(this).send();
    }

    public static int getGiftCount(PrivateMessagePresentActivity activity) {
        return activity.giftCount;
    }

    public static Long getToUserId(PrivateMessagePresentActivity activity) {
        return activity.toUserId;
    }

}
