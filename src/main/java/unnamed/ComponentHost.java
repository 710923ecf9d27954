package unnamed;

import android.os.Handler;
import android.os.Looper;

import android.content.SharedPreferences;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * One class whose five slots mean different things depending on the constructor that filled them.
 * Each method casts the slots to the types that constructor stored, so calling it on an instance
 * built another way fails with ClassCastException.
 */
public final class ComponentHost {
  public static ComponentHost instance;
  // Each constructor gives these slots its own meaning.
  public final Object first;
  public final Object fifth;
  public Object third;
  public Object fourth;
  public final Object second;

  /* STAYS OUT (compose ui text: MultiParagraphIntrinsics constructor; no app code constructs it
  // Splits the text into paragraph ranges and prepares one measured paragraph per range.
  public ComponentHost(StyledText text, TextStyleSpec style, List placeholders, FontLoader fontLoader,
      ScreenDensity density) {
    this.first = text;
    this.second = placeholders;
    WidthInitializer minWidth = new WidthInitializer(this, 0);
    LazyMode mode = LazyMode.NONE;
    // fourth backs getMinIntrinsicWidth and fifth backs getMaxIntrinsicWidth. Both are computed on
    // first request from the paragraphs built below.
    this.fourth = Lazies.create(mode, minWidth);
    fifth = Lazies.create(mode, new WidthInitializer(this, 1));
    ParagraphStyleSpec defaultStyle = style.paragraphStyle;
    int sentinel = TextRanges.SENTINEL;
    ArrayList paragraphRanges = text.paragraphAnnotations;
    String fullText = text.text;
    List emptyList = EmptyList.INSTANCE;
    List sortedRanges;
    if (paragraphRanges != null) {
      // The stack walk below consumes ranges in this sorted order. A nested range has to come
      // after the range that encloses it.
      sortedRanges = CollectionUtils.sortedWith(paragraphRanges, new ValueComparator(7));
    } else {
      sortedRanges = emptyList;
    }
    ArrayList flattened = new ArrayList<>();
    // Holds the currently open ranges, innermost last. Each entry lies inside the one beneath it,
    // which the lastEnd < end check enforces.
    RingDeque stack = new RingDeque();
    int rangeCount = ((Collection) sortedRanges).size();
    int cursor = 0;
    for (int index = 0; index < rangeCount; index++) {
      SpanRange range = (SpanRange) sortedRanges.get(index);
      // Merging over the default style lets fields the range leaves unset fall back to the
      // text-wide paragraph style.
      ParagraphStyleSpec rangeStyle = defaultStyle.merge((ParagraphStyleSpec) range.item);
      int start = range.start;
      int end = range.end;
      if (start > end) {
        TextErrors.illegalArgument("Reversed range is not supported");
      }
      // Emit the open ranges that end before this one starts.
      while (cursor < start && !stack.isEmpty()) {
        SpanRange top = (SpanRange) stack.last();
        int topEnd = top.end;
        Object topStyle = top.item;
        // The innermost open range is still open at start. Emit its part up to start and stop; it
        // stays on the stack.
        if (start < topEnd) {
          flattened.add(new SpanRange(cursor, start, topStyle));
          cursor = start;
          continue;
        }
        // The innermost open range ends before start. Emit its tail, then pop every range ending
        // at that same offset so the enclosing range continues from there.
        flattened.add(new SpanRange(cursor, topEnd, topStyle));
        cursor = top.end;
        while (!stack.isEmpty() && cursor == ((SpanRange) stack.last()).end) {
          stack.removeLast();
        }
      }
      // A gap not covered by any range gets the default style, so the output covers the text with
      // no holes.
      if (cursor < start) {
        flattened.add(new SpanRange(cursor, start, defaultStyle));
        cursor = start;
      }

      SpanRange lastSpan = stack.isEmpty() ? null : (SpanRange) stack.last();
      if (lastSpan != null) {
        int lastEnd = lastSpan.end;
        Object lastStyle = lastSpan.item;
        int lastStart = lastSpan.start;

        // Same bounds as the innermost open range, so the two styles merge into one entry instead
        // of nesting a duplicate.
        if (lastStart == start && lastEnd == end) {
          stack.removeLast();
          ParagraphStyleSpec combined = ((ParagraphStyleSpec) lastStyle).merge(rangeStyle);
          stack.addLast(new SpanRange(start, end, combined));
        } else if (lastStart == lastEnd) {
          flattened.add(new SpanRange(lastStart, lastEnd, lastStyle));
          stack.removeLast();
          stack.addLast(new SpanRange(start, end, rangeStyle));
        } else {
          // The new range must lie inside the open one. A partial overlap is rejected.
          if (lastEnd < end) {
            CameraLog.throwUnexpected();
            throw null;
          }
          // A nested range inherits the enclosing style merged with its own.
          ParagraphStyleSpec combined = ((ParagraphStyleSpec) lastStyle).merge(rangeStyle);
          stack.addLast(new SpanRange(start, end, combined));
        }
      } else {
        stack.addLast(new SpanRange(start, end, rangeStyle));
      }
    }
    // After the last range, drain the stack, emitting each open range's remainder from cursor.
    // Example: text of length 10 with ranges [0,10) and [3,5) yields [0,3), [3,5) with both styles
    // merged, and [5,10).
    while (cursor <= fullText.length() && !stack.isEmpty()) {
      SpanRange top = (SpanRange) stack.last();
      Object topStyle = top.item;
      int topEnd = top.end;
      flattened.add(new SpanRange(cursor, topEnd, topStyle));
      while (!stack.isEmpty() && topEnd == ((SpanRange) stack.last()).end) {
        stack.removeLast();
      }
      cursor = topEnd;
    }
    // Text after the last range gets the default style.
    if (cursor < fullText.length()) {
      int length = fullText.length();
      flattened.add(new SpanRange(cursor, length, defaultStyle));
    }
    // Empty text with no ranges still produces one empty paragraph, so there is always at least
    // one ParagraphInfo.
    if (flattened.isEmpty()) {
      flattened.add(new SpanRange(0, 0, defaultStyle));
    }

    ArrayList infos = new ArrayList<>(flattened.size());
    int paragraphCount = flattened.size();
    for (int index = 0; index < paragraphCount; index++) {
      SpanRange range = (SpanRange) flattened.get(index);
      int start = range.start;
      int end = range.end;
      String segment;
      if (start != end) {
        segment = fullText.substring(start, end);
      } else {
        segment = "";
      }
      List segmentAnnotations;
      List annotations;
      if (start != end && (annotations = text.annotations) != null) {
        ArrayList filtered;
        // A paragraph spanning the whole text keeps annotation offsets as they are. Only paragraph
        // styles are dropped, because those are applied per paragraph.
        if (start == 0 && end >= fullText.length()) {
          filtered = new ArrayList<>(annotations.size());
          segmentAnnotations = filtered;
          int annotationCount = ((Collection) annotations).size();
          for (int j = 0; j < annotationCount; j++) {
            Object annotation = annotations.get(j);
            if (!((TextAnnotation) ((SpanRange) annotation).item instanceof ParagraphStyleSpec)) {
              filtered.add(annotation);
            }
          }
        } else {
          filtered = new ArrayList<>(annotations.size());
          segmentAnnotations = filtered;
          int annotationCount = ((Collection) annotations).size();
          for (int j = 0; j < annotationCount; j++) {
            SpanRange annotation = (SpanRange) annotations.get(j);
            Object item = annotation.item;
            int annotationEnd = annotation.end;
            int annotationStart = annotation.start;
            // Other annotations are clipped to the paragraph and shifted to paragraph-relative
            // offsets. Example: annotation [2,8) in paragraph [5,10) becomes [0,3).
            if (!((TextAnnotation) item instanceof ParagraphStyleSpec)
                && TextRanges.intersects(start, end, annotationStart, annotationEnd)) {
              String tag = annotation.tag;
              TextAnnotation value = (TextAnnotation) annotation.item;
              int relativeStart = RangeUtils.coerceIn(annotationStart, start, end) - start;
              int relativeEnd = RangeUtils.coerceIn(annotationEnd, start, end) - start;
              filtered.add(new SpanRange(value, relativeStart, relativeEnd, tag));
            }
          }
        }
      } else {
        segmentAnnotations = null;
      }
      if (segmentAnnotations == null) {
        segmentAnnotations = emptyList;
      }
      StyledText segmentText = new StyledText(segment, segmentAnnotations);

      ParagraphStyleSpec paragraphStyle = (ParagraphStyleSpec) range.item;
      // Direction 0 is replaced by the default style's direction before merging.
      if (paragraphStyle.direction == 0) {
        paragraphStyle = new ParagraphStyleSpec(paragraphStyle.alignment,
            defaultStyle.direction,
            paragraphStyle.lineHeight,
            paragraphStyle.indent,
            paragraphStyle.platformStyle,
            paragraphStyle.lineHeightStyle,
            paragraphStyle.lineBreak,
            paragraphStyle.hyphens,
            paragraphStyle.motion);
      }
      TextStyleSpec segmentStyle = new TextStyleSpec(style.spanStyle, defaultStyle.merge(paragraphStyle));
      List segmentSpans = segmentText.annotations;
      List spans = segmentSpans == null ? emptyList : segmentSpans;

      List placeholderList = (List) this.second;
      ArrayList localPlaceholders = new ArrayList<>(placeholderList.size());
      int placeholderCount = ((Collection) placeholderList).size();
      for (int j = 0; j < placeholderCount; j++) {
        SpanRange placeholder = (SpanRange) placeholderList.get(j);
        int placeholderStart = placeholder.start;
        int placeholderEnd = placeholder.end;
        // A placeholder must lie wholly inside one paragraph; one crossing a boundary is rejected.
        // Offsets are rebased, so [12,13) in paragraph [10,20) becomes [2,3).
        if (TextRanges.intersects(start, end, placeholderStart, placeholderEnd)) {
          if (start > placeholderStart || placeholderEnd > end) {
            TextErrors.illegalArgument("placeholder can not overlap with paragraph.");
          }
          Object item = placeholder.item;
          localPlaceholders.add(new SpanRange(placeholderStart - start, placeholderEnd - start, item));
        }
      }
      PlatformParagraph paragraph = new PlatformParagraph(segment, segmentStyle, spans, localPlaceholders,
          density, fontLoader);
      infos.add(new ParagraphInfo(paragraph, start, end));
    }
    // One ParagraphInfo per flattened range, in text order.
    this.third = infos;
  }
  */

