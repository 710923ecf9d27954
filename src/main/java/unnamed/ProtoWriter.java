package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.StreetnewsDetailActivity;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared implementation of several callbacks; {@code kind} selects which behaviour applies
 * and {@code target} holds the object it works on.
 */
public final class ProtoWriter /* STAYS OUT (library roles' interfaces): implements ChildBoundsCallback, RemoteCallable, ResponseListener, ScrollTarget,
        ConnectionCallback, AccessibilityCommand, CancelListener, ResultConsumer, EventCallback, SpecProvider,
        Supplier, AsyncCallable */ {

    public final Object target;
    public final int kind;

    /* STAYS OUT (protobuf CodedOutputStream / MessageLite writer constructors (kinds 14,16,17); no app code constructs them
    public ProtoWriter(byte[] buffer, int length) {
        kind = 16;
        // Writes start at index 0, and the limit is length, not the array size. Little-endian
        // order affects only multi-byte puts; the varint writers put single bytes.
        target = ByteBuffer.wrap(buffer, 0, length);
        ((ByteBuffer) target).order(ByteOrder.LITTLE_ENDIAN);
    }

    public ProtoWriter(CodedOutput output) {
        kind = 14;
        target = output;
        // The output keeps a reference back to this wrapper.
        output.wrapper = this;
    }

    public ProtoWriter(MessageSource source, byte[] buffer) {
        kind = 17;
        target = buffer;
    }

    */
    /**
     * kind decides which cast each method applies to target. A kind paired with the wrong target
     * type fails with ClassCastException at first use.
     */
    public ProtoWriter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /* STAYS OUT (protobuf / guava / compose FloatSpring helper constructors (kinds 2,3,11); no app code constructs them
    public ProtoWriter() {
        kind = 2;
        target = new LinkedHashSet<>();
    }

    public ProtoWriter(Field field) {
        kind = 3;
        this.target = field;
        // Without this, setFieldValue could not write non-public fields.
        field.setAccessible(true);
    }

    public ProtoWriter(float startFriction, float endFriction) {
        kind = 11;
        target = new FloatSpring(startFriction, endFriction, 0.01f);
    }
    */

    /* STAYS OUT (protobuf CodedOutputStream encoding, recyclerview/viewpager2 scrolling, GMS binder and guava callable roles; only reached through kinds no app file constructs (app files construct kinds 6, 8, 9 only)
    public static int varint32Size(int value) {
        // Each further 7 bits of value costs one byte. Example: 300 needs 2 bytes. Any negative
        // int takes 5.
        if ((value & (0xffffffff << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffff << 14)) == 0) {
            return 2;
        }
        if ((value & (0xffffffff << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffff << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int varint64Size(long value) {
        // Same scheme for 64 bits: a negative long always takes 10 bytes.
        if ((value & (0xffffffffffffffffL << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffffffffffffL << 14)) == 0) {
            return 2;
        }
        if ((value & (0xffffffffffffffffL << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffffffffffffL << 28)) == 0) {
            return 4;
        }
        if ((value & (0xffffffffffffffffL << 35)) == 0) {
            return 5;
        }
        if ((value & (0xffffffffffffffffL << 42)) == 0) {
            return 6;
        }
        if ((value & (0xffffffffffffffffL << 49)) == 0) {
            return 7;
        }
        if ((value & (0xffffffffffffffffL << 56)) == 0) {
            return 8;
        }
        if ((value & (0xffffffffffffffffL << 63)) == 0) {
            return 9;
        }
        return 10;
    }

    public static int tagSize(int fieldNumber) {
        // The field number is shifted past the 3 wire-type bits, so field 15 fits in 1 byte and
        // field 16 needs 2.
        return varint32Size(fieldNumber << 3);
    }

    public static int utf8Length(CharSequence sequence) {
        int utf16Length = sequence.length();
        // The count starts at one byte per UTF-16 char; the loops below only add the extra bytes.
        int utf8Length = utf16Length;
        int i = 0;

        while (i < utf16Length && sequence.charAt(i) < 128) {
            i++;
        }

        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // The shift gives 1 when c is 128 or more and 0 otherwise, so a 2-byte char adds
                // exactly one. Example: 'é' (233) adds 1.
                utf8Length += 127 - c >>> 31;
                ++i;
            } else {
                int utf16LengthLocal = sequence.length();
                int utf16LengthIndex = 0;
                while (i < utf16LengthLocal) {
                    c = sequence.charAt(i);
                    if (c < 2048) {
                        utf16LengthIndex += 127 - c >>> 31;
                    } else {
                        // A 3-byte char adds 2. For a surrogate pair, the high char adds 2 and the
                        // low char is skipped, giving 4 bytes for 2 chars.
                        utf16LengthIndex += 2;
                        if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                            // An unpaired surrogate is reported and the method returns 0 instead
                            // of throwing.
                            if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                Logger2.reportError(MessageText.of(39, i, "Unpaired surrogate at index "));
                                return 0;
                            }
                            ++i;
                        }
                    }
                    ++i;
                }

                utf8Length += utf16LengthIndex;
                break;
            }
        }

        // If the sum wrapped past Integer.MAX_VALUE it ends up below the char count. The message
        // adds 2^32 to show the intended value.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(new StringBuilder(54).append("UTF-8 length does not fit in int: ").append(utf8Length + (1L << 32)).toString());
        }
        return utf8Length;
    }

    public static int stringFieldSize(int fieldNumber, String value) {
        int tagSize = tagSize(fieldNumber);
        int utf8Length = utf8Length(value);
        // Example: field 1 with "héllo" gives 1 tag byte, 1 length byte and 6 text bytes, 8 in
        // all.
        return tagSize + varint32Size(utf8Length) + utf8Length;
    }

    public static void encodeUtf8(CharSequence sequence, ByteBuffer byteBuffer) {
        if (byteBuffer.isReadOnly()) {
            throw new ReadOnlyBufferException();
        } else if (byteBuffer.hasArray()) {
            try {
                byte[] array = byteBuffer.array();
                int offset = byteBuffer.arrayOffset() + byteBuffer.position();
                int remaining = byteBuffer.remaining();
                int sequenceLength = sequence.length();
                int endOffset = remaining + offset;
                int position = 0;

                while (true) {
                    int arrayPosition;
                    // The fast path copies leading ASCII chars while room remains. It leaves the
                    // loop at the first non-ASCII char, at the end of the text, or when the array
                    // runs out.
                    if (position < sequenceLength && (arrayPosition = position + offset) < endOffset) {
                        char character = sequence.charAt(position);
                        if (character < 128) {
                            array[arrayPosition] = (byte) character;
                            ++position;
                            continue;
                        }
                    }

                    arrayPosition = offset + sequenceLength;
                    int splitPosition;
                    if (position != sequenceLength) {
                        splitPosition = offset + position;
                        arrayPosition = splitPosition;

                        while (position < sequenceLength) {
                            char ch = sequence.charAt(position);
                            if (ch < 128 && arrayPosition < endOffset) {
                                array[arrayPosition++] = (byte) ch;
                            } else if (ch < 2048 && arrayPosition <= endOffset - 2) {
                                // The byte cast keeps only the low 8 bits, so 960 acts as the 0xC0
                                // lead byte; 480 and 240 below act as 0xE0 and 0xF0.
                                array[arrayPosition++] = (byte) (960 | ch >>> 6);
                                array[arrayPosition++] = (byte) (128 | ch & 63);
                            } else {
                                if ((ch < '\ud800' || '\udfff' < ch) && arrayPosition <= endOffset - 3) {
                                    array[arrayPosition++] = (byte) (480 | ch >>> 12);
                                    array[arrayPosition++] = (byte) (128 | ch >>> 6 & 63);
                                    array[arrayPosition++] = (byte) (128 | ch & 63);
                                    ++position;
                                    continue;
                                }

                                // Any char that did not fit in an earlier branch, including plain
                                // ASCII at a full array, ends here. The
                                // ArrayIndexOutOfBoundsException becomes a BufferOverflowException
                                // below, so both buffer kinds report overflow the same way.
                                if (arrayPosition > endOffset - 4) {
                                    throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(ch).append(" at index ").append(arrayPosition).toString());
                                }

                                splitPosition = position + 1;
                                if (splitPosition != sequence.length()) {
                                    char low = sequence.charAt(splitPosition);
                                    if (Character.isSurrogatePair(ch, low)) {
                                        int codePoint = Character.toCodePoint(ch, low);
                                        array[arrayPosition++] = (byte) (240 | codePoint >>> 18);
                                        array[arrayPosition++] = (byte) (128 | codePoint >>> 12 & 63);
                                        array[arrayPosition++] = (byte) (128 | codePoint >>> 6 & 63);
                                        array[arrayPosition++] = (byte) (128 | codePoint & 63);
                                        position = splitPosition + 1;
                                        continue;
                                    }

                                    position = splitPosition;
                                }

                                --position;
                                // An unpaired surrogate throws IllegalArgumentException, which the
                                // overflow catch does not convert.
                                throw new IllegalArgumentException(new StringBuilder(39).append("Unpaired surrogate at index ").append(position).toString());
                            }

                            ++position;
                        }
                    } else {
                        arrayPosition = offset + sequenceLength;
                    }

                    ((Buffer) byteBuffer).position(arrayPosition - byteBuffer.arrayOffset());
                    return;
                }
            } catch (ArrayIndexOutOfBoundsException error) {
                // The cause is kept so the failing char and index stay visible.
                BufferOverflowException overflow = new BufferOverflowException();
                overflow.initCause(error);
                throw overflow;
            }
        } else {
            // Without a backing array, each put throws BufferOverflowException itself when the
            // buffer is full.
            int sequenceLength = sequence.length();

            for (int position = 0; position < sequenceLength; ++position) {
                int ch = sequence.charAt(position);
                if (ch < 128) {
                    byteBuffer.put((byte) ch);
                } else if (ch < 2048) {
                    byteBuffer.put((byte) (960 | ch >>> 6));
                    byteBuffer.put((byte) (128 | ch & 63));
                } else if (ch >= '\ud800' && '\udfff' >= ch) {
                    int next = position + 1;
                    if (next != sequence.length()) {
                        char low = sequence.charAt(next);
                        if (Character.isSurrogatePair((char) ch, low)) {
                            int codePoint = Character.toCodePoint((char) ch, low);
                            byteBuffer.put((byte) (240 | codePoint >>> 18));
                            byteBuffer.put((byte) (128 | codePoint >>> 12 & 63));
                            byteBuffer.put((byte) (128 | codePoint >>> 6 & 63));
                            byteBuffer.put((byte) (128 | codePoint & 63));
                            position = next;
                            continue;
                        }

                        position = next;
                    }

                    // Here an unpaired surrogate is reported and encoding stops. Bytes already put
                    // stay in the buffer and the position is not rolled back.
                    --position;
                    Logger2.reportError(MessageText.of(39, position, "Unpaired surrogate at index "));
                    return;
                } else {
                    byteBuffer.put((byte) (480 | ch >>> 12));
                    byteBuffer.put((byte) (128 | ch >>> 6 & 63));
                    byteBuffer.put((byte) (128 | ch & 63));
                }
            }

        }
    }

    */
    /**
     * The unchecked cast lets a checked throwable escape without a throws clause. This method
     * never returns normally; the RuntimeException return type only allows callers to write "throw
     * rethrow(...)".
     */
    /* STAYS OUT (protobuf CodedOutputStream encoding, recyclerview/viewpager2 scrolling, GMS binder and guava callable roles; only reached through kinds no app file constructs (app files construct kinds 6, 8, 9 only)
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public void writeMessage(int fieldNumber, Object value, Codec codec) throws IOException {
        ProtoMessage message = (ProtoMessage) value;
        CodedOutput output = (CodedOutput) target;
        // Wire type 2 with the size written first. getSerializedSize must match exactly what
        // codec.writeTo then writes, or the prefix is wrong.
        output.writeTag(fieldNumber, 2);
        output.writeUInt32(message.getSerializedSize(codec));
        codec.writeTo(message, this);
    }

    @Override
    public boolean scrollPrevious(View v) {
        ViewPager2 view = (ViewPager2) v;
        DirProvider provider = (DirProvider) target;
        int scrollIndex = view.getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) provider.viewPager;
        // true is returned whether or not the page change is requested.
        if (!pager.D) {
            return true;
        } else {
            pager.b(scrollIndex, true);
            return true;
        }
    }

    @Override
    public void accept(Object a, Object b) {
        ServiceClient client = (LocationServiceClient) a;
        Payload pendingResult = (Payload) b;
        PendingIntent pendingIntent = (PendingIntent) this.target;
        CommonUtils.checkNotNull(pendingIntent, "PendingIntent can not be null.");
        PendingIntentRequest request = new PendingIntentRequest(null, pendingIntent, "");
        Feature[] availableFeatures = client.getAvailableFeatures();
        Feature matchedFeature = null;
        // A null feature list, a missing "geofences_with_callback" entry or a version below 1 all
        // take the second transaction.
        if (availableFeatures != null) {
            int i = 0;
            while (true) {
                if (i >= availableFeatures.length) {
                    break;
                }
                Feature feature = availableFeatures[i];
                if ("geofences_with_callback".equals(feature.name)) {
                    matchedFeature = feature;
                    break;
                }
                i++;
            }
            if (matchedFeature != null && matchedFeature.getVersion() >= 1L) {
                BinderProxy proxy = (LocationServiceProxy) client.getService();
                TaskCallback callback = new TaskCallback(null, pendingResult);
                Parcel data = proxy.obtainData();
                ParcelWriter.writeParcelable(data, request);
                data.writeStrongBinder(callback);
                proxy.transact(data, 98);
                return;
            }
        }
        // Each transaction code is paired with its own callback type; swapping one without the
        // other changes what the remote side receives.
        BinderProxy proxy = (LocationServiceProxy) client.getService();
        StatusCallback callback = new StatusCallback(0, pendingResult);
        Parcel data = proxy.obtainData();
        ParcelWriter.writeParcelable(data, request);
        data.writeStrongBinder(callback);
        proxy.transact(data, 74);
    }

    @Override
    public int remainingCount() {
        ListLayoutManager layoutManager = (ListLayoutManager) target;
        return layoutManager.extent - layoutManager.getEndPadding();
    }

    */
    public void onResult(Object a) {
        switch (kind) {
            case 6:
                Void ignored = (Void) a;
                SpotActivity spotActivity = (SpotActivity) target;
                spotActivity.loadTask = null;
                spotActivity.spot.checkedIn = true;
                spotActivity.updateActionButtons();
                break;
            case 7:
                Spot purchaseItem = (Spot) a;
                SpotsPreviewActivity.pickUpSpot((SpotsPreviewActivity) target, purchaseItem);
                break;
            case 8:
                Comment comment = (Comment) a;
                StreetnewsDetailActivity detailActivity = (StreetnewsDetailActivity) target;
                detailActivity.detailRequest = null;
                detailActivity.commentField.setText(null);
                // The new comment is inserted at adapter position 2.
                detailActivity.commentAdapter.insert(new NewsCommentItem(comment, null), 2);
                // The comment count is incremented before it is formatted into the header.
                detailActivity.pendingComments.text = detailActivity.getString(R.string.comments_header, ++detailActivity.newsItem.commentCount);
                break;
            default:
                boolean changed = false;
                ArrayList items = (ArrayList) a;
                SpotTileModel tileStore = (SpotTileModel) target;
                tileStore.setTileRequest(null);
                tileStore.retryCount = 0;

                SpotModelFilter filter = SpotModelFilter.INSTANCE;
                SpotModelFilter.refresh();
                int itemCount = items.size();
                boolean containsPending = false;
                for (int i = 0; i < itemCount; i++) {
                    TileModel model = (TileModel) items.get(i);
                    // Any item in state 1 or 2 sets the shared syncing flag.
                    if (model.getState() == 1 || model.getState() == 2) {
                        containsPending = true;
                        break;
                    }
                }

                tileStore.setItems(items);
                tileStore.notifyChanged();
                // Listeners are called only when the flag actually flips. By then the new items
                // are already stored and notifyChanged has run.
                if (ServiceRegistry.INSTANCE.syncing != containsPending) {
                    ServiceRegistry.INSTANCE.syncing = containsPending;
                    changed = true;
                }

                if (changed) {
                    ServiceRegistry.INSTANCE.notifyListeners(null);
                }
                break;
        }
    }

    /* STAYS OUT (guava: AsyncCallable role (returns a held AbstractFuture); no app file constructs that kind
    @Override
    public ListenableFuture call() {
        // target must be an AbstractFuture; the same instance is returned on every call.
        return (AbstractFuture) target;
    }
    */

    public void onError(VolleyError error) {
        switch (kind) {
            case 6:
                SpotActivity spotActivity = (SpotActivity) target;
                spotActivity.loadTask = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(spotActivity);
                builder.setMessage(R.string.CheckInImpossibleMessage);
                builder.setPositiveButton(R.string.CheckInImpossibleOK, null);
                builder.setNegativeButton(R.string.CheckInImpossibleNavigate, new ActivityClickHandler(spotActivity, 0));
                builder.create().show();
                spotActivity.updateActionButtons();
                break;
            case 7:
                SpotsPreviewActivity previewActivity = (SpotsPreviewActivity) target;
                previewActivity.pendingRequest = null;
                previewActivity.finish();
                break;
            case 8:
                StreetnewsDetailActivity detailActivity = (StreetnewsDetailActivity) target;
                detailActivity.detailRequest = null;
                detailActivity.commentButton.setEnabled(true);
                break;
            default:
                SpotTileModel tileStore = (SpotTileModel) target;
                tileStore.setTileRequest(null);
                // The retry count here is 2, while a success resets it to 0.
                tileStore.retryCount = 2;

                // An empty store, or one still marked tilesPending, gets an empty list so it no
                // longer waits on this request.
                if (tileStore.items.isEmpty() || tileStore.tilesPending) {
                    tileStore.setItems(new ArrayList<>());
                }
                break;
        }
    }

    /* STAYS OUT (GMS connection, recyclerview/viewpager2 layout, compose decay-spec, protobuf writer and firebase-analytics event roles; only reached through kinds no app file constructs (app files construct kinds 6, 8, 9 only)
    @Override
    public void onConnectionReady() {
        ((ConnectionListener) target).onConnected(null);
    }

    @Override
    public boolean scrollBy(float delta) {
        RecyclerView recycler = (RecyclerView) target;
        int vScroll;
        int hScroll;
        if (recycler.z.e()) {
            vScroll = 0;
            // delta is truncated toward zero, so any magnitude below 1 scrolls nothing and the
            // method returns false.
            hScroll = (int)delta;
        } else if (recycler.z.d()) {
            vScroll = (int) delta;
            hScroll = 0;
        } else {
            vScroll = 0;
            hScroll = 0;
        }

        // When neither z check holds, or delta rounds to zero, nothing is relayouted or scrolled.
        if (vScroll == 0 && hScroll == 0) {
            return false;
        }
        recycler.q0();
        return recycler.J(vScroll, hScroll, 0, Integer.MAX_VALUE);
    }

    @Override
    public float scrollOffset() {
        RecyclerView recycler = (RecyclerView) target;
        if (recycler.z.e()) {
            return -recycler.o0;
        }
        if (recycler.z.d()) {
            return -recycler.n0;
        }
        return 0.0f;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 19: {
                Object defaults = Request.DEFAULTS;
                // The getClass call on the next line throws NullPointerException for a null target
                // before any default is filled in.
                ValueHolder holder = new ValueHolder(10);
                (holder.context = (Context) target).getClass();
                // Each holder field left unset gets a default, so the Request below always
                // receives all six parts.
                if ((Supplier) holder.primarySupplier == null) {
                    holder.primarySupplier = Request.DEFAULT_SUPPLIER;
                }
                if ((Supplier) holder.contextSupplier == null) {
                    Context context = (Context) holder.context;
                    holder.contextSupplier = Suppliers.a(new ContextSupplier(context, 0));
                }
                if ((TaskAdapter) holder.adapter == null) {
                    holder.adapter = new TaskAdapter(14, holder);
                }
                if ((Supplier) holder.sourcesSupplier == null) {
                    Context context = (Context) holder.context;
                    ArrayList list = new ArrayList<>();
                    ContextProvider provider = new ContextProvider(context, 1);
                    ContextSource source = new ContextSource(provider);
                    new ConcurrentHashMap<>();
                    Collections.addAll(list, new Source[]{source, new DefaultSource()});
                    holder.sourcesSupplier = Suppliers.a(new ListSupplier(14, list));
                }
                if ((HolderTask) holder.task == null) {
                    holder.task = new HolderTask(19, holder);
                }
                Context context = (Context) holder.context;
                Supplier primarySupplier = (Supplier) holder.primarySupplier;
                Supplier contextSupplier = (Supplier) holder.contextSupplier;
                TaskAdapter adapter = (TaskAdapter) holder.adapter;
                Supplier sourcesSupplier = (Supplier) holder.sourcesSupplier;
                HolderTask task = (HolderTask) holder.task;
                return new Request(context, primarySupplier, contextSupplier, adapter, sourcesSupplier, task);
            }
            default: {
                ClientLoader loader = (ClientLoader) target;
                ListeningScheduledExecutorService service = (ListeningScheduledExecutorService) loader.executorSupplier.get();
                // These getClass calls throw early if a supplier yields null.
                service.getClass();
                ApiConnector connector = (ApiConnector) loader.connectorSupplier.get();
                connector.getClass();
                ApiClient base = connector.client;
                TaskCallBuilder builder = TaskCallBuilder.builder();
                builder.call = new TaskAdapter(13, base);
                builder.features = new Feature[] { ApiFeatures.PRIMARY };
                builder.autoResolve = false;
                ListenableFuture connectionFuture = ApiConnector.wrap(base.execute(0, builder.build()));
                ErrorMapper mapper = ErrorMapper.INSTANCE;
                int i = FutureSupport.MODE;
                CatchingFuture limitedConnectionFuture = new CatchingFuture(connectionFuture, ApiFailure.class, mapper);
                connectionFuture.addListener(limitedConnectionFuture, MoreExecutors.a(service, limitedConnectionFuture));
                // The connection failure mapping is attached before the transform, so the
                // transform sees the mapped outcome.
                ListenableFuture signInAccountFuture = Futures.C(limitedConnectionFuture, new LoaderTransform(3, loader), service);
                signInAccountFuture.addListener(new FutureCallbackRunner(22, signInAccountFuture), service);
                return signInAccountFuture;
            }
        }
    }

    @Override
    public void relayout() {
        ((RecyclerView) target).q0();
    }

    @Override
    public int getTopBound(View view) {
        ListLayoutParams refreshLayoutParams = (ListLayoutParams) view.getLayoutParams();
        // The bound includes the top margin, so spacing above the child counts as its space;
        // getBottomBound does the same below.
        return ListLayoutManager.topOf(view) - refreshLayoutParams.topMargin;
    }

    public synchronized void removeListener(ChangeListener listener) {
        // A null listener throws NullPointerException here rather than being silently ignored.
        listener.getClass();
        ((LinkedHashSet) target).remove(listener);
    }

    @Override
    public void onEvent(String name, String category, Bundle message) {
        // TextUtils.isEmpty also covers null. Any named event is rejected and reported instead of
        // logged.
        if (TextUtils.isEmpty(name)) {
            ((InstanceIdStore) target).logEvent("auto", "_err", message);
            return;
        }
        ((InstanceIdStore) target).getClass();
        CameraLog.reportError("Unexpected call on client side");
    }

    */
    /**
     * Parses the stored bytes and, for every dispatcher, drops stale pending calls of the
     * affected keys; the update listener is notified once if any key was not enabled.
     */
    /* STAYS OUT (GMS connection, recyclerview/viewpager2 layout, compose decay-spec, protobuf writer and firebase-analytics event roles; only reached through kinds no app file constructs (app files construct kinds 6, 8, 9 only)
    @Override
    public void parseFrom(Object value) {
        ConfigUpdate update = (ConfigUpdate) value;
        ConfigSnapshot snapshot;
        try {
            byte[] bytes = (byte[]) this.target;
            Extensions defaultExtensions = Extensions.DEFAULT;
            int flags = ProtoRuntime.FLAGS;
            snapshot = ConfigSnapshot.parseFrom(bytes, Extensions.EMPTY);
        } catch (MessageParseException ignored) {
            // A snapshot that fails to parse ends the update silently. The only effect left is the
            // null check on update.
            update.getClass();
            return;
        }

        boolean freeRequests = false;
        for (UpdateDispatcher dispatcher : (CopyOnWriteArrayList<UpdateDispatcher>) update.registry.dispatchers) {
            Collection<String> keys = snapshot.getKeys();
            dispatcher.getClass();
            InstanceCache cache = CacheKey.CACHE;
            cache.getClass();
            boolean dispatched = false;
            // Keys with no cache entry are skipped, and a null or empty key list does nothing.
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    CacheEntry entry = (CacheEntry) cache.entries.get(key);
                    if (entry != null) {
                        CacheKey cacheKey = entry.key;
                        boolean disabled;
                        // Only a disabled key marks the dispatcher. Clearing a stale call on an
                        // enabled key does not.
                        if (!cacheKey.enabled) {
                            disabled = true;
                        } else {
                            PendingCall call = cacheKey.pendingCall;
                            // This is an unlocked pre-check; the same test is repeated under the
                            // lock below.
                            if (call != null && (call.cancelled || ((CallState) call.state).code == 3 || cacheKey.expiry.isExpired())) {
                                synchronized (cacheKey) {
                                    PendingCall current = cacheKey.pendingCall;
                                    // Re-reading inside the lock ensures a call that another
                                    // thread replaced meanwhile is not dropped. The counter is
                                    // bumped only when a call is actually cleared.
                                    if (current != null && (current.cancelled || ((CallState) current.state).code == 3 || cacheKey.expiry.isExpired())) {
                                        cacheKey.pendingCall = null;
                                        ((AtomicInteger) cacheKey.counter.target).incrementAndGet();
                                    }
                                }
                            }
                            disabled = false;
                        }
                        dispatched |= disabled;
                    }
                }
            }

            // However many dispatchers are affected, the listener is notified at most once per
            // parse.
            if (dispatched && !freeRequests) {
                update.listener.onUpdate();
                freeRequests = true;
            }
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayoutManager) target).childAt(index);
    }

    @Override
    public int getChildCount() {
        return ((ListLayoutManager) target).getStartPadding();
    }

    @Override
    public int getBottomBound(View view) {
        ListLayoutParams refreshLayoutParams = (ListLayoutParams) view.getLayoutParams();
        return ListLayoutManager.bottomOf(view) + refreshLayoutParams.bottomMargin;
    }

    @Override
    public void onCancel() {
        ((CancelHandler) target).cancel();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((ConnectionListener) target).onConnectionSuspended(cause);
    }

    public void setFieldValue(Serializable s1, Object s2) {
        try {
            ((Field) target).set(s1, s2);
        } catch (IllegalAccessException exception) {
            // Only IllegalAccessException is reported and swallowed; other exceptions from set
            // still propagate.
            Logger2.reportException(exception);
        }
    }

    public void writeString(int fieldNumber, String value) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer) target;
            writeTag(fieldNumber, 2);

            try {
                // The length prefix is written before the bytes it counts. A UTF-16 char never
                // needs more than 3 UTF-8 bytes, and the UTF-8 length is never below the char
                // count. So if the char count and 3 × char count need the same varint width, the
                // real length needs that width too. Example: 40 chars gives a maximum of 120, and
                // both take 1 byte.
                int maxEncodedSize = value.length() * 3;
                int maxLengthVarIntSize = varint32Size(maxEncodedSize);
                int encodedSize = varint32Size(value.length());
                // In this branch the prefix width is known, so that many bytes are skipped, the
                // text is encoded once, and the length is filled in afterwards. For 50 chars the
                // widths differ (50 needs 1 byte, 150 needs 2), so the else branch measures the
                // exact length first.
                if (encodedSize == maxLengthVarIntSize) {
                    int oldPosition = byteBuffer.position();
                    // Only the prefix gap is checked here; if the text itself overflows, the
                    // BufferOverflowException from encodeUtf8 is caught below.
                    if (byteBuffer.remaining() < encodedSize) {
                        throw new BufferFullException(oldPosition + encodedSize, byteBuffer.limit());
                    }

                    ((Buffer) byteBuffer).position(oldPosition + encodedSize);
                    encodeUtf8(value, byteBuffer);
                    int newPosition = byteBuffer.position();
                    ((Buffer) byteBuffer).position(oldPosition);
                    // Because the width is already fixed, this writes exactly encodedSize bytes
                    // into the gap. Restoring the position afterwards leaves the buffer just past
                    // the encoded text.
                    writeUInt32(newPosition - oldPosition - encodedSize);
                    ((Buffer) byteBuffer).position(newPosition);
                } else {
                    int length = utf8Length(value);
                    writeUInt32(length);
                    encodeUtf8(value, byteBuffer);
                }
            } catch (BufferOverflowException overflowException) {
                BufferFullException exception = new BufferFullException(byteBuffer.position(), byteBuffer.limit());
                exception.initCause(overflowException);
                throw exception;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves through rethrow unchanged, although this
            // method declares no exceptions.
            throw rethrow(undeclared);
        }
    }

    public void writeBytes(byte[] value, int fieldNumber) throws BufferFullException {
        writeTag(fieldNumber, 2);
        writeUInt32(value.length);
        int length = value.length;
        ByteBuffer byteBuffer = (ByteBuffer) target;
        // The tag and length are already written when this check fails, and they stay in the
        // buffer.
        if (byteBuffer.remaining() < length) {
            throw new BufferFullException(byteBuffer.position(), byteBuffer.limit());
        }
        byteBuffer.put(value, 0, length);
    }

    public void writeRawByte(int value) throws BufferFullException {
        byte byteValue = (byte) value;
        ByteBuffer byteBuffer = (ByteBuffer) target;
        if (!byteBuffer.hasRemaining()) {
            throw new BufferFullException(byteBuffer.position(), byteBuffer.limit());
        } else {
            byteBuffer.put(byteValue);
        }
    }

    public void writeUInt32(int value) throws BufferFullException {
        // The unsigned shift makes a negative value end after 5 bytes instead of looping forever.
        // Example: 300 is written as 0xAC 0x02.
        while ((value & 0xffffff80) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }

        writeRawByte(value);
    }

    public void writeTag(int fieldNumber, int wireType) throws BufferFullException {
        // wireType must fit in 3 bits, or it spills into the field number.
        writeUInt32(fieldNumber << 3 | wireType);
    }

    public void writeUInt64(long value) throws BufferFullException {
        while ((value & 0xFFFFFFFFFFFFFF80L) != 0) {
            // Truncating to int is enough, since only the low 7 bits are used per byte.
            writeRawByte((((int) value) & 0x7F) | 0x80);
            value >>>= 7;
        }

        writeRawByte((int) value);
    }

    @Override
    public FloatDecaySpec get(int velocity) {
        // velocity is ignored; every call returns the same spring object.
        return (FloatSpring) target;
    }
    */
}
