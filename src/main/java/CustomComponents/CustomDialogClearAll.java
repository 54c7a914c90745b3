/*
 * Shows a confirmation dialog whose text is set from the constructor's message. Choosing yes
 * clears all stickers through Editor, and either button sets Editor._Shaked to true before the
 * dialog closes.
 */
package CustomComponents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.Valtarel.Template.Editor;
import com.Valtarel.Template.R;

public class CustomDialogClearAll extends Dialog implements View.OnClickListener{
    public Activity c;
    public Dialog d;
    public ImageView yes, no;
    public TextView info_text;
    private String message;

    public CustomDialogClearAll(Context context) {
        super(context);
    }

    /**
     * The message is only stored here and is applied in onCreate, once the layout exists.
     */
    public CustomDialogClearAll(Activity a, String m) {
        super(a);
        this.c = a;
        message = m;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features have to be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_exit);
        info_text = (TextView) findViewById(R.id.txt_dia);
        info_text.setText(message);
        yes = (ImageView) findViewById(R.id.btn_yes);
        no = (ImageView) findViewById(R.id.btn_no);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons registered in onCreate are routed here by view id.
        switch (v.getId()) {
            case R.id.btn_yes:
                Editor.deleteAllStickers();
                Editor._Shaked = true;
                break;
            case R.id.btn_no:
                Editor._Shaked = true;
                dismiss();
            default:
                break;
        }
        // Runs after every click, so this is what closes the dialog for the yes button.
        dismiss();
    }
}
