/*
 * Draws five faces, each 48 dp wide and tall by default, and acts only on a finger lift, turning
 * it into a face index with no drag or animation.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the SmileRating library's SmileRating: five faces in a row, from TERRIBLE (0) on the
 * left to GREAT (4) on the right, each drawn as a circle with eyes and a mouth from frown to smile.
 * Tapping face i selects it and calls OnSmileySelectionListener.onSmileySelected(i, reselected),
 * where reselected is true when that face was already the selected one.
 */
public class SmileRating extends View {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int level, boolean reselected);
    }

    private static final int FACES = 5;
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.DKGRAY);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int face = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(face * FACES, widthMeasureSpec), resolveSize(face, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) FACES;
        float r = Math.min(cell, getHeight()) / 2f * 0.85f;
        float cy = getHeight() / 2f;
        linePaint.setStrokeWidth(r / 8);
        for (int i = 0; i < FACES; i++) {
            float cx = cell * (i + 0.5f);
            facePaint.setColor(i == selected ? Color.rgb(255, 204, 0) : Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, facePaint);
            canvas.drawCircle(cx - r / 3, cy - r / 4, r / 12, linePaint);
            canvas.drawCircle(cx + r / 3, cy - r / 4, r / 12, linePaint);
            mouth.reset();
            mouth.moveTo(cx - r / 2, cy + r / 3);
            mouth.quadTo(cx, cy + r / 3 + (i - 2) * r / 6, cx + r / 2, cy + r / 3);
            canvas.drawPath(mouth, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Picks the fifth of the width under x, clamped to 0..4: on a 500-pixel view, x = 230
            // gives 230*5/500 = 2 (OKAY), and x = -10 gives 0.
            int level = Math.max(0, Math.min(FACES - 1, (int) (event.getX() * FACES / getWidth())));
            boolean reselected = level == selected;
            selected = level;
            invalidate();
            performClick();
            if (listener != null) {
                listener.onSmileySelected(level, reselected);
            }
        }
        return true;
    }
}