  /* STAYS OUT (compose text intrinsics / firebase-components RestrictedComponentContainer / datatransport SchedulingModule provider methods; reached only from library graphs (VariantHolder.buildGraph, TaggedHolder2 component registry), no app caller; served libraries do this themselves
  @Override
  public float getMinIntrinsicWidth() {
    return ((Number) ((LazyValue) fourth).getValue()).floatValue();
  }

  @Override
  public Object getInstance(Class type) {
    // Only types declared as direct dependencies are served. Any other type is reported through
    // CameraLog.throwError.
    if (((Set) first).contains(QualifiedType.of(type))) {
      Object componentResult = ((DependencyContainer) fifth).getInstance(type);
      // EventPublisher is declared when the component publishes events. Requests for it are
      // answered with a RestrictedPublisher.
      if (!type.equals(EventPublisher.class)) {
        return componentResult;
      }
      EventPublisher publisher = (EventPublisher) componentResult;
      return new RestrictedPublisher();
    }
    CameraLog.throwError("Attempting to request an undeclared dependency ", type, ".");
    return null;
  }

  @Override
  public boolean isStale() {
    // The first stale paragraph ends the scan.
    ArrayList infos = (ArrayList) this.third;
    int count = infos.size();
    for (int index = 0; index < count; index++) {
      if (((ParagraphInfo) infos.get(index)).intrinsics.isStale()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Set getQualifiedSet(QualifiedType type) {
    // fourth holds the declared direct Set dependencies.
    if (((Set) fourth).contains(type)) {
      return ((DependencyContainer) fifth).getQualifiedSet(type);
    }
    CameraLog.throwError("Attempting to request an undeclared dependency Set<", type, ">.");
    return null;
  }

  @Override
  public ProviderHandle getProvider(Class type) {
    return getQualifiedProvider(QualifiedType.of(type));
  }

  @Override
  public DeferredHandle getQualifiedDeferred(QualifiedType type) {
    // third holds the declared Deferred dependencies.
    if (((Set) third).contains(type)) {
      return ((DependencyContainer) fifth).getQualifiedDeferred(type);
    }
    CameraLog.throwError("Attempting to request an undeclared dependency Deferred<", type, ">.");
    return null;
  }

  @Override
  public ProviderHandle getQualifiedProvider(QualifiedType type) {
    // second holds the declared Provider dependencies.
    if (((Set) second).contains(type)) {
      return ((DependencyContainer) fifth).getQualifiedProvider(type);
    }
    CameraLog.throwError("Attempting to request an undeclared dependency Provider<", type, ">.");
    return null;
  }

  @Override
  public Object get() {
    // Every slot is resolved on each call, so each call builds a new EventScheduler.
    Executor executor = (Executor) ((InstanceProvider) first).get();
    BackendRegistry registry = (BackendRegistry) ((InstanceProvider) second).get();
    WorkScheduler workScheduler = (WorkScheduler) ((WorkScheduler) third).get();
    EventStorage eventStorage = (EventStorage) ((InstanceProvider) fourth).get();
    EventStorage guard = (EventStorage) ((InstanceProvider) fifth).get();
    return new EventScheduler(executor, registry, workScheduler, eventStorage, guard);
  }

  @Override
  public Object getQualifiedInstance(QualifiedType type) {
    if (((Set) first).contains(type)) {
      return ((DependencyContainer) fifth).getQualifiedInstance(type);
    }
    CameraLog.throwError("Attempting to request an undeclared dependency ", type, ".");
    return null;
  }

  @Override
  public float getMaxIntrinsicWidth() {
    return ((Number) ((LazyValue) fifth).getValue()).floatValue();
  }
  */

