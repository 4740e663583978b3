/*
 * Shows a notice screen whose title and body label both come from the "type" intent extra. For the
 * value "居间费率", the body label reads "产品居间费率" while the title keeps the raw value. The sure button
 * closes the screen. The copy button puts the R.string.copy_wx text on the system clipboard and
 * shows a toast.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ToastUtils;

/**
 * 认证页面
 */
public class SignUncertifiedActivity extends BaseActivity {

    /**
     * Extra key for the notice type. initView calls equals on the value, so the intent must set
     * it.
     */
    public static final String TYPE = "type";
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.tv_type)
    private TextView tv_type;
    @BindView(id = R.id.tv_sure, click = true)
    private TextView tv_sure;
    @BindView(id = R.id.tv_copy, click = true)
    private TextView tv_copy;

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
        String type = getIntent().getStringExtra(TYPE);
        view_title.setTitleStr(type);


        // The label is replaced after the title is set, so only the body text changes.
        if (type.equals("居间费率")) {
            type = "产品居间费率";
        }
        tv_type.setText(type);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_sign_uncertified);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_sure:
                finish();
                break;
            case R.id.tv_copy:
                String wx = getString(R.string.copy_wx);
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The same string serves as both the clip's label and its text.
                ClipData clip = ClipData.newPlainText(wx, wx);
                copy.setPrimaryClip(clip);
                // The toast text is fixed and does not depend on the copied string.
                ToastUtils.showLongToast(this, "微信号已复制");
                break;
        }
    }
}
