/*
 * Shows text that scrolls vertically when it changes. As a TextSwitcher it builds each child
 * TextView through makeView. On each switch the outgoing view slides away by one full switcher
 * height while the incoming one slides in from one height back, both over 1200 ms. The two
 * ScrollAnimation objects are created once in the constructor and kept in fields, and
 * refreshAnimations puts them back if other animations were set on the switcher. Each animation
 * reads the switcher's size when it is initialized, so its travel distance follows the height the
 * switcher has at that point.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cp.mylibrary.R;

public class AutoVerticalScrollTextView extends TextSwitcher
        implements ViewSwitcher.ViewFactory {

    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;

    private Context context;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before setupAnimations because setFactory there creates the child views at once
        // through makeView, which reads this field.
        this.context = context;
        setupAnimations();
    }

    private void setupAnimations() {
        setFactory(this);
        inAnimation = createScrollAnimation(true, true);
        // Both calls pass isDown true, so the two views move in the same direction and stay one
        // height apart.
        outAnimation = createScrollAnimation(false, true);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private ScrollAnimation createScrollAnimation(boolean isIn, boolean isDown) {
        ScrollAnimation a = new ScrollAnimation(isIn, isDown);

        a.setDuration(1200);
        // The transformation is not kept after the run ends, so each view is drawn at its normal
        // position once the scroll finishes.
        a.setFillAfter(false);

        return a;
    }

    @Override
    public View makeView() {
        TextView myText = new TextView(this.context);
        myText.setGravity(Gravity.LEFT);
        myText.setTextSize(12);
        myText.setSingleLine(true);
        // This replaces the LEFT gravity set above, because setGravity overwrites the whole value.
        myText.setGravity(Gravity.CENTER_VERTICAL);
        myText.setEllipsize(TextUtils.TruncateAt.END);
        myText.setTextColor(getResources().getColor(R.color.color_666666));
        return myText;
    }

    /**
     * Compares by identity and reinstalls the stored instances only when another animation has
     * taken their place.
     */
    public void refreshAnimations(){
        if(this.getInAnimation() != inAnimation){
            this.setInAnimation(inAnimation);
        }
        if(this.getOutAnimation() != outAnimation){
            this.setOutAnimation(outAnimation);
        }
    }

    class ScrollAnimation extends Animation {

        private final boolean isIn;
        private final boolean isDown;
        private Camera camera;

        private float height;
        private float width;

        public ScrollAnimation(boolean isIn, boolean isDown) {
            this.isIn = isIn;
            this.isDown = isDown;
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Takes the switcher's own size rather than the width and height passed in, so travel
            // is measured against the whole switcher.
            this.height = AutoVerticalScrollTextView.this.getHeight();
            this.width = AutoVerticalScrollTextView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            final float width = this.width;
            final float height = this.height;
            final Camera camera = this.camera;
            final int direction = isDown ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // Example with height 40 and direction 1: the entering view's offset runs from -40 at
            // time 0 to 0 at time 1, and the leaving view's offset runs from 0 to 40, so they move
            // together.
            if(isIn){
                camera.translate(0, direction * height * (interpolatedTime - 1), 0);
            }else{
                camera.translate(0, direction * height * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // The pre and post translations apply the camera matrix around the point (width,
            // height) instead of the view's origin.
            matrix.preTranslate(-width, -height);
            matrix.postTranslate(width, height);

        }
    }
}
