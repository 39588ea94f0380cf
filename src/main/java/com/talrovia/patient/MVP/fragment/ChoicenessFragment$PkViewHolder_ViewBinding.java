/*
 * Wires the views of one PK card into a ChoicenessFragment.PkViewHolder, and undoes that wiring.
 * The constructor looks up each view by id in the inflated card and assigns it to the holder's
 * field. It also attaches click listeners to the two selector images, and both forward to the
 * holder's onClick. unbind clears every field and detaches those listeners. The constructor runs
 * once before unbind, and unbind may run only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class ChoicenessFragment$PkViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ChoicenessFragment.PkViewHolder target;

  /**
   * Left selector view, kept so unbind can remove the listener that the constructor attached.
   */
  private View view7f0904c8;

  /**
   * Right selector view, kept for the same listener removal in unbind.
   */
  private View view7f0904c9;

  public ChoicenessFragment$PkViewHolder_ViewBinding(final ChoicenessFragment.PkViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // type. The quoted text names the field in that error.
    target.imageviewBanner = Utils.findRequiredViewAsType(source, R.id.imageview_banner, "field 'imageviewBanner'", ImageView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvPkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'tvPkTitle'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    // Found first as a plain View because the same reference is cast into the field and also
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.img_select_left, "field 'imgSelectLeft' and method 'onClick'");
    target.imgSelectLeft = Utils.castView(view, R.id.img_select_left, "field 'imgSelectLeft'", ImageView.class);
    view7f0904c8 = view;
    // The debouncing listener filters rapid repeat taps. Both selectors call the same holder
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    target.imgLeftChoose = Utils.findRequiredViewAsType(source, R.id.img_left_choose, "field 'imgLeftChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_select_right, "field 'imgSelectRight' and method 'onClick'");
    target.imgSelectRight = Utils.castView(view, R.id.img_select_right, "field 'imgSelectRight'", ImageView.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.imgRightChoose = Utils.findRequiredViewAsType(source, R.id.img_right_choose, "field 'imgRightChoose'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.imgLeftCover = Utils.findRequiredViewAsType(source, R.id.img_left_cover, "field 'imgLeftCover'", ImageView.class);
    target.imgRightCover = Utils.findRequiredViewAsType(source, R.id.img_right_cover, "field 'imgRightCover'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.pkRoundIcon = Utils.findRequiredViewAsType(source, R.id.pk_round_icon, "field 'pkRoundIcon'", ImageView.class);
    target.pkCons = Utils.findRequiredViewAsType(source, R.id.pk_cons, "field 'pkCons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChoicenessFragment.PkViewHolder target = this.target;
    // Guards against a double unbind: the holder reference is cleared right after this check, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageviewBanner = null;
    target.tvAward = null;
    target.tvPkTitle = null;
    target.imgCover = null;
    target.imgSelectLeft = null;
    target.tvLeftText = null;
    target.imgLeftChoose = null;
    target.imgSelectRight = null;
    target.tvRightText = null;
    target.imgRightChoose = null;
    target.tvDate = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.tvOther = null;
    target.imgLeftCover = null;
    target.imgRightCover = null;
    target.tvTips = null;
    target.pkRoundIcon = null;
    target.pkCons = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the holder reachable.
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
  }
}
