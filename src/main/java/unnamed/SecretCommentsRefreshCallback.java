package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretCommentListRequest;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;
import com.telbevio.beiwomimi.entity.response.SecretCommentListResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

import java.util.List;

/**
 * Reloads page 1 of the comments and replaces the list, and also fills the hot-comment section
 * when the reply has one. The loading flag decides whether the blocking progress dialog is shown.
 */
public final class SecretCommentsRefreshCallback extends RequestSender<SecretCommentListResponse> {
    final SecretDetailActivity activity;
    private boolean loading;

    public SecretCommentsRefreshCallback(SecretDetailActivity paramSecretDetailActivity, boolean paramBoolean, byte paramByte) {
        this(paramSecretDetailActivity, paramBoolean);
    }

    SecretCommentsRefreshCallback(SecretDetailActivity paramSecretDetailActivity, boolean paramBoolean) {
        this.activity = paramSecretDetailActivity;
        this.loading = paramBoolean;
    }

    @Override
    public final void onSuccess(SecretCommentListResponse paramObject) {
        SecretCommentListResponse localSecretCommentListResponse = (SecretCommentListResponse) paramObject;
        // 4 is View.INVISIBLE. The progress bar is hidden on success and on every failure path
        // below.
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(4);
        List<SecretCommentList> localList = localSecretCommentListResponse.getSecretCommentLists();
        // With no comments nothing is cleared, so the old list, page and timestamp remain.
        if ((localList != null) && (!localList.isEmpty())) {
            SecretDetailActivity.getDividerView(this.activity).setVisibility(0);
            SecretDetailActivity.getComments(this.activity).clear();
            SecretDetailActivity.getComments(this.activity).addAll(localList);
            SecretDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
            // Kept for the append requests that follow. The reply must carry it whenever it has
            // comments, since longValue() is called on the boxed value.
            SecretDetailActivity.setFirstTimestamp(this.activity, localSecretCommentListResponse.getFirstTimestamp().longValue());
            SecretDetailActivity.setHasNext(this.activity, localSecretCommentListResponse.getHaveNext() != 0);
            // refresh() always requests page 1, so the counter restarts there and moves on for the
            // next append.
            SecretDetailActivity.resetPage(this.activity);
            SecretDetailActivity.incrementPage(this.activity);
            List<SecretCommentList> localList2 = localSecretCommentListResponse.getHotSecretCommentLists();
            if ((localList2 != null) && (!localList2.isEmpty())) {
                // Hot comments get their own adapter over the reply's list, apart from the main
                // comments.
                SecretCommentAdapter localSecretCommentAdapter = new SecretCommentAdapter(this.activity.activity, localList2);
                SecretDetailActivity.getHotCommentList(this.activity).setAdapter(localSecretCommentAdapter);
                SecretDetailActivity.getHotCommentLayout(this.activity).setVisibility(0);
                localSecretCommentAdapter.notifyDataSetChanged();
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
        super.onRequestEnd();
        if (this.loading) {
            this.activity.hideProgress();
        }
    }

    @Override
    public final void onFailure(String paramString1, String paramString2) {
        super.onFailure(paramString1, paramString2);
        // Failure paths hide the progress bar just as success does.
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(4);
    }

    @Override
    public final void onNoNetwork() {
        super.onNoNetwork();
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(4);
    }

    @Override
    public final void onNetworkError() {
        super.onNetworkError();
        SecretDetailActivity.getProgressBar(this.activity).setVisibility(4);
    }

    public final void refresh() {
        // A refresh always sends page 1 and timestamp 0; the stored page and timestamp change only
        // when comments come back.
        super.send(new SecretCommentListRequest(SecretDetailActivity.getSecret(this.activity).getSecretId(), 10, 1, -1, 0L));
    }
}
