/*
 * Sends one file to an UPYUN bucket as a multipart form and returns the stored path. upload opens
 * the connection and writes the policy field, the signature field and the file part through field.
 * It then closes the body with the final boundary and parses the JSON reply. The caller supplies a
 * policy and signature that are already prepared.
 */
package unnamed;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * UPYUN form upload: POSTs policy, signature and the file as multipart/form-data to
 * <upload host>/<bucket> and returns the saved path ("url"); any other answer throws.
 */
final class FileUploader {

	private static final String BOUNDARY = "----BeiwomimiFormBoundary";

	static String upload(final String policy, final String signature, final String bucket, final String file) throws Exception {
		// The host comes from the beiwomimi.upload.host system property when that is set,
		// otherwise the default; the bucket is appended as the path.
		final HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("beiwomimi.upload.host", "http://v0.api.upyun.com") + "/" + bucket).openConnection();
		try {
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			final DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			field(out, "policy", null, policy.getBytes("UTF-8"));
			field(out, "signature", null, signature.getBytes("UTF-8"));
			// The whole file is read into memory first. ImageLoader.read closes the stream, and a
			// missing file throws FileNotFoundException.
			field(out, "file", new File(file).getName(), ImageLoader.read(new FileInputStream(file)));
			out.writeBytes("--" + BOUNDARY + "--\r\n");
			out.close();
			final int status = conn.getResponseCode();
			// Statuses of 400 and above are read from the error stream, so a failing reply's
			// message can still be parsed. A body that is not JSON throws JSONException.
			final JSONObject result = new JSONObject(new String(ImageLoader.read(status < 400 ? conn.getInputStream() : conn.getErrorStream()), "UTF-8"));
			// Both the HTTP status and the JSON code must be 200; for example, HTTP 200 with code
			// 401 still throws.
			if (status != 200 || result.optInt("code") != 200) {
				throw new IOException("upload failed: " + status + " " + result.optString("message"));
			}
			return result.getString("url");
		} finally {
			// disconnect runs after success and after every exception.
			conn.disconnect();
		}
	}

	/**
	 * Writes one part in this order: the boundary line, Content-Disposition, then for file parts a
	 * filename and Content-Type, a blank line, the raw bytes and a CRLF. writeBytes writes only
	 * the low byte of each char.
	 */
	private static void field(final DataOutputStream out, final String name, final String fileName, final byte[] value) throws IOException {
		out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"");
		if (fileName != null) {
			out.writeBytes("; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream");
		}
		out.writeBytes("\r\n\r\n");
		out.write(value);
		out.writeBytes("\r\n");
	}
}
