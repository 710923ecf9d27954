package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EdgeEffect;

import com.google.android.material.appbar.AppBarLayout;
import com.melvelio.melvelio.R;

import java.util.Objects;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppUtils2 {
	/* STAYS OUT (SoLoader): the native loader delegate; no app caller
	public static NativeLoaderDelegate delegate;
	*/
	public static final int NO_FLAGS = 0;
	
	/* STAYS OUT (Compose foundation overscroll, OkHttp logging, concurrent-futures): absorbEdge, logHeader and toListenableFutureUnused have no app caller
	public static float absorbEdge(EdgeEffect edgeEffect, float velocity,
			float vOverscrollSize, ScrollState scrollState) {
		// Fling distance the velocity would cover, compared with the edge's current stretch
		double physicalCoeff = scrollState.getDensity() * 386.0878F * 160.0F * 0.84F;
		double scaledCoeff = EdgeConstants.scale * physicalCoeff;
		double splineLog = Math.log(Math.abs(velocity) * 0.35F / scaledCoeff);
		
		float distance = (float) (Math.exp(
				EdgeConstants.exponentNumerator / EdgeConstants.exponentDenominator * splineLog) * scaledCoeff);

		int sdkVer = Build.VERSION.SDK_INT;
		float overscrollDistance = (sdkVer >= Build.VERSION_CODES.S)
				? ViewUtils2.getEdgeDistance(edgeEffect)
				: 0.0F;
		// The fling is absorbed only when its distance fits within the stretch already shown;
		// otherwise 0 is returned and the edge is left alone. Below Android S the stretch counts
		// as 0, so only a zero-distance fling passes.
		if (!(distance <= overscrollDistance * vOverscrollSize)) {
			return 0.0F;
		}
		
		int sgnVelocity = TouchCoordinates.roundToInt(velocity);
		if (sdkVer >= Build.VERSION_CODES.S) {
			edgeEffect.onAbsorb(sgnVelocity);
		}
		else if (edgeEffect.isFinished()) {
			edgeEffect.onAbsorb(sgnVelocity);
		}

		// Returning the full velocity reports it as consumed by the edge.
		return velocity;
	}
	
	public static final void logHeader(Logger logger, LogEntry entry, LogTag tag, String label) {
		StringBuilder line = (new StringBuilder()).append(tag.prefix).append(' ');
		// Left-aligns the label in 22 columns; longer labels are not cut.
		String paddedLabel = String.format("%-22s", Arrays.copyOf(new Object[]{label}, 1));
		logger.fine(line.append(paddedLabel).append(": ").append(entry.value).toString());
	}
	
	*/
	/**
	 * Always returns null.
	 */
	/* STAYS OUT (concurrent-futures): toListenableFutureUnused has no app caller (split by ui2: the javadoc above ended the outer comment)
	public static o00ToFuture.CompleterFutureRef toListenableFutureUnused() {
		return null;
	}
	*/

    /** The intent's own extras (created when it has none): what a caller puts in goes with the intent. */
    public static android.os.Bundle getExtrasBundle(android.content.Intent intent) {
        if (intent.getExtras() == null) {
            intent.putExtras(new android.os.Bundle());
        }
        try {
            java.lang.reflect.Field field = android.content.Intent.class.getDeclaredField("mExtras");
            field.setAccessible(true);
            return (android.os.Bundle) field.get(intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
