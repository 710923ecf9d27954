package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import com.melvelio.melvelio.ui.SpotsPreviewActivity;

import java.io.Serializable;

public final class PreviewLoadCallback implements ImageLoader.ImageListener {
    public final Object activity;
    public final Serializable spot;
    public final Object loadState;
    public final boolean circular;
    public final boolean cacheable;

    public PreviewLoadCallback(SpotsPreviewActivity spotsPreviewActivity, Spot spot, boolean circular, boolean cacheable, ProgressState loadState) {
        this.kind = 1;
        this.activity = spotsPreviewActivity;
        this.spot = spot;
        this.cacheable = circular;
        this.circular = cacheable;
        this.loadState = loadState;
    }

    /* STAYS OUT (kotlinx.serialization): kind 0 is the library's JsonConfiguration (not served); no app caller
    public PreviewLoadCallback() {
        this.kind = 0;
        this.cacheable = true;
        this.spot = "    ";
        this.loadState = "type";
        this.circular = true;
        this.activity = ClassDiscriminatorMode.POLYMORPHIC;
    }
    */

    @Override
    public final void onErrorResponse(VolleyError responseError) {
        Bitmap bitmap = TagMatcher.createPinBitmap(this.cacheable, circular, loadState == ProgressState.InProgress);
        ((SpotsPreviewActivity) activity).showSpotMarker((Spot) spot, bitmap);
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imageResult, boolean isImmediate) {
        Spot spot = (Spot) this.spot;
        SpotsPreviewActivity spotsPreviewActivity = (SpotsPreviewActivity) this.activity;
        Bitmap loaded = imageResult.getBitmap();
        if (loaded != null) {
            spotsPreviewActivity.showSpotMarker(spot, loaded);
        } else {
            Bitmap bitmap = TagMatcher.createPinBitmap(cacheable, circular, loadState == ProgressState.InProgress);
            spotsPreviewActivity.showSpotMarker(spot, bitmap);
        }
    }

    @Override
    public final String toString() {
        switch(kind) {
            default: {
                return super.toString();
            }
            /* STAYS OUT (kotlinx.serialization): JsonConfiguration.toString of kind 0 (see the constructor above)
            case 0: {
                StringBuilder stringBuilder = new StringBuilder("JsonConfiguration(encodeDefaults=");
                stringBuilder.append(false);
                stringBuilder.append(", ignoreUnknownKeys=");
                stringBuilder.append(false);
                stringBuilder.append(", isLenient=");
                stringBuilder.append(false);
                stringBuilder.append(", allowStructuredMapKeys=");
                stringBuilder.append(false);
                stringBuilder.append(", prettyPrint=");
                stringBuilder.append(false);
                stringBuilder.append(", explicitNulls=");
                stringBuilder.append(cacheable);
                stringBuilder.append(", prettyPrintIndent='");
                stringBuilder.append((String) spot);
                stringBuilder.append("', coerceInputValues=");
                stringBuilder.append(false);
                stringBuilder.append(", useArrayPolymorphism=");
                stringBuilder.append(false);
                stringBuilder.append(", classDiscriminator='");
                stringBuilder.append((String) loadState);
                stringBuilder.append("', allowSpecialFloatingPointValues=");
                stringBuilder.append(false);
                stringBuilder.append(", useAlternativeNames=");
                stringBuilder.append(circular);
                stringBuilder.append(", namingStrategy=");
                stringBuilder.append((Object) null);
                stringBuilder.append(", decodeEnumsCaseInsensitive=");
                stringBuilder.append(false);
                stringBuilder.append(", allowTrailingComma=");
                stringBuilder.append(false);
                stringBuilder.append(", allowComments=");
                stringBuilder.append(false);
                stringBuilder.append(", classDiscriminatorMode=");
                stringBuilder.append((ClassDiscriminatorMode) activity);
                stringBuilder.append(')');
                return stringBuilder.toString();
            }
            */
        }
    }

    // 0: configuration holder built by the no-arg constructor, 1: marker image callback
    public final int kind;
}
