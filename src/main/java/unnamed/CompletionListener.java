/*
 * Reports an operation's outcome to a TaskSource2. A failure goes straight to fail. On success it
 * may first start a TaskDispatcher thread on the target and wait briefly for it, then passes the
 * stored result to succeed.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class CompletionListener implements CompletionListener2
{
	public final RateLimiter target;
	public final TaskSource2 callback;
	public final boolean waitForCompletion;
	public final CrashReportRecord result;

	public CompletionListener(RateLimiter target, TaskSource2 callback,
			boolean waitForCompletion, CrashReportRecord result)
	{
		this.target = target;
		this.callback = callback;
		this.waitForCompletion = waitForCompletion;
		this.result = result;
	}

	@Override
	public final void onComplete(Exception exception)
	{
		TaskSource2 source = this.callback;

		if(exception != null)
		{
			source.fail(exception);
		}
		else
		{
			if(waitForCompletion)
			{
				// The dispatcher thread gets this latch; the wait below ends when the latch
				// reaches zero or the time runs out.
				CountDownLatch latch = new CountDownLatch(1);
				Thread t = new Thread(new TaskDispatcher(target, 26, latch));
				t.start();

				// Wait up to two seconds for the worker thread, retrying on interrupts
				ExecutorService executor = ExecutorHolder.CONTINUATION_EXECUTOR;
				boolean interrupted = false;
				try
				{
					long remainingNanos = 2000000000L;
					// A fixed deadline means a retry after an interrupt waits only for the time
					// left, not another full two seconds.
					long deadline = System.nanoTime() + remainingNanos;
					while(true)
					{
						try
						{
							latch.await(remainingNanos, TimeUnit.NANOSECONDS);
							// The loop exits whether await returned true or timed out, so succeed
							// is still called if the latch never reached zero.
							break;
						}
						catch(InterruptedException ex)
						{
							interrupted = true;
							remainingNanos = deadline - System.nanoTime();
						}
					}
				}
				finally
				{
					if(interrupted)
					{
						// Restores the interrupt status that the retry loop swallowed, so code
						// further up can still see it.
						Thread.currentThread().interrupt();
					}
				}
			}

			source.succeed(result);
		}
	}
}
