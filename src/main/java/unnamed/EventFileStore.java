/*
 * Keeps serialized events as UTF-8 files, one directory per app key, and lists them. storeEvent
 * encodes a report, writes it under a name built from a zero-padded counter, and then deletes the
 * oldest files in that directory until the configured maximum count remains. listEvents and
 * listDirectories read back across the report, extra-report and session directories held by
 * ClientOptions. The static helpers do the raw file reading, writing and deletion.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventFileStore {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_FILES = 15;
    public static final EventSerializer SERIALIZER = new EventSerializer();
    public static final SpotComparator FILE_ORDER = new SpotComparator(4);
    public static final FileNameFilter FILE_FILTER = new FileNameFilter(2);

    /**
     * Per-store sequence number used in event file names; it restarts at 0 for each new
     * EventFileStore.
     */
    public final AtomicInteger counter = new AtomicInteger(0);
    public final ClientOptions paths;
    public final SettingsProvider config;
    public final EventEncoder encoder;

    public EventFileStore(ClientOptions paths, SettingsProvider config, EventEncoder encoder) {
        this.paths = paths;
        this.config = config;
        this.encoder = encoder;
    }

    public static void deleteFiles(List files) {
        // Failures are not reported, because the boolean result of File.delete is discarded.
        for (File file : (List<File>) files) {
            file.delete();
        }
    }

    public static String readFile(File content) throws IOException {
        // The file is read in 8 KB chunks until read returns no more bytes, and all bytes are
        // decoded at the end. A multi-byte UTF-8 character that straddles a chunk boundary is
        // therefore still decoded correctly.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (FileInputStream stream = new FileInputStream(content)) {
            int r = 0;
            while ((r = stream.read(buffer)) > 0) {
                output.write(buffer, 0, r);
            }

            return new String(output.toByteArray(), UTF8);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream without append truncates, so an existing file is replaced rather than
        // extended.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            writer.write(content);
        }
    }

    public final ArrayList listEvents() {
        ArrayList events = new ArrayList<>();
        ClientOptions paths = this.paths;
        // Report and extra-report files are merged and sorted together, while session files are
        // sorted on their own and appended after them, so session files always come last.
        events.addAll(ClientOptions.toList(((File) paths.reportsDirectory).listFiles()));
        events.addAll(ClientOptions.toList(((File) paths.extraReportsDirectory).listFiles()));
        Collections.sort(events, FILE_ORDER);
        List sessionFiles = ClientOptions.toList(((File) paths.sessionReportsDirectory).listFiles());
        Collections.sort(sessionFiles, FILE_ORDER);
        events.addAll(sessionFiles);
        return events;
    }

    public final NavigableSet listDirectories() {
        // Names are sorted naturally by the TreeSet and returned in descending order.
        return new TreeSet<>(ClientOptions.toList(((File) paths.directory).list())).descendingSet();
    }

    public final void storeEvent(AppReviewManager report, String appKey, boolean factory) {
        ClientOptions paths = this.paths;
        int maxEventCount = config.getSettings().eventLimits.maxCount;
        String event = EventSerializer.ENCODER.encode(report);

        // The counter is padded to ten digits, so 42 becomes 0000000042, and factory events get an
        // extra underscore part, giving names like event0000000042_.
        String fileName = TextUtil.concat(
            "event",
            String.format(Locale.US, "%010d", counter.getAndIncrement()),
            factory ? "_" : ""
        );

        try {
            // A failed write is ignored, and the pruning below still runs.
            writeFile(paths.fileFor(appKey, fileName), event);
        } catch (IOException ignored) {

        }

        // Delete files in sorted order until no more than the limit remain
        FileNameFilter filter = new FileNameFilter(3);
        File directory = new File((File) paths.directory, appKey);
        directory.mkdirs();
        List files = ClientOptions.toList(directory.listFiles(filter));
        Collections.sort(files, new SpotComparator(5));
        int size = files.size();
        // The loop deletes from the front of the sorted list while more than the limit remain; for
        // example, with 12 files and a limit of 10, the first two are removed.
        for (File file : (List<File>) files) {
            if (size <= maxEventCount) {
                break;
            }
            ClientOptions.deleteRecursively(file);
            size--;
        }
    }
}
