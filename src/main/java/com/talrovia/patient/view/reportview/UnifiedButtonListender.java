/*
 * Two callbacks, leftButton and rightButton, each handed the CommonDialog involved.
 */
package com.talrovia.patient.view.reportview;

import com.talrovia.patient.utils.CommonDialog;

public interface UnifiedButtonListender {
   void leftButton(CommonDialog dialog);

   void rightButton(CommonDialog dialog);
}
