package unnamed;

final class InitialPageRunnable implements Runnable {// 初始分页

    final FavoritesFragment of;

    InitialPageRunnable(FavoritesFragment of) {
        this.of = of;
    }

    @Override
    public final void run() {
        // Any exception here is discarded, and no page is loaded.
        try {
            ((StringsListener) of.fragments.get(of.pager.getCurrentItem())).onStrings();
        } catch (Exception e) {
        }
    }
}
