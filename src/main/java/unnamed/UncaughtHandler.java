/*
 * Uncaught-exception handler whose behavior depends on kind. Kind 0 walks the throwable's cause
 * chain; if a stack frame passes the CommonUtils frame check, it analyzes the crash and persists
 * one crash report. It then forwards the throwable to the handler held in delegate, if there is
 * one. Any other kind passes the throwable to CameraController.dispatchError, with delegate as the
 * controller.
 */
package unnamed;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
  public static final ReporterConfig reporterConfig = new ReporterConfig(5);

  public final Object delegate;
  public final int kind;

  public static UncaughtHandler instance;

  public UncaughtHandler(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable th) {
    int k = this.kind;
    Object d = this.delegate;
    switch(k) {
      case 0: {
        thread.getClass();
        th.getClass();
        Throwable previous = null;
        Throwable current = th;
        // Walk the cause chain and report once if any frame matches
        causes: while (current != null && current != previous) {
          for (StackTraceElement frame : current.getStackTrace()) {
            frame.getClass();
            if (CommonUtils.isFacebookFrame(frame)) {
              CrashAnalyzer.analyze(th);
              ReportBuilder.build(th, ReportType.CrashReport).persist();
              // The labeled break leaves both loops, so one match is enough and no second report
              // is written.
              break causes;
            }
          }
          Throwable cause = current.getCause();
          previous = current;
          current = cause;
        }
        Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) d;
        if (handler != null) {
          handler.uncaughtException(thread, th);
        }
        return;
      }
      default: {
        CameraController.dispatchError((CameraController) d, th, true);
        return;
      }
    }
  }
}
