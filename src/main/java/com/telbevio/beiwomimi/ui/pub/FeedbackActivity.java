/*
 * Gathers feedback text and optional contact details; each click creates a FeedbackSubmitTask,
 * which reads the fields through the static getters.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;

import unnamed.FeedbackSubmitTask;

public class FeedbackActivity extends BaseActivity {

    private EditText contentInput;
    private EditText contactInput;
    private View submitButton;

    public static EditText getContentInput(FeedbackActivity activity) {
        return activity.contentInput;
    }

    public static EditText getContactInput(FeedbackActivity activity) {
        return activity.contactInput;
    }

    public static View getSubmitButton(FeedbackActivity activity) {
        return activity.submitButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);

        contentInput = (EditText) findViewById(R.id.et_content);
        contactInput = (EditText) findViewById(R.id.et_contact);
        submitButton = findViewById(R.id.btn_sub);
    }

    public void onClick(View v) {
        // Every click builds and sends a new task.
        new FeedbackSubmitTask(this).send();
    }
}
