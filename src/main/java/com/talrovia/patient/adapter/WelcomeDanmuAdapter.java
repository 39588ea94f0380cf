/*
 * Supplies the danmaku view with one welcome line per DanmuEntity, with the entity's name wrapped
 * in a coloured font tag and turned into styled text by CommentUtil.htmlToText. Item views are
 * reused through a ViewHolder kept in the view's tag. getSingleLineHeight inflates a fresh item
 * and measures it to report the height of one line.
 */
package com.talrovia.patient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.chatroomdemo.ui.danmu.DanmuEntity;

import com.orzangleli.xdanmuku.XAdapter;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;

public class WelcomeDanmuAdapter extends XAdapter<DanmuEntity> {

    private Context context;

    public WelcomeDanmuAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder {

        public TextView content;
    }


    @Override
    public View getView(DanmuEntity danmuEntity, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welcome_danmu, null);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            // A reused view already carries the holder set when it was created, so findViewById is
            // skipped.
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the name sits inside the font tag, so only the name takes the colour.
        String content="欢迎 <font color=\"#FFF1AD\">"+danmuEntity.getName()+"</font> 进入365直播间!";

        holder.content.setText(CommentUtil.htmlToText(content));
        return convertView;
    }

    @Override
    public int[] getViewTypeArray() {
        return new int[]{0, 1};
    }

    @Override
    public int getSingleLineHeight() {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_welcome_danmu, null);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the height reported is the
        // layout's natural height.
        convertView.measure(0,0);
        int height = convertView.getMeasuredHeight();
        Log.d("getSingleLineHeight","getSingleLineHeight: "+height);
        return height;
    }
}
