/*
 * Mutable holder: the constructor sets all three public fields, and nothing stops callers changing
 * them afterwards.
 */
package unnamed;

/**
 * The values BaseRequest signs into its secretKey.
 */
public final class SignParams {
	public String apiCode;
	public long timestamp;
	public int appVersionCode;

	public SignParams(String apiCode, long timestamp, int appVersionCode) {
		this.apiCode = apiCode;
		this.timestamp = timestamp;
		this.appVersionCode = appVersionCode;
	}
}
