/*
 * Contract for a source that produces a Result of data type D on demand.
 */
package unnamed;

/**
 * <p/>
 * Data fetcher
 * </p>
 */
public interface Fetcher<D> {

    Result<D> fetch();
}
