/*
 * Binds six views of the medical book detail screen into MedicalBookDetialActivity's fields and
 * clears them again on unbind. The constructor lets the base binding do its own lookups first,
 * then finds each view by id under a single root view. unbind nulls the fields and then delegates
 * to the base class, so the binding can be released only once.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class MedicalBookDetialActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MedicalBookDetialActivity target;

    public MedicalBookDetialActivity_ViewBinding(MedicalBookDetialActivity activity) {
        // With only the activity given, the window's decor view becomes the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    public MedicalBookDetialActivity_ViewBinding(MedicalBookDetialActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.rcyMyMedicalBook = Utils.findRequiredViewAsType(source, R.id.rcy_my_medical_book, "field 'rcyMyMedicalBook'", RecyclerView.class);
        target.llMyMedicalBook = Utils.findRequiredViewAsType(source, R.id.ll_my_medical_book, "field 'llMyMedicalBook'", LinearLayout.class);
        target.rcyMyChemicalList = Utils.findRequiredViewAsType(source, R.id.rcy_my_chemical_list, "field 'rcyMyChemicalList'", RecyclerView.class);
        target.llMyChemicalList = Utils.findRequiredViewAsType(source, R.id.ll_my_chemical_list, "field 'llMyChemicalList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MedicalBookDetialActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call hit the exception above
        // rather than touching the activity again.
        this.target = null;
        target.flowLayout = null;
        target.editText = null;
        target.rcyMyMedicalBook = null;
        target.llMyMedicalBook = null;
        target.rcyMyChemicalList = null;
        target.llMyChemicalList = null;
        // The base class clears its own bindings only after this class's fields are released.
        super.unbind();
    }
}
