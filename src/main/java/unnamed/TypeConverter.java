package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public abstract class TypeConverter {
/* STAYS OUT (dispatchA): Compose Scale/EmptyTable constants (internals, not served)
  public static final Scale identityScale = new Scale(1.0f, 1.0f);
  public static final EmptyTable emptyMapping = new EmptyTable(0, new long[0],
      new Object[0]);
*/

  public final int kind;

  {
    // Every instance starts with kind 4, the branch toString formats.
    kind = 4;
  }

/* STAYS OUT (dispatchA): java.time clock/schedule source of a library (ZoneProvider/Schedule), not served
  public ApiUrls getClockSource(final Object value) {
    return ZoneProvider.systemDefault();
  }
*/

  public long currentTimeMillis(Object value) {
    return System.currentTimeMillis();
  }

/* STAYS OUT (dispatchA): java.time clock/schedule source of a library (ZoneProvider/Schedule), not served
  public Schedule defaultSchedule(final ScheduleRequest request) {
    return Schedule.none();
  }
*/

  /**
   * Fills each %s in order. Spare args are appended in brackets, and spare %s stay literal. ("a %s
   * b", 1, 2) gives "a 1 b [2]".
   */
  public static String lenientFormat(String template, Object... args) {
    int i;
    // Capacity guesses 16 characters per argument.
    StringBuilder sb = new StringBuilder(template.length()
        + (args.length * 16));
    int start = 0;
    for (i = 0; i < args.length; i++) {
      int indexOf = template.indexOf("%s", start);
      if (indexOf == -1) {
        break;
      }
      sb.append(template.substring(start, indexOf));
      sb.append(args[i]);
      start = indexOf + 2;
    }
    sb.append(template.substring(start));
    if (i < args.length) {
      sb.append(" [").append(args[i]);
      for (i++; i < args.length; i++) {
        sb.append(", ").append(args[i]);
      }
      sb.append(']');
    }
    return sb.toString();
  }

  public abstract void execute();

  public abstract Class getTargetType();

  /**
   * Depth-first search below this node for the first attached focus node in a focused state; null
   * if none is found.
   */
/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static final FocusNode findNearestFocusable(final FocusNode focusNode) {
    final boolean attached = focusNode.node.attached;
    if (attached) {
      if (!attached) {
        Assertions.fail("visitChildren called on an unattached node");
      }
      // Walks the children of this node looking for the first focused focus node.
      final ArrayStorage stack = new ArrayStorage(new ModifierNodeBase[16]);
      final ModifierNodeBase node = focusNode.node;
      final ModifierNodeBase child = node.child;
      if (child == null) {
        NodeUtils.addLayoutNodeChildren(stack, node);
      } else {
        stack.push(child);
      }
      while (true) {
        int size = stack.size;
        if (size == 0) {
          return null;
        }
        size--;
        ModifierNodeBase current = (ModifierNodeBase) stack.removeAt(size);
        // A subtree whose aggregate mask lacks bit 0x400 holds no match, so only its layout
        // children are queued.
        if ((current.aggregateChildKindSet & 0x400) == 0) {
          NodeUtils.addLayoutNodeChildren(stack, current);
          continue;
        }
        for (; current != null; current = current.child) {
          if ((current.kindMask & 0x400) != 0) {
            ArrayStorage delegates = null;
            while (current != null) {
              if (current instanceof FocusNode) {
                final FocusNode candidate = (FocusNode) current;
                if (candidate.node.attached) {
                  // The first three focus states mark a focused node, the fourth is skipped.
                  final int ordinal = candidate.getFocusState().ordinal();
                  if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    return candidate;
                  }
                  if (ordinal != 3) {
                    Failures.noWhenBranchMatched();
                    return null;
                  }
                }
              } else if ((current.kindMask & 0x400) != 0 && current instanceof DelegatingNode) {
                ModifierNodeBase delegate = ((DelegatingNode) current).delegate;
                int count = 0;
                for (; delegate != null; delegate = delegate.child) {
                  if ((delegate.kindMask & 0x400) != 0) {
                    if (++count == 1) {
                      current = delegate;
                    } else {
                      if (delegates == null) {
                        delegates = new ArrayStorage(new ModifierNodeBase[16]);
                      }
                      if (current != null) {
                        delegates.push(current);
                        current = null;
                      }
                      delegates.push(delegate);
                    }
                  }
                }
                if (count == 1) {
                  continue;
                }
              }
              // Pops the next pending delegate; null ends this chain.
              current = NodeUtils.pop(delegates);
            }
            break;
          }
        }
      }
    }
    return null;
  }
