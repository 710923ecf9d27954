package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Remaps URIs before passing them to the delegate file operations of {@link UriRemappingFileOpsImpl}.
 */
public abstract class UriRemappingFileOps implements FileOps {

  /**
   * Maps a URI to the one the delegate operates on.
   */
  public abstract Uri resolveUri(Uri input) throws ResolveException, FileAccessException;

  /**
   * Every operation casts this to UriRemappingFileOpsImpl, so only that subclass works. URIs are
   * remapped before the delegate sees them, and a resolve failure stops the call.
   */
  @Override
  public final OutputStream openOutputStream(Uri uri) throws IOException {
    return ((UriRemappingFileOpsImpl) this).delegate.openOutputStream(resolveUri(uri));
  }

  /**
   * Remaps the URI and passes the remapped URI to the delegate.
   */
  @Override
  public final void delete(Uri uri) throws IOException {
    ((UriRemappingFileOpsImpl) this).delegate.delete(resolveUri(uri));
  }

  /**
   * Remaps the source and target URIs and passes the remapped URIs to the delegate.
   */
  @Override
  public final void rename(Uri from, Uri to) throws IOException {
    ((UriRemappingFileOpsImpl) this).delegate.rename(resolveUri(from), resolveUri(to));
  }

}
