/*
 * Shows the screen opened after a successful prize exchange. It sets its layout and a title bar
 * whose back button finishes the activity.
 */
package com.dordano.app.ui;

import com.dordano.app.R;
import com.dordano.app.base.BaseActivity;
import com.cp.mylibrary.custom.TitleBarView;

import org.kymjs.kjframe.ui.BindView;

/**奖品兑换
 * */
public class PrizeExchangeAfter extends BaseActivity {

    @BindView(id = R.id.activity_prize_exchange_titlebar)
    private TitleBarView activity_prize_exchange_titlebar;

    @Override
    public void setRootView() {
        super.setRootView();
        // Only the title is set in code; the rest of what is shown comes from this layout.
        setContentView(R.layout.activity_prize_exchange_after);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_prize_exchange_titlebar.setTitleStr("奖品兑换");
        activity_prize_exchange_titlebar.setTitleBackFinshActivity(this);
    }
}
