package unnamed;

import android.webkit.JavascriptInterface;

import com.melvelio.melvelio.ui.tasks.HtmlTaskActivity;

/**
 * "SprAndroid" object of an HTML task page. dump(state) receives melvelio.dump(): the state is
 * stored in the task's answer; after the finish button (dumpPending) the page counts as confirmed
 * and the task is submitted, otherwise the screen just closes.
 */
public final class HtmlTaskJsInterface {
    public final HtmlTaskActivity activity;

    public HtmlTaskJsInterface(HtmlTaskActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void dump(final String state) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.rules != null && !activity.rules.isEmpty()) {
                    ((TaskVideoCleaner) activity.rules.get(0)).data = state;
                }
                if (activity.dumpPending) {
                    activity.dumpPending = false;
                    activity.confirmed = true;
                    if (activity.isSubmitAllowed()) {
                        activity.setResultAndFinish();
                    }
                } else {
                    activity.isSubmitAllowed();
                    activity.finish();
                }
            }
        });
    }
}
