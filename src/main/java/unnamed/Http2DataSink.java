/*
 * Buffers bytes bound for one stream and sends them as data frames within the stream's write
 * window. D appends to the buffer and sends while 16384 or more bytes are pending. flush drains
 * the buffer. close sends what remains as final frames, or an empty final frame when nothing is
 * buffered and no error is set, then marks the sink closed and wakes waiters. sendData waits on
 * the stream's monitor while the used window p has reached the limit q.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.TimeZone;

public final class Http2DataSink implements ql3 {
  public final my buffer;
  public final boolean outFinished;
  public final ro1 stream;
  public boolean closed;

  public Http2DataSink(ro1 stream, boolean outFinished) {
    this.stream = stream;
    this.outFinished = outFinished;
    this.buffer = new my();
  }

  @Override
  public void D(long byteCount, my source) {
    TimeZone timeZone = vg4.a;
    my buf = buffer;
    buf.D(byteCount, source);
    // Remainders under 16384 bytes stay buffered until a later write, flush or close.
    while (buffer.n >= 16384L) {
      sendData(false);
    }
  }

  public void sendData(boolean lastFrame) {
    long min;
    boolean finishStream;
    synchronized (this.stream) {
      this.stream.w.h();
      try {
        // Wait until the peer grants write window, unless the stream is done or failed.
        while (this.stream.p >= this.stream.q && (!this.outFinished && !this.closed && this.stream.g() == null)) {
          try {
            this.stream.wait();
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw Http2DataSink.<RuntimeException>sneakyThrow(new InterruptedIOException());
          }
        }
      } finally {
        this.stream.w.l();
      }
      this.stream.c();
      // No more than the remaining window is sent, and p grows by that amount. Example: q = 65535,
      // p = 65000 and 1000 bytes buffered sends 535.
      min = Math.min(this.stream.q - this.stream.p, buffer.n);
      this.stream.p += min;
      // The stream is marked finished only when this call empties the buffer on a last frame.
      finishStream = lastFrame && min == this.buffer.n;
    }
    this.stream.w.h();
    try {
      // The frame is written outside the synchronized block, so other threads can take the stream
      // monitor meanwhile.
      this.stream.n.l(this.stream.m, finishStream, buffer, min);
    } finally {
      this.stream.w.l();
    }
  }

  @Override public void flush() {
    synchronized (stream) {
      stream.c();
    }
    while (buffer.n > 0L) {
      sendData(false);
      stream.n.flush();
    }
  }

  @Override public g04 m() {
    return stream.w;
  }

  @Override public void close() {
    boolean noError;
    synchronized (stream) {
      if (closed) {
        return;
      }
      noError = stream.g() == null;
    }
    // Tests the stream's sink u, not this instance's own outFinished field.
    if (!stream.u.outFinished) {
      if (buffer.n > 0L) {
        while (buffer.n > 0L) {
          sendData(true);
        }
      } else if (noError) {
        stream.n.l(stream.m, true, null, 0L);
      }
    }
    synchronized (stream) {
      closed = true;
      stream.notifyAll();
    }
    stream.n.flush();
    stream.b();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
