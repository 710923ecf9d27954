/*
 * Couples a coroutine to a shared ChannelCore. Resume, complete and state queries are forwarded to
 * that core, while cancelling or completing the coroutine closes or cancels it. registerHandler
 * installs a close handler in the core's handler slot by compare-and-set, and rejects the call
 * when the slot already holds a handler or the invoked marker.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CancellableHandler extends CoroutineBase implements CancellableJob, ResumableChannel {
    public final ChannelCore state;

    public CancellableHandler(JobContext context, ChannelCore state) {
        super(context, true);
        this.state = state;
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        this.state.closeOrCancel(cause, true);
        cancelCoroutine(cause);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        if (isCancelled()) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new CancelledJobException(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final Object tryResume(Waiter waiter, Object value) {
        return this.state.tryResume(waiter, value);
    }

    @Override
    public final void onCancellation(Throwable cause, boolean handled) {
        // When closing the core with this cause returns false and the caller has not handled the
        // failure, the cause goes to the context's uncaught-exception handler instead of being
        // dropped.
        if (!this.state.closeOrCancel(cause, false) && !handled) {
            ListFactory.handleUncaught(this.context, cause);
        }
    }

    @Override
    public final void onCompletion(Object value) {
        // Normal completion closes the core with no cause.
        this.state.closeOrCancel(null, false);
    }

    public final void registerHandler(CloseHandler handler) {
        ChannelCore channel = this.state;
        AtomicReferenceFieldUpdater updater = ChannelCore.HANDLER_UPDATER;
        // Retries the null-to-handler swap while the slot is still empty. Once the slot holds
        // anything else, the loop falls through to inspect it.
        do {
            if (updater.compareAndSet(channel, null, handler)) {
                return;
            }
        } while (updater.get(channel) == null);
        Object current;
        // If the slot holds the pending marker, it is swapped to the invoked marker and the
        // handler runs at once with the core's close cause, so only the thread that wins the swap
        // runs it. If the slot changes meanwhile, the outer loop reads it again.
        while (true) {
            current = updater.get(channel);
            DelayedState pending = ChannelSymbols.HANDLER_PENDING;
            if (current != pending) {
                break;
            }
            DelayedState invoked = ChannelSymbols.HANDLER_INVOKED;
            do {
                // The channel is already closed: mark the handler invoked and run it now.
                if (updater.compareAndSet(channel, pending, invoked)) {
                    handler.invoke(channel.getCloseCause());
                    return;
                }
            } while (updater.get(channel) == pending);
        }
        // Whatever is left is either the invoked marker or a handler registered earlier, and both
        // are reported as errors. The second case puts the existing value in the message.
        if (current == ChannelSymbols.HANDLER_INVOKED) {
            Preconditions2.throwIllegalState("Another handler was already registered and successfully invoked");
            return;
        }
        Checks.throwWithValue(current, "Another handler is already registered: ");
    }

    @Override
    public final Object tryResumeWithException(ResumeToken token) {
        return this.state.tryResumeWithException(token);
    }

    @Override
    public final Object getState() {
        return this.state.getState();
    }

    @Override
    public final Object tryComplete(Object value) {
        return this.state.tryComplete(value);
    }
}
