/*
 * Shows a RecyclerView of quiz questions, each with a grid of up to four lettered answers,
 * followed by one final submit row. The last list element is only used as the marker for the
 * submit row, and every earlier element is a question. booleanList keeps one answered flag per
 * question; an answer click sets it, and the submit button checks that every flag is set before
 * disabling itself and revealing the panel with the result text.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.res.InvestmentToolExerciseRes;
import com.dordano.app.res.InvestmentToolExreciseAnswerBean;
import com.cp.mylibrary.utils.StringUtils;
import com.cp.mylibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestmentToolExercisesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InvestmentToolExerciseRes.ResultDataBean.StudyCoursesListBean> list;
    private Context context;

    /**
     * The two view types: question rows and the single submit row at the end.
     */
    public static final int TYPE_LIST = 0x111;
    public static final int TYPE_BUTTON = 0x222;

    /**
     * Text placed in tv_right_key on the submit row when it is not empty.
     */
    private String result;

    /**
     * Answered flags, indexed by adapter position, shared between the answer-click listeners and
     * the submit listener.
     */
    private List<Boolean> booleanList = new ArrayList<>();

    public InvestmentToolExercisesAdapter(Context context, String result, List<InvestmentToolExerciseRes.ResultDataBean.StudyCoursesListBean> list) {
        this.context = context;
        this.list = list;
        this.result = result;
        // One flag for each element except the last, which is the submit row; e.g. a list of 5
        // gives 4 flags for positions 0 to 3. An empty list gives no flags.
        for (int i = 0; i < list.size() -1; i++) {
            booleanList.add(false);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position is a submit row, so the type depends on list.size() at the time
        // of the call.
        if (position == list.size() - 1) {
            return TYPE_BUTTON;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_LIST) {

            // Question rows are inflated with no parent, while the submit row is inflated against
            // parent without attaching.
            return new VH(LayoutInflater.from(context).inflate(R.layout.item_investment_tool_exercises_list, null));
        } else if (viewType == TYPE_BUTTON) {

            return new VH_BUTTON(LayoutInflater.from(context).inflate(R.layout.item_investment_tool_exercises_button, parent, false));
        }
        // Not reached in practice, because getItemViewType only returns the two types handled
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Fetched for both row types but only read for question rows.
        final InvestmentToolExerciseRes.ResultDataBean.StudyCoursesListBean bean = list.get(position);

        if (holder instanceof VH) {

            if (!StringUtils.isEmpty(bean.getQuestion())) {
                ((VH) holder).tv_question.setText(bean.getQuestion());
            }
            // The options nest, so the list stops at the first empty item. For example, if item1
            // and item2 are set, item3 is empty and item4 is set, only A and B appear.
            final List<InvestmentToolExreciseAnswerBean> answerBeanList = new ArrayList<>();
            if (!StringUtils.isEmpty(bean.getItem1())) {
                answerBeanList.add(new InvestmentToolExreciseAnswerBean("A", bean.getItem1()));
                if (!StringUtils.isEmpty(bean.getItem2())) {
                    answerBeanList.add(new InvestmentToolExreciseAnswerBean("B", bean.getItem2()));
                    if (!StringUtils.isEmpty(bean.getItem3())) {
                        answerBeanList.add(new InvestmentToolExreciseAnswerBean("C", bean.getItem3()));
                        if (!StringUtils.isEmpty(bean.getItem4())) {
                            answerBeanList.add(new InvestmentToolExreciseAnswerBean("D", bean.getItem4()));
                        }
                    }
                }
            }

            // A new answer adapter and answer list are built on every bind, so the highlighted
            // choice exists only in this list. booleanList keeps the answered flag for this
            // position across rebinds.
            final InvestmentToolExercisesAnswerAdapter adapter = new InvestmentToolExercisesAnswerAdapter(context, answerBeanList);
            ((VH) holder).gv.setAdapter(adapter);
            ((VH) holder).gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {

                    // position is the value captured at bind time, and it indexes booleanList
                    // directly.
                    booleanList.set(position, true);
                    // Single choice: the clicked index becomes selected and every other answer is
                    // cleared, then the grid is redrawn.
                    for (int i = 0; i < answerBeanList.size(); i++) {

                        if (positions == i) {
                            answerBeanList.get(i).setSelect(true);

                        } else {
                            answerBeanList.get(i).setSelect(false);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });

        } else if (holder instanceof VH_BUTTON) {

            if (!StringUtils.isEmpty(result)) {
                ((VH_BUTTON) holder).tv_right_key.setText(result);
            }
            ((VH_BUTTON) holder).btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any unanswered question shows the toast and stops, so the answer panel opens
                    // only once every flag is true.
                    for (int i = 0; i < booleanList.size(); i++) {
                        if (!booleanList.get(i)) {
                            ToastUtils.showLongToast(context,"请先完成答题");
                            return;
                        }
                    }

                    // When the button is not in its selected state, it is disabled, so it cannot
                    // fire again, and the answer panel is shown.
                    if (!((VH_BUTTON) holder).btn_submit.isSelected()) {
                        ((VH_BUTTON) holder).btn_submit.setEnabled(false);
                        ((VH_BUTTON) holder).ll_item.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Question row: the question text and the grid that holds the answer adapter.
     */
    static class VH extends RecyclerView.ViewHolder {
        private TextView tv_question;
        private GridView gv;

        public VH(View itemView) {
            super(itemView);
            tv_question = (TextView) itemView.findViewById(R.id.tv_question);
            gv = (GridView) itemView.findViewById(R.id.gv);
        }
    }

    /**
     * Submit row: the button, the hidden answer panel, and the text that shows the result.
     */
    static class VH_BUTTON extends RecyclerView.ViewHolder {

        private Button btn_submit;
        private LinearLayout ll_item;
        private TextView tv_right_key;

        public VH_BUTTON(View itemView) {
            super(itemView);
            btn_submit = (Button) itemView.findViewById(R.id.btn_submit);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_right_key = (TextView) itemView.findViewById(R.id.tv_right_key);

        }
    }
}