  /**
   * first is the lock object from the no-argument constructor. The listener list in third is only
   * touched while holding it.
   */
  public void removeListener(Object listener) {
    synchronized (first) {
      ((ArrayList) third).remove(listener);
      return;
    }
  }

  /**
   * Reads the five state fields from the identifier-keyed constructor. The three time fields are
   * formatted as date-time text.
   */
  public void logState(String tag) {
    PreferenceValue firstLaunch;
    Object currentTimeObj = new DateTime(((Number) (firstLaunch = (PreferenceValue) this.first).value).longValue())
        .toString("yyyy-MM-dd HH:mm:ss");
    PreferenceValue triedRating;
    Object triedRatingTimeObj = new DateTime(((Number) (triedRating = (PreferenceValue) this.second).value).longValue())
        .toString("yyyy-MM-dd HH:mm:ss");
    PreferenceValue rating;
    Object ratingTimeObj = new DateTime(((Number) (rating = (PreferenceValue) this.third).value).longValue())
        .toString("yyyy-MM-dd HH:mm:ss");
    Object useCount = ((PreferenceValue) fourth).value;
    Object significantEvents = ((PreferenceValue) fifth).value;
    Object firstLaunchValue = firstLaunch.value;
    Object triedRatingValue = triedRating.value;
    Object ratingValue = rating.value;
    Objects.toString(useCount);
    Objects.toString(significantEvents);
    Objects.toString(firstLaunchValue);
    Objects.toString(triedRatingValue);
    Objects.toString(ratingValue);
  }

