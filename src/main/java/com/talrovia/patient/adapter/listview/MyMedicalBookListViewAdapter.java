/*
 * Fills each item_my_medical_book row with the book's creation time and description through
 * ListCellAdapter. Both are set on every bind, so reused rows keep no old text. The constructor
 * takes context first and swaps the order when it calls the base.
 */
package com.talrovia.patient.adapter.listview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.MyMedicalBook;

import java.util.List;

/**
 * The record books (MedicalRecord/index): date and description of each.
 */
public class MyMedicalBookListViewAdapter extends ListCellAdapter<MyMedicalBook> {

    public MyMedicalBookListViewAdapter(Context context, List<MyMedicalBook> medicalBooks) {
        super(medicalBooks, context, R.layout.item_my_medical_book);
    }

    @Override
    protected void bind(View cell, MyMedicalBook book) {
        ((TextView) cell.findViewById(R.id.tv_medical_book_time)).setText(book.getCreatetime());
        ((TextView) cell.findViewById(R.id.tv_medical_book_desc)).setText(book.getDesc());
    }
}
