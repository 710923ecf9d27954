/*
 * Keeps the local files of a SyncableImage in a per-image directory under the environment's media
 * directory: an "original" file plus scaled JPEG variants named after the presets.
 * organizeOriginal moves a newly captured file into that directory and fills in location and
 * capture time. listEntries, getEntryFile and reset call it first, so a pending file is moved
 * before the directory is read. sync deletes files and presigned URLs that no current variant
 * covers, resets the image when no original is left, and generates missing variants; isComplete
 * builds on it. createBanner overwrites the original with a downscaled, labelled JPEG and marks
 * the image reduced, after which only the original is expected. listTree renders any directory as
 * indented text.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import com.melvelio.melvelio.util.AppEnvironment;
import com.melvelio.melvelio.util.CameraUtils;
import com.melvelio.melvelio.util.EnvironmentBase;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.io.FileWalkDirection;
import kotlin.text.StringsKt;
import org.joda.time.DateTime;

import com.melvelio.melvelio.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class MediaFiles {
  /**
   * Scaled variants kept beside the original; each size is passed as maxSize to
   * CameraUtils.loadThumbnail when sync generates that variant's file.
   */
  public static final Variant[] presets;

  static {
    Variant o = new Variant("small", 800);
    Variant o2 = new Variant("thumbnail", 200);
    presets = new Variant[] { o, o2 };
  }

  /**
   * Renders dirPath as one line per visible entry, indented by depth tabs; files carry their size
   * and directories are followed by their own listing one level deeper. With onlyIfInSpot set, a
   * top-level name is listed only if the digits before its first underscore equal the id of one of
   * the spot's tasks, e.g. "42_7" when a task has id 42. Names without a numeric prefix keep id
   * -1, and a spot with null tasks lists nothing. Nested levels receive null, so they are never
   * filtered.
   */
  public final static String listTree(File dirPath, int depth, Spot onlyIfInSpot) {
    String tabs = StringsKt.repeat("\t", depth);
    String[] files = dirPath.list();
    String result = "";
    if (files != null) {
      // skip empty and hidden names
      List<String> names = new ArrayList<>();
      for (String name : files) {
        if (name.length() > 0 && !StringsKt.startsWith(name, ".", false)) {
          names.add(name);
        }
      }

      // Sorted in natural String order, so "10" comes before "9".
      for (String str : (List<String>) CollectionsKt.sorted(names)) {
        if (onlyIfInSpot != null) {
          long eventId = -1L;
          try {
            // substringBefore returns the whole name when there is no underscore, so "42" also
            // yields id 42.
            String idText = StringsKt.substringBefore(str, "_", str);
            boolean digitsOnly = idText.length() != 0;
            for (int i = 0; digitsOnly && i < idText.length(); i++) {
              digitsOnly = Character.isDigit(idText.charAt(i));
            }
            // The digit scan rejects an empty prefix and a leading sign, which Long.parseLong
            // would otherwise accept.
            if (!digitsOnly) {
              throw new NumberFormatException();
            }
            eventId = Long.parseLong(idText);
          } catch (NumberFormatException e) {
            // not a numeric event id
          }

          try {
            int separator = str.indexOf('_');
            String suffix = separator == -1 ? str : str.substring(separator + 1, str.length());
            boolean digitsOnly = suffix.length() != 0;
            for (int i = 0; digitsOnly && i < suffix.length(); i++) {
              digitsOnly = Character.isDigit(suffix.charAt(i));
            }
            if (!digitsOnly) {
              throw new NumberFormatException();
            }
            Long.parseLong(suffix);
          } catch (NumberFormatException e) {
            // not a numeric suffix
          }

          TaskItem match = null;
          ArrayList events = onlyIfInSpot.tasks;
          if (events != null) {
            for (Object element : events) {
              if (((TaskItem) element).id == eventId) {
                match = (TaskItem) element;
                break;
              }
            }
          }

          if (match == null) {
            continue;
          }
        }

        // result holds every earlier line, so each entry is appended to the whole text built so
        // far.
        String line = result + tabs + str;

        File nextFile = new File(dirPath, str);
        if (!nextFile.isDirectory()) {
          long sizeInBytes = nextFile.length();

          String approxSize;
          // Sizes under 1000 bytes stay in bytes; larger ones are scaled in steps of 1000, not
          // 1024.
          if (-1000L < sizeInBytes && sizeInBytes < 1000L) {
            approxSize = sizeInBytes + " B";
          } else {
            StringCharacterIterator sci = new StringCharacterIterator("kMGTPE");
            char schar = sci.last();
            sci.first();
            // Each pass moves one unit up. The 999950 limit stops as soon as the final division
            // below would round to less than 1000.0. For example, 1,500,000 divides once to 1500
            // at 'M' and prints 1.5 MB, while 5000 never loops and prints 5.0 kB. E is the last
            // unit and caps the loop.
            while (sci.current() != schar && (sizeInBytes <= -999950L || sizeInBytes >= 999950L)) {
              sizeInBytes /= 1000L;
              sci.next();
            }
            Locale l = Locale.getDefault();

            double sizeInUnits = sizeInBytes / 1000.0;
            approxSize = String.format(l, "%.1f\u00A0%cB", sizeInUnits, sci.current());
          }

          line = line + " (" + approxSize + ")";
        }

        result = line + "\n";
        // Directories get no size; their contents follow directly after their own line.
        if (nextFile.isDirectory()) {
          String subTree = listTree(nextFile, depth + 1, null);

          result = result + subTree;
        }
      }
    }

    return result;
  }

  /**
   * A name matching one of the image's variants (from getVariants without the big version) gets
   * that variant's entry. Any other name gets a plain entry built with -1.
   */
  public final static FileEntry resolveEntry(SyncableImage image, String str, String extension) {
    Variant first = null;
    for (Variant s : getVariants(image, false)) {
      if (s.name.equals(str)) {
        first = s;
        break;
      }
    }

    boolean equals = first != null;
    return equals ? new FileEntry(first, extension) : new FileEntry(str, -1, extension);
  }

  /**
   * The lookup is case-insensitive, so "MOV" and "mov" both give video/quicktime. An extension
   * found in neither the table nor the platform's MimeTypeMap is reported through
   * ViewUtils2.reportError and then mapped by media type; for example, an unknown extension on a
   * video image yields video/quicktime.
   */
  public final static String getMimeType(SyncableImage image, FileEntry s) {
    String mimeType;
    String suffix = s.extension;
    String suffixLC = suffix.toLowerCase(Locale.ROOT);

    switch (suffixLC) {
      case "pdf":
        mimeType = "application/pdf";
        break;
      case "jpg":
        mimeType = "image/jpeg";
        break;
      case "jpeg":
        mimeType = "image/jpeg";
        break;
      case "mp4":
        mimeType = "video/mp4";
        break;
      case "m4a":
        mimeType = "audio/x-m4a";
        break;
      case "m4v":
        mimeType = "video/x-m4v";
        break;
      case "png":
        mimeType = "image/png";
        break;
      case "tif":
        mimeType = "image/tiff";
        break;
      case "tiff":
        mimeType = "image/tiff";
        break;
      case "mov":
        mimeType = "video/quicktime";
        break;
      case "qt":
        mimeType = "video/quicktime";
        break;
      case "heic":
        mimeType = "image/heic";
        break;
      case "heif":
        mimeType = "image/heif";
        break;
      case "mp3":
        mimeType = "audio/mp3";
        break;
      case "mpg":
        mimeType = "video/mpeg";
        break;
      case "mpeg":
        mimeType = "video/mpeg";
        break;
      default:
        // fall back to the platform's table
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffixLC);
    }

    if (mimeType == null) {
      ViewUtils2.reportError(("UNKNOWN FILE FORMAT: " + "with suffix >>" + suffix + "<<"), null);
    }

    if (mimeType != null) {
      return mimeType;
    } else if (image.createRequest() == MediaType.VIDEO) {
      return "video/quicktime";
    } else {
      // for files with unknown extension,
      // assume photo as default
      return "image/jpeg";
    }
  }

  /**
   * Moves the file named like localPath out of the environment's media directory into the image
   * directory as "original.<ext>", then points localPath at that directory. Scanning, EXIF
   * reading, the new timestamps and the save all happen only when renameTo succeeds; otherwise the
   * image is left untouched.
   */
  public final static void organizeOriginal(SyncableImage image) {
    String pathString = image.localPath;
    if (pathString != null && pathString.length() != 0) {
      File original = new File(pathString);
      String file_ext = FilesKt.getExtension(original);
      Long mediaTakenAt = null;
      // A path without an extension is left where it is.
      if (file_ext.length() > 0) {
        Long lastModifiedAt = null;
        Long exifDateOriginal = null;
        Long exifDateDigitized = null;
        boolean appRequested = image.fromApp;

        // do not trust "last modified" of reduced files
        if (appRequested && !image.isReduced) {
          lastModifiedAt = original.lastModified();
        } else {
          lastModifiedAt = null;
        }
        // fallback to last modified
        mediaTakenAt = lastModifiedAt;

        EnvironmentBase.Environment2 file2provider = AppEnvironment.getInstance().getCurrentEnvironment();

        File preparedEnvironment = Objects.requireNonNull(file2provider.getMediaDirectory(image.createRequest()));
        File downloaded = new File(preparedEnvironment, original.getName());
        // getDir(image, true) creates the target directory so the rename has a place to land.
        File reduced = new File(getDir(image, true), ("original." + FilesKt.getExtension(original)));
        if (downloaded.renameTo(reduced)) {
          MediaScanner toGallery2 = AppServices.mediaScanner();

          Uri fromFile3 = Uri.fromFile(downloaded);
          toGallery2.scanFile(fromFile3);
          MediaScanner toGallery = AppServices.mediaScanner();

          Uri fromFile4 = Uri.fromFile(reduced);
          toGallery.scanFile(fromFile4);
          File modPath = getDir(image, false);
          image.localPath = modPath.getAbsolutePath();

          if (image.createRequest() == MediaType.PHOTO) {
            try {
              // EXIF is read from the moved file. An IOException skips location and the EXIF
              // times, leaving the last-modified fallback in mediaTakenAt.
              ExifInterface exif = new ExifInterface(reduced);

              // A missing tag reads as 0.0, so a position with either coordinate exactly zero is
              // treated as missing.
              double alat = exif.getAttributeDouble("GPSLatitude", 0.0D);
              double alng = exif.getAttributeDouble("GPSLongitude", 0.0D);

              // replace usable values only
              if (alat != 0.0D && alng != 0.0D) {
                image.lat = alat;
                image.lng = alng;
              }

              // Precedence is EXIF digitized, then EXIF original, then last modified (only for
              // app-captured, unreduced files); if none is available, takenAt becomes null.
              exifDateDigitized = exif.getDateTimeDigitized();

              if (exifDateDigitized != null) {
                Long it2 = exifDateDigitized;
                DateTime mediaTakenDigitized = new DateTime(it2);

                DateTime mediaTakenLastModified = new DateTime(mediaTakenAt);

                mediaTakenDigitized.toString();
                mediaTakenLastModified.toString();

                // prefer exif digitized
                mediaTakenAt = it2;
              } else {
                exifDateOriginal = exif.getDateTimeOriginal();
                if (exifDateOriginal != null) {
                  Long it2 = exifDateOriginal;
                  DateTime mediaTakenOriginal = new DateTime(it2);

                  DateTime mediaTakenLastModified2 = new DateTime(mediaTakenAt);
                  mediaTakenOriginal.toString();
                  mediaTakenLastModified2.toString();

                  // fall back to exif original (when available)
                  mediaTakenAt = it2;
                }
              }

            } catch (IOException e2) {
              e2.printStackTrace();
            }
          }

          // video timestamp always comes from last modified

          long digitized;
          if (mediaTakenAt != null) {
            digitized = mediaTakenAt.longValue();
            image.takenAt = new DateTime(digitized);
          } else {
            image.takenAt = null;
          }

          Objects.toString(image.takenAt);
          // Saving happens only on the successful-move path.
          image.save();
        }
      }
    }
  }

  /**
   * Lists the non-empty files directly in the image directory whose names split at the last dot
   * into a base and an extension; "small.jpg" gives small/jpg and "a.b.png" gives a.b/png. Hidden
   * names, names without an extension and zero-length files are skipped. A missing directory gives
   * an empty array.
   */
  public final static FileEntry[] listEntries(SyncableImage image) {
    organizeOriginal(image);
    File dir = getDir(image, false);
    File[] files = dir.listFiles();
    if (files == null) {
      return new FileEntry[0];
    }

    List list = new ArrayList();
    for (File nextFile : files) {
      boolean expression;

      String str = nextFile.getName();
      char extSeparatorChar = '.';
      int index = str.lastIndexOf(extSeparatorChar);
      String prependStr = index == -1 ? str : str.substring(0, index);
      String app = StringsKt.substringAfterLast(str, '.', "");

      if (prependStr.length() <= 0 || app.length() <= 0
              || StringsKt.startsWith(prependStr, ".", false)
              || (nextFile.length() <= 0)) {
        expression = false;
      } else {
        expression = true;
      }


      FileEntry accept;
      if (expression) {
        accept = resolveEntry(image, prependStr, app);
      } else {
        accept = null;
      }
      if (accept != null) {
        list.add(accept);
      }
    }

    FileEntry[] it = (FileEntry[]) list.toArray(new FileEntry[0]);

    return it != null ? it : new FileEntry[0];
  }

  /**
   * Keeps only entries named after a variant the image currently needs; for a reduced photo only
   * "original" survives, even if small.jpg is still on disk.
   */
  public final static FileEntry[] listKnownEntries(SyncableImage image) {
    Variant[] variants = getVariants(image, false);
    FileEntry[] elements = listEntries(image);
    List c = new ArrayList();

    for (FileEntry it : elements) {
      Variant first = null;
      for (Variant item : variants) {
        if (item.name.equals(it.name)) {
          first = item;
          break;
        }
      }

      boolean contained = first != null;

      if (!contained) {
        it = null;
      }
      if (it == null) {
        continue;
      }

      c.add(it);

    }
    List list = c;

    return (FileEntry[]) list.toArray(new FileEntry[0]);
  }

  /**
   * Runs sync first, which may delete, reset or generate files, so this is not a read-only check.
   * The image is complete only when no variant file is missing, every known entry has a remote
   * path or a presigned URL under its name, and a set local path is paired with a remote path.
   */
  public final static boolean isComplete(SyncableImage image) {

    sync(image);
    if (!hasMissingVariant(image)) {
      for (FileEntry e : listKnownEntries(image)) {
        if (!matchesRequested(image, e)) {
          return false;
        }
      }

      return !hasPath(image) || image.remotePath != null;
    } else {
      return false;
    }
  }

  /**
   * Identifies the image by task id and image id; getDir uses the key's directoryName to place the
   * image directory.
   */
  public final static MediaKey getKey(SyncableImage image) {
    long id = image.id;
    return new MediaKey(image.taskId, id);
  }

  public final static boolean hasPath(SyncableImage image) {
    String path = image.localPath;
    return !(path == null || path.length() == 0);
  }

  /**
   * True only when a local path is set and some non-original variant whose size is not -1 (null
   * counts) has no file. An example is a photo whose directory holds original.jpg and small.jpg
   * but no thumbnail. Originals and -1 variants are never required.
   */
  public final static boolean hasMissingVariant(SyncableImage image) {
    boolean result = false;

    if (hasPath(image)) {
      FileEntry[] entries = listEntries(image);
      for (Variant variant : getVariants(image, false)) {

        boolean variantIncomplete = (!variant.isOriginal()) && (variant.size == null || variant.size != -1);
        if (variantIncomplete) {
          // verify specific version if not invalid
          FileEntry saved_entr = null;
          for (FileEntry entr : entries) {
            if (entr.name.equals(variant.name)) {
              saved_entr = entr;
              break;
            }
          }
          result = saved_entr == null;
          if (result) {
            break;
          }
        }
      }
    }

    return result;
  }

  /**
   * Once remotePath is set, every entry counts as satisfied. Before that, the entry needs a
   * presigned URL keyed by its name, and a null map means there are none.
   */
  public final static boolean matchesRequested(SyncableImage image, FileEntry entry) {
    boolean satisfied = true;
    if (image.remotePath == null) {
      HashMap urlMap = image.presignedUrls;
      boolean hasUrl = false;
      if (urlMap != null) {
        hasUrl = urlMap.containsKey(entry.name);
      }

      satisfied = hasUrl;
    }

    return satisfied;
  }

  /**
   * The directory sits under the media directory for the image's media type. requireNonNull turns
   * a missing media directory into a NullPointerException, and mkdirs is requested only by callers
   * about to write.
   */
  public final static File getDir(SyncableImage image, boolean shouldCreate) {
    EnvironmentBase.Environment2 file2provider = AppEnvironment.getInstance().getCurrentEnvironment();
    File preparedLocalDir = new File(Objects.requireNonNull(file2provider.getMediaDirectory(image.createRequest())),
            getKey(image).directoryName());
    File dir = preparedLocalDir;
    if (shouldCreate) {
      dir.mkdirs();
    }

    return dir;
  }

  /**
   * Builds name.extension inside the created directory; it does not check that the file exists.
   */
  public final static File getEntryFile(SyncableImage image, FileEntry entry) {
    organizeOriginal(image);
    return new File(getDir(image, true), (entry.name + "." + entry.extension));
  }

  /**
   * Returns null when no non-empty "original.*" file is listed.
   */
  public final static File getOriginal(SyncableImage image) {
    FileEntry entry = null;
    for (FileEntry next : listEntries(image)) {
      if (next.name.equals("original")) {
        entry = next;
        break;
      }
    }

    return entry != null ? getEntryFile(image, entry) : null;
  }

  /**
   * Deletes everything under the image directory, including the directory itself. It then clears
   * the paths, location, capture time and reduced flag in memory only; persisting is left to the
   * caller. Images with id -1 skip the file work and only have their fields cleared.
   */
  public final static void reset(SyncableImage image) {
    if (image.id != -1) {
      organizeOriginal(image);
      // This is captured before deletion, because getOriginal lists the directory.
      File original = getOriginal(image);

      File dir = getDir(image, false);
      dir.toString();

      // try to delete every file below the directory, also after a failure
      boolean success = true;
      Iterator<File> iterator;
      // BOTTOM_UP visits children before their parent, so each directory is already empty when its
      // delete runs.
      for (
              iterator = FilesKt.walk(dir, FileWalkDirection.BOTTOM_UP).iterator();
              iterator.hasNext();
      ) {
        File element = (File) iterator.next();
        success = (element.delete() || !element.exists()) && success;
      }

      if (original != null) {
        // call Android to scan new album files
        MediaScanner toGallery = AppServices.mediaScanner();

        Uri fromFile = Uri.fromFile(original);
        toGallery.scanFile(fromFile);
      }
    }
    image.localPath = null;
    image.remotePath = null;
    image.isReduced = false;
    image.takenAt = null;
    image.lat = null;
    image.lng = null;
  }

  /**
   * Deletes every non-original entry, then resets the image if no original file is left; the
   * second listing reflects those deletes.
   */
  public final static void cleanup(SyncableImage image) {
    for (FileEntry entr : listEntries(image)) {
      if (!entr.isOriginal()) {
        File fileToRemove = getEntryFile(image, entr);
        fileToRemove.toString();
        fileToRemove.delete();
      }
    }

    boolean hasOriginal = false;
    FileEntry[] originalCheck = listEntries(image);
    if (originalCheck.length != 0) {
      FileEntry saved_fe = null;
      FileEntry[] array = originalCheck;
      for (FileEntry fe : array) {
        if (fe.name.equals("original")) {
          saved_fe = fe;
          break;
        }
      }

      hasOriginal = saved_fe != null;
    }

    if (hasOriginal) {
      // do not alter local path
    } else {
      reset(image);
    }
  }

  /**
   * Replaces the original with a downscaled JPEG carrying the uploaded label, and isReduced blocks
   * any repeat. It returns false when the image is already reduced or when all attempts fail, for
   * instance when getOriginal returns null and the load throws.
   */
  public final static boolean createBanner(SyncableImage image) {

    if (image.isReduced) {
      return false;
    } else {
      Context ctx = TypeConverter.getApplication();

      // draw the banner onto a copy of the original,
      // which then replaces the original

      int targetSize_px = 800;

      Bitmap shared = null;
      for (int attempt_i = 1; attempt_i < 5; attempt_i++) {

        // try smaller scaling iteratively
        int maxSize = targetSize_px / (int) Math.pow(2.0, (attempt_i - 1));

        Bitmap holder = null;
        try {
          File original = getOriginal(image);
          holder = CameraUtils.loadThumbnail(original.getAbsolutePath(), image.createRequest(), maxSize);


          if (holder != null) {

            holder.getWidth();
            holder.getHeight();

            // A fresh bitmap from createBitmap is mutable, which drawing through a Canvas
            // requires.
            shared = Bitmap.createBitmap(holder.getWidth(), holder.getHeight(), Bitmap.Config.ARGB_8888);

            if (shared != null) {
              Canvas canvas = new Canvas(shared);
              canvas.drawBitmap(holder, 0.0f, 0.0f, new Paint());
              holder.recycle();
              holder = null;

              String label = ctx.getString(R.string.uploaded_banner);
              ViewUtils2.drawCornerRibbon(canvas, label);
            }
          }
        } catch (Throwable e) {
          // failed attempt: drop the partly drawn copy
          if (shared != null) {
            shared.recycle();
          }
          shared = null;
        } finally {
          if (holder != null) {
            holder.recycle();
            holder = null;
          }
        }

        if (shared != null) {
          // reduction sufficient
          break;
        }
      }

      if (shared == null) {
        return false;
      } else {
        File original = getOriginal(image);
        Bitmap.CompressFormat format = original != null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.JPEG;

        OutputStream out;
        try {
          // This overwrites the original in place. Checked exceptions here escape unchecked
          // through sneakyThrow.
          out = new FileOutputStream(original);
        } catch (FileNotFoundException e) {
          throw sneakyThrow(e);
        }

        try {
          // The output is a quality-75 JPEG, the same setting sync uses for generated variants.
          shared.compress(format, 75, out);
        } finally {
          try {
            out.close();
          } catch (IOException e) {
            throw sneakyThrow(e);
          }
        }
        shared.recycle();
        shared = null;
        image.isReduced = true;

        // Only "jpg" is kept as is; "original.png" or "original.jpeg" is renamed to "original.jpg"
        // to match its JPEG content.
        String prevSuffix = FilesKt.getExtension(original).toLowerCase(Locale.ROOT);

        if (!prevSuffix.equals("jpg")) {

          // rename file
          String folderPath = original.getParent();
          String fileName = original.getName();
          int dotIndex = fileName.lastIndexOf(".");
          String upcomingName = (dotIndex != -1 ? fileName.substring(0, dotIndex) : fileName).concat(".jpg");
          File newFile = new File(folderPath, upcomingName);
          original.renameTo(newFile);
        }

        // cleanup removes every non-original file. With isReduced now set, getVariants yields only
        // the original, so sync will not recreate them.
        cleanup(image);
        image.save();

        return true;
      }
    }
  }

  /**
   * Every image gets the original, which has no size. Photos that are not reduced, or reduced ones
   * when showBigVersion is true, also get small (800) and thumbnail (200), while videos always get
   * only the original.
   */
  public final static Variant[] getVariants(SyncableImage image, boolean showBigVersion) {
    Variant source = new Variant("original", null);
    boolean overSized = image.isReduced;

    // reduced originals get no variants unless requested,
    // video never gets any
    boolean noExpand = image.createRequest() == MediaType.VIDEO;
    boolean shouldStay = overSized && !showBigVersion;
    if (!(noExpand || shouldStay)) {
      Variant[] it = {source};

      Variant[] deep_items = presets;
      // Arrays.copyOf keeps the runtime type Variant[], so the cast below succeeds.
      Object[] full = (Object[]) Arrays.copyOf(it, 1 + deep_items.length);
      System.arraycopy(deep_items, 0, full, 1, deep_items.length);
      Object[] array2dyn = full;
      return (Variant[]) array2dyn;
    } else {
      return new Variant[]{source};
    }
  }

  /**
   * Brings the directory in line with getVariants in four steps: delete files of unneeded
   * variants, reset when no original remains, prune presigned URLs, and generate missing variants
   * from the original. Later steps list the directory again because earlier steps change it.
   */
  public final static void sync(SyncableImage image) {
    getKey(image).directoryName();

    FileEntry[] entries = listEntries(image);
    Variant[] required = getVariants(image, false);

    // * locally present (whitelisted) > invalid files can be deleted
    for (FileEntry entry : entries) {

      Variant match = null;
      for (Variant entr : required) {
        if (entr.name.equals(entry.name)) {
          match = entr;
          break;
        }
      }

      boolean whitelisted = match != null;

      // After createBanner, a leftover small.jpg is deleted here, as is any stray file such as
      // notes.txt.
      if (!whitelisted) {
        File invalidFile = getEntryFile(image, entry);
        invalidFile.delete();
      }
    }

    boolean hasOriginal = false;
    FileEntry[] originalCheck = listEntries(image);
    if (originalCheck.length != 0) {
      FileEntry saved_fe = null;
      FileEntry[] array = originalCheck;
      for (FileEntry fe : array) {
        if (fe.name.equals("original")) {
          saved_fe = fe;
          break;
        }
      }

      hasOriginal = saved_fe != null;
    }
    // without an original, reset the image
    if (!(hasOriginal)) {
      reset(image);
    }



    // drop URLs of unknown variants,
    // and the "presignedUrls" map once it is empty
    Variant[] variantsWithOriginal = getVariants(image, true);
    boolean needSave = false;
    HashMap mp = image.presignedUrls;
    if (mp != null) {
      Iterator keys = mp.keySet().iterator();
      while (keys.hasNext()) {
        String image_size_name = (String) keys.next();
        Variant[] array2 = variantsWithOriginal;

        Variant s = null;
        for (Variant s_it : array2) {
          if (s_it.name.equals(image_size_name)) {
            s = s_it;
            break;
          }
        }

        Variant match = s;
        boolean valuePresent = match != null;
        if (!valuePresent) {
          needSave = true;
        }

        boolean invalidValue = !valuePresent;
        if (invalidValue) {
          // Removing through the key-set iterator avoids a ConcurrentModificationException on the
          // map.
          keys.remove();
        }
      }
    }

    if (needSave) {
      // presignedUrls is non-null here, because needSave is set only inside the non-null branch.
      if (image.presignedUrls.isEmpty()) {
        image.presignedUrls = null;
      }
      image.save();
    }


    MediaKey kNew = getKey(image);
    String key_string = kNew.directoryName();

    // * create missing variants from the original
    if (hasMissingVariant(image)) {
      File originalFile = getOriginal(image);
      if (originalFile != null) {
        getKey(image).directoryName();

        entries = listEntries(image);

        for (Variant next : getVariants(image, false)) {

          boolean isExactSize = false;
          if (next.isOriginal()) {
            isExactSize = true;
          }
          Integer targetSize = next.size;
          String name = next.name;
          if (!isExactSize) {
            // Like the original, variants sized -1 are never generated.
            boolean expression = targetSize == null || targetSize != -1;

            isExactSize = !expression;
          }

          if (isExactSize) {
            continue;
          }

          FileEntry saved_entry = null;
          for (FileEntry entry : entries) {
            if (entry.name.equals(name)) {
              saved_entry = entry;
              break;
            }
          }

          if (saved_entry != null) {
            continue;
          }

          Bitmap localCopy = null;
          try {
            int maxSize = (int) targetSize;
            organizeOriginal(image);
            // Generated variants are always JPEG files named after the variant, e.g.
            // thumbnail.jpg, whatever the original's format.
            File freshCopy = new File(getDir(image, true), (name + ".jpg"));
            freshCopy.toString();
            try {
              // listEntries ignores a leftover zero-length file, so such a file counts as missing;
              // deleting it first leaves a clean target.
              freshCopy.delete();
              localCopy = CameraUtils.loadThumbnail(originalFile.getAbsolutePath(), image.createRequest(), maxSize);
              if (localCopy != null) {
                try (FileOutputStream variantOut = new FileOutputStream(freshCopy)) {
                  localCopy.compress(Bitmap.CompressFormat.JPEG, 75, variantOut);
                }
              }
            } catch (Throwable e) {
              // do not keep a partly written copy
              freshCopy.delete();
            }
          } finally {
            if (localCopy != null) {
              localCopy.recycle();
              localCopy = null;
            }
          }
        }
      }
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original exception is thrown unchanged. Callers write "throw
    // sneakyThrow(e)" so the compiler sees that the branch ends.
    throw (T) thrown;
  }
}
