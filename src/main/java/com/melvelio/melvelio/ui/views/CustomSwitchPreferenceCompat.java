package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.preference.SwitchPreferenceCompat;

import unnamed.AttachStateListener;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.preference.PreferenceViewHolder;
/* STAYS OUT (Compose): the switch is Compose content (ContentWrapper theme + DispatchFunction2 kind 1 = a material Switch composable); only compose runtime/ui are served and kotlinc runs without the Compose compiler plugin, so no composable can be written here. Without it the preference keeps SwitchPreferenceCompat's own switch widget
import unnamed.ContentWrapper;
import unnamed.DelayedRunnable;
import unnamed.DispatchFunction2;
*/
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

/**
 * SwitchPreferenceCompat whose widget slot holds a ComposeView instead of the default switch.
 */
public class CustomSwitchPreferenceCompat extends SwitchPreferenceCompat
{
    public CustomSwitchPreferenceCompat(Context context)
    {
        this(context, null);
    } // CustomSwitchPreferenceCompat()

    public CustomSwitchPreferenceCompat(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // widget layout hosting the compose switch
        /* STAYS OUT (Compose): the switch is Compose content (ContentWrapper theme + DispatchFunction2 kind 1 = a material Switch composable); only compose runtime/ui are served and kotlinc runs without the Compose compiler plugin, so no composable can be written here. Without it the preference keeps SwitchPreferenceCompat's own switch widget
        setWidgetLayoutResource(com.melvelio.melvelio.R.layout.preference_widget_compose_switch);
        */
    } // CustomSwitchPreferenceCompat()

    public CustomSwitchPreferenceCompat(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet, defStyleAttr, 0);
    } // CustomSwitchPreferenceCompat()

    public CustomSwitchPreferenceCompat(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Both constructor chains set the same widget layout; the three-argument form runs through
        // this one.
        /* STAYS OUT (Compose): the switch is Compose content (ContentWrapper theme + DispatchFunction2 kind 1 = a material Switch composable); only compose runtime/ui are served and kotlinc runs without the Compose compiler plugin, so no composable can be written here. Without it the preference keeps SwitchPreferenceCompat's own switch widget
        setWidgetLayoutResource(com.melvelio.melvelio.R.layout.preference_widget_compose_switch);
        */
    } // CustomSwitchPreferenceCompat()

    /**
     * Content is set only when a view-tree lifecycle owner is found; without one the view is left
     * as is.
     */
    public final void bindCompose(ComposeView composeView)
    {
        /* STAYS OUT (Compose): the switch is Compose content (ContentWrapper theme + DispatchFunction2 kind 1 = a material Switch composable); only compose runtime/ui are served and kotlinc runs without the Compose compiler plugin, so no composable can be written here. Without it the preference keeps SwitchPreferenceCompat's own switch widget
        ComposableLambdaImpl content =
            new ComposableLambdaImpl(-1428605618, true,
                new DispatchFunction2(1, this));

        if (ViewTreeLifecycleOwner.get(composeView) != null)
        {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.Companion.getDefault());

            ComposableLambdaImpl themedWrapper =
                new ComposableLambdaImpl(1452221923, true,
                    new ContentWrapper(content, 0));

            composeView.setContent(themedWrapper);
        }
        */

        // if lifecycle owner is null, do nothing
    } // bindCompose()

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;

        // set the cell background
        itemView.setBackground(
            ViewUtils2.createCellBackground(3));

        /* STAYS OUT (Compose): the switch is Compose content (ContentWrapper theme + DispatchFunction2 kind 1 = a material Switch composable); only compose runtime/ui are served and kotlinc runs without the Compose compiler plugin, so no composable can be written here. Without it the preference keeps SwitchPreferenceCompat's own switch widget (DelayedRunnable = DispatchTask kind 21)
        // find the ComposeView inside the widget frame
        View widgetView = holder.findViewById(com.melvelio.melvelio.R.id.compose_switch_widget);

        // Binding waits for a lifecycle owner. If one exists, bind now. If the view is attached
        // without one, retry in a posted runnable. If it is detached, wait for the attach
        // listener. A widget that is not a ComposeView stays unbound and only the title is styled.
        if (widgetView instanceof ComposeView)
        {
            ComposeView composeView = (ComposeView) widgetView;

            if (ViewTreeLifecycleOwner.get(composeView) != null)
                this.bindCompose(composeView);
            else
            {
                if (composeView.isAttachedToWindow())
                    composeView.post(
                        new DelayedRunnable(21,
                            composeView, this, false));

                else
                {
                    AttachStateListener listener =
                        new AttachStateListener(
                            composeView, composeView, this);

                    composeView.addOnAttachStateChangeListener(listener);
                }
            }
        }
        */

        // style the title text
        TextView titleTextView =
            (TextView) holder.findViewById(android.R.id.title);

        if (titleTextView != null)
            titleTextView.setTextColor(
                ThemeColors.primaryTextColor());
    } // l()
} // class CustomSwitchPreferenceCompat
