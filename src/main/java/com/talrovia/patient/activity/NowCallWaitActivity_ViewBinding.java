/*
 * Binds the five views that NowCallWaitActivity marks with @BindView, looking each one up by id
 * under a root view and storing it in the activity's field, and clears them again on unbind.
 * BaseActivity_ViewBinding handles the base activity's views, so both the constructor and unbind
 * call through to it.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.progressBar.CProgressBar;

public class NowCallWaitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NowCallWaitActivity target;

  public NowCallWaitActivity_ViewBinding(NowCallWaitActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NowCallWaitActivity_ViewBinding(NowCallWaitActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error message.
    target.iv_rotate_wait = Utils.findRequiredViewAsType(source, R.id.iv_rotate_wait, "field 'iv_rotate_wait'", ImageView.class);
    target.cpb_wait = Utils.findRequiredViewAsType(source, R.id.cpb_wait, "field 'cpb_wait'", CProgressBar.class);
    target.tv_remain_min = Utils.findRequiredViewAsType(source, R.id.tv_remain_min, "field 'tv_remain_min'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ll_phone_show_num = Utils.findRequiredViewAsType(source, R.id.ll_phone_show_num, "field 'll_phone_show_num'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NowCallWaitActivity target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.iv_rotate_wait = null;
    target.cpb_wait = null;
    target.tv_remain_min = null;
    target.tvNum = null;
    target.ll_phone_show_num = null;

    super.unbind();
  }
}
