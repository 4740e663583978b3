/*
 * Shows the subcategories of one poster category as a vertical list and, when one is tapped, swaps
 * an image grid for that subcategory into the ll_fragment container of this fragment's own child
 * fragment manager. The category arrives as a serialized bean in the arguments. It is read back
 * before the base view setup runs, and it feeds both the list adapter and the labels handed to the
 * grid.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;
import com.dordano.app.adapter.PosterMarketingStringsAdapter;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.res.PosterMarketingRes;

/**
 * 营销海报：
 */

public class PosterMarketingFragment extends BaseFragment implements PosterMarketingStringsAdapter.onMyItemClickListener{

    private RecyclerView rlv;
    private PosterMarketingRes.ResultDataBean.ListClassifyBean data;


    public static PosterMarketingFragment newInstance(PosterMarketingRes.ResultDataBean.ListClassifyBean data){
        PosterMarketingFragment posterMarketingFragment = new PosterMarketingFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", data);
        posterMarketingFragment.setArguments(args);
        return posterMarketingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to the base class, so the field is set before any setup that the
        // base view creation triggers.
        data = (PosterMarketingRes.ResultDataBean.ListClassifyBean) getArguments().getSerializable("bean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poster_marketing, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rlv = (RecyclerView) view.findViewById(R.id.rlv_fragment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv.setLayoutManager(layoutManager);
    }

    @Override
    public void myInitData() {
        super.myInitData();
        // With no bean or no children, the list gets no adapter and stays blank.
        if(data != null && data.getChildren() != null){
            PosterMarketingStringsAdapter adapter = new PosterMarketingStringsAdapter(getActivity(), data.getChildren(), this);
            rlv.setAdapter(adapter);
        }
    }

    @Override
    public void onMyItemClick(String title, String parentId, String classifyId) {
        // Each tap replaces rather than adds, so only one grid sits in ll_fragment at a time. The
        // category name goes in as the grid's type, and the tapped title goes in as its
        // classifyName.
        FragmentTransaction fTransaction = getChildFragmentManager().beginTransaction();
        fTransaction.replace(R.id.ll_fragment, PosterMarketingImagesFragment.newInstance(data.getClassifyName(), title, parentId, classifyId));
        fTransaction.commit();
    }
}
