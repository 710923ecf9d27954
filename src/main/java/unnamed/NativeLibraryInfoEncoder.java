/*
 * Shared encoder that writes a native library record as three named fields: arch, libraryName and
 * buildId, in that order. write expects a NativeLibraryInfoValue and an ElementWriter context;
 * other types fail their cast with ClassCastException.
 */
package unnamed;

import java.io.IOException;

// native library
public final class NativeLibraryInfoEncoder implements ObjectEncoder {
    public static final NativeLibraryInfoEncoder INSTANCE = new NativeLibraryInfoEncoder();

    public static final FieldDescriptor ARCH_KEY = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME_KEY = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID_KEY = FieldDescriptor.of("buildId");

    @Override
    public void write(Object obj, Object context) throws IOException {
        NativeLibraryInfo info = (NativeLibraryInfo) obj;
        ElementWriter writer = (ElementWriter) context;
        writer.add(ARCH_KEY, ((NativeLibraryInfoValue) info).arch);
        NativeLibraryInfoValue value = (NativeLibraryInfoValue) info;
        writer.add(LIBRARY_NAME_KEY, value.libraryName);
        writer.add(BUILD_ID_KEY, value.buildId);
    }
}
