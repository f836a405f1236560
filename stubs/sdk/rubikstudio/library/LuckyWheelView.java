package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Stand-in for the LuckyWheel library's LuckyWheelView: a square wheel of pie slots (each in its
 * item's colour with its text) under a fixed pointer at the top, with the centre image drawn over
 * the middle. Slot 0 starts under the pointer and the slots follow clockwise.
 * <p>
 * startLuckyWheelWithTargetIndex(t) turns the wheel clockwise through `round` full turns and stops
 * with slot t - 1 under the pointer (slot 0 when t is 0), then calls LuckyRoundItemSelected(t) with
 * t unchanged: callers add one to the slot index before spinning and take it off again in the
 * listener. The wheel's angle is the rotation of its only child view, so slot s is under the
 * pointer when that rotation is (360 - s * 360 / n) mod 360. A call while a spin runs is ignored.
 */
public class LuckyWheelView extends FrameLayout {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MS = 4000L;
    private final Pie pie;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private Drawable centerImage;
    private int round = 5;
    private LuckyRoundItemSelectedListener listener;
    private ObjectAnimator spin;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pie = new Pie(context);
        addView(pie, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.DKGRAY);
    }

    public void setData(List<LuckyItem> data) {
        pie.items = new ArrayList<>(data);
        pie.invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        centerImage = drawable;
        invalidate();
    }

    public void setLuckyWheelTextColor(int color) {
        pie.textPaint.setColor(color);
        pie.invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        int n = pie.items.size();
        if (n == 0 || (spin != null && spin.isRunning())) {
            return;
        }
        int slot = Math.min(Math.max(index - 1, 0), n - 1);
        final float stop = (360f - slot * 360f / n) % 360f;
        float from = (pie.getRotation() % 360f + 360f) % 360f;
        float to = from + Math.max(round, 1) * 360f + ((stop - from) % 360f + 360f) % 360f;
        spin = ObjectAnimator.ofFloat(pie, View.ROTATION, from, to);
        spin.setDuration(SPIN_MS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pie.setRotation(stop);
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = h;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = w;
        }
        int size = (w > 0 && h > 0) ? Math.min(w, h) : Math.max(w, h);
        int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(exact, exact);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight());
        if (centerImage != null) {
            int half = (int) (size / 8);
            centerImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerImage.draw(canvas);
        }
        float tip = size / 10;
        pointer.reset();
        pointer.moveTo(cx - tip / 2, 0);
        pointer.lineTo(cx + tip / 2, 0);
        pointer.lineTo(cx, tip);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }

    /**
     * The turning part: the slots as pie arcs with their text.
     */
    private static class Pie extends View {
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        List<LuckyItem> items = new ArrayList<>();

        Pie(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = items.size();
            if (n == 0) {
                return;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(getWidth(), getHeight()) / 2f * 0.92f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            float sweep = 360f / n;
            for (int i = 0; i < n; i++) {
                LuckyItem item = items.get(i);
                arcPaint.setColor(item.color);
                canvas.drawArc(oval, -90f - sweep / 2 + i * sweep, sweep, true, arcPaint);
                if (item.text != null) {
                    double mid = Math.toRadians(-90f + i * sweep);
                    float x = cx + (float) (r * 0.7 * Math.cos(mid));
                    float y = cy + (float) (r * 0.7 * Math.sin(mid)) - (textPaint.ascent() + textPaint.descent()) / 2;
                    canvas.drawText(item.text, x, y, textPaint);
                }
            }
        }
    }
}
