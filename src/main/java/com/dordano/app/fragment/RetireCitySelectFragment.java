/*
 * Another step of the retirement plan form, used to pick a province and a city. It keeps their ids
 * in two fields that start at fixed defaults. Tapping the label opens a dialog with two
 * ScrollerNumberPicker wheels, but only while a network is available. Tapping the dialog's
 * container confirms the choice: it resolves both ids and updates the label. saveData writes the
 * two ids into the YangLaoCommitBean stored under "yanglao_plan".
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.YangLaoCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.city.ScrollerNumberPicker;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.NetworkUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class RetireCitySelectFragment extends BaseFragment {
    private TextView city_select_man_text;
    /**
     * These default ids stay in place until a choice is confirmed, and saveData writes them even
     * if the dialog was never used.
     */
    private String provinceID = "26";
    private String cityID = "57";


    public static RetireCitySelectFragment newInstance(String clientId) {
        RetireCitySelectFragment cpFragment = new RetireCitySelectFragment();
        FragmentMangagerUitl.getInstance().pushFragment(cpFragment);
        return cpFragment;

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View view = inflater.inflate(R.layout.yanglao_city_select, container, false);
        city_select_man_text = (TextView) view.findViewById(R.id.city_select_man_text);
        city_select_man_text.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        fillUI();
    }


    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.city_select_man_text:
                // Without a network, the tap does nothing and shows no message.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // The label is restyled with the filled background and white text as soon as
                    // the dialog opens, whether or not a choice is later confirmed.
                    city_select_man_text.setBackground(getResources().getDrawable(R.drawable.round_corners_lan_nei_corners_25));
                    city_select_man_text.setTextColor(getResources().getColor(R.color.white_cp_util));
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.addressdialog, null);
                    builder.setView(outerView);
                    final LinearLayout linearLayout = (LinearLayout) outerView.findViewById(R.id.addressdialog_linearlayout);
                    final ScrollerNumberPicker pickerProvince = (ScrollerNumberPicker) outerView.findViewById(R.id.province);
                    final ScrollerNumberPicker pickerCity = (ScrollerNumberPicker) outerView.findViewById(R.id.city);
                    // builder.show() both creates and shows the dialog, and the returned reference
                    // is kept so the confirm tap can dismiss it.
                    final AlertDialog dialog1 = builder.show();

                    // Confirmation is a tap on the dialog's container layout; there is no separate
                    // OK button.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            LogUtil.d(LogUtil.TAG, RetireCitySelectFragment.class + "选择的省ID：, 是执行这里了，," + pickerProvince.getSelectedText());
                            String province = pickerProvince.getSelectedText();
                            // The province id must be resolved first, because getCityId looks the
                            // city up under that province id.
                            provinceID = pickerProvince.getProvinceId(province);

                            //拿到省ID后，查询城市，并返回

                            String city = pickerCity.getSelectedText();
                            cityID = pickerCity.getCityId(provinceID, city);

                            LogUtil.d(LogUtil.TAG, RetireCitySelectFragment.class + "选择的省ID：" + provinceID + ",,选择的市ID：" + cityID + ",,选择的区ID：");
                            // The label becomes the province name, a space, the city name and "
                            // >".
                            city_select_man_text.setText(province + " " + city + " >");


                        }
                    });

                }


            // The network case runs straight on into default, which only breaks.
            default:
                break;
        }
    }


    private void fillUI() {

    }

    /**
     * Expects a YangLaoCommitBean to already be stored under "yanglao_plan". It always returns
     * true.
     */
    public boolean saveData() {
        LogUtil.d(LogUtil.TAG,RetireCitySelectFragment.class+" 收集性别  .");
        LogUtil.d(LogUtil.TAG,RetireSexSelectFragment.class+" 收集性别  .");
        YangLaoCommitBean yangLaoCommitBean = (YangLaoCommitBean) ObjectFileStore.read(getActivity(), "yanglao_plan");
        yangLaoCommitBean.setProvinceId(provinceID);
        yangLaoCommitBean.setCityId(cityID);
        ObjectFileStore.write(getActivity(), yangLaoCommitBean, "yanglao_plan");
        return true;
    }

}
