package cheekiat.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the SlideView library's SlideView: a slide-to-confirm bar. A round handle sits at
 * the left end of a track; the user drags it to the right. Dragging it to the right end, or
 * releasing it in the last tenth of the track, calls OnFinishListener.onFinish() once for that
 * gesture; otherwise the handle goes back to the start on release. A touch that does not start on
 * the handle is ignored.
 */
public class SlideView extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnFinishListener onFinishListener;
    private float handleX;
    private float grabOffset;
    private boolean dragging;
    private boolean finished;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.argb(90, 0, 0, 0));
        handlePaint.setColor(Color.WHITE);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private float maxX() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(height * 5, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(track, h / 2, h / 2, trackPaint);
        canvas.drawCircle(handleX + h / 2, h / 2, h / 2 * 0.85f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handleX || event.getX() > handleX + getHeight()) {
                    return false;
                }
                dragging = true;
                finished = false;
                grabOffset = event.getX() - handleX;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    handleX = Math.max(0, Math.min(maxX(), event.getX() - grabOffset));
                    invalidate();
                    if (handleX >= maxX()) {
                        finish();
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    handleX = Math.max(0, Math.min(maxX(), event.getX() - grabOffset));
                    if (handleX >= maxX() * 0.9f) {
                        finish();
                    }
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                handleX = 0;
                invalidate();
                return true;
            default:
                return dragging;
        }
    }

    private void finish() {
        if (!finished) {
            finished = true;
            if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    }
}
