/*
 * Connects MedicineUploadPhotoActivity to its layout by looking up the list and title bar views
 * into the activity's fields and routing clicks on the upload button to onViewClicked. unbind
 * undoes each step and may run only once; a second call throws because the target has already been
 * cleared.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;

public class MedicineUploadPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MedicineUploadPhotoActivity target;

  /**
   * Kept so that unbind can detach the click listener installed here.
   */
  private View uploadView;

  @UiThread
  public MedicineUploadPhotoActivity_ViewBinding(MedicineUploadPhotoActivity target) {
    // Without an explicit root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineUploadPhotoActivity_ViewBinding(final MedicineUploadPhotoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBarUploaadMedicine = Utils.findRequiredViewAsType(source, R.id.title_bar_upload_medicine, "field 'titleBarUploaadMedicine'", WhiteTitleBarViewWithLine.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    uploadView = view;
    // The debouncing wrapper drops taps that arrive in quick succession, so a burst of clicks does
    // not start several uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineUploadPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBarUploaadMedicine = null;

    uploadView.setOnClickListener(null);
    uploadView = null;

    super.unbind();
  }
}
