/*
 * Hosts a ComposeView inside a LinearLayout and fills it from a ComposableProvider. The view
 * exists only while attached: attaching creates it and sets the content, while detaching or saving
 * state removes it. removeAllViewsInLayout also drops the reference so that the next attach builds
 * a fresh one. Only the provider is kept across saved state, and setComposableProvider rebuilds
 * the content at once when attached.
 */
package com.melvelio.melvelio.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import java.util.Objects;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import unnamed.ComposableProvider;
import unnamed.PlaceholderSavedState;
import unnamed.ProviderContent;

public final class ComposePlaceholder extends LinearLayout {
    public ComposableProvider composableProvider;
    public ComposeView composeView;

    public ComposePlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called with the attach state. When attached, the view is created once and its content is
     * replaced on every call. When not attached, everything is removed.
     */
    public final void updateComposeContent(boolean attached) {
        if(attached) {
            if(composeView == null) {
                composeView = new ComposeView(
                        Objects.requireNonNull(getContext()), null, 0
                );
                composeView.setLayoutParams(
                        new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        )
                );
                addView(composeView);
            }

            ComposableProvider cp = composableProvider;
            if(cp != null) {
                ComposeView s = composeView;

                // Content is set only when a lifecycle owner is found for the view tree. Without
                // one, the ComposeView stays empty until a later call. The strategy disposes the
                // composition when that owner is destroyed.
                if(ViewTreeLifecycleOwner.get(s) != null) {
                    s.setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE
                    );
                    s.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(
                            1724993057,
                            true,
                            new ProviderContent(
                                    cp, 0
                            )
                    ));
                }
            }
        } else {
            // ViewGroup.removeAllViews calls removeAllViewsInLayout, so composeView is reset to
            // null too.
            removeAllViews();
        }
    }

    public final ComposableProvider getComposableProvider() {
        return composableProvider;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateComposeContent(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The wrapped superState is unwrapped before it reaches LinearLayout, because the base
        // class expects the state it produced itself. The restored provider then triggers a
        // rebuild if the view is attached.
        if(state instanceof PlaceholderSavedState) {
            PlaceholderSavedState s = (PlaceholderSavedState) state;
            super.onRestoreInstanceState(s.superState);
            setComposableProvider(s.composableProvider);
            return;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The ComposeView is removed before saving. Only the provider goes into the saved state,
        // and the content is rebuilt right away if still attached, else on restore or re-attach.
        removeAllViews();
        Parcelable saved = new PlaceholderSavedState(super.onSaveInstanceState(), composableProvider);
        updateComposeContent(isAttachedToWindow());
        return saved;
    }

    @Override
    public final void removeAllViewsInLayout() {
        // Clearing composeView here makes the next attached update create a new ComposeView,
        // rather than reusing one that is no longer a child.
        super.removeAllViewsInLayout();
        composeView = null;
    }

    public final void setComposableProvider(ComposableProvider cp) {
        composableProvider = cp;
        updateComposeContent(isAttachedToWindow());
    }
}
