package larpon.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the outside two-thumb range seek bar: a 0 to 100 track with a left (index 0) and a
 * right (index 1) thumb, drawn and dragged, reporting to its listener.
 */
public class RangeSeekBar extends View {

    public interface a {
        void onCreate(RangeSeekBar bar, int index, float value);

        void onSeek(RangeSeekBar bar, int index, float value);

        void onSeekStart(RangeSeekBar bar, int index, float value);

        void onSeekStop(RangeSeekBar bar, int index, float value);
    }

    private final float[] values = {0, 100};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a listener;
    private int active = -1;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitValue(int left, int right) {
        values[0] = left;
        values[1] = right;
        invalidate();
    }

    public void setListener(a l) {
        listener = l;
        l.onCreate(this, 0, values[0]);
        l.onCreate(this, 1, values[1]);
    }

    private float x(float value) {
        float r = getHeight() / 4f;
        return r + (getWidth() - 2 * r) * value / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 8f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(x(0), y, x(100), y, paint);
        paint.setColor(0xFFFFC107);
        canvas.drawLine(x(values[0]), y, x(values[1]), y, paint);
        for (int i = 0; i < 2; i++) {
            paint.setColor(i == active ? Color.WHITE : 0xFFFFC107);
            canvas.drawCircle(x(values[i]), y, getHeight() / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 4f;
        float value = Math.max(0, Math.min(100, (event.getX() - r) * 100 / (getWidth() - 2 * r)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = value > values[1] || value - values[0] > values[1] - value ? 1 : 0;
                if (listener != null) listener.onSeekStart(this, active, values[active]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (active < 0) break;
                values[active] = active == 0 ? Math.min(value, values[1]) : Math.max(value, values[0]);
                if (listener != null) listener.onSeek(this, active, values[active]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (active >= 0 && listener != null) listener.onSeekStop(this, active, values[active]);
                active = -1;
                break;
        }
        invalidate();
        return true;
    }
}
