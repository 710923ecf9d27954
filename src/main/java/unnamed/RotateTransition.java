package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * The screen rotate-in/out transition: the container turns around its vertical axis from one
 * angle to the other (degrees). Rotating out hides the view at the end. The callback, if any,
 * runs when the rotation ends.
 */
public final class RotateTransition {
    private RotateTransition() {
    }

    public static void rotate(float fromDegrees, float toDegrees, boolean out, final View view, WindowManager windowManager, final Runnable callback) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        view.setCameraDistance(metrics.widthPixels * metrics.density * 4F);
        // Turn around the edge the view leaves by, or the edge it comes in from.
        boolean leftEdge = (toDegrees - fromDegrees) * (out ? 1 : -1) > 0;
        view.setPivotX(leftEdge ? 0F : view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels);
        view.setPivotY((view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels) / 2F);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION_Y, fromDegrees, toDegrees);
        animator.setDuration(400L);
        final boolean hide = out;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hide) view.setVisibility(View.INVISIBLE);
                if (callback != null) callback.run();
            }
        });
        animator.start();
    }
}
