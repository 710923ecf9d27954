package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Exposes a content payload: its clip, flags, source and platform {@link ContentInfo}.
 */
public interface ContentInfoProvider {
  ClipData getClip();

  int getFlags();

  int getSource();

  /**
   * Carries the same clip, flags and source as the platform ContentInfo type.
   */
  ContentInfo toContentInfo();
}
