/*
 * Notice screen that receives the full notice list through the Intent and removes duplicates while
 * keeping order. It then sorts the notices into four category lists by matching substrings of each
 * notice's notNames. Each list is shown by its own MessageNoticeFragment in a ViewPager linked to
 * MyTabLayout. The MESSAGE_TYPE extra picks the starting tab, and the search icon passes the same
 * deduplicated list on to the search screen.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.MessageNoticeFragment;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageNoticeActivity extends BaseActivity {
    @BindView(id = R.id.tl_activity)
    private MyTabLayout tl;
    @BindView(id = R.id.vp_activity)
    private ViewPager vp;
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.iv_search, click = true)
    private ImageView iv_search;
    private List<Fragment> fragmentList;
    private String[] strings;
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_BEAN = "message_bean";
    /**
     * Holds the notice data taken from the Intent; the search click relies on it having been set
     * in initView.
     */
    private MessageNoticeRes.MessageNoticeResBean bean;

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                // This uses the same guard as initView, so search is unavailable whenever no tabs
                // were built.
                if (UserManageUtil.getLoginUser(this) == null || bean == null || bean.getListNotice() == null) {
                    return;
                }
                UIHelper.showSearchMessageActivity(this,
                        bean.getListNotice());
                break;
            default:
                break;
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message_notice);
    }

    @Override
    protected void initView() {
        super.initView();
        // MESSAGE_TYPE is 1-based and the pager index is 0-based. A missing extra defaults to 1,
        // giving page 0; a value of 3 gives index 2, the third tab.
        int type_msg = getIntent().getIntExtra(MESSAGE_TYPE, 1) - 1;
        bean = (MessageNoticeRes.MessageNoticeResBean) getIntent().getSerializableExtra(MESSAGE_BEAN);
        view_title.setTitleBackFinshActivity(this);
        view_title.setTitleStr("消息公告");
        // The tab titles come from this array; its order must match the order in which the four
        // fragments are added below.
        strings = this.getResources().getStringArray(R.array.strings_message_notice);
        fragmentList = new ArrayList<>();
        // Returning here leaves the pager without an adapter, so the screen shows only the title
        // bar.
        if (UserManageUtil.getLoginUser(this) == null || bean == null || bean.getListNotice() == null) {
            return;
        }
        List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> listNotice = this.bean.getListNotice();
        List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list_supplier = new ArrayList<>();
        List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list_company = new ArrayList<>();
        List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list_award = new ArrayList<>();
        List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> list_data_download = new ArrayList<>();
        Set<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> set = new HashSet<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean>();
        List<MessageNoticeRes.MessageNoticeResBean.ListNoticeBean> listResult = new ArrayList<>();
        // 去重并保持原有顺序
        for (MessageNoticeRes.MessageNoticeResBean.ListNoticeBean cd : listNotice) {
            // HashSet.add returns false for an element equal to one already seen, so only first
            // occurrences reach listResult. Whether two separate notices count as equal depends on
            // ListNoticeBean's equals and hashCode.
            if (set.add(cd)) {
                listResult.add(cd);
            }
        }
        // The list is replaced in place, so the Intent bean's own list, which is later passed to
        // search, also ends up deduplicated.
        listNotice.clear();
        listNotice.addAll(listResult);
        // The checks are independent ifs, so a notice whose notNames contains two category names
        // appears in both tabs, and one matching none appears in no tab.
        for (int i = 0; i < listNotice.size(); i++) {
            MessageNoticeRes.MessageNoticeResBean.ListNoticeBean listNoticeBean = listNotice.get(i);
            String notNames = listNoticeBean.getNotNames();
            if (notNames.contains("供应商公告")) {
                list_supplier.add(listNoticeBean);
            }
            if (notNames.contains("公司公告")) {
                list_company.add(listNoticeBean);
            }
            if (notNames.contains("奖励公告")) {
                list_award.add(listNoticeBean);
            }
            if (notNames.contains("资料下载")) {
                list_data_download.add(listNoticeBean);
            }
        }
        fragmentList.add(MessageNoticeFragment.newInstance(list_supplier));
        fragmentList.add(MessageNoticeFragment.newInstance(list_company));
        fragmentList.add(MessageNoticeFragment.newInstance(list_award));
        fragmentList.add(MessageNoticeFragment.newInstance(list_data_download));
        MyPageAdapter pageAdapter = new MyPageAdapter(getSupportFragmentManager(), strings, fragmentList);
        vp.setAdapter(pageAdapter);
        tl.setAdapter(pageAdapter,vp,strings,R.layout.item_tablayout_message,R.color.xiaoshutou_fegese_f7f7f8,R.color.color_fc4743);
        // The starting page is selected only after the adapter and tabs are attached, so the
        // requested index refers to the four fragments above.
        vp.setCurrentItem(type_msg);
    }
}
