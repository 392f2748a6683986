/*
 * Tells the current child page that it is now shown by calling its onPageShown with no arguments.
 */
package unnamed;

final class InitialPageRunnable implements Runnable {// 初始分页

    final FavoritesFragment owner;

    InitialPageRunnable(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any exception from the lookup, the cast or the call is swallowed, leaving that page
        // without its first load.
        try {
            ((PageShownListener) owner.fragments.get(owner.pager.getCurrentItem())).onPageShown();
        } catch (Exception e) {
        }
    }
}