*/

  public final static String identityHexString(Object obj) {
    return Integer.toHexString(System.identityHashCode(obj));
  }

  public final static int extractBits(int i, int pos) {
    // Returns the 5-bit field at pos: 0x58 at pos 3 gives 11.
    return i >> pos & 0x1f;
  }

  public final static MelvelioApplication getApplication() {
    MelvelioApplication application;
    // Reads the instance under the class lock.
    synchronized (MelvelioApplication.class) {
      application = MelvelioApplication.instance;
    }
    return application;
  }

  /** The application's API client (its request queues and memory cache). */
  public final static ApiClient getMainCache() {
    return getApplication().memoryManager;
  }

  public final static ApiClient getServices() {
    return getApplication().memoryManager;
  }

  public final static ApiClient api() {
    return getMainCache();
  }

  public final static ApiClient getApiClient() {
    return getMainCache();
  }

  public final static Context appContext() {
    return getApplication().getApplicationContext();
  }

  public final static String getAppName() {
    return getApplication().getAppName();
  }

  /** The label the "my" header names: the app name. */
  public final static String headerLabel() {
    return getAppName();
  }

  public final static String flowFor(long spotId) {
    return getSpotFlow(spotId);
  }

  public final static Double rewardValue(final Spot spot) {
    return parseNumericValue(spot);
  }

  public final static double rewardAmount(final Spot spot) {
    return getNumericValueOrZero(spot);
  }

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public final static boolean isEnabledAndFocusable(final FocusNode focusNode) {
    final LayoutNodeBase layoutNode;
    final LayoutNodeBase layoutNode2;
    final FragmentHost host = focusNode.hostNode;
    if (host != null && (layoutNode = host.layoutNode) != null
        && layoutNode.isFocusable()) {
      final FragmentHost host2 = focusNode.hostNode;
      if (host2 != null && (layoutNode2 = host2.layoutNode) != null
          && layoutNode2.isEnabled()) {
        return true;
      }
    }
    return false;
  }
*/

  public static boolean hasSource(final MotionEvent motionEvent, final int i) {
    // True only when every bit of i is set in the source.
    return (motionEvent.getSource() & i) == i;
  }

  public static void checkArgument(final boolean condition, final String template,
      final Object... args) {
    if (condition) {
      return;
    }
    throw new IllegalArgumentException(lenientFormat(template, args));
  }

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static boolean isNonNegativeInteger(final JsValue value) {
    if (value == null) {
      return false;
    } else {
      final Double n = value.asNumber();
      // Rejects NaN, negatives and fractions; -0.0 passes.
      return !n.isNaN()
          && n >= 0
          && n.equals(Math.floor(n));
    }
  }
*/

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static JsCommand commandForId(final String id) {
    JsCommand command;
    if (id != null && !id.isEmpty()) {
      // A non-numeric id throws NumberFormatException. Null, empty and unknown ids all reach the
      // unsupported report.
      final int parsedId = Integer.parseInt(id);
      command = (JsCommand) JsCommand.BY_ID.get(parsedId);
    } else {
      command = null;
    }
    if (command != null) {
      return command;
    }
    Failures.unsupported(id, "Unsupported commandId ");
    return null;
  }
