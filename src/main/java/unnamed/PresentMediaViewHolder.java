/*
 * Shows one medium in a page: a VideoView for videos and an ImageView for every other type, with
 * the other view hidden.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.CameraUtils.MediaType;

/** One page of the media viewer: the picture, or the video (played by the viewer's controller). */
public final class PresentMediaViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final VideoView videoView;

    public PresentMediaViewHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.imageView);
        this.videoView = itemView.findViewById(R.id.videoView);
    }

    public final void bind(MediumKey media) {
        Uri uri = Uri.parse(media.uri);
        if (media.mediaType == MediaType.VIDEO) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(uri);
        } else {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // ImageView does not reload when it is handed the URI it already shows. Clearing it
            // first forces the file to be decoded again, e.g. when the page is rebound after the
            // picture file changed under the same URI.
            imageView.setImageURI(null);
            imageView.setImageURI(uri);
        }
    }
}
