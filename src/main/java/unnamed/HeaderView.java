/*
 * Holds the views of one header row: a title, an optional action button, a Compose count badge and
 * a progress spinner, all looked up once in the constructor. The constructor tints the title and
 * spinner with the theme's primary color and starts with no icon, no count and the spinner hidden.
 * bind and unbind set and clear the root's click listener for each item. setIcon and setCount can
 * be called at any time to show or hide the button and the badge.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.melvelio.melvelio.R;

public abstract class HeaderView {
    /**
     * Replaced by every setIcon call, including calls with a null listener, so only the most
     * recent call's listener is held.
     */
    public CleanupListener disposable;
    public final View root;
    public final TextView titleView;
    public final ImageButton actionButton;
    public final ComposeView counterView;
    public final ProgressBar progressBar;

    public HeaderView(View root) {
        this.root = root;
        titleView = (TextView) root.findViewById(R.id.header_title);
        actionButton = (ImageButton) root.findViewById(R.id.header_button);
        counterView = (ComposeView) root.findViewById(R.id.counter);
        // The generated id is unique within the process, so after this line the counter can no
        // longer be found under R.id.counter.
        counterView.setId(View.generateViewId());
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        // SRC_IN paints the spinner's drawable in the primary color while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeColors.getPrimary(), PorterDuff.Mode.SRC_IN);
        // A null icon hides the button and clears disposable, and the setCount(null) below hides
        // the badge, so a new header starts with neither visible.
        setIcon(null, null);
        progressBar.setVisibility(View.GONE);
        setCount(null);
        actionButton.setOnClickListener(new ClickDispatcher2(21, this));
        titleView.setTextColor(ThemeColors.getPrimary());
    }

    public void bind(TileModel item) {
        String title = item.data.title;
        titleView.setText(title);
        LambdaItemClickListener listener = new LambdaItemClickListener(this, 21, item);
        root.setOnClickListener(listener);
    }

    public void unbind(TileListFragment fragment, View view) {
        root.setOnClickListener(null);
    }

    public final void setIcon(Drawable icon, CleanupListener onDisposeListener) {
        boolean hasIcon = icon != null;
        ImageButton button = this.actionButton;
        button.setImageDrawable(icon);
        button.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        this.disposable = onDisposeListener;
        if (hasIcon) {
            // Runs only when an icon is shown; a hidden button leaves its ancestors as they are.
            ViewUtils2.elevateAncestors(button, 14.0F, 2);
        }
    }

    public final void setCount(Integer count) {
        boolean hasCount = count != null;
        // A null count gives an empty badge text and a hidden view, while 7 gives the text "7" and
        // a visible view.
        CountBadge item = new CountBadge(count != null ? String.valueOf(count) : "", false);
        ComposeView counter = this.counterView;
        // Compose content can only be set once the view is attached to a lifecycle owner.
        if (ViewTreeLifecycleOwner.get(counter) != null) {
            counter.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
            ProviderContent content = new ProviderContent(item, 0);
            counter.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(1724993057, true, content));
        }
        // Visibility is applied even when no owner was found, so the view is shown or hidden
        // before any content exists.
        counter.setVisibility(hasCount ? View.VISIBLE : View.GONE);
    }
}
