/*
 * Lists courses page by page for a category passed in the intent. initData uses the raw category
 * string for the title, then replaces it with its 1-based position in the
 * strings_audio_course_list array. requestData sends that value with the user's id, phone and
 * current page number, and parseList unwraps the course list from the decrypted response.
 */
package com.dordano.app.ui;

import org.kymjs.kjframe.ui.BindView;

import com.dordano.app.R;
import com.dordano.app.adapter.StudyLearnAllBusinessAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.bean.responbean.User;
import com.dordano.app.res.StudyLearnAllBusinessRes;
import com.dordano.app.utils.ServerDataDeal;
import com.dordano.app.utils.UserManageUtil;
import com.cp.mylibrary.adapter.ListBaseAdapter;
import com.cp.mylibrary.base.BaseListActivity;
import com.cp.mylibrary.custom.TitleBarView;

import java.util.List;

public class StudyLearnAllBusinessActivity extends BaseListActivity {

    @BindView(id = R.id.view_title)
    private TitleBarView view_title;
    //key值
    public static final String TYPE = "type";
    /**
     * Starts as the category string from the intent; after initData it holds the category's
     * 1-based position in the course-list array when there is a match.
     */
    private String type;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_studylearn_all_business);
    }

    @Override
    public void initView() {
        super.initView();

        view_title.setTitleBackFinshActivity(this);
        mListView.setBackgroundResource(R.color.color_f0f0f0);

    }

    @Override
    public void initData() {
        super.initData();

        type = getIntent().getStringExtra(TYPE);
        view_title.setTitleStr(type);
        // Three specific category values get a different title from the raw string.
        if (type.equals("险商"))
            view_title.setTitleStr("保险");
        if (type.equals("财商"))
            view_title.setTitleStr("财富");
        if (type.equals("健商"))
            view_title.setTitleStr("健康");

        String[] strings = getResources().getStringArray(R.array.strings_audio_course_list);
        // If the category equals the array's second entry, type becomes "2"; if nothing matches,
        // the raw string is sent unchanged.
        for (int i = 1; i < strings.length + 1; i++) {
            if (type.equals(strings[i - 1])) {
                type = i + "";
                break;
            }
        }

    }

    @Override
    protected void requestData() {
        super.requestData();
        String userId = "";
        String phone = "";
        // Without a logged-in user, empty id and phone are sent.
        final User bean = UserManageUtil.getLoginUser(this);
        if (bean != null) {
            userId = bean.getUserId();
            phone = bean.getUserPhone();
        }
        MyAPI.listCoursesListPage(userId, phone, type, mCurrentPage + "", responseHandler);
    }

    @Override
    protected ListBaseAdapter getmAdapter() {
        return new StudyLearnAllBusinessAdapter(this);
    }

    @Override
    protected List parseList(String data) {
        StudyLearnAllBusinessRes beans = ServerDataDeal.decryptDataAndDeal(this, data, StudyLearnAllBusinessRes.class);

        // Returns the course list of the decrypted response for the base list to show.
        return beans.getResultData().getCourseList();
    }

}
