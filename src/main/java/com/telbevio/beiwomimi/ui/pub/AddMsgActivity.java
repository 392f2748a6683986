/*
 * Composes a private message to one user, optionally as a reply to a parent message. onCreate
 * reads both ids from the launch intent and finishes at once when no recipient id was supplied.
 * The static getters expose the fields to PrivateMessageSendTask, which each click creates and
 * runs. Any result of RESULT_OK returned to this activity closes it.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;

import unnamed.PrivateMessageSendTask;

public class AddMsgActivity extends BaseActivity {

    /**
     * Both ids are -1 when the matching extra is absent; parentId is kept as -1 rather than being
     * cleared.
     */
    private Long toUserId, parentId;
    private EditText contentInput;
    private View submitButton;

    public static EditText getContentInput(AddMsgActivity activity) {
        return activity.contentInput;
    }

    public static View getSubmitButton(AddMsgActivity activity) {
        return activity.submitButton;
    }

    public static Long getToUserId(AddMsgActivity activity) {
        return activity.toUserId;
    }

    public static Long getParentId(AddMsgActivity activity) {
        return activity.parentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_msg_layout);

        Intent intent = getIntent();
        toUserId = intent.getLongExtra("toUserId", -1L);
        parentId = intent.getLongExtra("parentId", -1L);
        // A missing recipient finishes the activity before the views are looked up, so
        // contentInput and submitButton stay null on that path.
        if (toUserId == -1) {
            finish();
        } else {
            contentInput = (EditText) findViewById(R.id.et_content);
            submitButton = findViewById(R.id.btn_sub);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from any launched activity closes this
        // screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    public void onClick(View v) {
        // A new task is built on every click and reads the input through the static getters.
        new PrivateMessageSendTask(this).send();
    }
}
