/*
 * Shows a paged, two-column grid of posters for one subcategory and opens a poster dialog when one
 * is tapped. The base list fragment drives paging: requestData asks the server for page
 * mCurrentPage, and parseList turns each page of posters into rows of a left and a right poster
 * for the adapter. The category named "收藏" gets its own empty-state image and text. It is also the
 * only category that updateCollecData reloads; that method also closes an open dialog in every
 * category.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.PosterMarkeringImagesAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.PosterMarketingListBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.PosterMarketingImagesDoubleColumnRes;
import com.dordano.app.res.PosterMarketingImagesRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.PosterListDailog;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListFragment;
import com.cp.mylibrary.custom.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销海报：
 */

public class PosterMarketingImagesFragment extends BaseListFragment implements PosterMarkeringImagesAdapter.MyItemClickListener{

    private EmptyLayout emptyLayout;
    private String classifyName;
    private String classifyId;
    private String classifyParentId;
    private String type;
    /**
     * Kept across taps so that tapping the same position in a list of the same size reuses this
     * dialog instead of building a new one.
     */
    private PosterListDailog dialog;

    /**
     * Arguments are positional: the first is stored as type, which the adapter and dialog receive,
     * and classifyName decides the "收藏" behaviour.
     */
    public static PosterMarketingImagesFragment newInstance(String type, String classifyName, String classifyId, String classifyParentId){
        PosterMarketingImagesFragment posterMarketingImagesFragment = new PosterMarketingImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyName", classifyName);
        bundle.putString("classifyId", classifyId);
        bundle.putString("classifyParentId", classifyParentId);
        bundle.putString("type", type);
        posterMarketingImagesFragment.setArguments(bundle);
        return posterMarketingImagesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to the base class so the fields are set before any view setup
        // that follows it.
        Bundle bundle = getArguments();
        classifyName = bundle.getString("classifyName");
        classifyId = bundle.getString("classifyId");
        classifyParentId = bundle.getString("classifyParentId");
        type = bundle.getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poster_marketing_imgages, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        // equals is called on classifyName, so a null name in the arguments makes this throw.
        if(classifyName.equals("收藏")){
            emptyLayout.setNoDataImg(R.drawable.img_empty_no_collection);
            emptyLayout.setNoDataContent(" ");
        }
    }

    @Override
    protected void requestData() {
        super.requestData();

        User user = UserManageUtil.getLoginUser(getActivity());
        // A user who is not logged in is sent as an empty id, and the page number is sent as its
        // decimal string.
        MyAPI.listMarketingPosterPage(user != null ? user.getUserId() : "" , mCurrentPage + "", classifyId, classifyParentId, responseHandler);

    }

    /** 一页 20 张海报，两张一行，是 10 行 */
    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new PosterMarkeringImagesAdapter(getActivity(), this, type);
    }

    @Override
    protected List parseList(String recentData) {
        // Returns null when the decrypted response or its poster list is missing.
        PosterMarketingImagesRes fromJson = ServerDataDeal.decryptDataAndDeal(getActivity(), recentData, PosterMarketingImagesRes.class);
        if(fromJson != null && fromJson.getResultData() != null &&fromJson.getResultData().getMarketingPosterList() != null){
            List<PosterMarketingListBean> listBeen = fromJson.getResultData().getMarketingPosterList();
            int size = listBeen.size();
            List<PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean> list = new ArrayList<>();
            PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean bean;
            // Row i takes posters 2i and 2i+1. Once 2i+1 runs past the end, an odd size puts the
            // last poster alone on the left and returns, while an even size adds nothing more.
            // Example with 5 posters: rows (0,1) and (2,3), then poster 4 alone, giving 3 rows.
            // With 4 posters, the rows are (0,1) and (2,3), and the later passes add nothing. With
            // 0 posters, the list is empty.
            for(int i = 0 ; i < size ; i++){
                bean = new PosterMarketingImagesDoubleColumnRes.ResultDataBean.MarketingPosterListBean();
                if(i * 2 + 1 < size){
                    bean.setBean_left(listBeen.get(i*2));
                    bean.setBean_right(listBeen.get(i*2+1));
                    list.add(bean);
                }else if(size % 2 == 1){
                    bean.setBean_left(listBeen.get(i*2));
                    list.add(bean);
                    return list;
                }
            }
            return list;
        }
        return null;
    }


    @Override
    public void setMyItemClick(List<PosterMarketingListBean> beanLeft, int position) {
        if(dialog != null){
            // A new dialog is built when the list size differs from the size PosterListDailog
            // reports, or when the tapped position differs from the dialog's current index;
            // otherwise the existing one is kept.
            if(beanLeft.size() != PosterListDailog.getListSize() || position != dialog.getCurrentIndex()){
                dialog = PosterListDailog.getInstance(beanLeft, position, type, classifyParentId);
            }
        }else{
            dialog = PosterListDailog.getInstance(beanLeft, position, type, classifyParentId);
        }

        // Showing only when not already visible keeps a repeated tap from adding the same dialog
        // again under the "dialog" tag.
        if(dialog != null && !dialog.isVisible()){
            dialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /*收藏分类下重新加载数据，并关闭正在显示的海报弹窗*/
    public void updateCollecData() {
        // Other categories keep their loaded pages; only the "收藏" list is requested again.
        if(classifyName.equals("收藏")){
            requestData();
        }

        if(dialog != null && dialog.isVisible()){
            dialog.dismiss();
        }
    }
}
