/*
 * Collects a comment on a secret, or a reply to a comment, with an incognito option. The ids and
 * the action label come from the launch intent. Each click creates a CommentSubmitTask, which
 * reads the input and the ids through the static getters.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;

import unnamed.CommentSubmitTask;

public class CommentActivity extends BaseActivity {

    private EditText contentInput;
    private CompoundButton incognitoCheckBox;
    private View submitButton;

    /**
     * The secret and comment ids are -1 when the matching extra was not passed.
     */
    private long secretId;
    private long commentId;

    public static EditText getContentInput(CommentActivity activity) {
        return activity.contentInput;
    }

    public static long getSecretId(CommentActivity activity) {
        return activity.secretId;
    }

    public static long getCommentId(CommentActivity activity) {
        return activity.commentId;
    }

    public static CompoundButton getIncognitoCheckBox(CommentActivity activity) {
        return activity.incognitoCheckBox;
    }

    public static View getSubmitButton(CommentActivity activity) {
        return activity.submitButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_layout);

        Intent intent = getIntent();
        secretId = intent.getLongExtra("secretId", -1L);
        commentId = intent.getLongExtra("commentId", -1L);

        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(intent.getStringExtra("action"));
        TextView infoTextView = (TextView) findViewById(R.id.tv_info);
        // The info line prefixes the action with 匿名, so an action of "评论" becomes "匿名评论". A
        // missing extra is formatted as the text "null".
        infoTextView.setText(String.format("匿名%s", intent.getStringExtra("action")));

        incognitoCheckBox = (CompoundButton) findViewById(R.id.cb_incognito);
        contentInput = (EditText) findViewById(R.id.et_content);
        submitButton = findViewById(R.id.btn_sub);
    }

    public void onClick(View v) {
        // A fresh task is created for each click.
        new CommentSubmitTask(this).send();
    }

}
