/*
 * Holds an upstream source and a request used as the clock, plus public mutable nanosecond timing
 * fields. lastNanos starts at 0.
 */
package unnamed;

public final class FetchState {

    public final UpstreamSource upstream;

    public final BaseRequest clock;

    public long startNanos;

    public long endNanos;

    public long lastNanos, totalNanos;

    public FetchState(UpstreamSource upstream, BaseRequest clock) {
        this.upstream = upstream;
        this.clock = clock;
        this.lastNanos = 0L;
    }

}
