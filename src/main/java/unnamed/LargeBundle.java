/*
 * Carries a Bundle through Java serialization or parceling. The Bundle's marshalled bytes go to a
 * uniquely named file in the app's files directory, and only the file name is sent. writeObject
 * and writeToParcel both call saveToFile when the bundle is non-empty, and otherwise send a null
 * name. readObject restores only the name; context and bundle are left for whoever rebuilds the
 * object.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.UUID;

public final class LargeBundle implements Serializable, Parcelable {

    /**
     * Names of the files saveToFile has written in this process, kept in insertion order.
     */
    public static final LinkedHashSet LARGE_OBJECT_FILES;

    public static final Parcelable.Creator<LargeBundle> CREATOR;

    /**
     * Transient, so it is null after readObject; saveToFile reads it to find the files directory.
     */
    public transient Context context;
    public Bundle bundle;
    public String fileName;

    static {
        LARGE_OBJECT_FILES = new LinkedHashSet();
        CREATOR = new IndexedCreator(18);
    }

    public LargeBundle(ContextWrapper context) {
        this.context = context;
        this.bundle = new Bundle();
    }

    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        Object fileNameObject = input.readObject();

        fileName = fileNameObject instanceof String ? (String)fileNameObject : null;
    }

    private void writeObject(ObjectOutputStream output) throws IOException {
        if (bundle.size() > 0) {
            saveToFile();
        }
        else {
            fileName = null;
        }

        output.writeObject(fileName);
    }

    /**
     * Each call picks a new random name, so a second call writes another file and replaces
     * fileName. On failure the Parcel is recycled and the exception is rethrown unchecked.
     */
    public final void saveToFile() {

        fileName = "LargeObjects_" + UUID.randomUUID() + ".bundle";

        Context context1 = context;

        File file = new File(context1.getFilesDir(), fileName);

        Parcel p = Parcel.obtain();

        try {
            bundle.writeToParcel(p, 0);

            byte[] bytes = p.marshall();

            FileOutputStream output = new FileOutputStream(file);

            try {
                output.write(bytes);
            }

            catch (Throwable e) {
                try {
                    throw e;
                }

                catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(output, e);

                    throw th;
                }
            }

            output.close();

            p.recycle();

            String str = fileName;

            LARGE_OBJECT_FILES.add(str);
        }

        catch (Throwable th3) {
            p.recycle();
            throw sneakyThrow(th3);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        if (bundle.size() > 0) {

            saveToFile();
        }
        else {

            fileName = null;
        }

        out.writeString(fileName);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
