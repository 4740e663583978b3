/*
 * Draws a plain divider: a view filled with one color whose height comes from XML attributes. init
 * reads the color and the height once. Measurement then sizes the view, and onDraw applies the
 * color as the background.
 */
package com.dordano.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dordano.app.R;
import com.dordano.app.utils.Uitl;

/**
 * 分割线
 */

public class SegmentingLineView extends View {

    //背景颜色
    private int line_background;

    //分割线高度
    private float line_height;

    public SegmentingLineView(Context context) {
        this(context , null);
    }

    public SegmentingLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context , attrs) ;

    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the SegmentingLineView styleable. Index 1 gives the
        // color, defaulting to bg_color_f7f7f8, and index 0 gives the height, defaulting to
        // Uitl.dip2px(context, 5). The array is recycled after both reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs , R.styleable.SegmentingLineView);
        line_background = typedArray.getColor(1 , context.getResources().getColor(R.color.bg_color_f7f7f8));
        line_height = typedArray.getDimension(0 , Uitl.dip2px(context , 5));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //onMeasure方法确定的是 View 在其父容器中的大小，
        // 在 xml 布局中使用 wrap_content 属性时需要根据测量模式修正宽高。

        setMeasuredDimension(measureWidth(widthMeasureSpec) , measureHeight(heightMeasureSpec));

    }

    /**
     * 判断模式 ， 并得到高度
     */
    private int measureHeight(int heightMeasureSpec) {
        int specSize = 0;

        int specMode = MeasureSpec.getMode(heightMeasureSpec);

        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY){
            //确切的尺寸，那么就使用该尺寸
            specSize = size;
            // EXACTLY replaces the stored height, and AT_MOST caps the result without changing
            // line_height, so a later larger limit gets the full height again. For example, 10px
            // with AT_MOST 8 gives 8.
            line_height = specSize ;
        }else if (specMode == MeasureSpec.AT_MOST){
            specSize = size;
            //范围内的尺寸，应该在这个范围内选择一个开销小的
            return (int) Math.min(line_height , specSize);
        }

        // UNSPECIFIED falls through to here and gets line_height truncated to an int. For example,
        // 12.6f becomes 12.
        specSize = (int) line_height ;

        return specSize;
    }


    /**
     * 判断模式 ， 并获得宽度
     */
    private int measureWidth(int widthMeasureSpec) {
        int specSize = 0;

        int size = MeasureSpec.getSize(widthMeasureSpec);

        // The mode is ignored here. Width is the smaller of the spec size and the display width,
        // so for example a spec size of 2000 on a 1080-wide display gives 1080.
        specSize = Math.min(size, getDisplay().getWidth()) ; //屏幕的宽度

        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is applied as the background during drawing, and nothing else is drawn.
        setBackgroundColor(line_background);
    }
}
