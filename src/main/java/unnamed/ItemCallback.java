package unnamed;

import android.graphics.Bitmap;

import com.melvelio.melvelio.util.CameraUtils;

import java.io.File;

/**
 * Item actions of the media task list. 2: the thumbnail bitmap of the item (longer side 200 px).
 * 3: deletes the item (answer and files) and removes it from the list. 4: replaces the item's
 * media (new pick or capture for it).
 */
public final class ItemCallback implements ImageLoader {
    public final MediaCaptureActivity activity;
    public final int kind;

    public ItemCallback(MediaCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object load(Object item) {
        SyncableImage image = (SyncableImage) item;
        switch (kind) {
            case 2: {
                File original = MediaFiles.getOriginal(image);
                if (original == null) {
                    return null;
                }
                Bitmap bitmap = CameraUtils.loadThumbnail(original.getAbsolutePath(), image.createRequest(), 200);
                return bitmap;
            }
            case 3: {
                int position = activity.getMediaItems().indexOf(image);
                image.delete();
                if (position >= 0) {
                    activity.getMediaItems().remove(position);
                    activity.mediaAdapter.notifyItemRemoved(position);
                    activity.mediaAdapter.notifyTailChanged(position);
                }
                activity.isSubmitAllowed();
                activity.refreshUi();
                return null;
            }
            default:
                activity.loadMedia(image);
                return null;
        }
    }
}
