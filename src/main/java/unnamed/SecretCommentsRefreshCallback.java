/*
 * Reloads the first page of comments on SecretDetailActivity and fills the hot-comment section.
 * onSuccess replaces the comment list and stores the returned first timestamp and has-next flag
 * for later appends. It also sets the page counter ready for the next append. The failure
 * overrides run the base handling first, then adjust the inline progress bar.
 */
package unnamed;

import android.view.View;

import com.telbevio.beiwomimi.entity.request.SecretCommentListRequest;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;
import com.telbevio.beiwomimi.entity.response.SecretCommentListResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

import java.util.List;

public final class SecretCommentsRefreshCallback extends RequestSender<SecretCommentListResponse> {
    final SecretDetailActivity activity;
    /**
     * Fixed at construction. True shows and hides a progress dialog around the request; false
     * leaves that to the inline progress bar.
     */
    private boolean loading;

    public SecretCommentsRefreshCallback(SecretDetailActivity activity, boolean loading, byte unused) {
        this(activity, loading);
    }

    SecretCommentsRefreshCallback(SecretDetailActivity activity, boolean loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public final void onSuccess(SecretCommentListResponse response) {
        // The progress bar is hidden on success and on every failure path below.
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(View.INVISIBLE);
        List<SecretCommentList> comments = response.getSecretCommentLists();
        // If the response has no comments, the existing list, timestamp, page and hot comments are
        // left as they were.
        if ((comments != null) && (!comments.isEmpty())) {
            SecretDetailActivity.getDividerView(this.activity).setVisibility(View.VISIBLE);
            SecretDetailActivity.getComments(this.activity).clear();
            SecretDetailActivity.getComments(this.activity).addAll(comments);
            SecretDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
            // SecretCommentsAppendCallback sends this timestamp with every later page.
            SecretDetailActivity.setFirstTimestamp(this.activity, response.getFirstTimestamp().longValue());
            SecretDetailActivity.setHasNext(this.activity, response.getHaveNext() != 0);
            // refresh() always requests page 1, so the counter restarts there and moves on for the
            // next append.
            SecretDetailActivity.resetPage(this.activity);
            SecretDetailActivity.incrementPage(this.activity);
            List<SecretCommentList> hotComments = response.getHotSecretCommentLists();
            if ((hotComments != null) && (!hotComments.isEmpty())) {
                // A new adapter is built on each refresh. The hot section is made visible here,
                // but this callback never hides it again when a later refresh has no hot comments.
                SecretCommentAdapter hotAdapter = new SecretCommentAdapter(this.activity.activity, hotComments);
                SecretDetailActivity.getHotCommentList(this.activity).setAdapter(hotAdapter);
                SecretDetailActivity.getHotCommentLayout(this.activity).setVisibility(View.VISIBLE);
                hotAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onRequestStart() {
        if (this.loading) {
            this.activity.showProgress("加载中，请稍后……");
        }
    }

    @Override
    public final void onRequestEnd() {
        // The base end handling runs before the dialog is hidden.
        super.onRequestEnd();
        if (this.loading) {
            this.activity.hideProgress();
        }
    }

    @Override
    public final void onFailure(String retCode, String errorInfo) {
        super.onFailure(retCode, errorInfo);
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onNetworkError() {
        super.onNetworkError();
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(View.INVISIBLE);
    }

    public final void refresh() {
        // A refresh always sends page 1 and timestamp 0; the stored page and timestamp change only
        // when comments come back.
        super.send(new SecretCommentListRequest(SecretDetailActivity.getSecret(this.activity).getSecretId(), 10, 1, -1, 0L));
    }
}
