/*
 * Publishes the text typed in AddSecretFragment through RequestSender and drives the fragment's UI
 * around the request. submit checks the trimmed text, disables the button and sends a
 * SecretPublishRequest with the incognito flag as 1 or 0. The start and end hooks show and dismiss
 * the shared progress dialog and re-enable the button. onSuccess hides the keyboard and then
 * either confirms the post or shows the server's error text in a dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.telbevio.beiwomimi.entity.request.SecretPublishRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;

final class PublishSecretTask extends RequestSender<BaseResponse>
{
	final AddSecretFragment owner;

	PublishSecretTask(AddSecretFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public final void onRequestStart()
	{
		// The dialog is created once and stored on the fragment, so later submits reuse it.
		if (owner.progressDialog == null)
		{
			owner.progressDialog = new ProgressDialog(owner.activity);
			owner.progressDialog.setIndeterminate(true);
			owner.progressDialog.setCancelable(true);
		}
		owner.progressDialog.setMessage("加载中，请稍后……");
		try
		{
			// Any exception from show, such as one from a window that is no longer valid, is
			// swallowed and the request goes on.
			owner.progressDialog.show();
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public final void onRequestEnd()
	{
		if (owner.progressDialog != null)
		{
			try
			{
				owner.progressDialog.dismiss();
			}
			catch (Exception e)
			{
			}
		}
		owner.submitButton.setEnabled(true);
	}

	@Override
	public final void onSuccess(BaseResponse response)
	{
		((InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.contentEdit.getWindowToken(), 0);
		String errorInfo = response.getErrorInfo();
		if (TextUtils.isEmpty(errorInfo))
		{
			MessageHelper.showNotification("发布成功");
			// Cleared only on success; after an error message the text stays to be edited.
			owner.contentEdit.setText("");
		}
		else
		{
			new AlertDialog.Builder(owner.activity).setMessage(errorInfo).setPositiveButton("确定", new ErrorDialogClickListener(this)).create().show();
		}
	}

	public final void submit()
	{
		String content = owner.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content))
		{
			MessageHelper.showNotification("先写点什么吧");
			return;
		}
		// Length counts chars after trimming: 19 are refused and 20 pass.
		if (content.length() < 20)
		{
			MessageHelper.showNotification("内容有点短(最少20个字)");
			return;
		}

		owner.submitButton.setEnabled(false);

		super.send(new SecretPublishRequest(content, owner.incognitoCheck.isChecked() ? 1 : 0));
	}

	@Override
	public final void onNoNetwork()
	{
		super.onNoNetwork();

		owner.submitButton.setEnabled(true);
	}
}
