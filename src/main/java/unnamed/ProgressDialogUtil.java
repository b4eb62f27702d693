/*
 * Holds a single progress dialog in a static field; show first closes any dialog left there, and
 * dismiss clears the field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a report is saved.
 */
public class ProgressDialogUtil {
    public static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even for a dialog no longer showing, so it drops its Context.
        dialog = null;
    }
}
