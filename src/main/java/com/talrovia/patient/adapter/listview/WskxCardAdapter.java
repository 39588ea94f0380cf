/*
 * Inflates item_wskx_card for each card in the list, sets that card's image resource and applies
 * the current bottom padding. The padding starts from the constructor value. setPaddingBottom
 * changes it only for views built or rebound afterwards, so views already on screen keep the old
 * value until the list is redrawn.
 */
package com.talrovia.patient.adapter.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talrovia.patient.R;
import com.talrovia.patient.model.WskxCard;

import java.util.List;

/**
 * The stack of response cards of the card-sorting test: one card image per view, with the bottom
 * padding the test screen measures once the stack is laid out.
 */
public class WskxCardAdapter extends BaseAdapter {

    private List<WskxCard> cards;
    private int paddingBottom;

    public WskxCardAdapter(List<WskxCard> cards, int paddingBottom) {
        this.cards = cards;
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public WskxCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wskx_card, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_wskx_card);
        // getImagePath yields a resource id here, since its result goes straight to
        // setImageResource.
        image.setImageResource(getItem(position).getImagePath(parent.getContext()));
        // Left, top and right are reset to 0, which replaces any padding the layout set.
        convertView.setPadding(0, 0, 0, paddingBottom);
        return convertView;
    }
}
