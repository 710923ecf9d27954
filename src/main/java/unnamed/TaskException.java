/*
 * BaseException subclass that can be created with or without a detail message.
 */
package unnamed;

public final class TaskException extends BaseException {

	public TaskException() {
	}

	public TaskException(String detailMessage) {
		super(detailMessage);
	}
}
