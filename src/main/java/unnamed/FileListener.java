/*
 * Receives callbacks when a file is added, removed or updated.
 */
package unnamed;

import java.io.File;

public interface FileListener {
	public void onFileAdded(File file);

	public void onFileRemoved(File file);

	public void onFileUpdated(File file);
}
