/*
 * Loads the poster categories from the server and builds one tab, each with its own
 * PosterMarketingFragment page, per category. myInitData shows a loading dialog and requests the
 * category list. Its success callback sorts the categories by their numeric sort value, then fills
 * the tab-name array and the page list in that same order. It then binds both to the pager and the
 * tab layout through one adapter. The dialog is closed in dataFinish.
 */
package com.dordano.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.MyPageAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.res.PosterMarketingRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.views.MyTabLayout;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.dialog.ConfigDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销海报：
 */

public class PosterMarketingFragmentHome extends BaseFragment{

    private ViewPager viewPager;
    private MyTabLayout tabLayout;
    /**
     * Page i here belongs to the tab named strings[i]; both are filled in the same loop.
     */
    private List<Fragment> fragmentList;
    private String[] strings;//标签名称
    private MyPageAdapter adapter;
    private Dialog dialog;

    public static PosterMarketingFragmentHome newInstance(){
        return new PosterMarketingFragmentHome();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_poster_marketing, container,false);
        tabLayout = (MyTabLayout) view.findViewById(R.id.tl_activity);
        viewPager = (ViewPager) view.findViewById(R.id.vp_activity);
        return view;
    }

    @Override
    public void myInitData() {
        super.myInitData();
        // Holds 10 tab names by default and is enlarged when more categories arrive; strings[i] is
        // written once per category. Unused slots stay null.
        strings = new String[10];
        fragmentList = new ArrayList<>();
        // Shown before the request starts; dataFinish is where it is dismissed.
        dialog = ConfigDialogManager.showLoadingDialog(getActivity(),"加载中...");
        dialog.show();

        MyAPI.listMarketingPosterClassify(new ApiCallback() {
            @Override
            public void dataSuccess(String serverData) {
                PosterMarketingRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), serverData, PosterMarketingRes.class);
                // If any level of the response is missing, nothing is bound and the pager stays
                // empty.
                if(res != null && res.getResultData() != null && res.getResultData().getListClassify() != null){

                    List<PosterMarketingRes.ResultDataBean.ListClassifyBean> listClassify = res.getResultData().getListClassify();

                    PosterMarketingRes.ResultDataBean.ListClassifyBean bean;
                    // Exchange sort done in place, ascending by sort parsed as an int; a sort that
                    // is not an integer string makes parseInt throw. Example with sorts 3, 1, 2:
                    // at i=0, 3 and 1 swap, giving 1, 3, 2, and then 1 against 2 stays put; at
                    // i=1, 3 and 2 swap, giving 1, 2, 3.
                    for (int i = 0; i < listClassify.size() - 1; i++) {
                        for (int j = i + 1; j < listClassify.size(); j++) {
                            if(Integer.parseInt(listClassify.get(i).getSort()) > Integer.parseInt(listClassify.get(j).getSort())){
                                bean = listClassify.get(i);
                                listClassify.set(i , listClassify.get(j));
                                listClassify.set(j, bean);
                            }
                        }
                    }


                    // Example: 12 categories replace the array with one of length 12, while 4
                    // categories keep the original 10 slots.
                    if (listClassify.size() > strings.length) {
                        strings = new String[listClassify.size()];
                    }
                    for (int i = 0 ; i < listClassify.size() ; i++){
                        strings[i] = listClassify.get(i).getClassifyName();
                        fragmentList.add(PosterMarketingFragment.newInstance(listClassify.get(i)));
                    }

                    // The adapter gets the activity's fragment manager, not this fragment's child
                    // manager.
                    adapter = new MyPageAdapter(getActivity().getSupportFragmentManager(), strings, fragmentList);
                    viewPager.setAdapter(adapter);
                    // Keeps up to three pages on each side of the current one alive, so swiping
                    // between nearby tabs does not rebuild them.
                    viewPager.setOffscreenPageLimit(3);

                    tabLayout.setAdapter(adapter,viewPager, strings, R.layout.item_tablayout_poster_marketing, R.color.color_00000000, R.color.color_0084ff);

                    // The condition holds for every list size, so the first tab is always selected
                    // after binding.
                    if(listClassify.size() >= 0){
                        viewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void dataFailuer(int errorCode, String errorStr) {

            }

            @Override
            public void dataFinish() {
                dialog.dismiss();
            }
        });
    }
}
