/*
 * A NumberPicker that shows a list of strings by index: setData swaps the list and selects index
 * 0, and user scrolling reports the index and text to OnSelectListener. Name-based selection and
 * the province/city code lookups all go through CityData.
 */
package com.cp.mylibrary.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：一列文字，上下滑动选择。CityPicker 里是省、市两列，YearPicker 里是年、月两列。
 * 也提供按名称查省市代码（getProvinceId / getCityId 及其别名）。
 */
public class ScrollerNumberPicker extends NumberPicker {

    /** 选中项变化 */
    public interface OnSelectListener {
        void endSelect(int index, String text);
    }

    /**
     * Never empty (setData replaces an empty list with one blank entry), so getSelectedText always
     * has an entry to return.
     */
    private String[] mData = new String[]{""};
    private OnSelectListener mOnSelectListener;

    public ScrollerNumberPicker(Context context) {
        super(context);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Blocks focus on the picker's inner text field, so tapping the picker does not bring up
        // the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(null);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOnSelectListener != null) {
                    // Values run from 0 to mData.length - 1, so newVal indexes mData directly.
                    mOnSelectListener.endSelect(newVal, mData[newVal]);
                }
            }
        });
    }

    /** 设置这一列的文字，选中第一项 */
    public void setData(List<String> data) {
        // A null or empty list becomes one blank entry, which keeps the maximum at 0 or above.
        String[] values = data == null || data.isEmpty() ? new String[]{""} : data.toArray(new String[data.size()]);
        // The old labels are cleared first so they are never checked against the new range while
        // min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
        mData = values;
        // Setting the value in code does not fire the value-change listener, so setData never
        // reports a selection.
        setValue(0);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /** 选中第 index 项 */
    public void setDefault(int index) {
        // Out-of-range indexes are ignored, and the current selection stays.
        if (index >= 0 && index < mData.length) {
            setValue(index);
        }
    }

    /** 选中文字为 text 的项，返回是否找到 */
    public boolean setSelectedText(String text) {
        // A negative index means the name was not found; the selection then stays as it was.
        int index = CityData.indexOfName(mData, text);
        if (index >= 0) {
            setValue(index);
        }
        return index >= 0;
    }

    public String getSelectedText() {
        return mData[getValue()];
    }

    /** 省名对应的代码，找不到时为 "" */
    public String getProvinceId(String provinceName) {
        return CityData.getProvinceCode(provinceName);
    }

    public String getProvinceCode(String provinceName) {
        return getProvinceId(provinceName);
    }

    /**
     * Overload with one argument: a province code from the province name.
     */
    public String getIdByText(String provinceName) {
        return getProvinceId(provinceName);
    }

    /** 某省里市名对应的代码，找不到时为 "" */
    public String getCityId(String provinceId, String cityName) {
        return CityData.getCityCode(provinceId, cityName);
    }

    public String getCityCode(String provinceId, String cityName) {
        return getCityId(provinceId, cityName);
    }

    public String getChildIdByText(String provinceId, String cityName) {
        return getCityId(provinceId, cityName);
    }

    /**
     * Overload with two arguments: a city code within the given province.
     */
    public String getIdByText(String provinceId, String cityName) {
        return getCityId(provinceId, cityName);
    }
}
