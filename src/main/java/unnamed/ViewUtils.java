package unnamed;

import com.facebook.soloader.nativeloader.NativeLoader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EdgeEffect;

import java.util.ArrayList;
import java.util.Map;

public abstract class ViewUtils {

/* STAYS OUT (ui1): Guava/Compose default value holder
    public static final ValueHolder defaultValueHolder = new ValueHolder(new DefaultValueFactory());
*/
    public static boolean nativeLibraryLoaded;
/* STAYS OUT (ui1): kotlinx.coroutines Channel factory and its pool
    public static final BoundedPool sharedPool;

    static {
        IndexedFactory first = new IndexedFactory(4);
        IndexedFactory second = new IndexedFactory(5);
        sharedPool = new BoundedPool(20, first, second, false);
    }

    public static RendezvousChannel createChannel(int capacity, int defaultsMask, BufferOverflow b) {
        // Bit 2 of defaultsMask forces SUSPEND regardless of b.
        BufferOverflow overflow = (defaultsMask & 2) == 0 ? b : BufferOverflow.SUSPEND;
        // With -2 and SUSPEND, a rendezvous channel is built with the default capacity. Any other
        // overflow gives a one-slot buffered channel.
        if (capacity == -2) {
            if (overflow == BufferOverflow.SUSPEND) {
                // Reads the static field; this initialises the channel class.
                Object marker = RendezvousChannel.marker;
                ChannelDefaults.INSTANCE.getClass();
                return new RendezvousChannel(ChannelCapacity.DEFAULT_CAPACITY);
            } else {
                return new BufferedChannel(1, overflow);
            }
        } else {
            switch (capacity) {
                case -1:
                    if (overflow == BufferOverflow.SUSPEND) {
                        // -1 with SUSPEND becomes a one-slot channel that drops the oldest
                        // element. Any other overflow is reported and null is returned.
                        return new BufferedChannel(1, BufferOverflow.DROP_OLDEST);
                    }

                    Logger2.reportIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                    return null;
                case 0:
                    // Capacity 0 with a non-SUSPEND overflow still gets a one-slot buffer.
                    return overflow == BufferOverflow.SUSPEND ? new RendezvousChannel(0) : new BufferedChannel(1, overflow);
                case Integer.MAX_VALUE:
                    // Integer.MAX_VALUE ignores the overflow setting.
                    return new RendezvousChannel(Integer.MAX_VALUE);
                default:
                    return overflow == BufferOverflow.SUSPEND ? new RendezvousChannel(capacity) : new BufferedChannel(capacity, overflow);
            }
        }
    }
*/

    public static final GeoFenceState findFenceById(final String fenceId, boolean create) {
        // A null fenceId fails here, before the query runs.
        fenceId.getClass();
        // The first matching row wins. With create set, the new object is returned without being
        // stored by this method.
        final ArrayList fenceList = GeoFenceState.query("\"fence_id\"=?1", new String[]{fenceId});
        if (fenceList.size() > 0) {
            return (GeoFenceState) fenceList.get(0);
        } else {
            if (create) {
                GeoFenceState newFence = new GeoFenceState();
                newFence.fenceId = fenceId;
                return newFence;
            } else {
                return null;
            }
        }
    }

