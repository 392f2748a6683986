/*
 * Appends the next page of comments to SecretDetailActivity's comment list. loadComments asks for
 * 10 comments at the activity's current page and passes the first timestamp stored by the refresh
 * callback. onSuccess appends what comes back, updates the has-next flag, adds an optional ad row,
 * redraws and advances the page. onRequestStart and onRequestEnd set and clear the activity's
 * loading-comments flag around the request.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretCommentListRequest;
import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;
import com.telbevio.beiwomimi.entity.response.SecretCommentListResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

import java.util.List;

public final class SecretCommentsAppendCallback extends RequestSender<SecretCommentListResponse> {
    final SecretDetailActivity activity;

    SecretCommentsAppendCallback(SecretDetailActivity activity) {
        this.activity = activity;
    }

    SecretCommentsAppendCallback(SecretDetailActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onSuccess(SecretCommentListResponse response) {
        List<SecretCommentList> comments = response.getSecretCommentLists();
        // An empty or missing page changes nothing: the page counter stays put and the has-next
        // flag keeps its old value.
        if ((comments != null) && (!comments.isEmpty())) {
            SecretDetailActivity.getComments(this.activity).addAll(comments);
            SecretDetailActivity.setHasNext(this.activity, response.getHaveNext() != 0);
            FeedAd ad = response.getFeedAd();
            if (ad != null) {
                try {
                    // The ad is shown as an extra row after the comments
                    SecretCommentList adRow = new SecretCommentList();
                    adRow.setAd(ad);
                    SecretDetailActivity.getComments(this.activity).add(adRow);
                } catch (Exception e) {
                }
            }
            SecretDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
            // The page moves on only after a non-empty result, so the next request after a failure
            // or an empty page asks for the same page again.
            SecretDetailActivity.incrementPage(this.activity);
        }
    }

    @Override
    public final void onRequestStart() {
        SecretDetailActivity.setLoadingComments(this.activity, true);
    }

    @Override
    public final void onRequestEnd() {
        SecretDetailActivity.setLoadingComments(this.activity, false);
    }

    public final void loadComments() {
        super.send(new SecretCommentListRequest(SecretDetailActivity.getSecret(this.activity).getSecretId(), 10, SecretDetailActivity.getPage(this.activity), -1, SecretDetailActivity.getFirstTimestamp(this.activity)));
    }
}
