/*
 * Binds the four views of Article_More_Activity by id from the source view into its fields,
 * checking each type, and clears them in unbind. No click listeners are wired here; the back
 * button's listener is set by the activity in initView instead. A second unbind throws
 * IllegalStateException.
 */
package com.talrovia.patient.activity.artcle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class Article_More_Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Article_More_Activity target;

  public Article_More_Activity_ViewBinding(Article_More_Activity target) {
    // Defaults the root to the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public Article_More_Activity_ViewBinding(Article_More_Activity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, naming the field in
    // its message.
    target.artcleTab = Utils.findRequiredViewAsType(source, R.id.artcle_tab, "field 'artcleTab'", TabLayout.class);
    target.artcleVp = Utils.findRequiredViewAsType(source, R.id.artcle_vp, "field 'artcleVp'", ViewPager.class);
    target.videoDoctorBack = Utils.findRequiredViewAsType(source, R.id.video_doctor_back, "field 'videoDoctorBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    Article_More_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.artcleTab = null;
    target.artcleVp = null;
    target.videoDoctorBack = null;
    target.title = null;

    super.unbind();
  }
}
