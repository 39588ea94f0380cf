/*
 * ListView adapter over music list items, where each row shows a title and a disk icon that is
 * visible only for items whose isplay() is true. Selectposi records one position, and on the next
 * getView that playing row's icon also gets the enter animation. Rows that are not playing get the
 * exit animation and are hidden. Views are reused through a ViewHoder stored in each row's tag.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.MusiclistBean;

import java.util.ArrayList;
import java.util.List;

public class Adapterlistview extends BaseAdapter {
    /**
     * Scratch holder overwritten on every getView call; it only refers to the row currently being
     * built.
     */
    ViewHoder hoder;
    List<MusiclistBean.MusicdataBean.ListsBean> list = new ArrayList();
    Context context;
    /**
     * -1 means no row is selected.
     */
    int selectposition = -1;

    public Adapterlistview(Context context,  List<MusiclistBean.MusicdataBean.ListsBean> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only stores the position; rows pick it up when the list next calls getView, for example
     * after notifyDataSetChanged.
     */
    public void Selectposi(int pos) {
        selectposition = pos;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids move with the items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views are looked up once; recycled rows recover them from
        // the tag.
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = View.inflate(context, R.layout.itemmusicnewlistview, null);
            hoder.img = (ImageView) convertView.findViewById(R.id.img_playdisk);
            hoder.texttitle = (TextView) convertView.findViewById(R.id.texttitle);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();

        }
       hoder.texttitle.setText(list.get(position).getTitle());

        if (list.get(position).isplay()){
            hoder.img.setVisibility(View.VISIBLE);
            if (selectposition == position) {
                hoder.img.setVisibility(View.VISIBLE);
                hoder.img.setAnimation(AnimationUtils.loadAnimation(context, R.anim.actionsheet_dialog_inmusic));
            }
        }else {
            hoder.img.setAnimation(AnimationUtils.loadAnimation(context, R.anim.actionsheet_dialog_outmusic));
            hoder.img.setVisibility(View.GONE);

        }
        return convertView;
    }


    class ViewHoder {
        TextView texttitle;
        ImageView img;

    }
}
