package unnamed;

/**
 * What a Fetcher returns.
 */
public class Result<D> {
}
