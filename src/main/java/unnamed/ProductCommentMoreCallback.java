package unnamed;

import com.telbevio.beiwomimi.entity.request.ProductCommentListRequest;
import com.telbevio.beiwomimi.entity.response.ProductCommentListResponse;

/**
 * Requests the next page of 10 comments and appends it to the fragment's list. It sets loading
 * while the request runs, so the scroll listener sends no second request.
 */
final class ProductCommentMoreCallback extends RequestSender<ProductCommentListResponse> {
    final ProductCommentFragment fragment;

    ProductCommentMoreCallback(ProductCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ProductCommentListResponse response) {
        fragment.comments.addAll(response.getProductCommentLists());
        fragment.adapter.notifyDataSetChanged();
        fragment.hasNext = response.getHaveNext() != 0;
        // After page n arrives, page becomes n + 1, the number the next request uses.
        fragment.page++;
    }

    public final void loadNextPage() {
        super.send(new ProductCommentListRequest(fragment.productId, 10, fragment.page));
    }

    @Override
    public final void onRequestStart() {
        fragment.loading = true;
    }

    @Override
    public final void onRequestEnd() {
        fragment.loading = false;
    }
}
