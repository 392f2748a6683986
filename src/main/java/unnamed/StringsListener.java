package unnamed;

/**
 * Receives any number of strings, possibly none at all.
 */
public interface StringsListener {
    void onStrings(String... strings);
}
