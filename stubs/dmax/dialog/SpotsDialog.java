package dmax.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the SpotsDialog library, which no registry here serves: a plain progress dialog
 * that shows its message while a request runs.
 */
public class SpotsDialog extends ProgressDialog {

    public SpotsDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
