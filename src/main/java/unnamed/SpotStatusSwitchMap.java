package unnamed;

/**
 * Switch map of the spot status (ordinal = status code - 1: Open, InProcess, Cancelled, Finished,
 * ReadyForPayment, Paid, Rejected, PaymentPending, PaymentReceived, InReview, Retracted, Enabled,
 * Disabled, Improvable) to the case labels used by the spot detail screen: 1-3 open/in process/
 * cancelled, 4-11 the statuses of a done spot (where the user feedback survey is offered), 0 the
 * rest (Retracted, Enabled, Disabled).
 */
public abstract class SpotStatusSwitchMap {
    public static final int[] values = new int[EnumUtils.values(14).length];

    static {
        values[0] = 1;
        values[1] = 2;
        values[2] = 3;
        values[3] = 4;
        values[4] = 5;
        values[5] = 6;
        values[6] = 7;
        values[7] = 8;
        values[8] = 9;
        values[9] = 10;
        values[13] = 11;
    }
}
