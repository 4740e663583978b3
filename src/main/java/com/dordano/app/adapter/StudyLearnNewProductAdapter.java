/*
 * Lists newly added courses as cards whose size and margins are set in code. Each card shows an
 * image and a title, and a tap opens course detail with a fixed last argument "1". The list is
 * used as passed, and each bind reads one entry from it by position.
 */
package com.dordano.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordano.app.R;
import com.dordano.app.bean.responbean.StudyResBean;
import com.dordano.app.utils.MyViewUtils;
import com.dordano.app.utils.UIHelper;
import com.cp.mylibrary.utils.ImageLoaderHelper;
import com.cp.mylibrary.utils.StringUtils;

import java.util.List;

/*
学习中心 - 上新
 */
public class StudyLearnNewProductAdapter extends RecyclerView.Adapter<StudyLearnNewProductAdapter.ViewHolder> {
    private List<StudyResBean.StudyCoursesListBean> list;
    private Context context;

    public StudyLearnNewProductAdapter(Context context,List<StudyResBean.StudyCoursesListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because of the null root, the XML root's layout_ attributes are lost. That is why
        // onBindViewHolder sets the size and margins itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_learn_new_product,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final StudyResBean.StudyCoursesListBean bean = list.get(position);
        // Every card is 150×65 dp, converted with dip2px. All cards get a 15 dp left margin, and
        // only the last also gets 15 dp on the right; with 4 items, positions 0–2 have right
        // margin 0 and position 3 has 15. New params are set on every bind so a reused card drops
        // margins from its previous position.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(MyViewUtils.dip2px(context,150),MyViewUtils.dip2px(context,65));
        if(position == list.size()-1){
            param.setMargins(MyViewUtils.dip2px(context,15),MyViewUtils.dip2px(context,0),MyViewUtils.dip2px(context,15),MyViewUtils.dip2px(context,0));
            holder.rl_item.setLayoutParams(param);
        }else{
            param.setMargins(MyViewUtils.dip2px(context,15),MyViewUtils.dip2px(context,0),MyViewUtils.dip2px(context,0),MyViewUtils.dip2px(context,0));
            holder.rl_item.setLayoutParams(param);
        }
        // img_default_300x200 is passed as the fallback image for this card.
        ImageLoaderHelper.displayImageWithDefault(bean.getCoursesImgUrl(),holder.iv,R.drawable.img_default_300x200);
        // A null or empty title sets empty text, which also clears a title left over from a reused
        // card.
        if(!StringUtils.isEmpty(bean.getTitle()))holder.tv_name.setText(bean.getTitle());
        else holder.tv_name.setText("");

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is joined with "" so it is passed as a string, and "1" is always the last
                // argument.
                UIHelper.showCourseDetailActivity(context, bean.getCoursesId()+"",bean.getCoursesType(),"1");
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the image, name and clickable card views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;                   //image
        private TextView tv_name;               //name
        private RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
