// Stand-in for Android-SpinKit's Wave (com.github.ybq.android.spinkit.style), which no registry
// serves: an animated drawable of five bars that stretch one after another, used as the
// indeterminate drawable of a ProgressBar.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class Wave extends Drawable implements Animatable {

    private static final int BARS = 5;
    private static final long CYCLE_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    public Wave() {
        // The bars are always drawn white here; SpinKit's Wave also has setColor to change their
        // colour, which this stub lacks.
        paint.setColor(Color.WHITE);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    /** Height of bar i, 0.4 to 1: each bar peaks 0.1 s after the one before it. */
    private float scaleOf(int i) {
        float t = fraction - i * 100f / CYCLE_MS;
        t -= (float) Math.floor(t);
        if (t < 0.2f) {
            return 0.4f + 0.6f * (t / 0.2f);
        } else if (t < 0.4f) {
            return 1f - 0.6f * ((t - 0.2f) / 0.2f);
        }
        return 0.4f;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.min(b.width(), b.height());
        float left = b.centerX() - size / 2f;
        float top = b.centerY() - size / 2f;
        float step = size / (float) BARS;
        float barWidth = step * 0.7f;
        for (int i = 0; i < BARS; i++) {
            float half = size * scaleOf(i) / 2f;
            float x = left + i * step + (step - barWidth) / 2f;
            canvas.drawRect(x, top + size / 2f - half, x + barWidth, top + size / 2f + half, paint);
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
