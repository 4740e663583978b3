/*
 * Builds a mixed list for a course-selection screen from a list of StudyLearnSelectedBean rows.
 * Each row's type picks one of four layouts: a paged carousel of free courses, a themed course
 * block, a single plan banner, or a nested list of RIFA courses. onCreateViewHolder maps the type
 * to a holder, and onBindViewHolder fills it from the row's data bean and wires click handlers
 * that open other screens through UIHelper. A themed block can swap its shown courses through
 * MyAPI.listCoursesRAND, which edits the block's list in place and refreshes its child adapter.
 * The context must be an Activity, because binding casts it to one.
 */
package com.dordano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.CourseSubjectsListBean;
import com.dordano.app.bean.responbean.StudyLearnSelectedBean;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.bean.responbean.VoiceViewPagerBean;
import com.dordano.app.bean.responbean.VoiceViewPagerListBean;
import com.dordano.app.res.ListCoursesRANDRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UIHelper;
import com.dordano.app.utils.Uitl;
import com.dordano.app.utils.UserManageUtil;
import com.dordano.app.utils.VoiceInitUtil;
import com.dordano.app.views.VoiceCycleViewPager;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are only read here and never added or removed, so the caller owns mDatas and must notify
 * the adapter itself after changing it.
 */
public class StudyLearnSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StudyLearnSelectedAdapter(Context mContext, List<StudyLearnSelectedBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Rows are matched by ordinal, so each bean's getType() must return 0 for topic, 1 for
     * business, 2 for plan or 3 for RIFA. Reordering these constants changes which layout a stored
     * type number selects.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_TOPIC,
        ITEM_TYPE_BUSINESS,
        ITEM_TYPE_PLAN,
        ITEM_TYPE_RIFA
    }

    private Context mContext;
    private List<StudyLearnSelectedBean> mDatas;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null and is returned as null when viewType matches no ITEM_TYPE ordinal. Each view
        // is inflated with a null parent, so the layout root's own layout params from XML are not
        // applied.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_TOPIC.ordinal()) {
            holder = new VH_TOPIC(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_selected_topic, null), mContext);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_BUSINESS.ordinal()) {
            holder = new VH_BUSINESS(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_selected_business, null));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_PLAN.ordinal()) {
            holder = new VH_PLAN(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_selected_plan, null));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_RIFA.ordinal()) {
            holder = new VH_RIFA(LayoutInflater.from(mContext).inflate(R.layout.item_study_learn_selected_rifa_parent, null));
        }
        return holder;
    }

    /**
     * The type comes straight from the bean; see ITEM_TYPE for the values it must take.
     */
    @Override
    public int getItemViewType(int i) {
        return mDatas.get(i).getType();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Dispatches on the holder class rather than the view type. Each branch rebuilds its child
     * adapters and click listeners on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudyLearnSelectedBean bean = mDatas.get(position);
        if (holder instanceof VH_TOPIC) {
            // Splits the free courses into pages of up to six entries each, one page per carousel
            // slide.
            List<VoiceViewPagerListBean> list = new ArrayList<>();
            List<VoiceViewPagerBean> freeCoursesList = bean.getDataBean().getFreeCoursesList();
            int size = 6;
            // Ceiling division for the page count. With 13 courses, 13 % 6 = 1 > 0, so 13 / 6 + 1
            // = 3 pages. With 12 courses there are exactly 2 pages, and an empty list gives 0
            // pages.
            int rightLast = (freeCoursesList.size() % size) > 0 ? freeCoursesList.size() / size + 1 : (freeCoursesList.size() / size);
            // Counts the courses placed so far across all pages. With 13 courses the pages end up
            // holding 6, 6 and 1.
            int temp = 0;
            for (int i = 0; i < rightLast; i++) {
                VoiceViewPagerListBean vv = new VoiceViewPagerListBean();
                for(int j=0;j<size;j++) {
                    VoiceViewPagerBean voiceViewPagerBean = null;
                    // This check is what ends the last, partial page. Without it, the flat index
                    // would read past the end of the list on that page.
                    if(temp==freeCoursesList.size()){
                        break;
                    }
                    // Both branches give the same flat index, i * 6 + j, because for page 0 that
                    // is simply j.
                    if (i == 0) {
                        voiceViewPagerBean = freeCoursesList.get(j);
                    }else {
                        voiceViewPagerBean = freeCoursesList.get(i*size + j);
                    }

                    // A null entry ends the current page early; the page is still added with
                    // whatever it already holds.
                    if(voiceViewPagerBean==null){
                        break;
                    }
                    ++temp;
                    vv.getBeanList().add(voiceViewPagerBean);
                }
                // Every page is added, even one that ended early, so the list always holds
                // rightLast pages.
                list.add(vv);
            }

            // The carousel is a fragment found by id in the hosting Activity's fragment manager,
            // not a child of the holder view, so it is looked up again on every bind.
            VoiceCycleViewPager voiceShowViewPager = (VoiceCycleViewPager) ((Activity) mContext).getFragmentManager()
                    .findFragmentById(R.id.fragment_course_voice_show_viewpager_content);
            // The container's height comes from Uitl.getTuiJianBannerHeight with 750 and 680 and
            // is set before the carousel starts. The cast below requires the container's parent in
            // the layout to be a LinearLayout.
            int relMainHeight = Uitl.getTuiJianBannerHeight(750, 680);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((VH_TOPIC) holder).course_fragment_voice_show_rel.getLayoutParams();
            layoutParams.height = relMainHeight;
            ((VH_TOPIC) holder).course_fragment_voice_show_rel.setLayoutParams(layoutParams);
            VoiceInitUtil voice = new VoiceInitUtil();
            // Hands the pages, the carousel fragment and imageCycleViewListener to VoiceInitUtil,
            // with true and 5 * 1000 as its other arguments.
            voice.initVoiceShowViewPager(mContext, true, 5 * 1000, list, voiceShowViewPager, imageCycleViewListener);
            ((VH_TOPIC)holder).free_course_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showFreeCourseHActivity(mContext);
                }
            });
        } else if (holder instanceof VH_BUSINESS) {
            // Appending "" turns a null tag into the text "null", which matches none of the six
            // tags below. The defaults then stand: theme 1, an empty course list, an empty
            // moreCourses flag that hides the change button, and the title "null".
            String tag = bean.getTag() + "";
            String title = tag;
            List<CourseSubjectsListBean> listCc = new ArrayList<>();
            String s = "1";
            String moreCourses = "";
            // Each known tag selects one of six course lists, its more-courses flag, a theme
            // number from 1 to 6 and a display title. Some tags display under a title that differs
            // from their own text.
            if (tag.equals("险商")) {
                s = "1";
                listCc = bean.getDataBean().getCoursesList1();
                moreCourses = bean.getDataBean().getIsMoreCourses1();
                title = "保险";
            } else if (tag.equals("财商")) {
                s = "2";
                listCc = bean.getDataBean().getCoursesList2();
                moreCourses = bean.getDataBean().getIsMoreCourses2();
                title = "财富";
            } else if (tag.equals("法商")) {
                s = "3";
                listCc = bean.getDataBean().getCoursesList3();
                moreCourses = bean.getDataBean().getIsMoreCourses3();
                title = "法商";
            } else if (tag.equals("税商")) {
                s = "4";
                listCc = bean.getDataBean().getCoursesList4();
                moreCourses = bean.getDataBean().getIsMoreCourses4();
                title = "税商";
            } else if (tag.equals("健商")) {
                s = "5";
                listCc = bean.getDataBean().getCoursesList5();
                moreCourses = bean.getDataBean().getIsMoreCourses5();
                title = "健康";
            } else if (tag.equals("职场技能提升")) {
                s = "6";
                listCc = bean.getDataBean().getCoursesList6();
                moreCourses = bean.getDataBean().getIsMoreCourses6();
                title = "职场技能提升";
            }
            // The theme number is kept so that showChange's click handler can fetch the same
            // numbered list again and send the matching themeType.
            final int themeType = Integer.parseInt(s);
            ((VH_BUSINESS) holder).tv_name.setText(title);
            // The same list object goes to both the child adapter and showChange. showChange's
            // response handler changes this list in place, then calls notifyDataSetChanged on that
            // adapter.
            final List<CourseSubjectsListBean> audioBeanList = listCc;
            StudyLearnBusinessAdapter adapterBU = new StudyLearnBusinessAdapter(mContext, audioBeanList);
            // Nested scrolling is turned off on the inner list so that it scrolls along with this
            // outer list.
            final LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ((VH_BUSINESS) holder).rlv.setNestedScrollingEnabled(false);
            ((VH_BUSINESS) holder).rlv.setLayoutManager(manager);
            ((VH_BUSINESS) holder).rlv.setAdapter(adapterBU);
            // The "view all" handler opens the business screen with the raw tag, not the display
            // title.
            final String finalTag = tag;
            ((VH_BUSINESS) holder).tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showStudyLearnBusinessActivity(mContext, finalTag);
                }
            });
            final StudyLearnBusinessAdapter finalAdapterBU = adapterBU;
            showChange(moreCourses, bean,themeType, holder, finalAdapterBU,audioBeanList);
        } else if (holder instanceof VH_PLAN) {
            // All three flags are compared with equals, so each must be non-null or binding throws
            // NullPointerException.
            final String isLogin = bean.getDataBean().getIsLogin();
            final String isState = bean.getDataBean().getIsState();
            String isCoursesAuth =bean.getDataBean().getIsCoursesAuth();
            ImageLoaderHelper.displayImageWithDefault(bean.getDataBean().getCourseInfo().getImgUrl(), ((VH_PLAN) holder).iv,
                    R.drawable.default_750_400);
            // Not logged in, or isState "N", shows the sign-up text. isState "Y" shows the
            // certificate-applied text when isCoursesAuth is "Y", and otherwise depends on study
            // progress. Any other isState value leaves the text that the recycled view last
            // showed.
            if (isLogin.equals("N")) {
                ((VH_PLAN) holder).tv.setText("点击报名");
            } else {
                if(isState.equals("N")) {
                    ((VH_PLAN) holder).tv.setText("点击报名");
                }else if (isState.equals("Y")){
                    if(isCoursesAuth.equals("Y")){
                        ((VH_PLAN) holder).tv.setText("已申请证书");
                    }else {
                        // studyNum must be a decimal integer string, or parseInt throws. A value
                        // below 10 shows the studying text and 10 or more shows the can-apply
                        // text, so 9 and 10 fall on different sides.
                        int studyNum = Integer.parseInt(bean.getDataBean().getCourseInfo().getStudyNum());
                        if(studyNum < 10){
                            ((VH_PLAN) holder).tv.setText("学习中");
                        }else {
                            ((VH_PLAN) holder).tv.setText("可申请证书");
                        }
                    }
                }
            }


            ((VH_PLAN) holder).rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin.equals("N")) {
                        // The handler reads the bean again through the position captured at bind
                        // time.
                        String marketing = mDatas.get(position).getDataBean().getMarketing();
                        UIHelper.showWebViewRIFAActivity(mContext, "RIFA", marketing);
                    } else {//已登录了
                        if (isState.equals("N")) {
                            String marketing = mDatas.get(position).getDataBean().getMarketing();
                            // The page opens only when both a marketing URL and a logged-in user
                            // exist, with "?userId=" and the user id appended; otherwise a toast
                            // is shown. getLoginUser is called a second time inside, and that
                            // result is checked again.
                            if(marketing != null && UserManageUtil.getLoginUser(mContext) != null) {
                                User loginUser = UserManageUtil.getLoginUser(mContext);
                                if (loginUser != null) {
                                    marketing = marketing + "?userId=" + loginUser.getUserId();
                                }
                                UIHelper.showWebViewRIFAActivity(mContext, "RIFA", marketing);
                            }else{
                                ToastUtils.showLongToast(mContext,"暂时无法报名!");
                            }

                        } else {
                            // A logged-in user whose isState is anything other than "N" goes
                            // straight to the RIFA screen.
                            UIHelper.showRIFAActivity(mContext);
                        }
                    }
                }
            });
        } else if (holder instanceof VH_RIFA) {
            // Only the last row of the whole list shows the divider.
            if (position == mDatas.size() - 1) {
                ((VH_RIFA) holder).view_division.setVisibility(View.VISIBLE);
            } else {
                ((VH_RIFA) holder).view_division.setVisibility(View.GONE);
            }
            final LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            ((VH_RIFA) holder).rlv.setLayoutManager(manager);
            ((VH_RIFA) holder).rlv.setNestedScrollingEnabled(false);
            // The RIFA courses get their own StudyLearnSelectedRifaAdapter, rebuilt on each bind.
            StudyLearnSelectedRifaAdapter rifaAdapter = new StudyLearnSelectedRifaAdapter(mContext, bean.getDataBean().getListCourseRIFA());
            ((VH_RIFA) holder).rlv.setAdapter(rifaAdapter);
        }
    }

    /**
     * Shows the change button only when isMoreCourses is "Y"; the value must be non-null. A tap
     * requests a new pair of courses for the block's theme through MyAPI.listCoursesRAND.
     */
    private void showChange(String isMoreCourses, final StudyLearnSelectedBean bean, final int finalThemeType, RecyclerView.ViewHolder holder, final StudyLearnBusinessAdapter finalAdapterBU, final List<CourseSubjectsListBean> audioBeanList) {
        if (isMoreCourses.equals("Y")) {
            ((VH_BUSINESS) holder).tv_change.setVisibility(View.VISIBLE);
            ((VH_BUSINESS) holder).tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = "";
                    String userPhone = "";
                    // With no logged-in user, empty strings are sent for the user id and phone.
                    User loginUser = UserManageUtil.getLoginUser(mContext);
                    if (loginUser != null) {
                        userId = loginUser.getUserId();
                        userPhone = loginUser.getUserPhone();
                    }
                    String themeType = "";
                    List<CourseSubjectsListBean> coursesList;
                    // Any theme number outside 1 to 6 falls to the default arm and acts as theme
                    // 1.
                    switch (finalThemeType) {
                        case 1:
                        default:
                            themeType = "1";
                            coursesList = bean.getDataBean().getCoursesList1();
                            break;
                        case 2:
                            themeType = "2";
                            coursesList = bean.getDataBean().getCoursesList2();
                            break;
                        case 3:
                            themeType = "3";
                            coursesList = bean.getDataBean().getCoursesList3();
                            break;
                        case 4:
                            themeType = "4";
                            coursesList = bean.getDataBean().getCoursesList4();
                            break;
                        case 5:
                            themeType = "5";
                            coursesList = bean.getDataBean().getCoursesList5();
                            break;
                        case 6:
                            themeType = "6";
                            coursesList = bean.getDataBean().getCoursesList6();
                            break;
                    }
                    // The list must hold at least two courses, or get(1) throws
                    // IndexOutOfBoundsException. The ids of its first two courses are sent with
                    // the request.
                    String courseId1 = coursesList.get(0).getCourseId();
                    String courseId2 = coursesList.get(1).getCourseId();
                    MyAPI.listCoursesRAND(userId, userPhone, themeType, courseId1, courseId2, new ApiCallback() {
                        @Override
                        public void dataSuccess(String decryptedData) {
                            // The context is cast to Activity so that ServerDataDeal can decrypt
                            // and parse the response into ListCoursesRANDRes.
                            ListCoursesRANDRes courseSubjectRes = ServerDataDeal.decryptDataAndDeal((Activity) mContext, decryptedData, ListCoursesRANDRes.class);
                            // The list is replaced only when the response has at least two courses.
                            // Failure and finish callbacks do nothing, so the list stays as it
                            // was.
                            if (courseSubjectRes.getResultData() != null && courseSubjectRes.getResultData().getCoursesList().size() > 1) {
                                // Clears the list and then inserts the first two returned courses
                                // at 0 and 1. Afterwards the block holds exactly two courses,
                                // whatever its earlier size.
                                audioBeanList.clear();
                                audioBeanList.add(0, courseSubjectRes.getResultData().getCoursesList().get(0));
                                audioBeanList.add(1, courseSubjectRes.getResultData().getCoursesList().get(1));
                                finalAdapterBU.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void dataFailuer(int error, String desc) {

                        }

                        @Override
                        public void dataFinish() {

                        }
                    });
                }
            });
        } else {
            ((VH_BUSINESS) holder).tv_change.setVisibility(View.GONE);
        }
    }

    /**
     * One listener is shared by every carousel bind. position is the index within the tapped
     * page's bean list, not within the full free-course list.
     */
    private VoiceCycleViewPager.ImageCycleViewListener imageCycleViewListener = new VoiceCycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(VoiceViewPagerListBean voiceViewPagerListBean, int position, View view) {
            VoiceViewPagerBean voiceViewPagerBean = voiceViewPagerListBean.getBeanList().get(position);
            UIHelper.showFreeListenListActivity(mContext, voiceViewPagerBean.getCoursesId());
        }
    };

    static class VH_TOPIC extends RecyclerView.ViewHolder {
        private LinearLayout ll_all;
        private LinearLayout free_course_all;
        private FrameLayout course_fragment_voice_show_rel;
        private LinearLayout ll_item;
        private TextView tv_title;
        private TextView tv_content;
        private RecyclerView rlv;
        private TextView tv_label;

        /**
         * The five header shortcuts are wired once, when the holder is created, and each opens the
         * business screen with a fixed tag. They do not depend on the row being bound.
         */
        public VH_TOPIC(View view, final Context mContext) {
            super(view);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            free_course_all = (LinearLayout) view.findViewById(R.id.free_course_all);
            course_fragment_voice_show_rel = (FrameLayout) view.findViewById(R.id.course_fragment_voice_show_rel);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            rlv = (RecyclerView) view.findViewById(R.id.rlv_item);
            tv_label = (TextView) view.findViewById(R.id.tv_label);
            view.findViewById(R.id.top_insurance_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showStudyLearnBusinessActivity(mContext, "险商");
                }
            });
            view.findViewById(R.id.top_treasure_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showStudyLearnBusinessActivity(mContext, "财商");
                }
            });
            view.findViewById(R.id.top_tax_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showStudyLearnBusinessActivity(mContext, "税商");
                }
            });
            view.findViewById(R.id.top_law_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showStudyLearnBusinessActivity(mContext, "法商");
                }
            });
            view.findViewById(R.id.top_health_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showStudyLearnBusinessActivity(mContext, "健商");
                }
            });
        }
    }

    /**
     * Holds the title, the inner course list, and the "view all" and change buttons of one themed
     * block.
     */
    static class VH_BUSINESS extends RecyclerView.ViewHolder {
        private TextView tv_all;
        private RecyclerView rlv;
        private TextView tv_name;
        private TextView tv_change;

        public VH_BUSINESS(View view) {
            super(view);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            rlv = (RecyclerView) view.findViewById(R.id.rlv_item);
            tv_name = (TextView) view.findViewById(R.id.tv_item);
            tv_change = (TextView) view.findViewById(R.id.tv_change);
        }
    }

    static class VH_PLAN extends RecyclerView.ViewHolder {
        private RelativeLayout rl;
        private TextView tv;
        private ImageView iv;

        public VH_PLAN(View view) {
            super(view);
            rl = (RelativeLayout) view.findViewById(R.id.item_rl);
            tv = (TextView) view.findViewById(R.id.tv_item);
            iv = (ImageView) view.findViewById(R.id.iv_item);
        }
    }

    static class VH_RIFA extends RecyclerView.ViewHolder {
        private View view_division;
        private RecyclerView rlv;

        public VH_RIFA(View view) {
            super(view);
            view_division = view.findViewById(R.id.view_division);
            rlv = (RecyclerView) view.findViewById(R.id.rlv_item);
        }
    }
}
