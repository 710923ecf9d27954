/*
 * Implements every analytics call shown by passing its arguments straight to the wrapped
 * AnalyticsApi and returning its result unchanged. It adds no checks, caching or state of its own,
 * so behaviour, including any exception and any null handling, is entirely the delegate's. The
 * delegate is fixed at construction and never replaced.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class SessionDelegate extends AnalyticsProxy {
   /**
    * Receives every call; it is not checked for null, so a null delegate only fails when a method
    * is first called.
    */
   public final AnalyticsApi delegate;

   public SessionDelegate(AnalyticsApi delegate) {
      this.delegate = delegate;
   }

   @Override
   public long generateEventId() {
      return this.delegate.generateEventId();
   }

   @Override
   public String getAppInstanceId() {
      return this.delegate.getAppInstanceId();
   }

   @Override
   public void logEvent(String origin, String name, Bundle params) {
      // The event is forwarded with the same origin, name and bundle, with no filtering.
      this.delegate.logEvent(origin, name, params);
   }

   @Override
   public void clearConditionalUserProperty(String name, String expression, Bundle params) {
      this.delegate.clearConditionalUserProperty(name, expression, params);
   }

   @Override
   public String getCurrentScreenName() {
      return this.delegate.getCurrentScreenName();
   }

   @Override
   public List getConditionalUserProperties(String name, String prefix) {
      return this.delegate.getConditionalUserProperties(name, prefix);
   }

   @Override
   public void setConditionalUserProperty(Bundle params) {
      this.delegate.setConditionalUserProperty(params);
   }

   @Override
   public int getMaxUserProperties(String origin) {
      return this.delegate.getMaxUserProperties(origin);
   }

   @Override
   public String getCurrentScreenClass() {
      return this.delegate.getCurrentScreenClass();
   }

   @Override
   public void beginAdUnitExposure(String adUnitId) {
      this.delegate.beginAdUnitExposure(adUnitId);
   }

   @Override
   public String getGmpAppId() {
      return this.delegate.getGmpAppId();
   }

   /**
    * The includeInternal flag is passed through as given.
    */
   @Override
   public Map getUserProperties(String origin, String prefix, boolean includeInternal) {
      return this.delegate.getUserProperties(origin, prefix, includeInternal);
   }

   @Override
   public void endAdUnitExposure(String adUnitId) {
      this.delegate.endAdUnitExposure(adUnitId);
   }
}