    public static final void checkToIndex(int toIndex, int size) {
        // toIndex equal to size is accepted as an exclusive bound. Negative values are not checked
        // here.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Synchronized so that only the first call loads the library, even with concurrent callers.
     */
    public static synchronized void loadNativeLibrary() {
        if (!nativeLibraryLoaded) {
            NativeLoader.loadLibrary("native-imagetranscoder");
            nativeLibraryLoaded = true;
        }
    }

    public static boolean equalsNullable(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

/* STAYS OUT (ui1): session record lookup of a library
    public static final ItemRecord findById(int id, ArrayList sessionList) {

        int i = 0;
        // Returns the first record with a matching id, or null if there is none.
        for (int size = sessionList.size(); i < size; i++) {
            if (((ItemRecord) sessionList.get(i)).id == id) {
                return (ItemRecord) sessionList.get(i);
            }
        }

        return null;
    }
*/

    public static Uri resourceUri() {
        Context ctx = TypeConverter.getApplication();
        return Uri.parse("android.resource://" + ctx.getPackageName() + "/" + com.melvelio.melvelio.R.raw.notification);
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        // Before API 31 no pull distance is tracked, so 0 is reported.
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.getDistance();
        }
        return 0.0F;
    }

/* STAYS OUT (ui1): swipe/ActivityResultContract roles of a library
    public abstract void onSwipe(SwipeTarget mainObject, float initialValue, float targetValue);

    public abstract Intent createIntent(ContractHost context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public SynchronousResult createRequest(ContractHost context, Object data) {
        return null;
    }
*/

    public static Object getParcelableExtraCompat(Intent intent, String name, Class type) {
        // Below API 34, the untyped lookup is used and null is returned when the extra is not an
        // instance of type.
        if (Build.VERSION.SDK_INT >= 34) {
            return intent.getParcelableExtra(name, type);
        } else {
            Parcelable extra = intent.getParcelableExtra(name);
            if (type.isInstance(extra)) {
                return extra;
            }
        }

        return null;
    }

/* STAYS OUT (ui1): Compose layout/semantics internals
    public static final LookaheadPassDelegate findRootNode(LookaheadPassDelegate node) {
        LayoutNodeBase current = node.wrapper.layoutNode;

        // Each step moves to the parent's lookaheadRoot. The walk stops at a node whose parent is
        // null or has no lookaheadRoot.
        while (true) {
            LayoutNodeBase parent = current.getParent();
            LayoutNodeBase lookaheadRoot = null;
            if ((parent == null ? null : parent.lookaheadRoot) == null) {
                break;
            }

            parent = current.getParent();
            if (parent != null) {
                lookaheadRoot = parent.lookaheadRoot;
            }

            lookaheadRoot.getClass();
            parent = current.getParent();
            parent.getClass();
            current = parent.lookaheadRoot;
            current.getClass();
        }

        LookaheadPassDelegate result = ((FragmentHost) current.nodes.outerCoordinator).getLookaheadDelegate();
        result.getClass();
        return result;
    }

    public static final TextLayoutInfo firstResult(SemanticsEntry factory) {
        ArrayList results = new ArrayList();
        // The mapper fills results. The first entry is returned only when the mapper answers true.
        ActionHolder holder = (ActionHolder) factory.config.getOrNull(SemanticsKeys.TEXT_LAYOUT_ACTION);
        if (holder != null) {
            ValueMapper mapper = (ValueMapper) holder.action;
            if (mapper != null && (Boolean) mapper.map(results)) {
                return (TextLayoutInfo) results.get(0);
            }
        }

        return null;
    }
*/

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        // Before API 31, onPull is used and the whole delta is reported as consumed.
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

/* STAYS OUT (ui1): Compose modifier/layout internals
    public static ContinuationWrapper withOffset(
            ContinuationWrapper wrapper,
            PainterModifier painterModifier,
            float offset
    ) {
        return wrapper.then(new OffsetElement(painterModifier, offset));
    }

    public static final void clearLayoutHolder(ComposeHostView layoutHolder, int nodeId) {
        Map.Entry entry = null;
        // Only the first node with this semanticsId is considered, and it is reported only if its
        // holder value is non-null.
        for (Object entryObj : layoutHolder.getLayoutNodeToHolder().entrySet()) {
            Map.Entry candidate = (Map.Entry) entryObj;
            LayoutNodeBase layoutNode = (LayoutNodeBase) candidate.getKey();
            if (layoutNode.semanticsId == nodeId) {
                entry = (Map.Entry) entryObj;
                break;
            }
        }
        entry = (entry != null ? (entry.getValue() != null ? entry : null) : null);
        if (entry != null) {
            Fallback.reportUnsupported();
        }
    }
*/

    public static Uri fallbackResourceUri() {
        Context ctx = TypeConverter.getApplication();
        return Uri.parse("android.resource://" + ctx.getPackageName() + "/" + com.melvelio.melvelio.R.raw.instant_spot_alert);
    }

    /**
     * Roles 2, 4 and anything above 7 map to null.
     */
    public static final String widgetClassName(final int role) {
        if (role == 0) {
            return "android.widget.Button";
        } else if (role == 1) {
            return "android.widget.CheckBox";
        } else if (role == 3) {
            return "android.widget.RadioButton";
        } else if (role == 5) {
            return "android.widget.ImageView";
        } else if (role == 6) {
            return "android.widget.Spinner";
        } else {
            return role == 7 ? "android.widget.NumberPicker" : null;
        }
    }

    public static TaggedHolder2 simpleNameOf(Object instance) {
        String simpleName = instance.getClass().getSimpleName();
        return new TaggedHolder2(simpleName, 15);
    }

    // Reads the value as an unsigned 64-bit number and converts it to a double.
    public static final double toUnitDouble(long bitsPart) {
        // The top 53 bits convert to a double exactly, and the low 11 bits are added back. For
        // example, -1L yields about 1.8447e19.
        return (bitsPart >>> 11) * 2048.0 + (bitsPart & 0x7ffL);
    }

/* STAYS OUT (ui1): kotlinx.coroutines yield()
    /**
     * Cancellation is checked first. When intercepted by a DispatchedTask, it always redispatches
     * and returns the suspend marker; otherwise it returns unit at once.
     * /
    public static final Object awaitResult(ContinuationBase kt) {
        ContextElements outer = kt.context;
        outer.getClass();
        ActiveChecks.ensureActive(outer);
        Processor intercepted = Tasks.intercepted(kt);
        DispatchedTask cont = intercepted instanceof DispatchedTask ? (DispatchedTask) intercepted : null;
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        UnitValue unit = UnitValue.INSTANCE;
        Object result;
        if (cont == null) {
            result = unit;
        } else {
            CoroutineDispatcher dispatcher = cont.dispatcher;
            if (Tasks.isDispatchNeeded(dispatcher, outer)) {
                cont.state = unit;
                cont.resumeMode = 1;
                dispatcher.dispatch(outer, cont);
            } else {
                // When no dispatch is needed, a YieldMarker is added to the context so the
                // dispatch still happens.
                ContextElements context = outer.plus(new YieldMarker(YieldMarker.KEY));
                cont.state = unit;
                cont.resumeMode = 1;
                dispatcher.dispatch(context, cont);
            }
            result = marker;
        }

        if (result == marker) {
            return result;
        } else {
            return unit;
        }
    }
*/

/* STAYS OUT (ui1): Firebase options resource lookup (library internal)
    public static String getGoogleAppId(Context context, String packageName) {
        CollectionArrays.checkNotNull(context);
        Resources resources = context.getResources();
        // A null or empty packageName falls back to the resolved package name. A missing resource
        // yields null.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ThemeColors.resolvePackageName(context) : packageName);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
*/

    public static String lookupMapped(String name, String[] keys, String[] values) {
        // Pairs are compared only up to the shorter array's length. A null name matches only a
        // null key.
        int count = Math.min(keys.length, values.length);

        for (int i = 0; i < count; i++) {
            String key = keys[i];
            if (name == null && key == null) {
                return values[i];
            }

            if (name != null && name.equals(key)) {
                return values[i];
            }
        }

        return null;
    }
}
