/*
 * Asks whether the user, and the spouse where relevant, has social security, using two
 * ToggleButtons whose state is kept in the flags benRenSheBao and peiOuSheBao ("1" on, "0" off).
 * Each toggle also switches the colors of its two labels between #4d4d4d and #999999. Each time a
 * transition animation is created, fillUI reads the stored plan and hides the spouse row for some
 * family structures. saveData writes both flags into the plan stored under "guihua_plan".
 */
package com.dordano.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GuiHuaCommitBean;
import com.dordano.app.utils.FragmentMangagerUitl;
import com.cp.mylibrary.custom.ToggleButton;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.ObjectFileStore;

public class SheBaoFragment extends BaseFragment {
	private RelativeLayout shebao_peiou_rel;

	private TextView shebao_peiou_tog_text_no;
	private TextView shebao_peiou_tog_text_yes;
	private TextView shebao_benren_tog_text_yes;
	private TextView shebao_benren_tog_text_no;

	private ToggleButton shebao_benren_tog;
	private ToggleButton shebao_peiou_tog;

	/**
	 * Both default to "1", the on state, and are saved as they are if the user never touches a
	 * toggle.
	 */
	private String benRenSheBao = "1";
	private String peiOuSheBao = "1";

	public static SheBaoFragment newInstance(String id) {
		SheBaoFragment fragment = new SheBaoFragment();
		FragmentMangagerUitl.getInstance().pushFragment(fragment);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle mSavedInstanceState) {
		View view = inflater.inflate(R.layout.baozhang_shebao_select, container, false);
		shebao_peiou_rel = (RelativeLayout) view.findViewById(R.id.shebao_peiou_rel);
		shebao_peiou_tog_text_no = (TextView) view.findViewById(R.id.shebao_peiou_tog_text_no);
		shebao_peiou_tog_text_yes = (TextView) view.findViewById(R.id.shebao_peiou_tog_text_yes);
		shebao_benren_tog_text_yes = (TextView) view.findViewById(R.id.shebao_benren_tog_text_yes);
		shebao_benren_tog_text_no = (TextView) view.findViewById(R.id.shebao_benren_tog_text_no);
		shebao_benren_tog = (ToggleButton) view.findViewById(R.id.shebao_benren_tog);
		// The listener updates the flag and the label colors together, so saveData reads whatever
		// the toggle last reported.
		shebao_benren_tog.setOnToggleChanged(new ToggleButton.ToggleListener() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					benRenSheBao = "1";
					shebao_benren_tog_text_no.setTextColor(Color.parseColor("#4d4d4d"));
					shebao_benren_tog_text_yes.setTextColor(Color.parseColor("#999999"));
				} else {
					benRenSheBao = "0";
					shebao_benren_tog_text_yes.setTextColor(Color.parseColor("#4d4d4d"));
					shebao_benren_tog_text_no.setTextColor(Color.parseColor("#999999"));
				}
			}
		});
		shebao_peiou_tog = (ToggleButton) view.findViewById(R.id.shebao_peiou_tog);
		shebao_peiou_tog.setOnToggleChanged(new ToggleButton.ToggleListener() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					peiOuSheBao = "1";
					shebao_peiou_tog_text_no.setTextColor(Color.parseColor("#4d4d4d"));
					shebao_peiou_tog_text_yes.setTextColor(Color.parseColor("#999999"));
				} else {
					shebao_peiou_tog_text_yes.setTextColor(Color.parseColor("#4d4d4d"));
					shebao_peiou_tog_text_no.setTextColor(Color.parseColor("#999999"));
					peiOuSheBao = "0";
				}
			}
		});
		return view;
	}


	@Override
	public void initView(View view) {
		super.initView(view);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Running fillUI from onCreateAnimation refreshes the spouse row each time the fragment is
		// animated in, so a family structure chosen in an earlier step is picked up before the
		// page shows.
		fillUI();
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	private void fillUI() {
		GuiHuaCommitBean obj = (GuiHuaCommitBean) ObjectFileStore.getObject(getActivity(),"guihua_plan");
		// Family structures "0", "2" and "3" hide the spouse row, and any other value, for example
		// "1", shows it. INVISIBLE keeps the row's space in the layout, and getFamilyStructure
		// must not be null.
		if (obj.getFamilyStructure().equals("0") || obj.getFamilyStructure().equals("2") || obj.getFamilyStructure().equals("3")) {
			shebao_peiou_rel.setVisibility(View.INVISIBLE);
		} else {
			shebao_peiou_rel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Always returns true; no choice here is rejected.
	 */
	public boolean saveData() {
		LogUtil.d(LogUtil.TAG, SheBaoFragment.class + "收集险种资料1的数据 .");
		GuiHuaCommitBean obj = (GuiHuaCommitBean) ObjectFileStore.getObject(getActivity(),"guihua_plan");
		obj.setSocialSecurity(benRenSheBao);
		// The spouse flag is written even when the spouse row is hidden, keeping its last or
		// default value.
		obj.setSpouseSocialSecurity(peiOuSheBao);
		ObjectFileStore.saveObject(getActivity(),obj,"guihua_plan");
		return true;
	}
}
