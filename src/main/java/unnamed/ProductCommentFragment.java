/*
 * Shows a product's comments in a list and pages through them. The product id travels in the
 * fragment arguments. onCreate builds the list and adapter, onViewCreated finds the list view, and
 * onActivityCreated wires the adapter and scroll listener, then loads page one. The refresh and
 * more callbacks fill the shared list and set page, loading and hasNext, which the scroll listener
 * reads.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.ProductCommentList;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.List;

public final class ProductCommentFragment extends Fragment {
    long productId;
    BaseAdapter adapter;
    List<ProductCommentList> comments;
    /**
     * Number of the next page to request: loadFirstPage sets it to 1 and each successful load adds
     * 1.
     */
    int page;
    boolean loading;
    /**
     * Starts false, so no further page is requested until a response reports more.
     */
    boolean hasNext;
    private JazzyListView listView;

    public static ProductCommentFragment newInstance(long productId) {
        ProductCommentFragment fragment = new ProductCommentFragment();
        Bundle args = new Bundle();
        args.putLong("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle args) {
        super.onCreate(args);
        if (getArguments() != null) {
            // Without arguments, productId stays 0.
            productId = getArguments().getLong("productId");
        }
        comments = new ArrayList<ProductCommentList>();
        adapter = new ProductCommentAdapter(getActivity(), comments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.product_comment_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (JazzyListView) view.findViewById(R.id.lv_);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CommentScrollListener(this));
        new ProductCommentRefreshCallback(this).loadFirstPage();
    }
}
