/*
 * Reuses CustomDialogClearAll's message dialog with its no button hidden, so the one remaining
 * button just dismisses it.
 */
package CustomComponents;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

// Shows a message with one button that closes it
public class CustomDialogOk extends CustomDialogClearAll {
    public CustomDialogOk(Activity a, String m) {
        super(a, m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        no.setVisibility(View.GONE);
        // Gives accessibility services the label OK for the remaining button.
        yes.setContentDescription("OK");
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
