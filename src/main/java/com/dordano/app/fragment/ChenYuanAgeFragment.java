/*
 * Collects the ages of the user, the spouse and up to three children for the plan form kept in
 * file storage under "guihua_plan". fillUI reads the stored family structure and child count to
 * decide which rows are shown, and saveData later reads the spouse row's visibility, so fillUI
 * must have run for that check to match the stored plan. saveData validates the ages in turn and
 * writes the plan back only when every check passes.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class ChenYuanAgeFragment extends BaseFragment {
	/**
	 * One age field per person: the user, the spouse, and children one to three.
	 */
	private EditText chenyuanage_benren_edittext,chenyuanage_peiou_edittext,chenyuanage_chiad1_edittext,chenyuanage_chiad2_edittext,chenyuanage_chiad3_edittext;
	/**
	 * Rows around the spouse and child fields; fillUI sets their visibility from the stored plan.
	 */
	private RelativeLayout chenyuanage_peiou_rel,chenyuanage_child1_rel,
	chenyuanage_child2_rel,chenyuanage_child3_rel;

	public static ChenYuanAgeFragment newInstance(String title) {
		ChenYuanAgeFragment fragment = new ChenYuanAgeFragment();
		FragmentMangagerUitl.getInstance().pushFragment(fragment);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.baozhang_chenyuanage_select,
				container, false);
		chenyuanage_benren_edittext=(EditText)mView.findViewById(R.id.chenyuanage_benren_edittext);
		chenyuanage_peiou_edittext=(EditText)mView.findViewById(R.id.chenyuanage_peiou_edittext);
		chenyuanage_chiad1_edittext=(EditText)mView.findViewById(R.id.chenyuanage_chiad1_edittext);
		chenyuanage_chiad2_edittext=(EditText)mView.findViewById(R.id.chenyuanagechaid2_edittext);
		chenyuanage_chiad3_edittext=(EditText)mView.findViewById(R.id.chenyuanage_chaid3_edittext);
		chenyuanage_peiou_rel=(RelativeLayout)mView.findViewById(R.id.chenyuanage_peiou_rel);
		chenyuanage_child1_rel=(RelativeLayout)mView.findViewById(R.id.chenyuanage_child1_rel);
		chenyuanage_child2_rel=(RelativeLayout)mView.findViewById(R.id.chenyuanage_child2_rel);
		chenyuanage_child3_rel=(RelativeLayout)mView.findViewById(R.id.chenyuanage_child3_rel);
		return mView;
	}




	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// Each entry or exit transition re-reads the stored plan, picking up any change made to it
		// since the last transition.
		fillUI();
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	protected void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void fillUI(){
		GuiHuaCommitBean guiHuaCommitBean=(GuiHuaCommitBean)ObjectFileStore.getObject(getActivity(), "guihua_plan");
		// Family structures "0", "2" and "3" hide the spouse row; any other value, including "4",
		// shows it.
		if(guiHuaCommitBean.getFamilyStructure().equals("0") || guiHuaCommitBean.getFamilyStructure().equals("2")
				|| guiHuaCommitBean.getFamilyStructure().equals("3")){
			chenyuanage_peiou_rel.setVisibility(View.GONE);
		}else{
			chenyuanage_peiou_rel.setVisibility(View.VISIBLE);
		}
		if(guiHuaCommitBean.getFamilyStructure().equals("4")){
			chenyuanage_peiou_rel.setVisibility(View.VISIBLE);
		}

		// A child count of "0" to "3" shows that many child rows in order; INVISIBLE keeps the
		// hidden rows' space, and any other count leaves the rows as they were.
		if(guiHuaCommitBean.getChild().equals("0")){
			chenyuanage_child1_rel.setVisibility(View.INVISIBLE);
			chenyuanage_child2_rel.setVisibility(View.INVISIBLE);
			chenyuanage_child3_rel.setVisibility(View.INVISIBLE);
		}
		if(guiHuaCommitBean.getChild().equals("1")){
			chenyuanage_child1_rel.setVisibility(View.VISIBLE);
			chenyuanage_child2_rel.setVisibility(View.INVISIBLE);
			chenyuanage_child3_rel.setVisibility(View.INVISIBLE);
		}
		if(guiHuaCommitBean.getChild().equals("2")){
			chenyuanage_child1_rel.setVisibility(View.VISIBLE);
			chenyuanage_child2_rel.setVisibility(View.VISIBLE);
			chenyuanage_child3_rel.setVisibility(View.INVISIBLE);
		}
		if(guiHuaCommitBean.getChild().equals("3")){
			chenyuanage_child1_rel.setVisibility(View.VISIBLE);
			chenyuanage_child2_rel.setVisibility(View.VISIBLE);
			chenyuanage_child3_rel.setVisibility(View.VISIBLE);
		}

	}


	public boolean saveData(){
		LogUtil.log(LogUtil.TAG, ChenYuanAgeFragment.class+"收集险种资料1的数据 .");
		GuiHuaCommitBean guiHuaCommitBean=(GuiHuaCommitBean)ObjectFileStore.getObject(getActivity(), "guihua_plan");
		// All five ages are copied into the bean before validation, but the bean is saved only at
		// the end, so a rejected entry leaves the stored plan unchanged.
		guiHuaCommitBean.setAge(chenyuanage_benren_edittext.getText().toString());
		guiHuaCommitBean.setSpouseAge(chenyuanage_peiou_edittext.getText().toString());
		guiHuaCommitBean.setChild1Age(chenyuanage_chiad1_edittext.getText().toString());
		guiHuaCommitBean.setChild2Age(chenyuanage_chiad2_edittext.getText().toString());
		guiHuaCommitBean.setChild3Age(chenyuanage_chiad3_edittext.getText().toString());

		// Checks run in order for the user, the spouse, then children one to three; the first
		// failure shows a toast and returns false.
		int ben=StringUtils.parseInt(chenyuanage_benren_edittext.getText().toString());
		int shqi=StringUtils.parseInt(chenyuanage_peiou_edittext.getText().toString());
		// Own and spouse ages must lie within 18 to 100 inclusive. For example, 17 and 101 are
		// both rejected. The spouse age is checked only while its row is shown (not for
		// structures "0", "2" and "3", which have no spouse).
		if(ben<18 || ben>100){
			ToastUtils.showLongToast(getActivity(), "年龄在18-100之间");
			return false;
		}
		if(chenyuanage_peiou_rel.getVisibility()==View.VISIBLE && (shqi<18 || shqi>100)){
			ToastUtils.showLongToast(getActivity(), "年龄在18-100之间");
			return false;
		}
		// Each child age must lie from 0 up to the user's own age inclusive: with an own age of
		// 40, a child age of 40 passes and 41 is rejected. Child fields are checked even while
		// their rows are INVISIBLE.
		int zi1=StringUtils.parseInt(chenyuanage_chiad1_edittext.getText().toString());
		int zi2=StringUtils.parseInt(chenyuanage_chiad2_edittext.getText().toString());
		int zi3=StringUtils.parseInt(chenyuanage_chiad3_edittext.getText().toString());

		if(zi1<0 || zi1>ben){
			ToastUtils.showLongToast(getActivity(), "请填正确的子女年龄");
			return false;
		}
		if(zi2<0 || zi2>ben){
			ToastUtils.showLongToast(getActivity(), "请填正确的子女年龄");
			return false;
		}
		if(zi3<0 || zi3>ben){
			ToastUtils.showLongToast(getActivity(), "请填正确的子女年龄");
			return false;
		}

		// Reached only after every check passes; this overwrites the stored plan with the updated
		// ages.
		ObjectFileStore.saveObject(getActivity(),guiHuaCommitBean,"guihua_plan");
		return true;
	}
}
