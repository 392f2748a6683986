package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretCountRecordRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

/**
 * Records a count for the current secret. The record type is set to 1 in the constructor and never
 * changed here.
 */
public final class SecretCountRecordTask extends RequestSender<BaseResponse> {
    final SecretDetailActivity activity;
    private int recordType;

    public SecretCountRecordTask(SecretDetailActivity paramSecretDetailActivity, byte paramByte) {
        this(paramSecretDetailActivity);
    }

    private SecretCountRecordTask(SecretDetailActivity paramSecretDetailActivity) {
        this.activity = paramSecretDetailActivity;
        this.recordType = 1;
    }

    public final void submitRecord() {
        super.send(new SecretCountRecordRequest(SecretDetailActivity.getSecret(this.activity).getSecretId(), this.recordType));
    }
}
