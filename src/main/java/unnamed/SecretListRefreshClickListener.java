/*
 * Reads the fragment's listView and refreshLayout fields directly and starts a new
 * SecretListRefreshCallback on each click.
 */
package unnamed;

import android.view.View;

/**
 * Empty-state button: scrolls to the top, then reloads page 1 just as a pull does.
 */
final class SecretListRefreshClickListener implements View.OnClickListener {
    final SecretListFragment fragment;

    SecretListRefreshClickListener(SecretListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listView.smoothScrollToPosition(0);
        // Shows the refreshing indicator before the reload starts.
        this.fragment.refreshLayout.setRefreshing(true);
        new SecretListRefreshCallback(this.fragment, (byte) 0).refresh();
    }
}
