/*
 * Abstract processor with a name, its own toString and a validate step that takes a path, flags
 * and a StrictMode thread policy. onProgress does nothing unless a subclass overrides it.
 */
package unnamed;

import android.os.StrictMode;

import java.io.IOException;

public abstract class StrictPolicyProcessor {
    public abstract String getName();
    @Override
    public abstract String toString();
    public abstract int validate(String path, int flags, StrictMode.ThreadPolicy policy);
    public void onProgress(int bytes) throws IOException {}
}
