/*
 * Connects a CommunityViewHolder to its row layout. The constructor looks up thirteen views by id,
 * checks their types and stores them in the holder's fields. It also routes clicks on the like
 * area, the video cover and the comment area to the holder's onClickView. The three clickable
 * views are kept here as well, so unbind can remove their listeners after nulling the fields, and
 * unbind may run only once.
 */
package com.talrovia.patient.adapter.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.talrovia.patient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityViewHolder_ViewBinding implements Unbinder {
    private CommunityViewHolder target;

    /**
     * Held only so that unbind can clear the listener set on each of these views.
     */
    private View dzClickView;
    private View videoView;
    private View plClickView;

    public CommunityViewHolder_ViewBinding(final CommunityViewHolder target, View source) {
        this.target = target;

        target.itemCommunityImg = Utils.findRequiredViewAsType(source, R.id.item_community_img, "field 'itemCommunityImg'", CircleImageView.class);
        target.itemCommunityName = Utils.findRequiredViewAsType(source, R.id.item_community_name, "field 'itemCommunityName'", TextView.class);
        target.itemCommunityTime = Utils.findRequiredViewAsType(source, R.id.item_community_time, "field 'itemCommunityTime'", TextView.class);
        target.itemCommunityContext = Utils.findRequiredViewAsType(source, R.id.item_community_context, "field 'itemCommunityContext'", TextView.class);
        target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
        target.itemCommunityDzImg = Utils.findRequiredViewAsType(source, R.id.item_community_dz_img, "field 'itemCommunityDzImg'", ImageView.class);
        target.itemCommunityDzText = Utils.findRequiredViewAsType(source, R.id.item_community_dz_text, "field 'itemCommunityDzText'", TextView.class);
        // The same view fills the itemCommunityDzClick field and carries the click handler. The
        // description string names both, so a missing id reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.item_community_dz_click, "field 'itemCommunityDzClick' and method 'onClickView'");
        target.itemCommunityDzClick = Utils.castView(view, R.id.item_community_dz_click, "field 'itemCommunityDzClick'", LinearLayout.class);
        dzClickView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.itemCommunityPlText = Utils.findRequiredViewAsType(source, R.id.item_community_pl_text, "field 'itemCommunityPlText'", TextView.class);
        // The footer is bound as a plain View, so no type cast is checked for it.
        target.footer = Utils.findRequiredView(source, R.id.item_community_footer, "field 'footer'");
        target.itemCommunityGf = Utils.findRequiredViewAsType(source, R.id.item_community_gf, "field 'itemCommunityGf'", ImageView.class);
        // The local view variable is reused for each clickable view, and each view is stored in
        // its matching field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.commuity_info_video, "field 'commuityInfoVideo' and method 'onClickView'");
        target.commuityInfoVideo = Utils.castView(view, R.id.commuity_info_video, "field 'commuityInfoVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_community_pl_click, "field 'itemCommunityPlClick' and method 'onClickView'");
        target.itemCommunityPlClick = Utils.castView(view, R.id.item_community_pl_click, "field 'itemCommunityPlClick'", LinearLayout.class);
        plClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCommunityImg = null;
        target.itemCommunityName = null;
        target.itemCommunityTime = null;
        target.itemCommunityContext = null;
        target.nineGrid = null;
        target.itemCommunityDzImg = null;
        target.itemCommunityDzText = null;
        target.itemCommunityDzClick = null;
        target.itemCommunityPlText = null;
        target.footer = null;
        target.itemCommunityGf = null;
        target.commuityInfoVideo = null;
        target.itemCommunityPlClick = null;

        // Removing the listeners stops late clicks from calling onClickView on a holder whose
        // fields are now null.
        dzClickView.setOnClickListener(null);
        dzClickView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        plClickView.setOnClickListener(null);
        plClickView = null;
    }
}
