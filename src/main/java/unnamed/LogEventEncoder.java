/*
 * Encodes a LogEvent by adding its log source and dropped-event count to an ObjectEncoderContext
 * under two field descriptors built once in the static initializer. The single INSTANCE holds no
 * per-call state.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ObjectEncoder {
    public static final FieldDescriptor LOG_SOURCE_DESCRIPTOR;
    public static final FieldDescriptor LOG_EVENT_DROPPED_DESCRIPTOR;
    public static final LogEventEncoder INSTANCE;

    static {
        // Each descriptor gets a ProtoAnnotation from its own builder, built with 1 for logSource
        // and 2 for logEventDropped.
        AnnotationBuilder builder1 = new AnnotationBuilder(1);
        HashMap allowedEnumAnnotations = EnumUtils.annotate(ProtoAnnotation.class, builder1);
        LOG_SOURCE_DESCRIPTOR = new FieldDescriptor("logSource", EnumUtils.toAnnotations(allowedEnumAnnotations));

        AnnotationBuilder builder2 = new AnnotationBuilder(2);
        HashMap allowedEnumAnnotations2 = EnumUtils.annotate(ProtoAnnotation.class, builder2);
        LOG_EVENT_DROPPED_DESCRIPTOR = new FieldDescriptor("logEventDropped", EnumUtils.toAnnotations(allowedEnumAnnotations2));

        INSTANCE = new LogEventEncoder();
    }

    @Override
    public final void write(Object event, Object encoderContext) throws IOException {
        // Both arguments are cast unchecked, so anything other than a LogEvent and an
        // ObjectEncoderContext throws ClassCastException.
        LogEvent logEvent = (LogEvent) event;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(LOG_SOURCE_DESCRIPTOR, logEvent.logSource);
        context.add(LOG_EVENT_DROPPED_DESCRIPTOR, logEvent.eventsDropped);
    }
}
