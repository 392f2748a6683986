package unnamed;

import com.telbevio.beiwomimi.entity.request.ProductCommentListRequest;
import com.telbevio.beiwomimi.entity.response.ProductCommentListResponse;

/**
 * Loads the first page of 10 comments and replaces the contents of the fragment's list with it.
 */
final class ProductCommentRefreshCallback extends RequestSender<ProductCommentListResponse> {
    final ProductCommentFragment fragment;

    ProductCommentRefreshCallback(ProductCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ProductCommentListResponse response) {
        // The list is cleared in place rather than replaced, because the adapter holds this same
        // object.
        fragment.comments.clear();
        fragment.comments.addAll(response.getProductCommentLists());
        fragment.adapter.notifyDataSetChanged();
        fragment.hasNext = response.getHaveNext() != 0;
        fragment.page++;
    }

    public final void loadFirstPage() {
        // Reset to 1 here and raised to 2 on success, so the next more request asks for page 2.
        fragment.page = 1;
        super.send(new ProductCommentListRequest(fragment.productId, 10, fragment.page));
    }
}
