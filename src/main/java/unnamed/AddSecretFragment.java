/*
 * Screen for writing a new post. It inflates add_secret_layout, looks up the incognito check box,
 * the content field and the submit button, then wires the button to AddSecretClickListener. The
 * package-visible fields are the state that PublishSecretTask shares: it reads the text and check
 * box, toggles submitButton, and keeps progressDialog here so later submits reuse it.
 * onViewCreated must run before onActivityCreated, because the latter dereferences submitButton;
 * onPageShown ignores its values.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;

public final class AddSecretFragment extends Fragment implements PageShownListener
{
	Activity activity;
	ProgressDialog progressDialog;

	CompoundButton incognitoCheck;
	EditText contentEdit;
	View submitButton;

	public static AddSecretFragment newInstance()
	{
		return new AddSecretFragment();
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);

		this.activity = activity;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return View.inflate(activity, R.layout.add_secret_layout, null);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		incognitoCheck = (CompoundButton)view.findViewById(R.id.cb_incognito);
		contentEdit = (EditText)view.findViewById(R.id.et_content);
		submitButton = view.findViewById(R.id.btn_sub);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		submitButton.setOnClickListener(new AddSecretClickListener(this));
	}

	@Override
	public final void onPageShown(String... values)
	{

	}
}
