/*
 * Thread named "fonts-androidx" that sets its own process priority to 10 inside run, so the
 * setting applies to the new thread and not the thread that creates it.
 */
package unnamed;

public final class PriorityThread extends Thread
{
    public final int priority;

    public PriorityThread(Runnable runnable)
    {
        super(runnable, "fonts-androidx");
        priority = 10;
    }

    @Override
    public final void run()
    {
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
