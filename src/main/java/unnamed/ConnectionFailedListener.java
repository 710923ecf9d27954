package unnamed;

/**
 * Receives the failure when a connection attempt fails.
 */
public interface ConnectionFailedListener {
	void onConnectionFailed(ConnectionFailure result);
}
