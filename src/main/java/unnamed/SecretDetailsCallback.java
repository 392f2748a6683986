package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretDetailsRequest;
import com.telbevio.beiwomimi.entity.response.SecretDetailsResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

/**
 * Loads the full details and copies them onto the secret object the activity already holds, then
 * rebinds the screen from that object.
 */
public final class SecretDetailsCallback extends RequestSender<SecretDetailsResponse> {
    final SecretDetailActivity activity;

    private SecretDetailsCallback(SecretDetailActivity paramSecretDetailActivity) {
        this.activity = paramSecretDetailActivity;
    }

    public SecretDetailsCallback(SecretDetailActivity paramSecretDetailActivity, byte paramByte) {
        this(paramSecretDetailActivity);
    }

    @Override
    public final void onSuccess(SecretDetailsResponse paramObject) {
        SecretDetailsResponse localSecretDetailsResponse = (SecretDetailsResponse) paramObject;
        SecretDetailActivity.getSecret(this.activity).setCommentNum(localSecretDetailsResponse.getCommentNum());
        SecretDetailActivity.getSecret(this.activity).setContent(localSecretDetailsResponse.getContent());
        SecretDetailActivity.getSecret(this.activity).setLikeNum(localSecretDetailsResponse.getLikeNum());
        SecretDetailActivity.getSecret(this.activity).setUnlikeNum(localSecretDetailsResponse.getUnlikeNum());
        SecretDetailActivity.getSecret(this.activity).setHadLike(localSecretDetailsResponse.getHadLike());
        SecretDetailActivity.getSecret(this.activity).setAuthorDisplayName(localSecretDetailsResponse.getUserDisplayName());
        SecretDetailActivity.getSecret(this.activity).setAvatarUrl(localSecretDetailsResponse.getAvatarUrl());
        SecretDetailActivity.getSecret(this.activity).setCreatedAt(localSecretDetailsResponse.getCreatedAt());
        SecretDetailActivity.getSecret(this.activity).setUserId(localSecretDetailsResponse.getUserId());
        SecretDetailActivity.getSecret(this.activity).setHadFollowSecret(localSecretDetailsResponse.getHadFollowSecret());
        // Rebind only after every field is copied, so the screen never shows a mix of old and new
        // values.
        SecretDetailActivity.bindSecret(this.activity, SecretDetailActivity.getSecret(this.activity));
    }

    public final void loadDetails() {
        // Only the id is sent; everything else comes back in onSuccess.
        super.send(new SecretDetailsRequest(SecretDetailActivity.getSecret(this.activity).getSecretId()));
    }
}
