/*
 * A TextSwitcher that slides a single-line, white, 12sp text in and out vertically. The view
 * factory builds each child TextView, and the two animations made in init run on every switch.
 * next() puts those animations back if they were replaced. Rotate3dAnimation only translates along
 * the Y axis through a Camera; it applies no rotation.
 */
package com.dordano.app.views;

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

import com.dordano.app.R;

public class AutoVerticalScrollTextViewWhite extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Rotate3dAnimation mInUp;
	private Rotate3dAnimation mOutUp;
	private Context mContext;


	public AutoVerticalScrollTextViewWhite(Context context) {
		this(context, null);
	}

	public AutoVerticalScrollTextViewWhite(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		
		setFactory(this);
		mInUp = createAnim(true, true);
		mOutUp = createAnim(false, true);
		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}
	/**
	 * Both animations last 1200 ms and don't keep their end state, so the view returns to its
	 * layout position when they finish.
	 */
	private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {
		final Rotate3dAnimation rotation = new Rotate3dAnimation(turnIn, turnUp);
		rotation.setDuration(1200);
		rotation.setFillAfter(false);
		return rotation;
	}

	@Override
	public View makeView() {
		TextView t = new TextView(mContext);
		t.setGravity(Gravity.LEFT);
		t.setTextSize(12f);
		t.setSingleLine(true);
		// This second setGravity call replaces the LEFT gravity set above, leaving only vertical
		// centering.
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setTextColor(getResources().getColor(R.color.white_cp_util));
		return t;
	}

	/**
	 * Only restores the in and out animations; it doesn't change the text shown.
	 */
	public void next() {
		if( getInAnimation()!=mInUp ){
			setInAnimation(mInUp);
		}
		if( getOutAnimation()!=mOutUp){
			setOutAnimation(mOutUp);
		}
		
	}

	class Rotate3dAnimation extends Animation {

		private final boolean mTurnIn;
		private final boolean mTurnUp;
		private Camera mCamera;
		private float mCenterY;
		private float mCenterX;

		public Rotate3dAnimation(boolean turnIn, boolean turnUp) {
			mTurnIn = turnIn;
			mTurnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			
			mCamera = new Camera();
			// Uses the full height and width, not half of each, so the pivot is the view's
			// bottom-right corner.
			mCenterY = getHeight(); 
			mCenterX = getWidth();
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			// turnUp gives +1 and anything else gives -1, which flips the direction of travel.
			final int derection = mTurnUp ? 1 : -1;
			final Matrix matrix = t.getMatrix();
			
			camera.save();
			// Incoming text moves from one full height away to zero offset; outgoing text moves
			// from zero to one full height. With a height of 40 and interpolatedTime 0.5, the
			// incoming offset is -20 and the outgoing offset is 20, each multiplied by derection.
			if (mTurnIn) {
				// 翻入
				camera.translate(0.0f, derection * centerY * (interpolatedTime - 1.0f), 0.0f);
			} else {
				// 翻出
				camera.translate(0.0f, derection * centerY * interpolatedTime, 0.0f);
			}
			camera.getMatrix(matrix);
			camera.restore();
			// Translating by the pivot before and after the camera matrix applies the camera
			// transform about (centerX, centerY) instead of the view's origin.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
			
		}
		
	}
}
