/*
 * Implements ControllerApi on top of FirebaseAnalyticsImpl in three ways. Some methods call the
 * controller directly. Setters enqueue a task and return at once. String getters enqueue a
 * BundleRequestTask with a fresh BundleWaiter, then block on awaitBundle and cast the bundle value
 * to String. The number passed to BundleRequestTask selects which value the task fills, so the
 * getters differ only in that code and in their wait limit.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MediaControllerWrapper implements ControllerApi {
    public final FirebaseAnalyticsImpl controller;

    public MediaControllerWrapper(FirebaseAnalyticsImpl firebaseAnalyticsImpl) {
        this.controller = firebaseAnalyticsImpl;
    }

    @Override
    public final long getFlags() {
        return this.controller.getFlags();
    }

    @Override
    public final String getPackageName() {
        // A new waiter for each call keeps concurrent getters from receiving each other's results.
        BundleWaiter bundleWaiter = new BundleWaiter();
        this.controller.enqueue(new BundleRequestTask(this.controller, bundleWaiter, 3, false));
        // castBundleValue converts the awaited bundle's value to the requested class.
        return (String) BundleWaiter.castBundleValue(bundleWaiter.awaitBundle(500L), String.class);
    }

    @Override
    public final void sendCommand(String str, String str2, Bundle bundle) {
        this.controller.sendCommand(str, str2, bundle, true);
    }

    @Override
    public final void sendCustomAction(String str, String str2, Bundle bundle) {
        FirebaseAnalyticsImpl controllerImpl = this.controller;
        controllerImpl.enqueue(new CustomActionTask(controllerImpl, str, str2, bundle));
    }

    @Override
    public final String getTag() {
        BundleWaiter bundleWaiter = new BundleWaiter();
        this.controller.enqueue(new BundleRequestTask(this.controller, bundleWaiter, 4, false));
        return (String) BundleWaiter.castBundleValue(bundleWaiter.awaitBundle(500L), String.class);
    }

    @Override
    public final List getQueueItems(String str, String str2) {
        return this.controller.getQueueItems(str, str2);
    }

    @Override
    public final void setExtras(Bundle bundle) {
        FirebaseAnalyticsImpl controllerImpl = this.controller;
        controllerImpl.enqueue(new ExtrasTask(controllerImpl, bundle));
    }

    @Override
    public final int getRatingType(String str) {
        return this.controller.getRatingType(str);
    }

    @Override
    public final String getMediaId() {
        BundleWaiter bundleWaiter = new BundleWaiter();
        this.controller.enqueue(new BundleRequestTask(this.controller, bundleWaiter, 1));
        // This getter waits with 50, where the other getters use 500.
        return (String) BundleWaiter.castBundleValue(bundleWaiter.awaitBundle(50L), String.class);
    }

    @Override
    public final void setMediaId(String str) {
        FirebaseAnalyticsImpl controllerImpl = this.controller;
        // Sends code 2; setQueueTitle sends the same task type with code 1.
        controllerImpl.enqueue(new SetUserIdRunnable(this.controller, str, 2));
    }

    @Override
    public final String getQueueTitle() {
        BundleWaiter bundleWaiter = new BundleWaiter();
        this.controller.enqueue(new BundleRequestTask(this.controller, bundleWaiter, 0));
        return (String) BundleWaiter.castBundleValue(bundleWaiter.awaitBundle(500L), String.class);
    }

    @Override
    public final Map getSessionInfo(String str, String str2, boolean z) {
        return this.controller.getSessionInfo(str, str2, z);
    }

    @Override
    public final void setQueueTitle(String str) {
        FirebaseAnalyticsImpl controllerImpl = this.controller;
        controllerImpl.enqueue(new SetUserIdRunnable(this.controller, str, 1));
    }
}
