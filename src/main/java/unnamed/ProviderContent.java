package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable lambda body of a ComposePlaceholder: emits its provider's content. */
public final class ProviderContent implements Function2<Composer, Integer, Unit> {
    public final ComposableProvider provider;
    public final int kind;

    public ProviderContent(ComposableProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skips when nothing changed and the composer may skip, as generated composable lambdas do.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            this.provider.content(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
