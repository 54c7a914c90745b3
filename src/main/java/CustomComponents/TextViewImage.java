/*
 * Measures the text with a 48-pixel anti-aliased paint: the width comes from measureText and the
 * height from descent minus ascent. The constructor uses both to centre the text's box on
 * editor.canvasWidth and canvasHeight.
 */
package CustomComponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.Valtarel.Template.Editor;

// A text on the photo, white when color is true and black otherwise, first centred on the photo
public class TextViewImage extends EditorItem {
    private String _Text;
    private Paint _Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewImage(Context context, String text, int numberView, Editor editor, boolean color) {
        super(context, numberView, editor);
        _Text = text;
        _Paint.setTextSize(48);
        _Paint.setColor(color ? Color.WHITE : Color.BLACK);
        _Left = (editor.canvasWidth - getItemWidth()) / 2;
        // e.g. a canvasHeight of 800 and a text height of 56 give _Top = 372.
        _Top = (editor.canvasHeight - getItemHeight()) / 2;
    }

    @Override
    float getItemWidth() {
        return _Paint.measureText(_Text);
    }

    @Override
    float getItemHeight() {
        return _Paint.descent() - _Paint.ascent();
    }

    @Override
    void drawItem(Canvas canvas) {
        // _Top is the top of the box and ascent is negative, so _Top - ascent is the baseline.
        canvas.drawText(_Text, _Left, _Top - _Paint.ascent(), _Paint);
    }
}
