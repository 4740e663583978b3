/*
 * A reusable work-bench item that inflates a label layout into itself. From the
 * HomeItemRelativelayout styleable it reads four values by index: an image-visibility flag, an
 * image resource, a text, and a logo resource. Each value is applied through its own setter, which
 * skips missing values. A count badge is driven from outside through setShowNum. onMeasure sets
 * the inner layout's height through PxUtils with a factor of 0.8 on every measure pass.
 */
package com.dordano.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.utils.PxUtils;

/**
 * @Description: 自定义相对布局
 */
public class WorkBenchItemRelativelayout extends RelativeLayout{

    private RelativeLayout rl_layout;
    private ImageView iv_layout;
    private TextView tv_layout;
    private ImageView iv_logo;//icon


    private FrameLayout fl_layout;//显示数量条数
    private TextView num_layout;//数量

    public WorkBenchItemRelativelayout(Context context) {
        super(context);
        initView(context,null);
    }

    public WorkBenchItemRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WorkBenchItemRelativelayout(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        //加载布局
        View view = inflate(context, R.layout.layout_label_relativelayout, this);
        rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        iv_layout = (ImageView) view.findViewById(R.id.iv_layout);
        tv_layout = (TextView) view.findViewById(R.id.tv_layout);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);

        fl_layout = (FrameLayout) view.findViewById(R.id.fl_layout);
        num_layout = (TextView) view.findViewById(R.id.num_layout);
        // The one-argument constructor passes null attrs. When an attribute is absent, the
        // defaults given to the getters below apply: false, resource 0 and a null text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeItemRelativelayout);

        //下面是得到自定义属性的值
        boolean labelVisiable = typedArray.getBoolean(0, false);
        int labelResource = typedArray.getResourceId(1, 0);
        String labelText = typedArray.getString(2);
        int logoResource = typedArray.getResourceId(3, 0);
        // Recycled only after all four values have been copied out, and it is not used again.
        typedArray.recycle();

        //设置显示图标右箭头
        setLabelVisiable(labelVisiable);
        //设置头像
        setLableImage(labelResource);
        //设置信息内容
        setString(labelText);
        //设置icon
        setLogo(logoResource);
    }

    /**
     * 设置头部左边icon图标
     * @param logoResource
     */
    private void setLogo(int logoResource) {
        // Resource id 0 means no logo was given, so the icon from the layout is kept.
        if(iv_logo == null || logoResource <= 0) return;
        iv_logo.setImageResource(logoResource);
    }

    /**
     * @Description: 显示数量角标，为0时隐藏
     * @param num
     */
    public void setShowNum(int num) {
        // Examples: 5 shows "5", 150 shows "99+", and 0 hides the badge. Only 0 hides it, so a
        // negative count is shown as its number.
        String a = "";
        if(num > 99){
            a = "99+";
        }
        if(num == 0){
            fl_layout.setVisibility(View.GONE);
        }else{
            // a is still empty for counts up to 99, so a+num is just the number as text.
            String showNum = num > 99 ? a : a+num;
            fl_layout.setVisibility(View.VISIBLE);
            num_layout.setText(showNum);
        }
    }

    /**
     * 设置文字
     * @param labelText
     */
    private void setString(String labelText) {
        // A null text leaves the layout's own text in place.
        if(tv_layout == null || labelText == null) return;
        tv_layout.setText(labelText);
    }

    /**
     * 设置图片资源
     * @param labelResource
     */
    private void setLableImage(int labelResource) {

        // Id 0 means no resource was given, so the layout's own image stays.
        if(iv_layout == null || labelResource <= 0) return;
        iv_layout.setImageResource(labelResource);
    }

    @Override
    protected void onMeasure(int left, int right) {
        super.onMeasure(left, right);
        // Runs after super has measured, and resizes rl_layout on every measure pass.
        PxUtils.setViewHeight(getContext(), rl_layout, 0.8f);
    }

    /**
     * @Title: setLabelVisiable
     * @Description:  设置显示隐藏右边箭头
     * @param isVisiable
     */
    public void setLabelVisiable(boolean isVisiable) {
        if(iv_layout == null) return;
        if(isVisiable){
            iv_layout.setVisibility(View.VISIBLE);
        }else{
            iv_layout.setVisibility(View.GONE);
        }

    }

}
