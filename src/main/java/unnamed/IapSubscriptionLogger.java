/*
 * Starts in-app purchase logging and later flushes what the billing wrappers collected.
 * logPurchases picks a legacy (3) or current (4) billing wrapper from iapKeyPrefix and has it
 * query in-app purchases with a follow-up task. clearCaches logs the purchase and subscription
 * detail maps against product details and then empties them. Each step runs behind CrashShield: a
 * class already in crashingObjects is skipped, and a throwable is handed to handleThrowable
 * instead of propagating. Once the shared initialized flag is set, logPurchases returns at once.
 */
package unnamed;

import android.content.Context;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IapSubscriptionLogger {
  public static final IapSubscriptionLogger INSTANCE = new IapSubscriptionLogger();
  public static final AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * The class lock keeps concurrent callers from racing between the initialized check and the
   * setup that follows it.
   */
  public static final synchronized void logPurchases(Context context, int iapKeyPrefix) {
    Set crashing = CrashShield.crashingObjects;
    // If an earlier call crashed, the whole method is skipped.
    if (crashing.contains(IapSubscriptionLogger.class)) {
      return;
    }
    try {
      // A zero prefix raises an exception that the catch below reports through CrashShield, so
      // nothing is queried.
      if (iapKeyPrefix == 0) {
        throw null;
      }
      AtomicBoolean initialized = IapSubscriptionLogger.initialized;
      if (initialized.get()) {
        return;
      }
      ValueHolder wrapper = new ValueHolder();
      // Prefix 3 selects the legacy wrapper and 4 the current one; any other value leaves
      // wrapper.value null.
      if (iapKeyPrefix == 3) {
        wrapper.value = LegacyBillingWrapper.COMPANION.getOrCreateInstance(context);
      } else if (iapKeyPrefix == 4) {
        wrapper.value = CurrentBillingWrapper.COMPANION.getOrCreateInstance(context);
      }
      // With no wrapper available, the flag is set so later calls return immediately instead of
      // retrying.
      if (wrapper.value == null) {
        initialized.set(true);
        return;
      }
      if (FeatureManager.isEnabled(Feature.AndroidIAPSubscriptionAutoLogging)) {
        IapLoggingSettings settings = IapLoggingSettings.INSTANCE;
        boolean enabled;
        // Reading the settings flag is shielded on its own, so a failure there counts as disabled
        // rather than aborting the query.
        if (!crashing.contains(IapLoggingSettings.class)) {
          try {
            enabled = IapLoggingSettings.enabled;
          } catch (Throwable e) {
            CrashShield.handleThrowable(IapLoggingSettings.class, e);
            enabled = false;
          }
        } else {
          enabled = false;
        }
        // With the feature on, a disabled setting or the legacy wrapper takes the
        // PurchaseQueryTask path; only the current wrapper with logging enabled falls through to
        // PurchaseLoggingTask below, as does every call with the feature off.
        if (!enabled || iapKeyPrefix == 3) {
          ((BillingWrapper) wrapper.value).queryPurchases(ProductType.INAPP,
              new PurchaseQueryTask(iapKeyPrefix, 1, wrapper, context));
          return;
        }
      }
      ((BillingWrapper) wrapper.value).queryPurchases(ProductType.INAPP,
          new PurchaseLoggingTask(iapKeyPrefix, 0, context));
      return;
    } catch (Throwable e) {
      CrashShield.handleThrowable(IapSubscriptionLogger.class, e);
      return;
    }
  }

  /**
   * Logs the collected purchases and subscriptions for the chosen wrapper, then empties those maps
   * so the same entries are not logged again on the next call.
   */
  public final void clearCaches(int iapKeyPrefix, String queryType) {
    Set crashing = CrashShield.crashingObjects;
    if (!crashing.contains(this)) {
      try {
        boolean contains = crashing.contains(IapLoggingHelper.class);
        boolean firstLaunch = false;
        if (!contains) {
          try {
            // A first launch is when the IAP cache preferences lack the launch marker key; if
            // reading them throws, firstLaunch stays false.
            firstLaunch = !SdkContext.getApplicationContext()
                .getSharedPreferences("com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", 0)
                .contains("APP_HAS_BEEN_LAUNCHED_KEY");
          } catch (Throwable e) {
            CrashShield.handleThrowable(IapLoggingHelper.class, e);
          }
        }
        if (firstLaunch) {
          IapLoggingHelper.onFirstLaunchStart();
        }
        if (iapKeyPrefix == 3) {
          LegacyBillingWrapperCompanion companion = LegacyBillingWrapper.COMPANION;
          // The flag is false for the purchase map and true for the subscription map; both are
          // matched against the same product-details map.
          IapLoggingHelper.logPurchaseMaps(
              LegacyBillingWrapperCompanion.getPurchaseDetailsMap(),
              LegacyBillingWrapperCompanion.getProductDetailsMap(),
              false,
              queryType,
              iapKeyPrefix,
              firstLaunch);
          IapLoggingHelper.logPurchaseMaps(
              LegacyBillingWrapperCompanion.getSubscriptionDetailsMap(),
              LegacyBillingWrapperCompanion.getProductDetailsMap(),
              true,
              queryType,
              iapKeyPrefix,
              firstLaunch);
          LegacyBillingWrapperCompanion.getPurchaseDetailsMap().clear();
          LegacyBillingWrapperCompanion.getSubscriptionDetailsMap().clear();
        } else {
          CurrentBillingWrapperCompanion store = CurrentBillingWrapper.COMPANION;
          // Each map read on this path is shielded separately, and a failed read passes null to
          // logPurchaseMaps instead of stopping the flush.
          boolean wrapperCrashing = CrashShield.crashingObjects.contains(CurrentBillingWrapper.class);
          Map subscriptionMap = null;
          ConcurrentHashMap purchases;
          if (!wrapperCrashing) {
            try {
              purchases = CurrentBillingWrapper.purchaseDetailsMap;
            } catch (Throwable e) {
              CrashShield.handleThrowable(CurrentBillingWrapper.class, e);
              purchases = null;
            }
          } else {
            purchases = null;
          }
          ConcurrentHashMap products;
          if (!CrashShield.crashingObjects.contains(CurrentBillingWrapper.class)) {
            try {
              products = CurrentBillingWrapper.productDetailsMap;
            } catch (Throwable e) {
              CrashShield.handleThrowable(CurrentBillingWrapper.class, e);
              products = null;
            }
          } else {
            products = null;
          }
          IapLoggingHelper.logPurchaseMaps(purchases, products, false, queryType, iapKeyPrefix, firstLaunch);
          ConcurrentHashMap subscriptions;
          if (!CrashShield.crashingObjects.contains(CurrentBillingWrapper.class)) {
            try {
              subscriptions = CurrentBillingWrapper.subscriptionDetailsMap;
            } catch (Throwable e) {
              CrashShield.handleThrowable(CurrentBillingWrapper.class, e);
              subscriptions = null;
            }
          } else {
            subscriptions = null;
          }
          ConcurrentHashMap subscriptionProducts;
          if (!CrashShield.crashingObjects.contains(CurrentBillingWrapper.class)) {
            try {
              subscriptionProducts = CurrentBillingWrapper.productDetailsMap;
            } catch (Throwable e) {
              CrashShield.handleThrowable(CurrentBillingWrapper.class, e);
              subscriptionProducts = null;
            }
          } else {
            subscriptionProducts = null;
          }
          IapLoggingHelper.logPurchaseMaps(subscriptions, subscriptionProducts, true, queryType, iapKeyPrefix,
              firstLaunch);
          Map purchaseMap;
          if (!CrashShield.crashingObjects.contains(CurrentBillingWrapper.class)) {
            try {
              purchaseMap = CurrentBillingWrapper.purchaseDetailsMap;
            } catch (Throwable e) {
              CrashShield.handleThrowable(CurrentBillingWrapper.class, e);
              purchaseMap = null;
            }
          } else {
            purchaseMap = null;
          }
          purchaseMap.clear();
          if (!CrashShield.crashingObjects.contains(CurrentBillingWrapper.class)) {
            try {
              subscriptionMap = CurrentBillingWrapper.subscriptionDetailsMap;
            } catch (Throwable e) {
              CrashShield.handleThrowable(CurrentBillingWrapper.class, e);
            }
          }
          subscriptionMap.clear();
        }
        // Pairs with onFirstLaunchStart above and runs only after both maps have been logged and
        // cleared.
        if (firstLaunch) {
          IapLoggingHelper.onFirstLaunchEnd();
        }
      } catch (Throwable e) {
        CrashShield.handleThrowable(this, e);
        return;
      }
    }
  }
}
