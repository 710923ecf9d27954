/*
 * Specializes the media capture screen for photos: each new answer is a PhotoTaskAnswer bound to
 * the given task id, the media type is PHOTO, and the capture button shows the take-photo string.
 */
package com.melvelio.melvelio.ui.tasks;

import com.melvelio.melvelio.R;

import unnamed.MediaCaptureActivity;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import unnamed.PhotoTaskAnswer;
import unnamed.SyncableImage;

public class PhotoTaskActivity extends MediaCaptureActivity {
    @Override
    public final SyncableImage createItem(long taskId) {
        PhotoTaskAnswer answer = new PhotoTaskAnswer();
        answer.taskId = taskId;
        return answer;
    }

    @Override
    public final MediaType getMediaType() {
        return MediaType.PHOTO;
    }

    @Override
    public final String getButtonText() {
        return getString(R.string.media_dialog_item_take_photo);
    }
}
