/*
 * Collects the annual income of the user and, where the plan has a spouse, of the spouse, then
 * checks both entries and writes them into the plan stored under "guihua_plan". As in the other
 * steps, the spouse row is shown or hidden from the stored family structure each time a transition
 * animation is created. saveData shows a toast and returns false on the first failed check, and
 * returns true only after the plan has been stored.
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
import com.cp.mylibrary.utils.TextStyleUtils;
import com.cp.mylibrary.utils.ToastUtils;

public class ShouRuFragment extends BaseFragment {
	private EditText shouru_benren_edittext;
	private EditText shouru_peiou_edittext;
	private RelativeLayout shouru_peiou_rel;

	/**
	 * Registers the new fragment with FragmentMangagerUitl, as the other step fragments do.
	 */
	public static ShouRuFragment newInstance(String id) {
		ShouRuFragment fragment = new ShouRuFragment();
		FragmentMangagerUitl.getInstance().pushFragment(fragment);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle mSavedInstanceState) {
		View view = inflater.inflate(R.layout.baozhang_shouru_select, container, false);
		shouru_benren_edittext = (EditText) view.findViewById(R.id.shouru_benren_edittext);
		shouru_peiou_edittext = (EditText) view.findViewById(R.id.shouru_peiou_edittext);
		shouru_peiou_rel = (RelativeLayout) view.findViewById(R.id.shouru_peiou_rel);
		return view;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		TextStyleUtils.applyStyle(shouru_benren_edittext);
		TextStyleUtils.applyStyle(shouru_peiou_edittext);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Refreshes the spouse row before each animation, so it reflects the family structure
		// saved by an earlier step.
		fillUI();
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	private void fillUI() {
		GuiHuaCommitBean obj = (GuiHuaCommitBean) ObjectFileStore.getObject(getActivity(), "guihua_plan");
		// Family structures "0", "2" and "3" make the spouse row INVISIBLE, and that visibility
		// later decides whether saveData requires a spouse income.
		if (obj.getFamilyStructure().equals("0") || obj.getFamilyStructure().equals("2") || obj.getFamilyStructure().equals("3")) {
			shouru_peiou_rel.setVisibility(View.INVISIBLE);
		} else {
			shouru_peiou_rel.setVisibility(View.VISIBLE);
		}

	}



	/**
	 * Checks run in this order: own income empty, then spouse income empty while its row is
	 * visible, then each parsed value must lie in 1 to 10000 inclusive. For example, own "500"
	 * with spouse "20000" fails on the spouse range, shows the range toast and returns false.
	 */
	public boolean saveData() {
		LogUtil.d(LogUtil.TAG, ShouRuFragment.class + "收集险种资料1的数据 .");
		// The plan is read before validation but stored only on the success paths, so a rejected
		// entry leaves the stored plan unchanged.
		GuiHuaCommitBean obj = (GuiHuaCommitBean) ObjectFileStore.getObject(getActivity(),"guihua_plan");
		if (StringUtils.isEmpty(shouru_benren_edittext.getText().toString())) {
			ToastUtils.showLongToast(getActivity(), "请输入您的年收入");
			return false;
		} else if (shouru_peiou_rel.getVisibility() == View.VISIBLE) {
			if (StringUtils.isEmpty(shouru_peiou_edittext.getText().toString())) {
				ToastUtils.showLongToast(getActivity(), "请输入配偶的年收入");
				return false;
			} else {
				int shouru_benren_edittext_Int = StringUtils.toInt(shouru_benren_edittext.getText().toString());
				if (shouru_benren_edittext_Int >= 1 && shouru_benren_edittext_Int <= 10000) {
					int shouru_peiou_edittext_Int = StringUtils.toInt(shouru_peiou_edittext.getText().toString());
					if (shouru_peiou_edittext_Int >= 1 && shouru_peiou_edittext_Int <= 10000) {
						// The raw text of each field is stored, not the parsed number.
						obj.setYearIncome(shouru_benren_edittext.getText().toString());
						obj.setSpouseYearIncome(shouru_peiou_edittext.getText().toString());
						ObjectFileStore.saveObject(getActivity(),obj,"guihua_plan");
					} else {
						ToastUtils.showLongToast(getActivity(), "收入在1-10000之间");
						return false;
					}
				} else {
					ToastUtils.showLongToast(getActivity(), "收入在1-10000之间");
					return false;
				}
			}
		} else {
			// A hidden spouse row (family structures "0", "2" and "3") goes straight to the range
			// checks; the spouse field is checked only while its row is visible.
			int shouru_benren_edittext_Int = StringUtils.toInt(shouru_benren_edittext.getText().toString());
			if (shouru_benren_edittext_Int >= 1 && shouru_benren_edittext_Int <= 10000) {
				int shouru_peiou_edittext_Int = StringUtils.toInt(shouru_peiou_edittext.getText().toString());
				// This branch only runs when the spouse row is not visible, so the first test is
				// always true here and the spouse text, even an empty one, is stored with the
				// user's income.
				if (shouru_peiou_rel.getVisibility() != View.VISIBLE || (shouru_peiou_edittext_Int >= 1 && shouru_peiou_edittext_Int <= 10000)) {
					obj.setYearIncome(shouru_benren_edittext.getText().toString());
					obj.setSpouseYearIncome(shouru_peiou_edittext.getText().toString());
					ObjectFileStore.saveObject(getActivity(), obj, "guihua_plan");
				} else {
					ToastUtils.showLongToast(getActivity(), "收入在1-10000之间");
					return false;
				}
			} else {
				ToastUtils.showLongToast(getActivity(), "收入在1-10000之间");
				return false;
			}
		}
		// Reached only after one of the two saves has run, since every failed check has already
		// returned false.
		return true;
	}
}
