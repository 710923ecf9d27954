package unnamed;

import com.facebook.soloader.nativeloader.NativeLoaderDelegate;

/** Loads native libraries with System.loadLibrary (used when SoLoader is not there). */
public final class SystemLoaderDelegate implements NativeLoaderDelegate {
    @Override
    public boolean loadLibrary(String shortName, int flags) {
        System.loadLibrary(shortName);
        return true;
    }

    @Override
    public String getLibraryPath(String libName) {
        return null;
    }

    @Override
    public int getSoSourcesVersion() {
        return 0;
    }
}
