/*
 * Full-page image for the product picture pager. newInstance stores the URL in the arguments
 * bundle, onCreate reads it back, and onCreateView builds a center-cropped ImageView for the
 * loader to fill. The empty-photo background sits behind the loaded image.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;

public final class PictureFragment extends Fragment implements PageShownListener {

	private String url;
	private ImageLoader imageLoader;

	public static PictureFragment newInstance(String url) {
		PictureFragment fragment = new PictureFragment();

		Bundle args = new Bundle();
		// Keeping the URL in the arguments lets it survive when the system re-creates the
		// fragment.
		args.putString("url", url);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Without arguments, url stays null and is passed to the loader as it is.
			url = getArguments().getString("url");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so the loader exists when display is called. The host
		// must be a FragmentActivity or this cast throws.
		imageLoader = ImageLoaderFactory.create((FragmentActivity) activity, App.screenWidth);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView view = new ImageView(getActivity());

		view.setBackgroundResource(R.drawable.empty_photo);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageLoader.display(url, view);
		return view;
	}

	@Override
	public void onPageShown(String... values) {
	}
}
