/*
 * Sends a count record for the secret shown in SecretDetailActivity. submitRecord posts the
 * secret's id with a record type; the constructor sets that type to 1 and no shown code changes
 * it.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.SecretCountRecordRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretCountRecordTask extends RequestSender<BaseResponse> {
    final SecretDetailActivity activity;
    private int recordType;

    public SecretCountRecordTask(SecretDetailActivity activity, byte unused) {
        this(activity);
    }

    private SecretCountRecordTask(SecretDetailActivity activity) {
        this.activity = activity;
        this.recordType = 1;
    }

    public final void submitRecord() {
        super.send(new SecretCountRecordRequest(SecretDetailActivity.getSecret(this.activity).getSecretId(), this.recordType));
    }
}
