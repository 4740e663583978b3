/*
 * Shows the workbench screen as a fragment: a header with the user's name, ID and avatar, and grid
 * items for notices, business management, manager tools and intermediary tools, each opening
 * another screen or web page when clicked. The logged-in user is read once when the view is
 * inflated, and every request uses its fpId; each request is skipped when that user is null.
 * initView binds the views and loads the header once, while onResume refreshes the business badges
 * and notice counts every time the screen returns. Responses are kept in bean and
 * messageNoticeResBean, which widgetClick later reads to pick the starting state of management
 * screens and to open notice lists.
 */
package com.dordano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.base.BaseFragment;
import com.dordano.app.bean.responbean.GetWorkBenchMainDataResBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.calendar.ColorfulActivity;
import com.dordano.app.database.MessageDataBaseUtils;
import com.dordano.app.res.GetWorkBenchMainDataRes;
import com.dordano.app.res.GetWorkBenchProductFeeLinkRes;
import com.dordano.app.res.MessageNoticeRes;
import com.dordano.app.res.MessageNoticeRes.MessageNoticeResBean;
import com.dordano.app.res.MessageNoticeRes.MessageNoticeResBean.ListNoticeBean;
import com.dordano.app.res.WorkBenchRes;
import com.dordano.app.res.WorkBenchRes.WorkBenchResBean;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.views.WorkBenchItemRelativelayout;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.LogUtil;
import com.cp.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.kymjs.kjframe.widget.RoundImageView;

public class WorkBenchActivity extends BaseFragment {
	private RelativeLayout gongzutai_top_rel;//主布局
	private RoundImageView gongzutai_top_head;
	private ImageView gongzutai_top_vip;//是否VIP
	private TextView gongzutai_top_name;
	private TextView gongzutai_top_id;
	private TextView gongzutai_top_yuyue;//优选
	
	private WorkBenchItemRelativelayout rl_notice_supplier;//供应商公告
	private WorkBenchItemRelativelayout rl_notice_company;//公司公告
	private WorkBenchItemRelativelayout rl_notice_reward;//奖励公告
	private WorkBenchItemRelativelayout rl_database;//资料下载
	
	private WorkBenchItemRelativelayout rl_order_manager;//订单管理
	private WorkBenchItemRelativelayout rl_compensate_manager;//理赔管理
	private WorkBenchItemRelativelayout rl_renewal_manager;//续期管理
	private WorkBenchItemRelativelayout rl_preservation_manager;//保全管理
	
