/*
 * Shows the pending-application screen. The confirm button finishes the host activity. The
 * underlined copy link puts the R.string.copy_wx text on the clipboard and confirms with a toast.
 */
package com.dordano.app.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 作用：申请中界面
 */
public class RequestingCertificateFragment extends BaseFragment {

    private static String userId;
    private TextView tv_sure;
    private TextView tv_copy;

    public static RequestingCertificateFragment newInstance(String userId) {
        RequestingCertificateFragment fragment = new RequestingCertificateFragment();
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
        view = inflater.inflate(R.layout.fragment_requesting_certificate, null);

        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_copy = (TextView) view.findViewById(R.id.tv_copy);

        tv_sure.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        // setFlags replaces every paint flag with underline only, which also clears anti-aliasing.
        // That is why the next line turns anti-aliasing back on.
        tv_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_copy.getPaint().setAntiAlias(true);//抗锯齿

        return view;
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_sure:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_copy:
                // The same resource string is used as both the clip label and the copied text.
                String wx = getString(R.string.copy_wx);
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(wx, wx));
                ToastUtils.showLongToast(getActivity(),"微信号已复制");

                break;
        }
    }
}
