/*
 * Contract for a graphics layer: transform properties such as pivot, scale, rotation, translation
 * and camera distance, along with alpha, shadow colors, blend and compositing modes, clipping and
 * outline. Drawing goes through record, which takes a density, a direction, a layer handle and a
 * draw callback, and through the endRecording and canvas-holder methods.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayer {
  /**
   * Interface constant, implicitly static and final, so every implementation sees the same
   * ConfigProvider.DEFAULT.
   */
  ConfigProvider defaults = ConfigProvider.DEFAULT;

  void setPivotOffset(long offset);

  void setAlpha(float alpha);

  Matrix getMatrix();

  void setPosition(int x, int y, long size);

  float getAlpha();

  void setCameraDistance(float distance);

  float getCameraDistance();

  boolean getClip();

  float getRotationX();

  float getRotationY();

  int getCompositingStrategy();

  void setSpotShadowColor(long color);

  long getSpotShadowColor();

  float getRotationZ();

  void release();

  void setScaleX(float scale);

  float getScaleX();

  void setScaleY(float scale);

  float getScaleY();

  void invalidate();

  void resetMatrix();

  long getAmbientShadowColor();

  void setAmbientShadowColor(long color);

  void setOutline(Outline outline, long size);

  void applyClip();

  void setTranslationX(float translation);

  void setCompositingStrategy(int strategy);

  float getTranslationX();

  void updateOutline();

  float getTranslationY();

  void discardContent();

  void setRenderEffect(LayerEffect effect);

  void setClip(boolean clip);

  int getBlendMode();

  float getShadowElevation();

  void record(DrawDensity density, DrawDirection direction, LayerHandle layer, DrawCallback callback);

  CanvasHolder getCanvasHolder();

  void setBlendMode(int mode);

  void endRecording();
}
