/*
 * Keeps the host activity from onAttach and builds the picture list and adapter in onCreate.
 * onCreateView returns a ListView bound to that adapter. Each onPageShown call parses its first
 * string and appends the pictures, so items build up across calls.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists product detail pictures, which arrive as a JSON array through onPageShown.
 */
public final class ProductDetailFragment extends Fragment implements PageShownListener {
    private Activity activity;
    private ListView listView;
    private List<ProductDetailsPictureItem> pictures;
    private BaseAdapter adapter;

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
        pictures = new ArrayList<ProductDetailsPictureItem>();
        // onAttach runs before onCreate, so activity is already set here. The adapter casts it to
        // FragmentActivity, so the host must be one.
        adapter = new ProductPictureAdapter(activity, pictures);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view of this layout must be a ListView for this cast.
        listView = (ListView) View.inflate(activity, R.layout.product_detail_fragment, null);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public final void onPageShown(String... strings) {
        // Needs at least one argument. A null parse result leaves the list unchanged.
        List<ProductDetailsPictureItem> pictureUrls = (new JsonConverter()).fromJson(strings[0],
                new ProductDetailPictureListType(this).getType());
        if (pictureUrls != null) {
            pictures.addAll(pictureUrls);
            adapter.notifyDataSetChanged();
        }
    }
}
