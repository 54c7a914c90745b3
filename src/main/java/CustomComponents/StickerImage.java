/*
 * Decodes the named drawable once and places its top-left corner so that the bitmap is centred on
 * the given point, clamped at 0 on the left and top. Its size is the bitmap's size. drawItem draws
 * it at _Left, _Top and mirrors it about its own vertical centre line when _Flipped is set.
 */
package CustomComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.Valtarel.Template.Editor;

// A sticker on the photo: the drawable of that name centred at (x, y), mirrored when flipped
public class StickerImage extends EditorItem {
    private Bitmap _Bitmap;
    private boolean _Flipped;

    public StickerImage(Context context, String drawableName, int numberView, Editor editor, int x, int y) {
        super(context, numberView, editor);
        _Bitmap = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        // e.g. a 100-pixel-wide bitmap at x = 30 gives 30 - 50 = -20, clamped to 0, so near the
        // edge it is not centred on the point.
        _Left = Math.max(x - _Bitmap.getWidth() / 2, 0);
        _Top = Math.max(y - _Bitmap.getHeight() / 2, 0);
    }

    public boolean getFlipped() {
        return _Flipped;
    }

    public void setFlipped(boolean flipped) {
        _Flipped = flipped;
    }

    @Override
    float getItemWidth() {
        return _Bitmap.getWidth();
    }

    @Override
    float getItemHeight() {
        return _Bitmap.getHeight();
    }

    @Override
    void drawItem(Canvas canvas) {
        // save and restore keep the flip from affecting anything drawn on the canvas afterwards.
        canvas.save();
        if (_Flipped) {
            // Scaling x by -1 about the bitmap's centre mirrors it in place; the y pivot does not
            // matter because y is unscaled.
            canvas.scale(-1, 1, _Left + _Bitmap.getWidth() / 2f, 0);
        }
        canvas.drawBitmap(_Bitmap, _Left, _Top, null);
        canvas.restore();
    }
}
