/*
 * Uploads the cropped avatar file off the main thread and, when the upload returns a remote path,
 * sends that path to the server in a ModifyAvatarRequest. uploadAvatar builds a signed upload
 * policy for a unique remote name and passes the policy and signature to FileUploader. Any
 * exception becomes null, which onPostExecute reports with a failure notification instead of a
 * request.
 */
package unnamed;

import android.os.AsyncTask;

import com.telbevio.beiwomimi.entity.request.ModifyAvatarRequest;

import java.util.Random;

final class AvatarUploadTask extends AsyncTask<Void, Void, String> {

    final MineInfoFragment fragment;

    AvatarUploadTask(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final String doInBackground(Void... params) {
        return uploadAvatar();
    }

    @Override
    protected final void onPostExecute(String path) {
        if (null == path) {
            MessageHelper.showNotification("头像上传失败，请重试");
        } else {
            new RequestSender().send(new ModifyAvatarRequest(path));
        }
    }

    private String uploadAvatar() {
        // The second buildPolicy argument is the current epoch time in seconds plus 50000, so
        // about 13.9 hours ahead.
        try {
            // remote path: current time plus four random letters or digits
            String url = UploadPolicySigner.buildPolicy(String.format("/avatar/%d%s", System.currentTimeMillis(), random(4)), 50000L
                    + System.currentTimeMillis()/1000L, "YOUR_BUCKET");
            // The signature covers the policy string with a suffix appended, and FileUploader
            // receives both the policy and its signature.
            final String signed = UploadPolicySigner.sign(url + "&YOUR_FORM_API_SECRET");
            return FileUploader.upload(url, signed, "YOUR_BUCKET", fragment.avatarFile.toString());
        } catch (Exception e) {
            // Null is the only failure signal onPostExecute checks for.
            return null;
        }
    }

    /**
     * Builds each character independently: half the time it is a letter, upper or lower case with
     * equal chance, otherwise a digit from 0 to 9, so length 4 may give, for example, "a7Q2".
     */
    private String random(int length) {
        String result = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int type = random.nextInt(2) % 2 == 0 ? 1 : 2;
            if (type == 1) {
                int base = random.nextInt(2) % 2 == 0 ? 'A' : 'a';
                char value = (char) (base + random.nextInt(26));
                result += value;
            } else if (type == 2) {
                int value = random.nextInt(10);
                result += String.valueOf(value);
            }
        }
        return result;
    }
}
