/*
 * Shows the certificate application form, which takes a name and a phone number. It validates them
 * and submits them through MyAPI.addUserCoursesAuthentication. On a decoded success it asks the
 * host RequestCertificateActivity to switch to its pending screen; the fragment must be hosted by
 * that activity because of the cast. The keyboard's Next key moves focus from the name field to
 * the phone field, and Go on the phone field submits, the same as the request button. One loading
 * dialog is shown for the length of the request.
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.ApplyCertificateRes;
import com.dordano.app.ui.RequestCertificateActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;
import com.cp.mylibrary.utils.KeyboardUtil;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 作用：申请界面
 */
public class RequestCertificateFragment extends BaseFragment {

    private static String userId;
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_request;
    /**
     * Created once per inflated view and reused by every submit. It is shown in apply and closed
     * in the no-user branch or in dataFinish.
     */
    private Dialog dialog;

    public static RequestCertificateFragment newInstance(String userId) {
        RequestCertificateFragment fragment = new RequestCertificateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        userId = bundle.getString("userId");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = null;

        view = inflater.inflate(R.layout.fragment_request_certificate, null);

        et_name = (EditText) view.findViewById(R.id.et_name);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        // Next on the name field and Go on the phone field are both routed through onKeyListener.
        et_name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et_name.setOnEditorActionListener(onKeyListener);
        et_phone.setImeOptions(EditorInfo.IME_ACTION_GO);
        et_phone.setOnEditorActionListener(onKeyListener);
        tv_request = (TextView) view.findViewById(R.id.tv_request);
        tv_request.setOnClickListener(this);
        // Only created here. It becomes visible once apply has passed validation.
        dialog = ConfigDialogManager.showLoadingDialog(getActivity(), "申请中...");
        return view;
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_request:
                apply();//申请
                break;
        }
    }

    private void apply() {
        // The checks run in order: empty name, empty phone, then phone format. Each failure shows
        // a toast, opens the keyboard on the offending field, focuses it and stops.
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), "请输入您的姓名!");
            KeyboardUtil.showKeyboard(et_name, getActivity());
            et_name.requestFocus();
            return;
        }

        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), "请输入您的的手机号!");
            KeyboardUtil.showKeyboard(et_phone, getActivity());
            et_phone.requestFocus();
            return;
        }
        if (!StringUtils.isMobileNumber(et_phone.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), "请输入正确的手机号!");
            KeyboardUtil.showKeyboard(et_phone, getActivity());
            et_phone.requestFocus();
            return;
        }
        // Shown before the login lookup, so the no-user branch below has to dismiss it again.
        dialog.show();
        // The validated fields are sent trimmed.
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        closeInput();

        User loginUser = UserManageUtil.getLoginUser(getActivity());
        if (loginUser == null) {
            dialog.dismiss();
            UIHelper.showLogin(getActivity());
            return;
        }

        MyAPI.addUserCoursesAuthentication(loginUser.getUserId(), phone, name, new ApiCallback() {
            @Override
            public void dataSuccess(String t) {
                // The response can arrive after the fragment is detached. In that case nothing is
                // decoded and no screen switch is tried.
                if (getActivity() == null) {
                    return;
                }
                ApplyCertificateRes applyCertificateRes = ServerDataDeal.decryptDataAndDeal(getActivity(), t, ApplyCertificateRes.class);
                // If decoding fails, the form stays on screen.
                if (applyCertificateRes == null) {
                    return;
                }
                ((RequestCertificateActivity) getActivity()).setRequestingFragment();

            }

            // The loading dialog is dismissed here; neither dataSuccess nor dataFailuer touches
            // it.
            @Override
            public void dataFinish() {
                dialog.dismiss();
            }

            @Override
            public void dataFailuer(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Returns true for the two handled actions to consume them. Any other action returns false and
     * keeps the default editor behaviour.
     */
    private TextView.OnEditorActionListener onKeyListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                et_phone.requestFocus();
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_GO) {
                apply();
                return true;
            }
            return false;
        }
    };

    /**
     * Hides the keyboard from both fields, since either one may hold focus when a submit starts.
     */
    private void closeInput() {
        KeyboardUtil.hideKeyboard(et_phone, getActivity());
        KeyboardUtil.hideKeyboard(et_name, getActivity());

    }
}
