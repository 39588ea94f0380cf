/*
 * Full-screen dialog that shows a top image, a title, a message and an OK image, built in onCreate
 * from values given to the constructors. It cannot be cancelled by the back key or an outside tap.
 * Tapping OK calls the DismissListner, if one is set, and then dismisses the dialog. A second
 * button stays hidden unless showBt is true.
 */
package com.talrovia.patient.view.reportview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.BitmapFillet;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.GlobalInfo;

public class SuccessDialog extends Dialog {
    /**
     * Called on an OK tap just before the dialog is dismissed; other calls to dismiss do not
     * invoke it.
     */
    public interface DismissListner {
        void onDismiss();
    }
   private Button btSet;
   private View.OnClickListener clickListener;
   private Context mContext;
   private Device device;
   private DismissListner listner;
   /**
    * Drawable resource for the top image; 0 leaves the layout's own image in place.
    */
   private int IvId;
   private ImageView ivOk;
   private ImageView ivTop;
   private boolean showBt;
   private String title;
   private String msg;
   private TextView tvTips;
   private TextView tvTitle;

   /**
    * Takes the theme directly and sets no title, message, image or listener, so those stay null or
    * 0.
    */
   public SuccessDialog(Context context, int theme) {
      super(context, theme);
      this.mContext = context;
      this.clickListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(view == SuccessDialog.this.ivOk) {
               if(SuccessDialog.this.listner != null) {
                  SuccessDialog.this.listner.onDismiss();
               }
               SuccessDialog.this.dismiss();
            } else if (view == SuccessDialog.this.btSet) {
            }
         }
      };
      this.showBt = false;
   }

   public SuccessDialog(Context context, int postion, String title, String msg) {
      super(context, R.style.Dialog_FullScreen);
      this.clickListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(view == SuccessDialog.this.ivOk) {
               if(SuccessDialog.this.listner != null) {
                  SuccessDialog.this.listner.onDismiss();
               }
               SuccessDialog.this.dismiss();
            } else if (view == SuccessDialog.this.btSet) {
            }
         }
      };
      this.showBt = false;
      this.mContext = context;
      this.IvId = postion;
      this.title = title;
      this.msg = msg;
   }

   /**
    * The only constructor that can set showBt to true or register a listener.
    */
   public SuccessDialog(Context context, int postion, String title, String msg, boolean showBt, DismissListner listner) {
      super(context, R.style.Dialog_FullScreen);
      this.clickListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(view == SuccessDialog.this.ivOk) {
               if(SuccessDialog.this.listner != null) {
                  SuccessDialog.this.listner.onDismiss();
               }
               SuccessDialog.this.dismiss();
            } else if (view == SuccessDialog.this.btSet) {
            }
         }
      };
      this.showBt = false;
      this.mContext = context;
      this.IvId = postion;
      this.title = title;
      this.msg = msg;
      this.showBt = showBt;
      device = GlobalInfo.user.getNox2W();
      this.listner = listner;
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.dialog_set_sleeptime);
      // With both disabled, the back key and touches around the dialog leave it open.
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.ivTop = ((ImageView)this.findViewById(R.id.iv_dialog_top));
      this.tvTitle = ((TextView)this.findViewById(R.id.tv_title));
      this.tvTips = ((TextView)this.findViewById(R.id.tv_msg));
      this.ivOk = ((ImageView)this.findViewById(R.id.iv_ok));
      this.btSet = ((Button)this.findViewById(R.id.bt_set));
      // 8 and 0 are View.GONE and View.VISIBLE.
      this.btSet.setVisibility(!this.showBt ? 8 : 0);
      if (this.IvId != 0) {
         // The decoded resource goes through BitmapFillet.fillet with cut type TOP and 10 before
         // it is shown.
         Bitmap bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), this.IvId);
         bitmap = BitmapFillet.fillet(BitmapFillet.ImageCutType.TOP, bitmap, 10);
         this.ivTop.setImageBitmap(bitmap);
      }
      this.tvTitle.setText(this.title);
      this.tvTips.setText(this.msg);
      // Both views share one listener, which tells them apart by identity.
      this.ivOk.setOnClickListener(this.clickListener);
      this.btSet.setOnClickListener(this.clickListener);
   }

   @Override
   public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
      super.setOnDismissListener(listener);
   }

}
