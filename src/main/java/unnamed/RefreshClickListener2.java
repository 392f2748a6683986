package unnamed;

import android.view.View;

/**
 * Empty-state button: scrolls to the top, then reloads page 1 just as a pull does.
 */
final class RefreshClickListener2 implements View.OnClickListener {
    final SecretListFragment fragment;

    RefreshClickListener2(SecretListFragment paramSecretListFragment) {
        this.fragment = paramSecretListFragment;
    }

    @Override
    public final void onClick(View paramView) {
        this.fragment.listView.smoothScrollToPosition(0);
        this.fragment.refreshLayout.setRefreshing(true);
        new SecretListRefreshCallback(this.fragment, (byte) 0).refresh();
    }
}
