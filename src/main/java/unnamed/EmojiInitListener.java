/*
 * A lifecycle callback whose only work happens on resume: it schedules a task on the main looper
 * 500 ms later and unregisters itself from the loader. The task is therefore posted at most once
 * per registration, and every other callback is empty.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitListener implements EmojiLifecycleCallback {

    private final EmojiLoader loader;

    public EmojiInitListener(EmojiCompatInitializer initializer, EmojiLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onStart(EmojiLifecycleEvent lifecycleEvent) {
    }

    @Override
    public final void onCreate(EmojiLifecycleEvent lifecycleEvent) {
    }

    @Override
    public final void onResume(EmojiLifecycleEvent lifecycleEvent) {
        // Posts the delayed task on the main thread, then stops observing
        int apiLevel = Build.VERSION.SDK_INT;
        Looper mainLooper = Looper.getMainLooper();
        // From API 28 the handler is asynchronous, so its messages are not held back by
        // synchronization barriers; older versions use a plain handler.
        Handler emojiCompatInitHandler = (apiLevel < 28) ? new Handler(mainLooper) : AsyncHandlers.createAsync(mainLooper);
        Runnable initTask = new MainThreadTask(1);
        emojiCompatInitHandler.postDelayed(initTask, 0x1f4L);
        // Removing itself after posting keeps later resumes from scheduling again.
        this.loader.unregister((EmojiLifecycleCallback)this);
    }

    @Override
    public final void onDestroy(EmojiLifecycleEvent lifecycleEvent) {
    }

    @Override
    public final void onStop(EmojiLifecycleEvent lifecycleEvent) {
    }

    @Override
    public final void onPause(EmojiLifecycleEvent lifecycleEvent) {
    }
}
