/*
 * Reacts to a state callback by replacing target.delegate: success also sets stateFlow to true and
 * installs a FlagHolder, while failure installs EmptyDelegate and leaves stateFlow unchanged.
 */
package unnamed;

public final class ResultCallback2 extends StateCallback {

    public final ObservableValue stateFlow;
    public final TaskHolder target;

    public ResultCallback2(ObservableValue stateFlow, TaskHolder target) {
        this.stateFlow = stateFlow;
        this.target = target;
    }

    @Override
    public final void onFailure() {
        this.target.delegate = EmptyDelegate.INSTANCE;
    }

    @Override
    public final void onSuccess() {
        this.stateFlow.setValue(true);
        this.target.delegate = new FlagHolder(1, true);
    }
}
