/*
 * Horizontal two-column picker: provinces in the first column, the chosen province's cities in the
 * second. The columns are the child pickers with ids province and city, created in code when
 * missing. Choosing a province refills the city column. setDefaultArea and its three aliases
 * select a province and city by name.
 */
package com.cp.mylibrary.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cp.mylibrary.R;

/**
 * 省、市两列的选择器。两列是 id 为 province、city 的 ScrollerNumberPicker（布局里没有时在代码里建）；
 * 换省时市一列换成该省的市。
 */
public class CityPicker extends LinearLayout {

    /**
     * Set in setupPickers: from the code-only constructor, or from onFinishInflate when inflated
     * from XML.
     */
    private ScrollerNumberPicker mProvincePicker;
    private ScrollerNumberPicker mCityPicker;

    public CityPicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setupPickers();
    }

    /**
     * Setup waits for onFinishInflate so any pickers declared in XML already exist and get reused.
     */
    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupPickers();
    }

    private void setupPickers() {
        mProvincePicker = ensurePicker(R.id.province);
        mCityPicker = ensurePicker(R.id.city);
        mProvincePicker.setData(CityData.getProvinceNames());
        // setData selected the first province, so the city column starts with that province's
        // cities.
        mCityPicker.setData(CityData.getCityNames(mProvincePicker.getSelectedText()));
        mProvincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int index, String text) {
                // Fires on user scrolling. A province set in code does not trigger this, which is
                // why setDefaultArea reloads the cities itself.
                mCityPicker.setData(CityData.getCityNames(text));
            }
        });
    }

    /**
     * Reuses a child with this id if it is a ScrollerNumberPicker; otherwise adds one with weight
     * 1, so created columns share the width equally.
     */
    private ScrollerNumberPicker ensurePicker(int id) {
        View view = findViewById(id);
        if (view instanceof ScrollerNumberPicker) {
            return (ScrollerNumberPicker) view;
        }
        ScrollerNumberPicker picker = new ScrollerNumberPicker(getContext());
        picker.setId(id);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 先选中的省和市（按名称） */
    public void setDefaultArea(String provinceName, String cityName) {
        // An unknown province changes nothing. An unknown city leaves the city column on its first
        // entry.
        if (mProvincePicker.setSelectedText(provinceName)) {
            // Done by hand because changing the value in code does not fire the province listener.
            mCityPicker.setData(CityData.getCityNames(mProvincePicker.getSelectedText()));
            mCityPicker.setSelectedText(cityName);
        }
    }

    /**
     * Same as setDefaultArea.
     */
    public void setDefaultSelection(String provinceName, String cityName) {
        setDefaultArea(provinceName, cityName);
    }

    /**
     * Same as setDefaultArea.
     */
    public void setSelectedAddress(String provinceName, String cityName) {
        setDefaultArea(provinceName, cityName);
    }

    /**
     * Same as setDefaultArea.
     */
    public void setDefaultCity(String provinceName, String cityName) {
        setDefaultArea(provinceName, cityName);
    }
}
