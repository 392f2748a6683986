package unnamed;

import android.content.Context;

import com.telbevio.beiwomimi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CityDbCopier {
  public Context context;

  /**
   * The copy runs at once, on the calling thread, during construction.
   */
  public CityDbCopier(Context c) {
    context = c;
    copyCityDb();
  }

  // Copies the bundled city database into the app's files directory if it is not there yet.
  private void copyCityDb() {
    FileOutputStream out = null;
    InputStream in = null;
    String path = context.getFilesDir() + "/city.db";
    try {
      File file = new File(path);
      // The copy happens only when no file exists at the path; an existing city.db is left as it
      // is.
      if (!file.exists()) {
        in = context.getResources().openRawResource(R.raw.city);
        out = new FileOutputStream(path);
        byte[] buffer = new byte[400000];
        // read returns -1 at end of stream, so the copy goes in chunks of up to 400000 bytes until
        // then.
        for (int n; (n = in.read(buffer)) > 0;) {
          out.write(buffer, 0, n);
        }
      }
    } catch (IOException e) {
      // A partly written file is removed, so the next start copies it again.
      new File(path).delete();
    } finally {
      if (null != out) {
        try {
          out.close();
        } catch (IOException e) {
        }
      }
      if (null != in) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
  }
}
