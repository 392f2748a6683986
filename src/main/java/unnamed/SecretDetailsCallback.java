/*
 * Fetches the full details of the secret open in SecretDetailActivity and redraws it. loadDetails
 * requests the details by the secret's id. onSuccess copies ten fields from the response into the
 * activity's secret object, then passes that object to bindSecret.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretDetailsRequest;
import com.telbevio.beiwomimi.entity.response.SecretDetailsResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretDetailsCallback extends RequestSender<SecretDetailsResponse> {
    final SecretDetailActivity activity;

    private SecretDetailsCallback(SecretDetailActivity activity) {
        this.activity = activity;
    }

    public SecretDetailsCallback(SecretDetailActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onSuccess(SecretDetailsResponse response) {
        // The secret is updated in place, not replaced. Its id and any field the response does not
        // carry keep their values, and every other holder of the same object sees the new counts.
        SecretDetailActivity.getSecret(this.activity).setCommentNum(response.getCommentNum());
        SecretDetailActivity.getSecret(this.activity).setContent(response.getContent());
        SecretDetailActivity.getSecret(this.activity).setLikeNum(response.getLikeNum());
        SecretDetailActivity.getSecret(this.activity).setUnlikeNum(response.getUnlikeNum());
        SecretDetailActivity.getSecret(this.activity).setHadLike(response.getHadLike());
        SecretDetailActivity.getSecret(this.activity).setAuthorDisplayName(response.getUserDisplayName());
        SecretDetailActivity.getSecret(this.activity).setAvatarUrl(response.getAvatarUrl());
        SecretDetailActivity.getSecret(this.activity).setCreatedAt(response.getCreatedAt());
        SecretDetailActivity.getSecret(this.activity).setUserId(response.getUserId());
        SecretDetailActivity.getSecret(this.activity).setHadFollowSecret(response.getHadFollowSecret());
        // bindSecret runs last, after every field has been copied, so the screen is drawn from the
        // complete update.
        SecretDetailActivity.bindSecret(this.activity, SecretDetailActivity.getSecret(this.activity));
    }

    public final void loadDetails() {
        super.send(new SecretDetailsRequest(SecretDetailActivity.getSecret(this.activity).getSecretId()));
    }
}
