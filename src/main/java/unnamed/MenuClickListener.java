/*
 * Click handler with two modes, fixed by which constructor is used. Mode 0 builds a menu item from
 * a toolbar holder's context and title and, on click, hands it to the holder's window callback.
 * Mode 1 starts an activity from a stored context and intent. source and target hold different
 * types in each mode, so onClick casts them according to mode.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

public final class MenuClickListener implements View.OnClickListener
{
    public final int mode;

    public final Object source;
    public final Object target;


    public MenuClickListener(ToolbarHolder toolbarHolder)
    {
        mode = 0;

        source   = toolbarHolder;
        Context context = toolbarHolder.toolbar.getContext();
        CharSequence title = toolbarHolder.title;

        // The item is built once at construction with shortcut modifiers 4096 and flags 16. Its
        // title is the holder's title at that moment; later title changes are not seen.
        MenuBuilderItem item = new MenuBuilderItem();
        item.numericShortcutModifiers = 4096;
        item.alphaShortcutModifiers   = 4096;
        item.tintList     = null;
        item.tintMode     = null;
        item.hasTintList  = false;
        item.hasTintMode  = false;
        item.flags        = 16;
        item.context      = context;
        item.title        = title;

        target = item;
    }

    public MenuClickListener(Context context, Intent intent)
    {
        mode = 1;

        target = context;
        source = intent;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                MenuBuilderItem menuBuilderItem     = (MenuBuilderItem) target;

                ToolbarHolder toolbarWrapper        = (ToolbarHolder) source;
                Window.Callback window = toolbarWrapper.windowCallback;
                // The item is dispatched only when a callback exists and the menu has been
                // prepared; otherwise the click is ignored.
                if (window != null && toolbarWrapper.menuPrepared)
                {
                    window.onMenuItemSelected(0, menuBuilderItem);
                }
                break;
            default:

                // If no activity can handle the intent, the exception is swallowed and the click
                // does nothing.
                try
                {
                    ((Context) target).startActivity((Intent) source);
                }
                catch (ActivityNotFoundException e)
                {
                    return;
                }
        }
    }

}
