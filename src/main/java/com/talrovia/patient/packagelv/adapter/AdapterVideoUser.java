/*
 * Renders a member list of VideoUserBean entries, where an entry with isAdd() true is an
 * add-member button rather than a member; that flag picks the icon, the label and whether the edit
 * icon shows.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.VideoUserBean;

import java.util.List;

public class AdapterVideoUser extends BaseQuickAdapter<VideoUserBean, BaseViewHolder> {
    Context context;

    public AdapterVideoUser(int layoutResId, List<VideoUserBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoUserBean item) {
        ImageView item_my_order_head_pic = helper.getView(R.id.item_my_order_head_pic);
        // The edit icon appears only on real member rows, never on the add-member entry.
        helper.setVisible(R.id.edit_imageview, !item.isAdd());
        if (item.isAdd()) {
            item_my_order_head_pic.setImageResource(R.mipmap.icon_add_user);
            helper.setText(R.id.user_name, "添加成员");
        } else {
            // An is_my of 1 marks the account holder, shown as the name followed by "(自己)"; any
            // other value shows the bare name.
            helper.setText(R.id.user_name, item.getIs_my()==1?item.getOthername()+"(自己)":item.getOthername());
            item_my_order_head_pic.setImageResource(R.mipmap.icon_pic_head_user);
        }

    }
}
