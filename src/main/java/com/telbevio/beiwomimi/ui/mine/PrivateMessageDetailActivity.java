/*
 * Shows one private message decoded from the JSON in the "info" extra. The title names the sender
 * and says whether it is a new note or a reply to one of the user's notes, and replies also show
 * the parent text. The reply button opens the add-message screen for the sender and this message's
 * id, and an OK result closes this screen.
 */
package com.telbevio.beiwomimi.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.PrivateMessageList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.JsonConverter;
import unnamed.ActivityNavigator;
import unnamed.TimeAgoFormatter;

public class PrivateMessageDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView timeView;
    private TextView replyContentView;
    private TextView contentView;
    private PrivateMessageList message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_message_detail_layout);
        String json = getIntent().getStringExtra("info");
        message = new JsonConverter().fromJson(json, PrivateMessageList.class);
        // If conversion yields null the screen closes before any view is looked up.
        if (message == null) {
            finish();
            return;
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        replyContentView = (TextView) findViewById(R.id.tv_ret_content);
        contentView = (TextView) findViewById(R.id.tv_content);

        // A parent sender of -1 marks a fresh note, which gets the "threw a note" title and a
        // hidden parent view; otherwise the title says the sender responded and the parent text is
        // shown.
        if (message.getParentFromUserId() == -1L) {
            titleView.setText(String.format("『%s』扔来了一个小纸条", message.getFromUserName()));
            replyContentView.setVisibility(View.GONE);
        } else {
            titleView.setText(String.format("『%s』回应了您的小纸条", message.getFromUserName()));
            replyContentView.setText(message.getParentContent());
            replyContentView.setVisibility(View.VISIBLE);
        }
        contentView.setText(message.getContent());
        timeView.setText(TimeAgoFormatter.formatTimeAgo(message.getCreatedAt()));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ret: {
                ActivityNavigator.startAddMessage(activity, message.getFromUserId(), message.getPrivateMessageId());
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a reply that comes back OK finishes this screen, while a
        // cancelled one keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

}
