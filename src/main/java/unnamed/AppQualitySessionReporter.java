/*
 * Schedules a session event on the FIREBASE_APPQUALITY_SESSION transport, taken from the injected
 * provider on every send, using JSON encoding, default priority and a MultiModeHandler bound to
 * this reporter.
 */
package unnamed;

public final class AppQualitySessionReporter {
    public final Result2 transportProvider;

    public AppQualitySessionReporter(Result2 transportProvider) {
        // A null provider fails here with NullPointerException.
        transportProvider.getClass();
        this.transportProvider = transportProvider;
    }

    public final void sendSession(SessionEvent event) {
        TransportFactory factory = (TransportFactory) this.transportProvider.get();
        Encoding encoding = new Encoding("json");

        MultiModeHandler transformer = new MultiModeHandler(this);

        ((TransportFactoryImpl) factory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
                .schedule(new TransportEvent(event, Priority.DEFAULT, null), new Preconditions2(22));
    }
}
