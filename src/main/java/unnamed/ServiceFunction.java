/*
 * A Guava Function whose apply depends on an int type: 0 from the graph constructor, 1 to 4 from
 * the shared constants. Type 1 looks up and caches a string for a package name, and type 2 returns
 * an empty string. Type 3 converts a FlagConfig into a UserProfileMessage. Type 4, or any other
 * value, turns one status error into a timestamped ResultMessage and rethrows all others.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.EndpointPair;

public final class ServiceFunction implements Function {

    public final int type;

    public static final ServiceFunction TYPE_ONE = new ServiceFunction(1);
    public static final ServiceFunction TYPE_TWO = new ServiceFunction(2);
    public static final ServiceFunction TYPE_THREE = new ServiceFunction(3);
    public static final ServiceFunction TYPE_FOUR = new ServiceFunction(4);

    /**
     * The graph argument is not kept; it only selects type 0.
     */
    public ServiceFunction(AbstractValueGraph graph) {
        this.type = 0;
    }

    public ServiceFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object input) {
        switch (type) {
            case 0:
                ((EndpointPair) input).getClass();
                // Type 0 ends in a NullPointerException once the input has passed the EndpointPair
                // cast.
                throw null;
            case 1:
                Context context = (Context) input;
                String value = MeasurementCache.value;
                // Double-checked caching: once a value exists, the first read skips the lock. The
                // second read, under the class lock, keeps two threads from both doing the lookup.
                // A null result is not cached, so the lookup runs again on the next call.
                if (value == null) {
                    synchronized (MeasurementCache.class) {
                        value = MeasurementCache.value;
                        if (value == null) {
                            value = PackageLookup.find(context, "com.google.android.gms.measurement");
                            MeasurementCache.value = value;
                        }
                    }
                }
                return value;
            case 2:
                context = (Context) input;
                // Reading the field makes sure its class is initialized.
                FlagStore store = MeasurementFlags.instance;
                // The context is not used, and the result is always the empty string.
                return "";
            case 3:
                FlagConfig eventLog = (FlagConfig) input;
                return toProfileMessage(eventLog);
            default:
                StatusException error = (StatusException) input;

                // Any other status code is rethrown unchanged; only this one code is turned into a
                // result.
                if (error.statusCode != 29514) {
                    throw error;
                }

                ProtoWrapper builder2 = ResultMessage.newBuilder();
                ProtoWrapper builder3 = TimestampMessage.newBuilder();
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp message is built first and then set into the result builder, each
                // setter preceded by copyOnWrite on its own builder.
                builder3.copyOnWrite();
                ((TimestampMessage) builder3.instance).setTimeMillis(currentTimeMillis);
                builder2.copyOnWrite();
                ((ResultMessage) builder2.instance).setTimestamp((TimestampMessage) builder3.build());
                ResultMessage source = (ResultMessage) builder2.build();
                return source;
        }
    }


    private static UserProfileMessage toProfileMessage(FlagConfig eventLog) {
        UserProfileMessage _device = null;
        ProtoWrapper builder = UserProfileMessage.newBuilder();
        // A null config yields a message built with no fields set.
        if (eventLog == null)
            _device = (UserProfileMessage) builder.build();
        else {
            String name, hash;
            long _hash;

            for (FlagItem _eventLogItemFlag : (Iterable<FlagItem>) eventLog.getFlags()) {
                ProtoWrapper fb = FlagMessage.newBuilder();
                name = _eventLogItemFlag.getName();
                fb.copyOnWrite();
                ((FlagMessage) fb.instance).setName(name);
                // Type 0 ends in a NullPointerException. Types 1 to 5 set the value field that
                // matches the flag's type. Any other type calls Preconditions2.fail and returns
                // null if that call returns.
                switch (_eventLogItemFlag.getType()) {
                    case 0:
                        throw null;
                    case 1:
                        _hash = _eventLogItemFlag.getLongValue();
                        fb.copyOnWrite();
                        ((FlagMessage) fb.instance).setLongValue(_hash);
                        break;
                    case 2:
                        boolean flag = _eventLogItemFlag.getBooleanValue();
                        fb.copyOnWrite();
                        ((FlagMessage) fb.instance).setBooleanValue(flag);
                        break;
                    case 3:
                        double number = _eventLogItemFlag.getDoubleValue();
                        fb.copyOnWrite();
                        ((FlagMessage) fb.instance).setDoubleValue(number);
                        break;
                    case 4:
                        hash = _eventLogItemFlag.getStringValue();
                        fb.copyOnWrite();
                        ((FlagMessage) fb.instance).setStringValue(hash);
                        break;
                    case 5:
                        ByteData _values = _eventLogItemFlag.getBytesValue();
                        fb.copyOnWrite();
                        ((FlagMessage) fb.instance).setBytesValue(_values);
                        break;
                    default:
                        Preconditions2.fail("No known flag type");
                        return _device;
                }
                // Flags are added in the order getFlags iterates them.
                FlagMessage _item = (FlagMessage) fb.build();
                builder.copyOnWrite();
                ((UserProfileMessage)builder.instance).addItem(_item);
            }

            name = eventLog.getLabel();
            builder.copyOnWrite();
            ((UserProfileMessage)builder.instance).setLabel(name);

            name = eventLog.getName();
            builder.copyOnWrite();
            ((UserProfileMessage)builder.instance).setName(name);

            _hash = eventLog.getTime();
            builder.copyOnWrite();
            ((UserProfileMessage)builder.instance).setTime(_hash);

            // The payload is set only when present; otherwise that field stays unset.
            if (eventLog.hasPayload()) {
                ByteData payload = eventLog.getPayload();
                builder.copyOnWrite();
                ((UserProfileMessage)builder.instance).setPayload(payload);
            }

            _device = (UserProfileMessage) builder.build();
        }
        return _device;

    }


}