  /* STAYS OUT (firebase-components: RestrictedComponentContainer.getDeferred; no app caller
  public DeferredHandle getDeferred(Class type) {
    return getQualifiedDeferred(QualifiedType.of(type));
  }
  */

  public void incrementSignificantEvents() {
    PreferenceValue counter = (PreferenceValue) this.fifth;
    counter.set(((Number) counter.value).intValue() + 1, false);
  }

  public void incrementUseCounter() {
    PreferenceValue counter = (PreferenceValue) this.fourth;
    counter.set(((Number) counter.value).intValue() + 1, false);
  }

  public void trimCounter(int maxSize) {
    PreferenceValue counter = (PreferenceValue) this.fifth;
    // Caps the counter at maxSize - 2. With maxSize 5 the counter becomes at most 3, and a lower
    // value is left unchanged.
    counter.set(Math.min(((Number) counter.value).intValue(), maxSize - 2), false);
  }

  /**
   * First launch takes the given timestamp. Both rating times and both counters go to zero.
   */
  public void resetCounters(long initialTimeStamp) {
    PreferenceValue firstLaunch = (PreferenceValue) this.first;
    Long launchTime = initialTimeStamp;
    Integer zero = 0;
    firstLaunch.set(launchTime, false);
    PreferenceValue triedRating = (PreferenceValue) this.second;
    Long zeroTime = 0L;
    triedRating.set(zeroTime, false);
    ((PreferenceValue) third).set(zeroTime, false);
    ((PreferenceValue) fourth).set(zero, false);
    ((PreferenceValue) fifth).set(zero, false);
  }

