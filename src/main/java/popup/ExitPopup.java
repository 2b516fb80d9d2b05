/*
 * Shows a yes/no dialog asking whether to exit. Yes calls back into this object, which finishes
 * the given activity. No has no listener, so it only closes the dialog.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the app; yes finishes the screen, no keeps it.
 */
public final class ExitPopup implements DialogInterface.OnClickListener
{
    private final Activity activity;

    public ExitPopup(Activity activity)
        {
        this.activity = activity;
        }

    public final void show()
        {
        new AlertDialog.Builder(activity).setMessage("Exit the app?")
                .setPositiveButton("Yes", this).setNegativeButton("No", null).show();
        }

    @Override
    public final void onClick(DialogInterface dialog, int which)
        {
        activity.finish();
        }
    }
