/*
 * Gives the whole process one access point to an event pipeline. initialize builds a
 * ComponentGraph from a Context only once, under double-checked locking, and getInstance then
 * returns the registry that the graph provides, or reports "Not initialized!" before that. Each
 * registry holds a wall clock, an uptime clock, an event store and an uploader, and its
 * constructor queues an IndexedTask on the given executor. createTransport turns an endpoint
 * target into an EventSenderFactory bound to this registry, carrying the supported encodings and a
 * routing context.
 */
package unnamed;

import android.content.Context;

import j$.util.DesugarCollections;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class EventRegistry {
   /**
    * volatile, so the double-checked lock in initialize makes the fully built graph visible to
    * other threads.
    */
   public static volatile ComponentGraph instance = null;
   public final TimeSource wallClock;
   public final TimeSource uptimeClock;
   public final EventStorage eventStore;
   public final EventUploader uploader;

   public EventRegistry(TimeSource wallClock, TimeSource uptimeClock, EventStorage clientHealthMetricsStore, EventUploader uploader, DirProvider flg) {
      this.wallClock = wallClock;
      this.uptimeClock = uptimeClock;
      this.eventStore = clientHealthMetricsStore;
      this.uploader = uploader;
      ((Executor)flg.executor).execute(new IndexedTask(9, flg));
   }

   public static EventRegistry getInstance() {
      ComponentGraph graph = instance;
      if (graph != null) {
         return (EventRegistry)graph.registryProvider.get();
      } else {
         Preconditions2.illegalState("Not initialized!");
         return null;
      }
   }

   public static void initialize(Context context) {
      if (instance == null) {
         synchronized (EventRegistry.class) {
            if (instance == null) {
               VariantHolder holder = new VariantHolder(13, false);
               context.getClass();
               holder.target = context;
               instance = holder.buildGraph();
            }
         }
      }
   }

   public final EventSenderFactory createTransport(EndpointTarget target) {
      Set encodings;
      if (target instanceof EndpointTarget) {
         encodings = DesugarCollections.unmodifiableSet(EndpointTarget.SUPPORTED_ENCODINGS);
      } else {
         encodings = Collections.singleton(new PayloadEncoding("proto"));
      }

      Cache builder = RoutingContext.builder();
      target.getClass();
      builder.name = "";
      String endpoint = target.endpoint;
      String apiKey = target.apiKey;
      byte[] extras;
      if (apiKey == null && endpoint == null) {
         extras = null;
      } else {
         // Endpoint and API key are packed as "1$" + endpoint + "\" + key and encoded as UTF-8;
         // e.g. endpoint "e" with no key gives the bytes of "1$e\". Extras stay null only when
         // both values are null.
         extras = ("1$" + endpoint + "\\" + (apiKey != null ? apiKey : "")).getBytes(Charset.forName("UTF-8"));
      }

      builder.extras = extras;
      RoutingContext context = builder.build();
      return new EventSenderFactory(encodings, context, this);
   }
}
