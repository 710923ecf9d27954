/*
 * Sets defaultValue to ContentScale(11) when the class loads. getStackClassName returns null if
 * the VMStack call throws anything.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class SdkStackHelper extends StackPlatform {
    public static final ContentScale defaultValue;

    public static String getStackClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable e) {
            return null;
        }
    }

    static {
        // The reflective probe can fail on platforms without VMStack. Any Throwable is swallowed
        // here, so defaultValue is still assigned below.
        try {
            Class.forName("dalvik.system.VMStack").getMethod("getStackClass2");
            String stackClassName = getStackClassName();
            ExceptionUtils.class.getName().equals(stackClassName);
        } catch (Throwable ignored) {}
        String fingerprint = Build.FINGERPRINT;
        "robolectric".equals(fingerprint);
        defaultValue = new ContentScale(11);
    }
}