*/

  public static void checkCondition(
      String message,
      boolean condition) {
    if (condition) {
      return;
    }
    throw new IllegalStateException(message);
  }

  public static void checkState(
      boolean condition) {
    if (condition) {
      return;
    }
    throw new IllegalStateException();
  }

  /**
   * 42 gives "#42".
   */
  public final static String formatIdTag(long id) {
    StringBuilder builder = new StringBuilder();
    builder.append("#");
    builder.append(id);
    return builder.toString();
  }

  /** A spot that is only a partner survey (isSingleEventOfType) goes straight to the survey: its info task is skipped. */
  public final static boolean isInfoTaskSkipped(final Spot spot) {
    return isSingleEventOfType(spot);
  }

  public final static boolean isSingleEventOfType(final Spot spot) {
    final ArrayList arrayList = spot.tasks;
    // True only for exactly one task, and that task has type 11.
    return (arrayList != null && arrayList.size() == 1
        && ((TaskItem) spot.tasks.get(0)).type == 11);
  }

  public final static boolean isAvailable(final Spot spot) {
    final DateTime validFrom = spot.validFrom;
    // A spot is available only when spotType is 1, it is not a single type-11 task, and its pickup
    // deadline has not passed. Any validFrom must also lie strictly in the past; validFrom equal
    // to now counts as not yet available.
    if (spot.spotType == 1 && !isSingleEventOfType(spot) && !isExpired(spot)) {
      if (validFrom != null) {
        final long now = System.currentTimeMillis();
        if (validFrom.getMillis() >= now) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public final static double getNumericValueOrZero(final Spot spot) {
    final Double parseNumericValue = parseNumericValue(spot);
    return parseNumericValue != null ? parseNumericValue : 0.0;
  }

  public final static Double parseNumericValue(final Spot spot) {
    if (spot.price != null) {
      // A non-numeric price throws NumberFormatException; only a null price yields null.
      return Double.parseDouble(spot.price);
    }
    return null;
  }

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static final LayoutOwner getOwnerOrThrow(LayoutNodeBase layoutNode) {
    LayoutOwner owner = layoutNode.owner;
    if (owner == null)
      throw EnumUtils.illegalState("LayoutNode should be attached to an owner");
    return owner;
  }
*/

  public final static String getSpotFlow(long spotId) {
    final SpotEditData editData = MixedUtils.loadSpotEditData(false, spotId);
    return editData != null ? editData.flow : null;
  }

  public final static RelativeDate bindStatusView(final Spot spot, final TextView textView,
      final int color,
      final RelativeDate previous) {
    // The previous updater is disposed first, so two updaters never write into the same TextView.
    if (previous != null) {
      final RepeatingTimer update = previous.refreshTimer;
      if (update != null) {
        update.cancel();
      }
      previous.refreshTimer = null;
    }
    RelativeDate relativeDate = null;
    int color2 = color;
    String text;
    final Context context = textView.getContext();
    if (spot.status == 2) {
      text = context.getString(R.string.status_in_process);
      final SpotStatus spotStatus = spot.pickedUp;
      if (spotStatus != null) {
        final DateTime deadline = spotStatus.until;
        if (deadline != null) {
          relativeDate = new RelativeDate();
          relativeDate.date = deadline;
          relativeDate.future = false;
          relativeDate.limitMillis = -1L;
          relativeDate.largestUnit = DateUnit.Second;
          relativeDate.includeZeros = false;
          relativeDate.maxUnits = 2;
          relativeDate.dative = false;
          relativeDate.shortForm = true;
          final String remaining = context.getString(R.string.time_remaining);
          final String expired = context.getString(R.string.expired);
          relativeDate.pastFormat = null;
          relativeDate.futureFormat = null;
          relativeDate.pattern = remaining;
          relativeDate.nowText = expired;
          relativeDate.context = context;
        }
      }
    } else {
      final DateTime validFrom = spot.validFrom;
      if (validFrom != null && validFrom.isAfterNow()) {
        color2 = Checks2.getColor(R.color.appRed);
        final String string = context.getResources().getString(R.string.valid_from);
        final String withRemainingDuration = withRemainingDuration(spot, context, string);
        // Swaps the first %s of the resource text for "%s, %s". "Valid from %s" becomes "Valid
        // from %s, %s", a template with two slots.
        final String format = String.format(withRemainingDuration, Arrays.copyOf(new Object[]{"%s, %s"}, 1));
        relativeDate = new RelativeDate();
        relativeDate.date = validFrom;
        relativeDate.future = false;
        relativeDate.limitMillis = 0L;
        relativeDate.pastFormat = format;
        relativeDate.futureFormat = withRemainingDuration;
        relativeDate.pattern = null;
        relativeDate.nowText = null;
        relativeDate.context = context;
        text = null;
      } else {
        final DateTime validUntil = spot.validTo;
        if (validUntil != null) {
          final String string2 = context.getResources().getString(R.string.valid_until);
          final String withRemainingDuration2 = withRemainingDuration(spot, context, string2);
          final String format2 = String.format(withRemainingDuration2, Arrays.copyOf(new Object[]{"%s, %s"}, 1));
          final String string3 = context.getResources().getString(R.string.expired);
          relativeDate = new RelativeDate();
          relativeDate.date = validUntil;
          relativeDate.future = false;
          relativeDate.limitMillis = 0L;
          relativeDate.pastFormat = format2;
          relativeDate.futureFormat = withRemainingDuration2;
          relativeDate.pattern = null;
          relativeDate.nowText = string3;
          relativeDate.context = context;
          text = null;
        } else {
          text = null;
        }
      }
    }
    // A scheduled RelativeDate takes priority over plain text, so status 2 with a deadline shows
    // the countdown, not the in-process text.
    if (relativeDate != null) {
      relativeDate.scheduleUpdate(new StatusTextUpdater(textView, color2));
      textView.setVisibility(View.VISIBLE);
    } else if (text != null) {
      textView.setText(text);
      textView.setTextColor(color2);
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.GONE);
    }
    // The caller passes this back as previous on the next bind so its update can be disposed.
    return relativeDate;
  }

  public final static String withRemainingDuration(final Spot spot, final Context context,
      final String s) {
    // A duration of zero or less, or a null formatted text, returns s unchanged; otherwise the
    // result is "s (text)".
    final int duration = spot.workingDuration;
    String text = null;
    if (duration > 0) {
      final RelativeDate relativeDate = new RelativeDate();
      relativeDate.date = null;
      // workingDuration is in seconds (as the preview's duration reads it).
      relativeDate.elapsedMillis = duration * 1000L;
      relativeDate.fallbackDate = null;
      relativeDate.future = true;
      final String format = context.getResources().getString(R.string.workable_duration);
      relativeDate.pastFormat = null;
      relativeDate.futureFormat = null;
      relativeDate.pattern = format;
      relativeDate.nowText = null;
      relativeDate.largestUnit = DateUnit.Minute;
      relativeDate.includeZeros = true;
      relativeDate.maxUnits = 2;
      relativeDate.shortForm = true;
      relativeDate.context = context;
      text = relativeDate.format();
    }
    return text != null ? s + " (" + text + ")" : s;
  }

  public final static boolean isExpired(final Spot spot) {
    // Throws NullPointerException on a null spot before any field is read.
    spot.getClass();
    final SpotStatus pickedUp = spot.pickedUp;
    final Boolean expired;
    if (pickedUp == null) {
      expired = null;
    } else {
      final DateTime deadline = pickedUp.until;
      final long now = System.currentTimeMillis();
      // A present pickedUp must carry a deadline. The deadline counts as expired only strictly
      // before now.
      expired = deadline.getMillis() < now;
    }
    return expired != null && expired;
  }

/* STAYS OUT (dispatchA): stayed-out Processor
  public static final String safeToString(final Processor processor) {
    if (processor instanceof Describable) {
      return ((Describable) processor).toString();
    }
    Object o;
    try {
      o = processor + "@" + identityHexString(processor);
    } catch (Throwable t) {
      o = new FailureResult(t);
    }
    // If the processor's toString throws, the result falls back to class name plus identity hash,
    // as in "Foo@1b6d3586".
    return (String) (ThrowablePredicate.getThrowable(o) == null ? o : processor.getClass().getName() + "@" + identityHexString(processor));
  }
*/

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static void checkArgCount(int i, String str, List list) {
    if (list.size() == i) {
      return;
    }
    ErrorLogger.reportArgCount(i, list.size(), str, " operation requires ");
  }
*/

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static void checkMinArgs(int i, String str, List list) {
    if (list.size() >= i) {
      return;
    }
    ErrorLogger.reportArgCount(i, list.size(), str,
        " operation requires at least ");
  }
*/

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static void checkMaxArgs(int i, String str, ArrayList list) {
    if (list.size() <= i) {
      return;
    }
    ErrorLogger.reportArgCount(i, list.size(), str, " operation requires at most ");
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public final static long constrainDimension(long constraints, boolean wrap, int mode,
      float density) {
    int maxWidth;
    // The max width comes from the constraints only when wrap is set or mode is 2, 4 or 5, and a
    // max width exists; otherwise it is unbounded.
    if (!wrap && mode != 2 && mode != 4 && mode != 5 || !Constraints.hasMaxWidth(constraints)) {
      maxWidth = Integer.MAX_VALUE;
    } else {
      maxWidth = Constraints.maxWidth(constraints);
    }
    // Equal min and max fix the width; otherwise the density-derived size is clamped into that
    // range.
    final int width = Constraints.minWidth(constraints) != maxWidth
        ? ApiUrls.clamp(DensityScale.toPx(density), Constraints.minWidth(constraints), maxWidth)
        : maxWidth;
    return UiUtils.constraints(0, width, 0, Constraints.maxHeight(constraints));
  }
*/

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static Object convertToJavaObject(final JsValue value) {
    if (JsValue.NULL.equals(value)) {
      return null;
    } else if (JsValue.UNDEFINED.equals(value)) {
      return "";
    } else if (value instanceof JsObject) {
      // Arrays and objects are converted recursively. Elements and properties that convert to null
      // are dropped, so [1, null, 2] becomes [1, 2]; undefined becomes "" and is kept.
      return convertMap(((JsObject) value));
    } else if (value instanceof JsArray) {
      final ArrayList list = new ArrayList<>();
      final JsArray array = (JsArray) value;
      for (int i = 0; i < array.size(); i++) {
        if (i >= array.size()) {
          final int length = String.valueOf(i).length();
          Preconditions3.outOfBounds(StringBuilders.appendIndex(i, "Out of bounds index: ",
              new StringBuilder(length + 21)));
          return null;
        }
        final Object object = convertToJavaObject(array.get(i));
        if (object != null) {
          list.add(object);
        }
      }
      return list;
    } else if (!value.asNumber().isNaN()) {
      return value.asNumber();
    } else {
      return value.asString();
    }
  }
*/

  public static final Object[] insertPairAt(final Object[] array, final int index,
      final Object first, final Object second) {
    // Elements from index onward land two slots later and the pair fills the gap: [a, b, c] at
    // index 1 with x, y gives [a, x, y, b, c].
    final Object[] result = new Object[array.length + 2];
    System.arraycopy(array, 0, result, 0, index);
    System.arraycopy(array, index, result, index + 2, array.length - index);
    result[index] = first;
    result[index + 1] = second;
    return result;
  }

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static HashMap convertMap(final JsObject jsObject) {
    final HashMap map = new HashMap<>();
    final HashMap properties = jsObject.properties;
    final ArrayList keys = new ArrayList<>(properties.keySet());
    final int size = keys.size();
    int i = 0;
    while (i < size) {
      final Object key = keys.get(i);
      i++;
      final String property = (String) key;
      final Object object = convertToJavaObject(jsObject.getProperty(property));
      if (object != null) {
        map.put(property, object);
      }
    }
    return map;
  }
*/

  public static final Object[] removePairAt(final int index, final Object[] array) {
    // The inverse of insertPairAt: [a, x, y, b] at index 1 gives [a, b]. At least two elements
    // must sit at or after index.
    final Object[] result = new Object[array.length - 2];
    System.arraycopy(array, 0, result, 0, index);
    System.arraycopy(array, index + 2, result, index, array.length - index - 2);
    return result;
  }

  public static final Object[] removeElementAt(final int index, final Object[] array) {
    final Object[] result = new Object[array.length - 1];
    System.arraycopy(array, 0, result, 0, index);
    System.arraycopy(array, index + 1, result, index, array.length - index - 1);
    return result;
  }

/* STAYS OUT (dispatchA): OkHttp CacheControl/Headers parsing; OkHttp is not served
  public static CacheControl parseCacheControl(final Headers headers) {
    headers.getClass();
    int size = headers.size();
    boolean canUseHeaderValue = true;
    String headerValue = null;
    boolean noCache = false;
    boolean noStore = false;
    int maxAgeSeconds = -1;
    int sMaxAgeSeconds = -1;
    boolean isPrivate = false;
    boolean isPublic = false;
    boolean mustRevalidate = false;
    int maxStaleSeconds = -1;
    int minFreshSeconds = -1;
    boolean onlyIfCached = false;
    boolean noTransform = false;
    boolean immutable = false;
    for (int index = 0; index < size; index++) {
      String name = headers.name(index);
      String value = headers.value(index);
      if (name.equalsIgnoreCase("Cache-Control")) {
        if (headerValue == null) {
          headerValue = value;
        } else {
          canUseHeaderValue = false;
        }
      } else if (name.equalsIgnoreCase("Pragma")) {
        canUseHeaderValue = false;
      } else {
        continue;
      }
      // Directives are split on ',' or ';' and may carry "=value". For "max-age=60, no-cache",
      // maxAgeSeconds becomes 60 and noCache true.
      int pos = 0;
      while (pos < value.length()) {
        int length = value.length();
        int tokenEnd = pos;
        while (true) {
          if (tokenEnd >= length) {
            tokenEnd = value.length();
            break;
          }
          char charAt = value.charAt(tokenEnd);
          if (StringUtil.containsChar("=,;", charAt)) {
            break;
          }
          tokenEnd++;
        }
        String directive = StringUtil.trim(value.substring(pos, tokenEnd)).toString();
        String parameter;
        // A token ending at the end of the value, or at ',' or ';', has no parameter; pos moves
        // past the separator.
        if (tokenEnd == value.length() || value.charAt(tokenEnd) == ',' || value.charAt(tokenEnd) == ';') {
          tokenEnd++;
          pos = tokenEnd;
          parameter = null;
        } else {
          // This steps over the '=' before skipping spaces and tabs.
          tokenEnd++;
          byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
          int length2 = value.length();
          while (true) {
            if (tokenEnd >= length2) {
              tokenEnd = value.length();
              break;
            }
            char charAt2 = value.charAt(tokenEnd);
            if (charAt2 != ' ' && charAt2 != '\t') {
              break;
            }
            tokenEnd++;
          }
          // An unquoted parameter runs to the next ',' or ';' and is trimmed; a quoted one is
          // taken verbatim up to the closing quote.
          if (tokenEnd >= value.length() || value.charAt(tokenEnd) != '\"') {
            int length3 = value.length();
            pos = tokenEnd;
            while (true) {
              if (pos >= length3) {
                pos = value.length();
                break;
              }
              char charAt3 = value.charAt(pos);
              if (StringUtil.containsChar(",;", charAt3)) {
                break;
              }
              pos++;
            }
            parameter = StringUtil.trim(value.substring(tokenEnd, pos)).toString();
          } else {
            int parameterStart = tokenEnd + 1;
            int closingQuote = StringUtil.findClosingQuote(value, '\"', parameterStart, 4);
            parameter = value.substring(parameterStart, closingQuote);
            pos = closingQuote + 1;
          }
        }
        // Names match case-insensitively and unknown directives are ignored. A repeated numeric
        // directive keeps its last value.
        if ("no-cache".equalsIgnoreCase(directive)) {
          noCache = true;
        } else if ("no-store".equalsIgnoreCase(directive)) {
          noStore = true;
        } else if ("max-age".equalsIgnoreCase(directive)) {
          maxAgeSeconds = HttpUtil.parseSeconds(-1, parameter);
        } else if ("s-maxage".equalsIgnoreCase(directive)) {
          sMaxAgeSeconds = HttpUtil.parseSeconds(-1, parameter);
        } else if ("private".equalsIgnoreCase(directive)) {
          isPrivate = true;
        } else if ("public".equalsIgnoreCase(directive)) {
          isPublic = true;
        } else if ("must-revalidate".equalsIgnoreCase(directive)) {
          mustRevalidate = true;
        } else if ("max-stale".equalsIgnoreCase(directive)) {
          // Without a usable number, max-stale means unlimited (Integer.MAX_VALUE); the other
          // numeric directives fall back to -1.
          maxStaleSeconds = HttpUtil.parseSeconds(Integer.MAX_VALUE, parameter);
        } else if ("min-fresh".equalsIgnoreCase(directive)) {
          minFreshSeconds = HttpUtil.parseSeconds(-1, parameter);
        } else if ("only-if-cached".equalsIgnoreCase(directive)) {
          onlyIfCached = true;
        } else if ("no-transform".equalsIgnoreCase(directive)) {
          noTransform = true;
        } else if ("immutable".equalsIgnoreCase(directive)) {
          immutable = true;
        }
      }
    }
    return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate,
        isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached,
        noTransform, immutable, canUseHeaderValue ? headerValue : null);
  }
*/

  public static void checkNotNull(final Object value, final String name) {
    if (value != null) {
      return;
    }
    throw new NullPointerException(name + " must not be null");
  }

  public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
    if (i != 3) {
      if (i != 5) {
        if (i != 9) {
          if (i != 14) {
            // 15 maps to SCREEN, 16 to ADD, and any code not listed returns the given default
            // mode.
            return i != 15 ? i != 16 ? mode : PorterDuff.Mode.ADD : PorterDuff.Mode.SCREEN;
          }
          return PorterDuff.Mode.MULTIPLY;
        }
        return PorterDuff.Mode.SRC_ATOP;
      }
      return PorterDuff.Mode.SRC_IN;
    }
    return PorterDuff.Mode.SRC_OVER;
  }

  public static float dpToPx(Context context, final int dp) {
    // At a display density of 2.0, 16 dp gives 32.0 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.getResources().getDisplayMetrics());
  }

  public final static boolean isNavigationKey(final KeyEvent keyEvent) {
    final int keyCode = keyEvent.getKeyCode();
    final long a = androidx.compose.ui.input.key.Key_androidKt.Key(keyCode);
    return KeyCodes.isEqual(a, KeyCodes.DPAD_CENTER)
        || KeyCodes.isEqual(a, KeyCodes.ENTER)
        || KeyCodes.isEqual(a, KeyCodes.NUMPAD_ENTER)
        || KeyCodes.isEqual(a, KeyCodes.SPACE);
  }

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static boolean valuesEqual(final JsValue v1, final JsValue v2) {
    // Values of different classes are never equal.
    if (!v1.getClass().equals(v2.getClass())) {
      return false;
    }
    if (v1 instanceof UndefinedValue || v1 instanceof NullValue2) {
      return true;
    } else if (v1 instanceof NumberValue) {
      // NaN equals nothing, not even itself.
      if (Double.isNaN(v1.asNumber()) || Double.isNaN(v2.asNumber())) {
        return false;
      } else {
        return v1.asNumber().equals(v2.asNumber());
      }
    } else if (v1 instanceof JsString) {
      return v1.asString().equals(v2.asString());
    } else if (v1 instanceof JsBoolean) {
      return v1.asBoolean().equals(v2.asBoolean());
    } else {
      // Other values, such as objects and arrays, compare by identity.
      return v1 == v2;
    }
  }
*/

/* STAYS OUT (dispatchA): copy of the measurement script engine (JsValue/JsScope/JsObject...), which stays out
  public static void checkAndIncrementCounter(final JsScope scope) {
    // The counter goes up by one per call. The new value is stored only while it is at most
    // 1000000; beyond that the call fails and the counter is left as it was.
    final int intValue = toInt32(scope.getVariable("runtime.counter").asNumber() + 1.0);
    if (intValue <= 1000000) {
      final Double count = (double) intValue;
      scope.setVariable("runtime.counter", new NumberValue(count));
      return;
    }
    Preconditions.fail("Instructions allowed exceeded");
  }
*/

  public static int toInt32(final double d) {
    // NaN, infinities and both zeros give 0.
    if (Double.isNaN(d) || Double.isInfinite(d) || d == 0) {
      return 0;
    }
    // Truncates toward zero, then wraps into 32 bits through the long cast. 4294967297.9 gives 1,
    // -1.7 gives -1, and 2147483648 gives -2147483648.
    return (int) (long) ((d > 0.0 ? 1 : -1) * Math.floor(Math.abs(d)) % 4294967296.0);
  }

  public static double toInteger(final double d) {
    if (Double.isNaN(d)) {
      return 0;
    } else if (Double.isInfinite(d) || d == 0 || d == -0) {
      return d;
    } else {
      return (d > 0.0 ? 1 : -1) * Math.floor(Math.abs(d));
    }
  }

  public static void requireTrue(final Boolean expression) {
    // A null expression throws on unboxing.
    if (!expression) {
      throw new AssertionError();
    }
  }

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static IfChain withEffect(final IfChain objectNode, final Effect effect,
      final CleanupListener cleanupListener) {
    return objectNode.wrap(new ListenerNode(effect, cleanupListener));
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public final static boolean containsOffset(final MeasureNode measureNode, final long position) {
    if (measureNode.node.attached) {
      final LayoutState state =
          (LayoutState) NodeUtils.getCoordinator(measureNode)
              .nodes.state;
      if (state.flags.attached) {
        // Positions pack a float x in the high 32 bits and a float y in the low 32. The size packs
        // an int width high and an int height low.
        final long topLeft = state.readOffset(0L);
        final float left = Float.intBitsToFloat((int) (topLeft >> 32));
        final float top = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        final long size = measureNode.offset;
        final float bottom = (int) (size & 0xffffffffL) + top;
        final float x = Float.intBitsToFloat((int) (position >> 32));
        // Edges count as inside: with left 10 and width 20, any x from 10 to 30 passes.
        if (left <= x && x <= (int) (size >> 32) + left) {
          final float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
          if (top <= y && y <= bottom) {
            return true;
          }
        }
      }
    }
    return false;
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static OpenMap newIdentityMap() {
    long[] metadata = EmptyMetadata.metadata;
    return new OpenMap();
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static final Object readCompositionLocal(final CompositionLocalConsumer consumer,
      final CompositionLocal compositionLocal) {
    // The attach check runs before the coordinator is looked up.
    if (!((ModifierNodeBase) consumer).node.attached) {
      Assertions.fail(
          "Cannot read CompositionLocal because the Modifier node is not currently attached."
      );
    }
    final CompositionLocalMap localMap =
        (CompositionLocalMap) NodeUtils.getCoordinator(consumer).localMap;
    localMap.getClass();
    return ThemeColors.read(localMap, compositionLocal);
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static final void putValue(final OpenMap map, final Object key, final Object value) {
    // A negative index means the key is absent, and ~index is the slot to fill: -5 gives slot 4.
    final int index = map.findIndex(key);
    final boolean z = index < 0;
    Object opt;

    if (z) {
      opt = null;
    } else {
      opt = map.values[index];
    }
    Object newElements;
    if (opt != null) {
      // There is already at least 1 value. Add ours as well.
      if (opt instanceof MultiValue) {
        ((MultiValue) opt).add(value);
        newElements = opt;
      } else {
        // Identity, not equals, decides whether the value is already stored.
        if (opt != value) {
          // If this is not a MultiValue and the element is different than the
          // current element. Create a MultiValue and add the elements there.
          final MultiValue multiValue = new MultiValue();
          multiValue.add(opt);
          multiValue.add(value);
          newElements = multiValue;
        } else {
          // If the value is the same just ignore the addition.
          newElements = opt;
        }
      }
    } else {
      // Neither a MultiValue nor an element is present. Just set the value.
      newElements = value;
    }
    if (z) {
      map.keys[~index] = key;
      map.values[~index] = newElements;
    } else {
      map.values[index] = newElements;
    }
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static final boolean removeMatching(final OpenMap map, final Object key,
      final Object value) {
    final Object opt = map.get(key);
    if (opt == null) {
      return false;
    }
    if (opt instanceof MultiValue) {
      final MultiValue multiValue = (MultiValue) opt;
      final boolean removed = multiValue.remove(value);
      // A key whose MultiValue becomes empty is dropped so that no empty holder stays behind.
      if (removed && multiValue.isEmpty()) {
        map.remove(key);
      }
      return removed;
    } else {
      // Unlike putValue, a single value is matched here with equals.
      if (opt.equals(value)) {
        map.remove(key);
        return true;
      }
      return false;
    }
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public final static void removeValue(final OpenMap map, final Object value) {
    final long[] metadata = map.metadata;
    final int lastIndex = metadata.length - 2;
    if (lastIndex >= 0) {
      int idx = 0;
      while (true) {
        long metaMask = metadata[idx];
        // Groups whose slots are all empty or deleted are skipped.
        if ((~metaMask << 7 & metaMask & 0x8080808080808080L) != -9187201950435737472L) {
          // Every group before lastIndex scans all 8 slots; the group at lastIndex scans 7. With
          // lastIndex 3: idx 0..2 give ~(negative) >>> 31 = 0, so 8; idx 3 gives ~0 >>> 31 = 1, so
          // 7.
          final int numFilled = 8 - (~(idx - lastIndex) >>> 31);
          for (int shift = 0; shift < numFilled; shift++) {
            // A control byte below 0x80 marks a full slot.
            if ((0xffL & metaMask) < 128L) {
              final int slotIdx = (idx << 3) + shift;
              final Object key = map.keys[slotIdx];
              final Object currentValue = map.values[slotIdx];

              final boolean emptied;
              if (currentValue instanceof MultiValue) {
                final MultiValue multiValue = (MultiValue) currentValue;
                multiValue.remove(value);
                emptied = multiValue.isEmpty();
              } else {
                // A single stored value is matched by identity, while a MultiValue is left to its
                // own remove.
                emptied = currentValue == value;
              }

              // The value is removed under every key that holds it, not just the first; a key goes
              // only once it has nothing left.
              if (emptied) {
                map.removeAt(slotIdx);
              }
            }
            metaMask >>= 8;
          }
          // Only the last group scans fewer than 8 slots, so this ends the walk after it.
          if (numFilled != 8) {
            return;
          }
        }
        if (idx == lastIndex) {
          return;
        }
        idx++;
      }
    }
  }
*/

  public final static void saveSpotEditFlow(final Spot spot, final String flowString) {
    // An empty flow is treated the same as null when the row is loaded.
    final boolean hasFlow = !(flowString == null || flowString.length() == 0);
    final long spotId = spot.id;
    final SpotEditData loadSpotEditData = MixedUtils.loadSpotEditData(hasFlow, spotId);
    if (loadSpotEditData != null) {
      loadSpotEditData.flow = flowString;
      final AppDatabaseHelper appDatabaseHelper = getApplication().components;
      final Bundle bundle = SpotEditData.defaultBundle();
      // The column list is created on first use with "spot_id" as its only entry.
      if (SpotEditData.columns == null) {
        (SpotEditData.columns = new ArrayList<>()).add("spot_id");
      }
      appDatabaseHelper.createTable("spot_edit_data", bundle, SpotEditData.columns);
      final SQLiteDatabase writableDatabase = appDatabaseHelper.getWritableDatabase();
      final ContentValues contentValues = new ContentValues();
      final long id = loadSpotEditData.id;
      // An id of -1 marks a row not yet stored. SQLiteDatabase.insert also returns -1 on failure,
      // so a failed insert is tried again on the next save.
      if (id != -1L) {
        contentValues.put("_id", Long.valueOf(id));
      }
      contentValues.put("spot_id", Long.valueOf(loadSpotEditData.spotId));
      final String flow = loadSpotEditData.flow;
      if (flow != null) {
        contentValues.put("flow", flow);
      } else {
        contentValues.putNull("flow");
      }
      if (loadSpotEditData.id != -1L) {
        writableDatabase.update("spot_edit_data", contentValues,
            "_id=" + loadSpotEditData.id, null);
        return;
      }
      loadSpotEditData.id = writableDatabase.insert("spot_edit_data", null, contentValues);
    }
  }

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public static final FocusNode findFocusedNode(final FocusNode focusNode) {
    final Owner ownerOf = (Owner) NodeUtils.getOwnerOf(focusNode);
    final FocusOwnerImpl focusOwnerImpl = (FocusOwnerImpl) ownerOf.getFocusOwner();
    final FocusNode focusedNode = focusOwnerImpl.getFocusedNode();
    // A focused node that is no longer attached is reported as null.
    if (focusedNode != null && focusedNode.attached) {
      return focusedNode;
    }
    return null;
  }
*/

/* STAYS OUT (dispatchA): Compose focus/layout/composition-local internals (FocusNode, LayoutNodeBase, OpenMap...), not served
  public final static FocusRect getFocusRect(final FocusNode focusNode) {
    if (focusNode.attached) {
      final FragmentHost host = focusNode.hostNode;
      if (host != null) {
        FocusRectSource source = ParcelWriter.forNode(host);
        if (!source.isValid()) {
          source = null;
        }
        if (source != null) {
          return focusNode.computeRect(source);
        }
      }
    }

    // EMPTY is returned when the node is detached, has no host, or its rect source is invalid.
    return FocusRect.EMPTY;
  }
*/

  @Override
  public String toString() {
    switch (kind) {
      case 4:
        return EnumUtils.concat(new StringBuilder("Converter["),
            getTargetType() == null ? "null" : getTargetType().getName(), "]");
      default:
        return super.toString();
    }
  }
}
