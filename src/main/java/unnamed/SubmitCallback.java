package unnamed;

/** Receiver of what NewNewsDialogFragment sent: the new or edited NewsItem, or the edited Comment. */
public interface SubmitCallback {
    void onSubmitted(Object result);
}
