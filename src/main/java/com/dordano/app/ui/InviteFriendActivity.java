/*
 * Shows the invite-with-reward page: a tall intro picture sized to the screen width, and a text
 * that starts sharing. On tap, the share data of a logged-in user is fetched. A
 * ShareInvitaFriendView is then built with the first invite share URL from the decrypted reply.
 * Without a login the page toasts and opens the login screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.ShareRedEnvelopeInvitationRegisterRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.ShareInvitaFriendView;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.utils.ScreenUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class InviteFriendActivity extends BaseActivity {

    @BindView(id = R.id.activity_invite_titlebar)
    private TitleBarView activity_invite_titlebar;

    @BindView(id = R.id.invite_friend_img)
    private ImageView invite_friend_img;

    @BindView(id = R.id.invite_friend_text, click = true)
    private TextView invite_friend_text;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_invite_friend);
    }

    @Override
    protected void initView() {
        super.initView();
        activity_invite_titlebar.setTitleStr("邀请有奖");
        activity_invite_titlebar.setTitleBackFinshActivity(this);
        // The picture keeps a 750 by 2633 proportion, so its height is 2633 times the width over
        // 750. On a 1080 px wide screen, 1080/750 = 1.44 and 2633 × 1.44 = 3791.52, cast to 3791
        // px.
        float width= ScreenUtils.getScreenWidth();
        //介绍图的高度
        float height=2633f*(width/750f);
        // The cast needs the image's parent to be a FrameLayout. The params are set back so the
        // new height takes effect.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) invite_friend_img.getLayoutParams();
        params.height=(int)height;
        invite_friend_img.setLayoutParams(params);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.invite_friend_text:
                // Login is checked on each tap, so a user who logs in later can share without
                // reopening the page.
                User user=UserManageUtil.getLoginUser(this);
                if(user!=null){
                    String userId=user.getUserId();

                    // Asks for the share data of the logged-in user. Failures show a toast; the
                    // finish callback does nothing.
                    MyAPI.shareRedEnvelopeInvitationRegister(user.getUserId(), new ApiCallback() {
                        @Override
                        public void dataSuccess(String s) {
                            // The reply is decrypted into the register response, whose result data
                            // carries the share URL.
                            ShareRedEnvelopeInvitationRegisterRes registerRes=ServerDataDeal.decryptDataAndDeal(InviteFriendActivity.this,s,ShareRedEnvelopeInvitationRegisterRes.class);

                            // The view gets this activity and the URL when built; it is not kept
                            // in a field.
                            ShareInvitaFriendView shareInvitaFriendView = new ShareInvitaFriendView(InviteFriendActivity.this,
                                    registerRes.getResultData().getRedEnvelopeInviteShareUrl1());
                        }

                        @Override
                        public void dataFinish() {

                        }

                        @Override
                        public void dataFailuer(int i, String s) {
                            ToastUtils.showLongToast(InviteFriendActivity.this, "分享失败，请稍后重试");
                        }
                    });

                }else {
                    ToastUtils.showLongToast(this,"请先登录");
                    UIHelper.showLogin(this);
                }

                break;
        }
    }
}
