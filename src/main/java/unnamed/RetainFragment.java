/*
 * A headless fragment, found or created under the tag "RetainFragment", that keeps one object
 * across configuration changes. It refuses to be nested inside another fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class RetainFragment extends Fragment {
  Object retained;

  public static RetainFragment obtain(FragmentManager c) {
    // Reuses the instance already added under this tag, so the retained object survives.
    RetainFragment fragment = (RetainFragment) c.findFragmentByTag("RetainFragment");
    if (null == fragment) {
      fragment = new RetainFragment();
      // A new instance is added without a view, under the same tag used for the lookup.
      c.beginTransaction().add(fragment, "RetainFragment").commit();
    }
    return fragment;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Nested fragments can't be retained, so being nested is rejected with an exception.
    if (null != getParentFragment()) {
      throw new IllegalStateException("Can't retain fragements that are nested in other fragments");
    }
    // keep this instance across configuration changes
    setRetainInstance(true);
  }
}
