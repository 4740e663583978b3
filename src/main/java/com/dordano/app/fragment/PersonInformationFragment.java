/*
 * Loads a person's profile (company name, years, total count and an editable info text) and saves
 * edits to the info text. The id arrives in the arguments as "uid" and is read in onCreateView
 * before the base class builds the views. initData requests the profile; the callback stores the
 * decoded bean and posts message 1 to a Handler, which fills the views. saveInformation is called
 * from outside with a second id, shows a wait dialog, and sends the edited text.
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.PersonInformationResponseBean;
import com.dordano.app.res.PersonInformationResponse;
import com.dordano.app.res.SavePersonInformationResponse;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.MyBaseFragment;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 个人信息
 */

public class PersonInformationFragment extends MyBaseFragment {
    private String fpId = "";
    TextView tv_name;
    EditText et_fragment;
    private TextView tv_number, tv_year;
    private PersonInformationResponseBean informationBean;
    private Dialog waitDialog;
    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * fragment; view updates go through it instead of being done in the network callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // A failed decode leaves informationBean null, so the views keep their old
                    // text; each value is joined with "" so a null field prints as "null".
                    if (null != informationBean) {
                        tv_name.setText(informationBean.getCoyName() + "");
                        tv_year.setText(informationBean.getYears() + "");
                        tv_number.setText(informationBean.getAllcount() + "");
                        et_fragment.setText(informationBean.getInforName() + "");
                    }
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    });

    public static PersonInformationFragment newInstance(String uid) {
        PersonInformationFragment fragment = new PersonInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fpId = getArguments().getString("uid");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persopn_information, container, false);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_year = (TextView) view.findViewById(R.id.tv_year);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        et_fragment = (EditText) view.findViewById(R.id.et_fragment);
        return view;
    }

    @Override
    public void initData() {
        MyAPI.getPerInform(fpId, new ApiCallback() {
            @Override
            public void dataSuccess(String da) {
                LogUtil.d(LogUtil.TAG, ServerDataDeal.class + "  111生成的 json  " + da.toString());
                PersonInformationResponse response = ServerDataDeal.decryptDataAndDeal(getActivity(), da, PersonInformationResponse.class);
                // The bean is stored before message 1 is sent, so the handler reads the fresh
                // value.
                informationBean = response != null ? response.getResultData() : null;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void dataFinish() {
            }

            @Override
            public void dataFailuer(int code, String msg) {

            }
        });
    }

    /**
     * The argument id and the fragment's own fpId from "uid" are both sent, in the order
     * (this.fpId, text, fpId).
     */
    public void saveInformation(final String fpId) {
        // A new wait dialog is created on each call; dataFinish dismisses the one stored in
        // waitDialog.
        waitDialog = ConfigDialogManager.showWaitDialog(getActivity(), "保存中...");
        String inforName = et_fragment.getText().toString();
        if (null != inforName) {
            waitDialog.show();
            MyAPI.updateCustomerInform(this.fpId, inforName, fpId, new ApiCallback() {
                @Override
                public void dataSuccess(String da) {
                    LogUtil.d(LogUtil.TAG, ServerDataDeal.class + "  111生成的 json  " + da.toString());
                    SavePersonInformationResponse response = ServerDataDeal.decryptDataAndDeal(getActivity(), da, SavePersonInformationResponse.class);
                    // The success toast needs a decoded response with result data; the keyboard is
                    // closed either way.
                    if (response != null && response.getResultData() != null) {
                        ToastUtils.showLongToast(getActivity(), "保存成功");
                    }
                    MyViewUtils.setEditTextClose(getActivity(), et_fragment);
                }

                @Override
                public void dataFinish() {
                    waitDialog.dismiss();
                }

                @Override
                public void dataFailuer(int code, String msg) {
                    ToastUtils.showLongToast(getActivity(), "保存失败");
                }
            });
        }
    }
}
