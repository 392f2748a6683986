/*
 * One varargs callback; callers may pass no strings at all.
 */
package unnamed;

/**
 * A page told that it is now shown; a caller may pass strings with it.
 */
public interface PageShownListener {
    void onPageShown(String... strings);
}
