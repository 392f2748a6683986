/*
 * Screen for writing a new post: onCreate inflates the layout and keeps the incognito checkbox,
 * content field and submit view, whose static getters give other classes access to them, and each
 * click passed to onClick starts a SecretPublishCallback for this activity.
 */
package com.telbevio.beiwomimi.ui.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.SecretPublishCallback;

public class AddSecretActivity extends BaseActivity {
	private CheckBox incognitoBox;
	private EditText contentEdit;
	private View submitButton;

	public static EditText getContentEdit(AddSecretActivity v) {
		return v.contentEdit;
	}

	public static View getSubmitButton(AddSecretActivity v) {
		return v.submitButton;
	}

	public static CheckBox getIncognitoBox(AddSecretActivity v) {
		return v.incognitoBox;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.add_secret_layout);
		this.incognitoBox = (CheckBox) findViewById(R.id.cb_incognito);
		this.contentEdit = (EditText) findViewById(R.id.et_content);
		this.submitButton = findViewById(R.id.btn_sub);
	}

	/**
	 * Does not check which view was clicked; every call builds a new callback and submits.
	 */
	public void onClick(View view) {
		new SecretPublishCallback(this).submit();
	}
}
