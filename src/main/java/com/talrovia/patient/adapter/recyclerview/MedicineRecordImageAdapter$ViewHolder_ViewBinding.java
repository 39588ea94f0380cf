/*
 * Binds the image and delete-icon fields of a MedicineRecordImageAdapter cell to views in an
 * inflated item, and clears them on unbind. The image must be a MyImageView and the delete icon an
 * ImageView; a missing id or the wrong class makes the lookup throw. A second unbind throws
 * because target is already null.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class MedicineRecordImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineRecordImageAdapter.ViewHolder target;

  @UiThread
  public MedicineRecordImageAdapter$ViewHolder_ViewBinding(MedicineRecordImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.myImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'myImageView'", MyImageView.class);
    target.delImageView = Utils.findRequiredViewAsType(source, R.id.del_imageview, "field 'delImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineRecordImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.delImageView = null;
  }
}
