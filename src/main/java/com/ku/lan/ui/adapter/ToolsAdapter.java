/*
 * Binds ToolBean items into item_tools rows, each with a title text and an image loaded through
 * Glide with a cross-fade. On the "OPPO" channel, the cover and title views of the "午夜看" tool are
 * made invisible. They are still filled in like every other row.
 */
package com.ku.lan.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.ToolBean;
import com.ku.lan.util.AppUtils;

public class ToolsAdapter extends BaseQuickAdapter<ToolBean,BaseViewHolder> {

    public ToolsAdapter(){
        super(R.layout.item_tools);
    }
    @Override
    protected void convert(BaseViewHolder helper, ToolBean item) {

        if(null != item){

            // Only on the "OPPO" channel are the "午夜看" tool's cover and title hidden (setVisible false). All
            // other tools and channels skip this.
            if(AppUtils.getChannel(AppContext.getInstance()).equals("OPPO")){


                // The title must match "午夜看" exactly. Any other title on the "OPPO" channel is
                // bound normally.
                if("午夜看".equals(item.getTitle())){
                    helper.setVisible(R.id.tv_tool_cover,false);
                    helper.setVisible(R.id.tv_tools_title,false);
                }

            }
        }


        // The hidden "午夜看" row also gets its title and image here. setVisible(false) leaves the
        // views in place but not shown.
        helper.setText(R.id.tv_tools_title,item.getTitle());
        Glide.with(mContext).load(item.getImg()).crossFade().into((ImageView) helper.getView(R.id.tv_tool_cover));

    }
}
