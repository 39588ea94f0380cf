/*
 * Gives a GridView one round dot, 4dp across, for each entry of markList, colored by whether the
 * entry equals "1". An empty or null list shows no dots.
 */
package com.talrovia.patient.adapter.gridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.talrovia.common_lib.CommentUtil;

import java.util.List;

/**
 * The marks of one calendar day, a small dot each: "1" a filled record, any other a pending one.
 */
public class CalendarGrideAdapter extends BaseAdapter {
    private List<String> markList;
    private Context context;

    public CalendarGrideAdapter(List<String> markList, Context context) {
        this.markList = markList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return markList == null ? 0 : markList.size();
    }

    @Override
    public Object getItem(int position) {
        return markList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are. The size and a fresh oval drawable are set on
        // every call, so a reused dot never keeps its old color.
        View dot = convertView != null ? convertView : new View(context);
        int size = (int) CommentUtil.dpToPx(context, 4);
        dot.setLayoutParams(new AbsListView.LayoutParams(size, size));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Calling equals on the literal keeps a null entry from throwing. Null and any value other
        // than "1" take the second color.
        drawable.setColor(Color.parseColor("1".equals(markList.get(position)) ? "#776BFF" : "#FFB44C"));
        dot.setBackground(drawable);
        return dot;
    }
}
