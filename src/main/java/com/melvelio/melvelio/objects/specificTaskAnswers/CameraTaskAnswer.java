package com.melvelio.melvelio.objects.specificTaskAnswers;

import com.melvelio.melvelio.objects.TaskAnswer;

/**
 * Answer of a Photo or Video task: a picture or video taken with the camera.
 */
public abstract class CameraTaskAnswer extends TaskAnswer {
}
