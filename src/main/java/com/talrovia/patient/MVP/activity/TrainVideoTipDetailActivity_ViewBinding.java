/*
 * Binds the views of TrainVideoTipDetailActivity by id and releases them again. After the base
 * class has bound its own views, the constructor looks up each required view in the source view,
 * casts it and assigns it to the matching activity field. unbind clears those fields and then lets
 * the base class clear its own. A binding can be unbound only once.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrainVideoTipDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrainVideoTipDetailActivity target;

  public TrainVideoTipDetailActivity_ViewBinding(TrainVideoTipDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so every id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TrainVideoTipDetailActivity_ViewBinding(TrainVideoTipDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message. A layout change therefore fails at bind time rather than as a later
    // null.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rcyTipDetail = Utils.findRequiredViewAsType(source, R.id.rcy_tip_detail, "field 'rcyTipDetail'", RecyclerView.class);
    target.frEmotionview = Utils.findRequiredViewAsType(source, R.id.fr_emotionview, "field 'frEmotionview'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.tv_all_comments = Utils.findRequiredViewAsType(source, R.id.tv_all_comments, "field 'tv_all_comments'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainVideoTipDetailActivity target = this.target;
    // target was set to null by the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rcyTipDetail = null;
    target.frEmotionview = null;
    target.llContent = null;
    target.trefresh = null;
    target.tv_all_comments = null;
    target.ll_no_data = null;

    // The base class is released last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
