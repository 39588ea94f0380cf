/*
 * Binds the two views of MineCodeActivity by id and clears them on unbind. The one-argument
 * constructor searches the activity's decor view. unbind nulls target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MineCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineCodeActivity target;

  @UiThread
  public MineCodeActivity_ViewBinding(MineCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCodeActivity_ViewBinding(MineCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // so layout changes must keep these ids and types.
    target.code_imageview = Utils.findRequiredViewAsType(source, R.id.code_imageview, "field 'code_imageview'", ImageView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code_imageview = null;
    target.name_text = null;

    super.unbind();
  }
}
