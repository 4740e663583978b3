/*
 * Shows one customer's details in read-only labels and lets the user edit and save one text field
 * for that customer. The host creates it with newInstance and calls setData only after
 * onCreateView has run, because setData writes into the views found there. setData also keeps the
 * clientId that saveInformation later sends. saveInformation posts the edited text with the given
 * label name, decrypts the reply, and shows a toast when it carries result data. A loading dialog
 * stays up until dataFinish.
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.MyCustomerDataResponseBean;
import com.dordano.app.res.SavePersonInformationResponse;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.LibraryBaseFragment;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

public class MyCustomerInformationFragment extends LibraryBaseFragment {
    private EditText et_fragment;
    private TextView tv_name, tv_sex, tv_birthday, tv_company;
    private String clientId;
    private Dialog waitDialog;

    public static MyCustomerInformationFragment newInstance() {
        MyCustomerInformationFragment myCustomerInformationFragment = new MyCustomerInformationFragment();
        return myCustomerInformationFragment;
    }

    /**
     * A null bean leaves all views unchanged; concatenating with "" turns a null field into the
     * text "null" instead of throwing.
     */
    public void setData(MyCustomerDataResponseBean beans) {
        if (beans != null) {
            clientId = beans.getClientId();
            tv_name.setText(beans.getName() + "");
            tv_sex.setText(beans.getSex() + "");
            tv_birthday.setText(beans.getBirth() + "");
            tv_company.setText(beans.getCompanyName() + "");
            et_fragment.setText(beans.getInforName() + "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycustomer_infor, null);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        tv_birthday = (TextView) view.findViewById(R.id.tv_birthday);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        et_fragment = (EditText) view.findViewById(R.id.et_fragment);
        tv_name.requestFocus();
        return view;
    }

    /**
     * 保存客户信息
     */
    public void saveInformation(String labelName) {
        // Creates a new dialog on every call and keeps it in the field that dataFinish dismisses.
        waitDialog = ConfigDialogManager.showLoadingDialog(getActivity(), "保存中...");
        String labelStr = et_fragment.getText().toString();
        if (labelStr != null) {
            waitDialog.show();
            // Sends the clientId stored by the last setData call, so setData must run before
            // saving.
            MyAPI.updateCustomerInform(clientId, labelStr, labelName, new ApiCallback() {
                @Override
                public void dataSuccess(String object) {
                    LogUtil.log(LogUtil.TAG, ServerDataDeal.class + "  111生成的 json  " + object.toString());
                    SavePersonInformationResponse savePersonInformationResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), object, SavePersonInformationResponse.class);
                    if (savePersonInformationResponse != null && savePersonInformationResponse.getResultData() != null) {
                        ToastUtils.showLongToast(getActivity(), "保存成功");
                    }
                    // Closes the soft keyboard for the edit field after any decoded reply, whether
                    // or not it carried result data.
                    MyViewUtils.setEditTextClose(getActivity(), et_fragment);
                }

                @Override
                public void dataFailuer(int ret, String msg) {

                }

                @Override
                public void dataFinish() {
                    // Closes the dialog opened at the start of this save.
                    waitDialog.dismiss();
                }
            });
        }

    }
}
