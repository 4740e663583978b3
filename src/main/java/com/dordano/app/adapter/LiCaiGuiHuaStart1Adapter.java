/*
 * Binds each plain string in its list to the title text of one row. LiCaiGuiHuaStartAdapter uses
 * it as the inner list it nests under each report section.
 */
package com.dordano.app.adapter;

import android.content.Context;

import com.dordano.app.R;
import com.cp.mylibrary.adapter.SimpleListAdapter;
import com.cp.mylibrary.adapter.CommonViewHolder;

import java.util.List;

public class LiCaiGuiHuaStart1Adapter extends SimpleListAdapter<String> {

    public LiCaiGuiHuaStart1Adapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_guihua_start2;
    }

    @Override
    public void convert(CommonViewHolder helper, String item, int position) {
        helper.setText(R.id.item_guihua_start2_title, item);
    }
}
