/*
 * A ListView subclass that only adds a one-argument constructor and passes long-click listeners
 * unchanged to ListView.
 */
package com.talrovia.patient.view.listview;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView{

    public MyListView(Context context) {
        super(context);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

}