	private WorkBenchItemRelativelayout rl_my_team;//我的团队
	private WorkBenchItemRelativelayout rl_my_custom;//我的客户
	private WorkBenchItemRelativelayout rl_my_report_form;//我的报表
	private WorkBenchItemRelativelayout rl_my_income;//我的收入
	
	
	private WorkBenchItemRelativelayout rl_interposition_rate;//我的居间费率
	private WorkBenchItemRelativelayout rl_interposition_number;//我的工号
	private WorkBenchItemRelativelayout rl_interposition_date;//日历
	private WorkBenchItemRelativelayout rl_interposition_plan;//计划书
	/**
	 * Stays null until the notice request in onResume succeeds; until then, taps on the four
	 * notice items do nothing.
	 */
	private MessageNoticeResBean messageNoticeResBean;//获取信息公告角标
	/**
	 * Read in inflaterView; a null value means no login, and getServerData and onResume then
	 * return before making any request.
	 */
	private User user;
	/**
	 * Set by the badge request in onResume; widgetClick reads the first entry of each list from it
	 * and falls back to an empty state while it is null.
	 */
	private WorkBenchResBean bean;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated only when view is not yet set, so an existing view is returned
		// again instead of being rebuilt.
		if (view == null) {
			view = inflater.inflate(R.layout.activity_work_bench, container, false);
		}
		user = UserManageUtil.getLoginUser(getActivity());
		// Finishing the host activity does not end this method; the view is still returned, and
		// the null user is what makes getServerData and onResume skip their requests.
		if (user == null) {//未登录则关闭页面
			getActivity().finish();
		}
		return view;
	}
	
	@Override
	public void initView(View view) {
		super.initView(view);
		//头部
		gongzutai_top_rel = (RelativeLayout) view.findViewById(R.id.gongzutai_top_rel);
		gongzutai_top_head = (RoundImageView) view.findViewById(R.id.gongzutai_top_head);
		gongzutai_top_vip = (ImageView) view.findViewById(R.id.gongzutai_top_vip);
		gongzutai_top_name = (TextView) view.findViewById(R.id.gongzutai_top_name);
		gongzutai_top_id = (TextView) view.findViewById(R.id.gongzutai_top_id);
		gongzutai_top_yuyue = (TextView) view.findViewById(R.id.gongzutai_top_yuyue);
		// This fragment is the listener for the header and every grid item; widgetClick below
		// switches on the ids bound here.
		gongzutai_top_yuyue.setOnClickListener(this);
		//公告信息
		rl_notice_supplier = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_notice_supplier);
		rl_notice_supplier.setOnClickListener(this);
		rl_notice_company = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_notice_company);
		rl_notice_company.setOnClickListener(this);
		rl_notice_reward = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_notice_reward);
		rl_notice_reward.setOnClickListener(this);
		rl_database = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_database);
		rl_database.setOnClickListener(this);
		//我的业务
		rl_order_manager = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_order_manager);
		rl_order_manager.setOnClickListener(this);
		rl_renewal_manager = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_renewal_manager);
		rl_renewal_manager.setOnClickListener(this);
		rl_preservation_manager = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_preservation_manager);
		rl_preservation_manager.setOnClickListener(this);
		rl_compensate_manager = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_compensate_manager);
		rl_compensate_manager.setOnClickListener(this);
		//管理者工具
		rl_my_team = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_my_team);
		rl_my_team.setOnClickListener(this);
		rl_my_custom = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_my_custom);
		rl_my_custom.setOnClickListener(this);
		rl_my_report_form = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_my_report_form);
		rl_my_report_form.setOnClickListener(this);
		rl_my_income = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_my_income);
		rl_my_income.setOnClickListener(this);
		//居间
		rl_interposition_rate = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_interposition_rate);
		rl_interposition_rate.setOnClickListener(this);
		rl_interposition_number = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_interposition_number);
		rl_interposition_number.setOnClickListener(this);
		rl_interposition_date = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_interposition_date);
		rl_interposition_date.setOnClickListener(this);
		rl_interposition_plan = (WorkBenchItemRelativelayout) view.findViewById(R.id.rl_interposition_plan);
		rl_interposition_plan.setOnClickListener(this);
		
		// The header height comes from Uitl.getTuiJianBannerHeight with the pair 750 and 262 and
		// is written back through the layout params; the cast below requires the header's parent
		// to be a LinearLayout, otherwise it throws ClassCastException.
		int gongZuoTai_rel_height = Uitl.getTuiJianBannerHeight(750, 262);
		android.widget.LinearLayout.LayoutParams tiao_rel_layoutParams = (android.widget.LinearLayout.LayoutParams) gongzutai_top_rel.getLayoutParams();
		tiao_rel_layoutParams.height=gongZuoTai_rel_height;
		gongzutai_top_rel.setLayoutParams(tiao_rel_layoutParams);
		gongzutai_top_rel.setBackground(getResources().getDrawable(R.drawable.gongzuotai_bg));
		
		// Header data is fetched once per initView, unlike the badges and notice counts, which are
		// fetched on every resume.
		getServerData();
	}

	/**
	 * 获取头部数据
	 */
	private void getServerData() {
		//未登录时页面已关闭，不再请求
		if (user == null) {
			return;
		}
		// On success the decrypted response fills the name, the code shown with an "ID:" prefix
		// (idCode 1024 shows as ID:1024) and the avatar; a null response or null resultData leaves
		// the header unchanged, and failures are ignored without feedback.
		MyAPI.getWorkBenchMainData(user.getFpId(), new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
				GetWorkBenchMainDataRes obj = ServerDataDeal.decryptDataAndDeal(getActivity(), result, GetWorkBenchMainDataRes.class);
				if(obj!=null && obj.getResultData()!=null){
					GetWorkBenchMainDataResBean resultData = obj.getResultData();
					gongzutai_top_name.setText(resultData.getName());
					gongzutai_top_id.setText("ID:"+resultData.getIdCode());
					String headImageUrl = obj.getResultData().getHeadImage();
					if(!StringUtils.isEmpty(headImageUrl)){
						// The avatar is loaded only for a non-empty URL, with default_head as the
						// fallback image.
						ImageLoaderHelper.displayImageWithDefault(headImageUrl, gongzutai_top_head, R.drawable.default_head);
					}
				}
			}
			@Override
			public void dataFinish() {
			}

			@Override
			public void dataFailuer(int errorNo, String msg) {
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		//未登录时页面已关闭，不再请求
		if (user == null) {
			return;
		}
		//角标
		MyAPI.getIfStateAndRed(user.getFpId(), new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
				WorkBenchRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), result, WorkBenchRes.class);
				if(res!=null && res.getResultData()!=null){
					// Stored so that widgetClick can pass the same first-entry state to the
					// management screens.
					bean = res.getResultData();
					//订单角标
					if(bean.getOrderList()!=null && bean.getOrderList().size()>0){
						// Only the first entry of each list decides that item's badge; an empty or
						// missing list leaves the badge as it was.
						setHasOrNotRed(rl_order_manager, bean.getOrderList().get(0).getOrderType());
					}
					//保全角标
					if(bean.getBaoQuanList()!=null && bean.getBaoQuanList().size()>0){
						setHasOrNotRed(rl_preservation_manager, bean.getBaoQuanList().get(0).getBaoQuanType());
					}
					//理赔角标
					if(bean.getLiPeiList()!=null && bean.getLiPeiList().size()>0){
						setHasOrNotRed(rl_compensate_manager, bean.getLiPeiList().get(0).getLiPeiType());
					}
					//续期角标
					if(bean.getXuQiList()!=null && bean.getXuQiList().size()>0){
						setHasOrNotRed(rl_renewal_manager, bean.getXuQiList().get(0).getType());
					}
				}
			}
			@Override
			public void dataFinish() {
			}

			@Override
			public void dataFailuer(int errorNo, String msg) {
			}
		});
		MyAPI.getWorkBenchData(user.getFpId(), new ApiCallback() {
			@Override
			public void dataSuccess(String result) {
				LogUtil.debug(LogUtil.TAG, ServerDataDeal.class+" 返回数据，"+result);
				MessageNoticeRes messageNoticeRes = ServerDataDeal.decryptDataAndDeal(getActivity(), result, MessageNoticeRes.class);
				
				// If decoding fails, messageNoticeResBean keeps its previous value, so initMessage
				// runs again on the data from the last successful response.
				if(messageNoticeRes!=null){
					messageNoticeResBean = messageNoticeRes.getResultData();
				}
				if(messageNoticeResBean!=null){
					initMessage();
				}
			}
			@Override
			public void dataFinish() {
			}

			@Override
			public void dataFailuer(int errorNo, String msg) {

			}
		});
	}
	//信息公告角标
	private void initMessage() {
		// All four labels are hidden first, so a refresh with no unread notices clears badges left
		// from an earlier resume.
		rl_notice_company.setLabelVisiable(false);
		rl_notice_reward.setLabelVisiable(false);
		rl_notice_supplier.setLabelVisiable(false);
		rl_database.setLabelVisiable(false);
		int supplier = 0;
		int company = 0;
		int reward = 0;
		int database = 0;
		List<ListNoticeBean> listNotice = messageNoticeResBean.getListNotice();
		MessageDataBaseUtils messageUtil = new MessageDataBaseUtils(getActivity());
		// Duplicates, as judged by ListNoticeBean's equals and hashCode, are dropped while the
		// first-seen order is kept, and listNotice is rewritten in place.
		if (listNotice != null && messageUtil != null) {//去重
			Set<ListNoticeBean> set = new HashSet<ListNoticeBean>();  
		    List<ListNoticeBean> newList = new ArrayList<ListNoticeBean>();  
	        for (ListNoticeBean st : listNotice) {  
	            if (set.add(st)) {  
	                newList.add(st);  
	            }  
	        }  
	        listNotice.clear();  
	        listNotice.addAll(newList);  
			for (int i = 0; i < listNotice.size(); i++) {
				ListNoticeBean messageBean = listNotice.get(i);
				String id = messageBean.getNoeID();
				String title = messageBean.getNotNames();
				// Each notice id is recorded in the local message store with 0 the first time it
				// is seen, before its read state is queried.
				boolean search = messageUtil.searchMessage(id);
				if (!search) {
					messageUtil.addMessage(id, 0);
				}
				boolean searchIsRead = messageUtil.searchMessageIsRead(id);
				// An unread notice is counted under every category whose keyword its title
				// contains, so a title with both 公司公告 and 奖励公告 adds one to company and one to
				// reward; a title matching none adds nothing.
				if(!searchIsRead){
					if (title.contains("供应商公告")) {
						supplier++;
					}
					if (title.contains("公司公告")) {
						company++;
					}
					if (title.contains("奖励公告")) {
						reward++;
					}
					if (title.contains("资料下载")) {
						database++;
					}
				}
				// The counts are pushed after each notice, so the values left on screen are the
				// totals after the last one; with an empty list setShowNum is never called and the
				// labels stay hidden.
				rl_notice_supplier.setShowNum(supplier);
				rl_notice_company.setShowNum(company);
				rl_notice_reward.setShowNum(reward);
				rl_database.setShowNum(database);
			}
		}
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		//优选
		case R.id.gongzutai_top_yuyue:
			String yuyueUrl="http://appserver.example/product/index.html";
			// For fpId 123 the query part becomes fpId=123&status=1.
			String paramsInfo="fpId="+user.getFpId()+"&status=1";
			String url = yuyueUrl+"?"+paramsInfo;
			UIHelper.showWebView(getActivity(), "优选", url, "", "", "", "", "", "", "");
			break;
		//点击头部，跳到订单
		case R.id.gongzutai_top_order_lin:
			UIHelper.showDingDanActivity(getActivity());
			break;
		//供应商公告
		case R.id.rl_notice_supplier:
			// The second argument selects the category, 1 supplier, 2 company, 3 reward and 4
			// downloads, matching the four cases here.
			if(messageNoticeResBean!=null){
				UIHelper.showMessageNoticeActivity(getActivity(), 1,messageNoticeResBean);
			}
			break;
		//公司公告
		case R.id.rl_notice_company:
			if(messageNoticeResBean!=null){
				UIHelper.showMessageNoticeActivity(getActivity(), 2,messageNoticeResBean);
			}
			break;
		//奖励公告
		case R.id.rl_notice_reward:
			if(messageNoticeResBean!=null){
				UIHelper.showMessageNoticeActivity(getActivity(), 3,messageNoticeResBean);
			}
			break;
		//资料下载
		case R.id.rl_database:
			if(messageNoticeResBean!=null){
				UIHelper.showMessageNoticeActivity(getActivity(), 4,messageNoticeResBean);
			}
			break;
		//订单管理
		case R.id.rl_order_manager:
			// Each management screen receives the state of the first list entry from the last
			// badge response, or an empty string when no response has arrived or the list is
			// empty.
			String orderType="";
			if(bean!=null){
				if(bean.getOrderList()!=null && bean.getOrderList().size()>0){
					orderType=bean.getOrderList().get(0).getState();
				}
			}
			UIHelper.showOrderManagerActivity(getActivity(),orderType);
			break;
		//理赔管理
		case R.id.rl_compensate_manager:
			String lipeiType="";
			if(bean!=null){
				if(bean.getLiPeiList()!=null && bean.getLiPeiList().size()>0){
					lipeiType=bean.getLiPeiList().get(0).getState();
				}
			}
			UIHelper.showCompensateActivity(getActivity(),lipeiType);
			break;
		//续期管理
		case R.id.rl_renewal_manager:
			String xuqiType="";
			if(bean!=null){
				if(bean.getXuQiList()!=null && bean.getXuQiList().size()>0){
					xuqiType=bean.getXuQiList().get(0).getState();
				}
			}
			UIHelper.showRenawalActivity(getActivity(),xuqiType);
			break;
		//保全管理
		case R.id.rl_preservation_manager:
			String baoquanType="";
			if(bean!=null){
				if(bean.getBaoQuanList()!=null && bean.getBaoQuanList().size()>0){
					baoquanType=bean.getBaoQuanList().get(0).getState();
				}
			}
			UIHelper.showPreservationActivity(getActivity(),baoquanType);
			break;
		//我的收入
		case R.id.rl_my_income:
			String incomeUrl="http://appserver.example/aylcs/orderDetail/income.html";
			String incomeParamsInfo="fpID="+user.getFpId();
			String incomeFinalUrl = incomeUrl+"?"+incomeParamsInfo;
			UIHelper.showWebViewNoTitle(mContext, "", incomeFinalUrl, "", "", "", "", "", "");
			break;
		//我的团队
		case R.id.rl_my_team:
			UIHelper.showMyTeamActivity(getActivity());
			break;
		//我的客户
		case R.id.rl_my_custom:
			UIHelper.showMyClientsActivity(getActivity());
			break;
		//我的报表
		case R.id.rl_my_report_form:
			String baobiaoUrl = "https://appserver.example/report/anYingPro/index.html?fpid="+user.getFpId();
			UIHelper.showWebViewBaoBiaoActivity(mContext, "我的报表", baobiaoUrl);
			break;
		//我的居间费率
		case R.id.rl_interposition_rate:
			// The rate page address is fetched from the server on each tap rather than built here.
			interpostion_rate();
			break;
		//我的工号
		case R.id.rl_interposition_number:
			UIHelper.showMyWorkNumberActivity(mContext);
			break;
		//日历
		case R.id.rl_interposition_date:
			ColorfulActivity.show(getActivity());
			break;
		//计划书
		case R.id.rl_interposition_plan:
			String report_url="https://appserver.example/report/anYingPro/jhsReport.html?fpid="+user.getFpId();
			UIHelper.showWebView2(mContext, "计划书", report_url, "");
			break;
		default:
			break;
		}
	}
	//设置是否显示角标
	private void setHasOrNotRed(
			WorkBenchItemRelativelayout workBenchItemRelativelayout,
			String orderType) {
		// Only the value "0" shows the badge; any other non-empty value hides it, and null or
		// empty leaves it unchanged, so a first order entry of "0" turns the order badge on and
		// "1" turns it off.
		if(workBenchItemRelativelayout!=null){
			if(!StringUtils.isEmpty(orderType)){
				if(orderType.equals("0")){
					workBenchItemRelativelayout.setLabelVisiable(true);
				}else{
					workBenchItemRelativelayout.setLabelVisiable(false);
				}
			}
		}
	}
	//我的居间费率
	private void interpostion_rate(){
		// Requests the page link on every tap and opens it in a web view titled 我的居间费率 only when a
		// non-empty link comes back; a failure or an empty link leaves the user on this screen
		// with no feedback.
		MyAPI.getWorkBenchProductFeeLink(user.getFpId(), new ApiCallback() {
			
			@Override
			public void dataSuccess(String result) {
				GetWorkBenchProductFeeLinkRes res = ServerDataDeal.decryptDataAndDeal(getActivity(), result, GetWorkBenchProductFeeLinkRes.class);
				if(res!=null && res.getResultData()!=null){
					String intePositionRateUrl = res.getResultData().getLineLink();
					if(!StringUtils.isEmpty(intePositionRateUrl)){
						UIHelper.showWebView(getActivity(), "我的居间费率", intePositionRateUrl, "", "", "", "", "", "", "");
					}
				}
			}
			
			@Override
			public void dataFinish() {
				
			}
			
			@Override
			public void dataFailuer(int errorNo, String msg) {
			}
		});
	}
}
