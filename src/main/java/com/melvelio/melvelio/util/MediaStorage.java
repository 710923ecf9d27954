package com.melvelio.melvelio.util;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.IndexedFileNamer;
import unnamed.TypeConverter;

/**
 * Where captured media go (CameraActivity): fileSystem().newFile(type, dir) names a new, not yet
 * existing file in dir (or the environment's media directory of the type) the way the camera
 * screens do: lower-cased user id + timestamp [+ _n], .mp4 for video and .jpg otherwise.
 */
public final class MediaStorage {
    public static final MediaStorage instance = new MediaStorage();

    public MediaStorage fileSystem() {
        return this;
    }

    public File newFile(MediaType mediaType, File directory) {
        if (directory == null) {
            directory = AppEnvironment.getInstance().getCurrentEnvironment().getMediaDirectory(mediaType);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String base = TypeConverter.getAppName().toLowerCase(Locale.US) + stamp;
        IndexedFileNamer namer = new IndexedFileNamer(directory, base, mediaType == MediaType.VIDEO ? ".mp4" : ".jpg", 9);
        int index = 0;
        while (namer.fileAt(index).exists()) {
            index++;
        }
        return namer.fileAt(index);
    }
}
