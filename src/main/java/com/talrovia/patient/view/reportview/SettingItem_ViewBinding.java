/*
 * Fills SettingItem's six child view fields by id and clears them again. The single-argument
 * constructor searches within the target itself. Each lookup throws with a message naming the
 * field if no view has that id or the view has another type.
 */
package com.talrovia.patient.view.reportview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SettingItem_ViewBinding implements Unbinder {
   /**
    * Non-null while bound; unbind treats null as already cleared.
    */
   private SettingItem target;

   public SettingItem_ViewBinding(SettingItem target) {
      this(target, target);
   }

   public SettingItem_ViewBinding(SettingItem target, View source) {
      this.target = target;
      target.et_subtitle = Utils.findRequiredViewAsType(source, R.id.setting_item_et_subtitle, "field 'et_subtitle'", NoEmojiEditText.class);
      target.im_accessory = Utils.findRequiredViewAsType(source, R.id.setting_item_accessory, "field 'im_accessory'", ImageView.class);
      target.im_icon = Utils.findRequiredViewAsType(source, R.id.setting_item_icon, "field 'im_icon'", ImageView.class);
      target.im_subicon = Utils.findRequiredViewAsType(source, R.id.setting_item_subicon, "field 'im_subicon'", ImageView.class);
      target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.setting_item_tv_subtitle, "field 'tv_subtitle'", TextView.class);
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.setting_item_title, "field 'tv_title'", TextView.class);
   }

   @Override
   public void unbind() {
      SettingItem target = this.target;
      // A second unbind throws instead of doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      else {
         // The binding's reference is dropped first, then every view field on the row is nulled,
         // so the row holds none of the bound views afterwards.
         this.target = null;
         target.et_subtitle = null;
         target.im_accessory = null;
         target.im_icon = null;
         target.im_subicon = null;
         target.tv_subtitle = null;
         target.tv_title = null;
      }
   }
}
