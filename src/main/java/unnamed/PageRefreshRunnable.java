package unnamed;

import android.support.v4.app.Fragment;

import com.telbevio.beiwomimi.ui.pub.MineNewsActivity;

/**
 * Reloads the first page of the news screen.
 */
public final class PageRefreshRunnable implements Runnable {
    final MineNewsActivity activity;

    public PageRefreshRunnable(final MineNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This needs at least one fragment. Only fragments that implement PageShownListener are
        // reloaded.
        Fragment fragment = MineNewsActivity.getFragments(activity).get(0);
        if(fragment instanceof PageShownListener) {
            ((PageShownListener) fragment).onPageShown();
        }
    }
}
