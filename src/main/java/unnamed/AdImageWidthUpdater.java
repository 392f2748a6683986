/*
 * When run, copies the view's current width into SecretListAdapter.adImageWidth, overwriting any
 * earlier value. It holds both references until it runs.
 */
package unnamed;

import android.view.View;

/**
 * Posted to the ad image, so it runs later on the UI thread, once the view has a width. If that
 * width is still 0, the next ad row estimates again.
 */
final class AdImageWidthUpdater implements Runnable {
    final SecretListAdapter adapter;
    final View view;

    AdImageWidthUpdater(SecretListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void run() {
        this.adapter.adImageWidth = this.view.getWidth();
    }
}
