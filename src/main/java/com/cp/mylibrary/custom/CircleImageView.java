/*
 * Draws its image clipped to a circle, with an optional ring around it. Every image setter turns
 * the new content into a bitmap and calls updateShader. That method wraps the bitmap in a clamping
 * BitmapShader, sizes the ring and image radii from the current view size and border width, and
 * builds a matrix that scales the bitmap to cover the inner rectangle and centers it. onDraw then
 * only paints two concentric circles. updateShader runs again when the size or border width
 * changes, while a border color change only repaints. CENTER_CROP is the only scale type accepted.
 */
package com.cp.mylibrary.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cp.mylibrary.R;

public class CircleImageView extends ImageView {
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_PADDING = 0;
    private static final int DEFAULT_BORDER_WIDTH = 1;

    private final RectF borderRect = new RectF();
    private final RectF viewRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = DEFAULT_BORDER_COLOR;
    /**
     * In pixels. The constructor reads it from the border_width attribute, or uses 0 when the
     * attribute is absent.
     */
    private int borderWidth = DEFAULT_PADDING;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float borderRadius;
    private float imageRadius;

    /**
     * Stays false while ImageView's constructor runs. That constructor can set an image before
     * this class's field initializers have created the paints, rects and matrix, so updateShader
     * only records pendingUpdate and the constructor replays it at the end. pendingUpdate and
     * bitmap have no initializers, so values set during super() survive.
     */
    private boolean initialized;
    private boolean pendingUpdate;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The override below only checks its argument and never forwards it, so the base setter is
        // called directly to apply CENTER_CROP.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, DEFAULT_PADDING);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();

        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, nothing is drawn, not even the ring.
        if (getDrawable() == null) {
            return;
        }

        // Both circles share the view center, which uses integer division. The image circle fits
        // inside the ring because imageRadius comes from the rect inset by borderWidth.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Only the paint color and a repaint are needed here; the shader and radii stay valid.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Rebuilds everything, because both radii and the shader offset depend on the border width.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * A BitmapDrawable's own bitmap is reused. A ColorDrawable becomes 1x1, which the CLAMP shader
     * spreads over the circle. Other drawables render at their intrinsic size, or 1x1 without one. On OutOfMemoryError
     * this returns null, and updateShader then returns early.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        // Built anew on each call, since the bitmap may have changed since the last one.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // Kept in fields for updateShaderMatrix, which scales the bitmap from these sizes.
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Before layout, getWidth and getHeight are 0; onSizeChanged reruns this method once the
        // real size is known.
        viewRect.set(0f, 0f, getWidth(), getHeight());
        // Example with a 100x80 view and borderWidth 4: borderRadius is min(38, 48) = 38,
        // borderRect is (4, 4, 96, 76) with size 92x72, and imageRadius is min(36, 46) = 36. The
        // 4-pixel stroke centered on radius 38 covers 36 to 40, so it meets the image edge and the
        // view's shorter side.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        borderRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(borderRect.height() / 2, borderRect.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Reset to identity so scale and translation do not build on the previous call.
        shaderMatrix.set(null);

        //如果宽高与图片的宽高不匹配，计算出需要缩放的比例
        if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
            scale = borderRect.height() / (float) bitmapHeight;
            dx = (borderRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = borderRect.width() / (float) bitmapWidth;
            dy = (borderRect.height() - bitmapHeight * scale) * 0.5f;
        }

        //让图片居中
        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds positive offsets to the nearest pixel; -26 becomes
        // -25, since the cast truncates toward zero. borderWidth is added because borderRect
        // starts at (borderWidth, borderWidth) in view coordinates, while the math above used only
        // its size.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        // shader is non-null here, because this method is only called from updateShader after the
        // shader is created.
        shader.setLocalMatrix(shaderMatrix);


    }
}
