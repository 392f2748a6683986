/*
 * Form for reviewing one order item: onCreate requires the orderId and orderItemId extras and
 * closes the screen when either is missing, and a click on the submit view checks the trimmed text
 * before a ProductCommentCallback submits it. The static getters give other classes the ids, the
 * rating bar, the incognito box and the submit view.
 */
package com.telbevio.beiwomimi.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import unnamed.MessageHelper;
import unnamed.ProductCommentCallback;

public class AddProductCommentActivity extends BaseActivity {
	private CheckBox incognitoBox;
	private EditText contentEdit;
	private RatingBar ratingBar;
	private long orderId;
	private long orderItemId;
	private View submitButton;

	public static long getOrderId(AddProductCommentActivity v) {
		return v.orderId;
	}

	public static long getOrderItemId(AddProductCommentActivity v) {
		return v.orderItemId;
	}

	public static RatingBar getRatingBar(AddProductCommentActivity v) {
		return v.ratingBar;
	}

	public static CheckBox getIncognitoBox(AddProductCommentActivity v) {
		return v.incognitoBox;
	}

	public static View getSubmitButton(AddProductCommentActivity v) {
		return v.submitButton;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.add_product_comment_layout);
		Intent intent = getIntent();
		// -1 is the missing-extra marker, so a real id of -1 would also close the screen.
		this.orderId = intent.getLongExtra("orderId", -1L);
		if (orderId == -1L) {
			finish();
			return;
		}
		this.orderItemId = intent.getLongExtra("orderItemId", -1L);
		if (orderItemId == -1L) {
			finish();
			return;
		}
		this.incognitoBox = ((CheckBox) findViewById(R.id.cb_incognito));
		this.contentEdit = ((EditText) findViewById(R.id.et_content));
		this.ratingBar = ((RatingBar) findViewById(R.id.rb_grade));
		this.submitButton = findViewById(R.id.btn_sub);
	}

	/**
	 * Clicks on any view other than btn_sub are ignored.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.btn_sub:
			String content = this.contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				MessageHelper.showToast("先写点什么吧");
				return;
			}
			// Length counts UTF-16 chars after trimming, e.g. "  abcdefg " trims to 7 and is
			// rejected, while 8 is accepted.
			if (content.length() < 8) {
				MessageHelper.showToast("内容有点短(最少8个字)");
				return;
			}
			new ProductCommentCallback(this, (byte) 0).submit(content);
		}
	}
}
