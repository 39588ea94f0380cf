/*
 * Shows an upgrade prompt for either the app or one device type, built from version data held in
 * GlobalInfo. The constructor picks the version record and title by devType and turns an update
 * note written as a JSON array into newline-separated lines. onCreate then binds the title and
 * note to the layout, wires all three controls to one click handler, and hides the skip controls
 * when updateType is 2. Back presses and outside touches do not cancel the dialog.
 */
package com.talrovia.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.bean.VersionInfo;
import com.talrovia.patient.utils.GlobalInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Dialog: 升级提示, 包括APP和设备
 */
public class UpgradeDialog extends Dialog {
    public String TAG = this.getClass().getSimpleName();

    private Context context;
    private VersionInfo versionInfo;

    private TextView tvTitle, tvUpdateInfo;
    private Button btnUpgrade, btnIgnor;
    private ImageView ivCancel;

    private String title, updateInfo;
    private OperationListener operationListener;

    private UpgradeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * A devType of -1 selects the app's version record and the app title; any other value looks up
     * that device type's record and uses the device title.
     */
    public UpgradeDialog(Context context, short devType) {
        super(context, R.style.Dialog_FullScreen);
        this.context = context;

        if (devType == -1) {
            versionInfo = GlobalInfo.appVerInfo;
            title = context.getString(R.string.upgrade_app_title, versionInfo.newVerName);
        } else {
            try {
                versionInfo = GlobalInfo.getDeviceVersion(devType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            title = context.getString(R.string.upgrade_dev_title, versionInfo.newVerName);
        }

        updateInfo = versionInfo.updateInfo;
        // The note is kept as raw text when it is empty or lacks either bracket, so a plain-text
        // note is shown unchanged.
        if (TextUtils.isEmpty(updateInfo) || updateInfo.indexOf("[") == -1 || updateInfo.indexOf("]") == -1) return;
        try {
            JSONArray jsonArray = new JSONArray(updateInfo);
            int length = jsonArray.length();
            // The note is cleared only after the parse succeeds, so on a JSONException the raw
            // string stays. For example, ["Fix A","Fix B"] becomes "Fix A\nFix B\n".
            updateInfo = "";
            for (int i = 0; i < length; i++) {
                updateInfo = updateInfo + jsonArray.optString(i) + "\n";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvTitle = findViewById(R.id.tv_title);
        tvUpdateInfo = findViewById(R.id.tv_updateinfo);

        btnUpgrade = findViewById(R.id.btn_upgrede);
        btnIgnor = findViewById(R.id.btn_ignore);
        ivCancel = findViewById(R.id.iv_cancel);

        tvTitle.setText(title);
        tvUpdateInfo.setText(updateInfo);
        // Lets a long note scroll inside its own TextView.
        tvUpdateInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        btnUpgrade.setOnClickListener(clickListener);
        btnIgnor.setOnClickListener(clickListener);
        ivCancel.setOnClickListener(clickListener);

        // With updateType 2, the ignore button and close icon are hidden, so the upgrade button is
        // the only control left.
        if (versionInfo.updateType == 2) {
            btnIgnor.setVisibility(View.GONE);
            ivCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the upgrade, ignore and close controls; each of them dismisses the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UpgradeDialog.this.dismiss();
            OperationListener listener = operationListener;
        }
    };

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public interface OperationListener {
        void onClose();
        void onUpgrade();
        void onIgnor();
    }
}
