/*
 * Hands the exit-without-saving string to CustomDialogClearAll and keeps the callback. Any button
 * dismisses the dialog, and only btn_yes then runs onClose.
 */
package CustomComponents;

import android.app.Activity;
import android.view.View;

import com.Valtarel.Template.R;

// Asks whether to leave without saving; yes hands on to onClose()
public class CustomDialog extends CustomDialogClearAll {
    public interface OnCloseInterface {
        void onClose();
    }

    private OnCloseInterface onCloseInterface;

    public CustomDialog(Activity a, OnCloseInterface onClose) {
        super(a, a.getString(R.string.exitWithoutSaving));
        onCloseInterface = onClose;
    }

    @Override
    public void onClick(View v) {
        // Runs for every button, so no only closes the dialog.
        dismiss();
        if (v.getId() == R.id.btn_yes) {
            onCloseInterface.onClose();
        }
    }
}
