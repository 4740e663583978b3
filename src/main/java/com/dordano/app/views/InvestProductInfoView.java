/*
 * Builds one horizontal row: a name label and a profit input share the width equally, followed by
 * a fixed "%" suffix. A TextWatcher copies the trimmed input into the bound bean on every edit, so
 * the bean is updated in place and the getter hands back that same object. Binding detaches the
 * bean while the views are filled. This keeps the text change fired by setText from writing into
 * the wrong bean.
 */
package com.dordano.app.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.res.GetPortfolioConfigRes;

/**
 * One row of the investment-product form: the product type's name and an input for its expected
 * profit in percent. What is typed is written straight back into the bound bean, so
 * getGetPortfolioConfigResBean() returns the edited values.
 */
public class InvestProductInfoView extends LinearLayout {

    private TextView tvName;
    private EditText etProfit;
    /**
     * Null until the first bind. The watcher writes only while this field is non-null.
     */
    private GetPortfolioConfigRes.GetPortfolioConfigResBean mBean;

    public InvestProductInfoView(Context context) {
        this(context, null);
    }

    public InvestProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels, used at full size on the left and right and at half size (6dp)
        // on the top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);

        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(Color.parseColor("#333333"));
        addView(tvName, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        etProfit = new EditText(context);
        etProfit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etProfit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Opens a numeric keyboard that allows a decimal point, such as "5.5". The signed flag is
        // not set, so a minus sign cannot be entered.
        etProfit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etProfit.setHint("预期收益");
        addView(etProfit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView tvUnit = new TextView(context);
        tvUnit.setText("%");
        tvUnit.setTextColor(Color.parseColor("#333333"));
        addView(tvUnit, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etProfit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mBean != null) {
                    // The stored value is trimmed, and an emptied field stores "" rather than
                    // null.
                    mBean.setProfit(s.toString().trim());
                }
            }
        });
    }

    /** Binds the row to bean: shows its type name and current profit. */
    public void setGetPortfolioConfigResBean(GetPortfolioConfigRes.GetPortfolioConfigResBean bean) {
        // bean must be non-null, since its getters are called directly. Clearing mBean first stops
        // the setText below from firing afterTextChanged into the previously bound bean and
        // overwriting its profit with this bean's value.
        mBean = null;
        tvName.setText(bean.getTypeName() == null ? "" : bean.getTypeName());
        // A null profit is shown as an empty field. The watcher fires here, but mBean is null, so
        // nothing is written back.
        etProfit.setText(bean.getProfit() == null ? "" : bean.getProfit());
        // The bean is reattached only after the views show its values, so only later typing
        // changes it.
        mBean = bean;
    }

    public GetPortfolioConfigRes.GetPortfolioConfigResBean getGetPortfolioConfigResBean() {
        // Returns the very object passed to the setter, with its profit replaced by whatever the
        // user last typed, as trimmed text.
        return mBean;
    }
}
