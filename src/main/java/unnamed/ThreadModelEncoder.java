/*
 * Encodes a jk0 thread model, read through yp, as three fields: name, importance and frames.
 * Importance is written with the context's e method and the other two with a. A single shared
 * INSTANCE uses keys created once at class load.
 */
package unnamed;

import java.io.IOException;

public final class ThreadModelEncoder implements vm2 {

  public static final ThreadModelEncoder INSTANCE = new ThreadModelEncoder();

  public static final u61 NAME_KEY = u61
      .a("name");
  public static final u61 IMPORTANCE_KEY = u61
      .a("importance");
  public static final u61 FRAMES_KEY = u61
      .a("frames");

  @Override
  public void a(Object model, Object objectEncoderContext)
      throws IOException {
    jk0 thread = (jk0) model;
    wm2 objectEncoderContextBuilder =
        (wm2) objectEncoderContext;
    objectEncoderContextBuilder.a(NAME_KEY, ((yp) thread).a);
    objectEncoderContextBuilder.e(
        IMPORTANCE_KEY, ((yp) thread).b);
    objectEncoderContextBuilder
        .a(FRAMES_KEY, ((yp) thread).c);
  }
}
