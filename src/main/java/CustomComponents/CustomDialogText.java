/*
 * Builds a dialog with no title from custom_dialog_text, keeps its edit field and check_white box,
 * and wires both buttons to onClick. On btn_yes the typed text and the box's checked state go to
 * the owning activity, which must implement GetTextEvent; every click then dismisses.
 */
package CustomComponents;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.Valtarel.Template.R;

// Asks for a text and its colour; OK hands both to the activity's GetTextEvent
public class CustomDialogText extends Dialog implements View.OnClickListener {
    public interface GetTextEvent {
        void onGetText(String text, boolean color);
    }

    public Activity c;
    public EditText text;
    public CheckBox color;

    public CustomDialogText(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView because Android requires window features to be requested
        // before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_text);
        text = (EditText) findViewById(R.id.edit_text);
        // Its checked state becomes the color flag passed on with the text.
        color = (CheckBox) findViewById(R.id.check_white);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast below throws ClassCastException if the activity does not implement
        // GetTextEvent.
        if (v.getId() == R.id.btn_yes) {
            ((GetTextEvent) c).onGetText(text.getText().toString(), color.isChecked());
        }
        dismiss();
    }
}
