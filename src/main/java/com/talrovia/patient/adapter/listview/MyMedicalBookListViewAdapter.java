package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MyMedicalBook;

import java.util.List;

/**
 * The record books (MedicalRecord/index): date and description of each.
 */
public class MyMedicalBookListViewAdapter extends BaseAdapter {
    private Context context;
    private List<MyMedicalBook> medicalBooks;

    public MyMedicalBookListViewAdapter(Context context, List<MyMedicalBook> medicalBooks) {
        this.context = context;
        this.medicalBooks = medicalBooks;
    }

    @Override
    public int getCount() {
        return medicalBooks == null ? 0 : medicalBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return medicalBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_medical_book, parent, false);
        }
        MyMedicalBook book = medicalBooks.get(position);
        ((TextView) convertView.findViewById(R.id.tv_medical_book_time)).setText(book.getCreatetime());
        ((TextView) convertView.findViewById(R.id.tv_medical_book_desc)).setText(book.getDesc());
        return convertView;
    }
}
