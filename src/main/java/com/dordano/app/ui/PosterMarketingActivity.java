/*
 * Loads the poster categories from the server and shows one PosterMarketingFragment tab per
 * category. initData shows a loading dialog, requests the category list and decrypts the reply. It
 * sorts the categories by their numeric sort field and builds matching title and fragment lists
 * for the shared adapter, ViewPager and tab layout. dataFinish closes the dialog whether or not
 * the tabs were built.
 */
package com.dordano.app.ui;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseActivity;
import com.dordano.app.fragment.PosterMarketingFragment;
import com.dordano.app.res.PosterMarketingRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.custom.TitleBarView;
import com.cp.mylibrary.dialog.ConfigDialogManager;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报营销
 */
public class PosterMarketingActivity extends BaseActivity {
    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    @BindView(id = R.id.tl_activity)
    private MyTabLayout tabLayout;
    @BindView(id = R.id.vp_activity)
    private ViewPager viewPager;

    private MyPageAdapter adapter;
    private String[] strings;
    private List<Fragment> fragmentList;
    /**
     * Shown before the request starts and dismissed only in dataFinish.
     */
    private Dialog dialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_poster_marketing);
    }

    @Override
    protected void initView() {
        super.initView();
        view_title.setTitleBackFinshActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Ten tab-title slots, enlarged when more categories arrive. Slots beyond the returned
        // classify count stay null.
        strings = new String[10];
        fragmentList = new ArrayList<>();
        dialog = ConfigDialogManager.showLoadingDialog(PosterMarketingActivity.this, "加载中...");
        dialog.show();
        MyAPI.listMarketingPosterClassify(new ApiCallback() {
            @Override
            public void dataSuccess(String changeData) {
                // A null result, or a reply without a category list, skips the whole block, so the
                // pager keeps no adapter.
                PosterMarketingRes res = ServerDataDeal.decryptDataAndDeal(PosterMarketingActivity.this, changeData, PosterMarketingRes.class);
                if (res != null && res.getResultData() != null && res.getResultData().getListClassify() != null) {
                    List<PosterMarketingRes.ResultDataBean.ListClassifyBean> listClassify = res.getResultData().getListClassify();
                    //根据sort排序
                    for (int i = 0; i < listClassify.size() - 1; i++) {
                        for (int j = i + 1; j < listClassify.size(); j++) {
                            int before = Integer.parseInt(listClassify.get(i).getSort());
                            int after = Integer.parseInt(listClassify.get(j).getSort());
                            if (before > after) {
                                PosterMarketingRes.ResultDataBean.ListClassifyBean tempBean = listClassify.get(i);
                                listClassify.set(i, listClassify.get(j));
                                listClassify.set(j, tempBean);
                            }
                        }
                    }
                    if (listClassify.size() > strings.length) {
                        strings = new String[listClassify.size()];
                    }
                    for (int i = 0; i < listClassify.size(); i++) {
                        strings[i] = listClassify.get(i).getClassifyName();
                        fragmentList.add(PosterMarketingFragment.newInstance(listClassify.get(i)));
                    }
                    // The titles and fragments are built in the same loop, so index i of each
                    // refers to the same category.
                    adapter = new MyPageAdapter(getSupportFragmentManager(), strings, fragmentList);
                    viewPager.setAdapter(adapter);
                    // Keeps up to three pages on each side of the current one alive, so nearby
                    // categories are not rebuilt when the user swipes.
                    viewPager.setOffscreenPageLimit(3);
                    tabLayout.setAdapter(adapter, viewPager, strings, R.layout.item_tablayout_poster_marketing, R.color.color_00000000, R.color.color_0084ff);
                    if (listClassify.size() >= 0) {
                        viewPager.setCurrentItem(0);
                    }
                }
            }

            // A failure does nothing here apart from the dialog dismissal in dataFinish. The
            // screen stays without tabs.
            @Override
            public void dataFailuer(int errorCode, String errorMsg) {
            }

            @Override
            public void dataFinish() {
                dialog.dismiss();
            }
        });

    }
}
