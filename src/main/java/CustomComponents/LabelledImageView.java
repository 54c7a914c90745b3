package CustomComponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

// An image button that writes its content description across the middle of its image, shrunk to fit inside its padding
public class LabelledImageView extends ImageView {
    private Paint _Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _Paint.setColor(Color.BLACK);
        _Paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = getContentDescription().toString();
        float size = 12 * getResources().getDisplayMetrics().scaledDensity;
        _Paint.setTextSize(size);
        _Paint.setTextSize(Math.min(size, size * (getWidth() - getPaddingLeft() - getPaddingRight()) / _Paint.measureText(label)));
        canvas.drawText(label, getWidth() / 2f, (getHeight() - _Paint.ascent() - _Paint.descent()) / 2, _Paint);
    }
}
