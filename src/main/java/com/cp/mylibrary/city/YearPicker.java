/*
 * Builds a two-column year/month picker from ScrollerNumberPicker columns. It reuses children with
 * the province and city ids when they exist and creates them otherwise. setupPickers fills the
 * year column with every year from FIRST_YEAR through YEARS_AHEAD years past the current one, and
 * the month column with zero-padded "01" to "12". It then preselects the current year and month.
 * The columns are null until setupPickers has run, so setYearMonth and its two aliases must be
 * called after construction or inflation.
 */
package com.cp.mylibrary.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cp.mylibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月两列的选择器，沿用 CityPicker 的两列 id：province 一列是年（"1950" 起），city 一列是月（"01"–"12"）。
 * 默认选中当前年月。
 */
public class YearPicker extends LinearLayout {

    private static final int FIRST_YEAR = 1950;
    private static final int YEARS_AHEAD = 30;

    private ScrollerNumberPicker mYearPicker;
    private ScrollerNumberPicker mMonthPicker;

    public YearPicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setupPickers();
    }

    public YearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the one-argument constructor, this one defers setupPickers to onFinishInflate, so
        // XML children with the column ids exist before ensurePicker looks for them.
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupPickers();
    }

    private void setupPickers() {
        mYearPicker = ensurePicker(R.id.province);
        mMonthPicker = ensurePicker(R.id.city);
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        List<String> years = new ArrayList<String>();
        // The bound is inclusive: with current year Y the list holds Y + 30 - 1950 + 1 entries,
        // and index Y - 1950 is Y itself.
        for (int year = FIRST_YEAR; year <= currentYear + YEARS_AHEAD; year++) {
            years.add(String.valueOf(year));
        }
        List<String> months = new ArrayList<String>();
        for (int month = 1; month <= 12; month++) {
            months.add(month < 10 ? "0" + month : String.valueOf(month));
        }
        mYearPicker.setData(years);
        mMonthPicker.setData(months);
        mYearPicker.setDefault(currentYear - FIRST_YEAR);
        // Calendar.MONTH is zero-based, so its value is the index of the matching padded month,
        // with 0 landing on "01".
        mMonthPicker.setDefault(now.get(Calendar.MONTH));
    }

    private ScrollerNumberPicker ensurePicker(int id) {
        View view = findViewById(id);
        if (view instanceof ScrollerNumberPicker) {
            return (ScrollerNumberPicker) view;
        }
        ScrollerNumberPicker picker = new ScrollerNumberPicker(getContext());
        picker.setId(id);
        // Width 0 with weight 1 lets columns created here share the row equally.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 选中某年某月，如 ("2018", "06") */
    public void setYearMonth(String year, String month) {
        mYearPicker.setSelectedText(year);
        // Pads a one-character month such as "6" to "06" to match the month list; the year is
        // passed unchanged.
        if (month != null && month.length() == 1) {
            month = "0" + month;
        }
        mMonthPicker.setSelectedText(month);
    }

    public void setSelected(String year, String month) {
        setYearMonth(year, month);
    }

    public void setDate(String year, String month) {
        setYearMonth(year, month);
    }
}
