/*
 * Animation set wrapping one animation that ends the parent's view transition for a child once the
 * animation finishes or is no longer drawn. Frames set keepAlive, and the end of the animation
 * marks ended and schedules run() before the next draw. run() ends the transition when ended is
 * set or no frame has arrived since its last check. Otherwise it clears keepAlive and reposts
 * itself.
 */
package unnamed;

import androidx.core.view.OneShotPreDrawListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View view;
    public boolean ended;
    public boolean done;
    /**
     * Starts true, so the run() posted by the constructor does not end the transition before any
     * frame is drawn.
     */
    public boolean keepAlive = true;

    public ViewTransitionAnimation(final Animation animation,
                                   final ViewGroup parent, final View view) {
        super(false);
        this.parent = parent;
        this.view = view;

        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public boolean getTransformation(final long currentTime, final Transformation outTransformation) {
        keepAlive = true;
        if (ended) {
            // After the end, frames keep returning true until run() has called endViewTransition,
            // so the view stays visible until then.
            return !done;
        }
        if (!super.getTransformation(currentTime, outTransformation)) {
            ended = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

    @Override
    public void run() {
        if (ended || !keepAlive) {
            parent.endViewTransition(view);
            done = true;
        } else {
            // Cleared here and set again by the next frame. If no frame arrives before the
            // reposted run, the transition ends.
            keepAlive = false;
            parent.post(this);
        }
    }

    @Override
    public boolean getTransformation(final long currentTime, final Transformation outTransformation,
                                     final float scale) {
        keepAlive = true;
        if (ended) {
            return !done;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            ended = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }
}
