/*
 * Wraps a list and turns each element into a view through the subclass's getView. getCount treats
 * a null list as empty, while getItem reads the list directly.
 */
package com.talrovia.patient.view.autoflowlayout;

import android.view.View;

import java.util.List;

/**
 * AutoFlowLayout 的数据适配器：每条数据生成一个标签 View。
 */
public abstract class FlowAdapter<T> {

    private final List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(int position);
}