  /**
   * Reads the slots set by the five-argument Object constructor: context, transport name,
   * encoding, transformer, runtime. A null transformer goes to ErrorLogger.throwNullPointer and
   * nothing is scheduled.
   */
  /* STAYS OUT (datatransport runtime: TransportImpl.schedule / RestrictedComponentContainer.getDependencySet; the served com.google.android.datatransport runtime does this, no app caller
  public void schedule(EventRecord event, ScheduleCallback callback) {
    EventRegistry runtime = (EventRegistry) this.fifth;
    TransportContext context = (TransportContext) this.first;
    String transportName = (String) this.second;
    PayloadTransformer transformer = (PayloadTransformer) this.fourth;
    if (transformer != null) {
      PayloadEncoding encoding = (PayloadEncoding) this.third;
      EventScheduler scheduler = runtime.eventStore;
      TransportContext prioritizedContext = context.withPriority(event.priority);
      EventBuilder builder = new EventBuilder(0);

      builder.metadata = new HashMap<>();
      // Both event times come from the runtime clocks at the moment of scheduling, not delivery.
      builder.eventMillis = runtime.wallClock.getTime();
      builder.uptimeMillis = runtime.uptimeClock.getTime();
      builder.transportName = transportName;

      byte[] payloadBytes = (byte[]) transformer.apply(event.payload);
      builder.payload = new EncodedPayload(encoding, payloadBytes);
      builder.code = null;

      EventExtras extras = event.extras;
      if (extras != null) {
        builder.productId = extras.value;
      }

      BuiltEvent built = builder.build();

      // Delivery continues on the scheduler's executor with the priority-adjusted context.
      scheduler.executor.execute(new ScheduleTask(0, scheduler, prioritizedContext, callback, built));
      return;
    }
    ErrorLogger.throwNullPointer("Null transformer");
  }

  public Set getDependencySet(Class type) {
    return getQualifiedSet(QualifiedType.of(type));
  }
  */

  /**
   * first is a lock object, third and fourth are lists, and second posts to the main thread.
   */
  public ComponentHost() {
    this.first = new Object();
    this.fifth = null; // was new DispatchRunnable(11, this): Fresco deferred-release drain runnable, STAYS OUT with DispatchRunnable
    this.third = new ArrayList<>();
    this.fourth = new ArrayList<>();
    this.second = new Handler(Looper.getMainLooper());
  }

  /**
   * Every stored value is keyed by the identifier prefix. First launch defaults to now, and the
   * rating times default to 0.
   */
  public ComponentHost(SharedPreferences eventFlow, String identifier) {
    long now = System.currentTimeMillis();

    String currentTimeKey = identifier.concat("firstLaunchTime");
    first = new PreferenceValue(eventFlow, currentTimeKey, now);

    String ratingTimeKey = identifier.concat("triedRatingTime");
    second = new PreferenceValue(eventFlow, ratingTimeKey, 0L);

    String ratingTimeKey2 = identifier.concat("ratingTime");
    third = new PreferenceValue(eventFlow, ratingTimeKey2, 0L);

    String useCounterKey = identifier.concat("useCounter");
    fourth = new PreferenceValue(eventFlow, useCounterKey, 0);

    String significantEventsKey = identifier.concat("significantEventsCounter");
    fifth = new PreferenceValue(eventFlow, significantEventsKey, 0);
  }

  /* STAYS OUT (firebase-components: RestrictedComponentContainer constructor; no app code constructs it
  // Limits access to the delegate container to the dependencies the component declares.
  public ComponentHost(ComponentSpec component, DependencyContainer delegate) {
    HashSet direct = new HashSet<>();
    HashSet providers = new HashSet<>();
    HashSet deferred = new HashSet<>();
    HashSet directSets = new HashSet<>();
    HashSet providerSets = new HashSet<>();
    Set dependencies = component.dependencies;
    Set publishedEvents = component.publishedEvents;
    for (DependencySpec dependency : (Set<DependencySpec>) dependencies) {
      // Injection 0 is direct, 2 is deferred, and any other value is a provider. Kind 2 marks a
      // Set-valued dependency.
      int injection = dependency.injectionType;
      int kind = dependency.kind;
      int isDirect = injection == 0 ? 1 : 0;
      QualifiedType type = dependency.type;
      if (isDirect != 0) {
        if (kind == 2) {
          directSets.add(type);
          continue;
        }
        direct.add(type);
        continue;
      }
      if (injection == 2) {
        deferred.add(type);
        continue;
      }
      if (kind == 2) {
        providerSets.add(type);
        continue;
      }
      providers.add(type);
    }
    // Publishing any event is what grants access to EventPublisher.
    if (!publishedEvents.isEmpty()) {
      direct.add(QualifiedType.of(EventPublisher.class));
    }
    first = DesugarCollections.unmodifiableSet(direct);
    second = DesugarCollections.unmodifiableSet(providers);
    third = DesugarCollections.unmodifiableSet(deferred);
    fourth = DesugarCollections.unmodifiableSet(directSets);
    DesugarCollections.unmodifiableSet(providerSets);
    this.fifth = delegate;
  }
  */

  public ComponentHost(Object reference, Object availableTranslationsObservable,
      Object placeholderManager, Object screenDensityFixer, Object ctaStateListener) {
    this.first = reference;
    this.second = availableTranslationsObservable;
    this.third = placeholderManager;
    this.fourth = screenDensityFixer;
    this.fifth = ctaStateListener;
  }
}
