/*
 * All setup waits for onFinishInflate, when the layout's two wheel children can be found by id.
 * The parsed map then gives the first wheel its keys in array order and the second wheel the list
 * under the first wheel's selected text. The select listener looks that list up again after every
 * stop.
 */
package com.dordano.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.dordano.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司选择框（workdialog）的两列：行业（id province）和该行业的公司（id city）。
 * 数据是 R.array.work_companies，每项 "行业|公司|公司…"；换行业时公司一列换成该行业的公司。
 */
public class WorkPicker extends LinearLayout {

    private final Map<String, List<String>> companies = new LinkedHashMap<>();

    public WorkPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (String line : getResources().getStringArray(R.array.work_companies)) {
            // The bar is escaped because split takes a regex: "A|B|C" gives key A and list [B, C],
            // and a line with no bar gives an empty list. A repeated industry replaces the earlier
            // list but keeps its first position.
            List<String> parts = Arrays.asList(line.split("\\|"));
            companies.put(parts.get(0), parts.subList(1, parts.size()));
        }
        ScrollerNumberPicker industry = (ScrollerNumberPicker) findViewById(R.id.province);
        final ScrollerNumberPicker company = (ScrollerNumberPicker) findViewById(R.id.city);
        industry.setData(new ArrayList<>(companies.keySet()));
        company.setData(companies.get(industry.getSelectedText()));
        industry.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int index, String text) {
                company.setData(companies.get(text));
            }
        });
    }
}
