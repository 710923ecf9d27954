/*
 * Adapts the inherited media capture screen to video by supplying the answer record created for a
 * task, the label of the capture button and VIDEO as the media type.
 */
package com.melvelio.melvelio.ui.tasks;

import com.melvelio.melvelio.R;

import unnamed.MediaCaptureActivity;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import unnamed.SyncableImage;
import unnamed.VideoTaskAnswerRecord;

/**
 * Controller for ui element that allows user to capture a video
 */
public class VideoTaskActivity extends MediaCaptureActivity
{
    @Override
    public final SyncableImage createItem(long taskId)
    {
        // The record is a VideoTaskAnswerRecord linked to the task by id, and it is returned as
        // the SyncableImage type the parent works with.
        VideoTaskAnswerRecord answer = new VideoTaskAnswerRecord();
        answer.taskId = taskId;

        return answer;
    } // createItem()

    @Override
    public final String getButtonText()
    {
        return getString(R.string.media_dialog_item_take_video);
    } // getButtonText()

    @Override
    public final MediaType getMediaType()
    {
        return MediaType.VIDEO;
    } // getMediaType()
} // class VideoTaskActivity
