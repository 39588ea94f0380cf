/*
 * Lets the user pick a device code from a fixed list and type a numeric user id, then logs in to
 * the BLE device passed in the launching intent through the shared SleepDotHelper. onCreate runs
 * findView, initListener and initUI in that order, because the listeners and UI setup use the
 * views that findView looks up. The login result comes back through a callback that is posted to
 * the UI thread. On success the device gets its type and id and is passed to MainActivity in the
 * "device" extra.
 */
package com.talrovia.patient.sleepdot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovia.patient.R;
import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.pelrerex.sdk.domain.BleDevice;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.sleepdot.SleepDotHelper;
import com.pelrerex.sdk.util.SdkLog;

public class ConnectDeviceActivity extends BaseActivity {
	/**
	 * These are the choices shown in the device code dialog. The chosen string is also passed to
	 * login and to DeviceType.getDeviceType, so each entry must be a code both of them accept.
	 */
	private static final String DEVICE_CODE[] = new String[] { "10-0", "16-0", "17-0" };
	private EditText etUserId;
	private TextView tvDeviceCode;
	private Button btnConnect;
	private BleDevice device;
	private SleepDotHelper sleepDotHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_device);
		sleepDotHelper = SleepDotHelper.getInstance(this);
		findView();
		initListener();
		initUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void findView() {
		super.findView();
		etUserId = (EditText) findViewById(R.id.et_userid);
		tvDeviceCode = (TextView) findViewById(R.id.tv_device_code);
		btnConnect = (Button) findViewById(R.id.btn_connect_device);
	}

	@Override
	public void initListener() {
		super.initListener();
		tvDeviceCode.setOnClickListener(this);
		btnConnect.setOnClickListener(this);
	}

	@Override
	public void initUI() {
		// The device is read once here. The connect branch uses its name and address, then sets
		// its type and id and forwards it.
		device = (BleDevice) getIntent().getSerializableExtra("device");
		tvTitle.setText(R.string.connect_device);
		printLog(null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Views are matched by identity against the references stored in findView.
		if (v == tvDeviceCode) {
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(R.string.device_code).setItems(DEVICE_CODE, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String spinnerText = DEVICE_CODE[which];
							tvDeviceCode.setText(spinnerText);
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
		} else if (v == btnConnect) {
			final String deviceCode = tvDeviceCode.getText().toString();
			// An empty code stops the connect and shows a short toast with the device code label.
			if (TextUtils.isEmpty(deviceCode)) {
				Toast.makeText(this, R.string.device_code, Toast.LENGTH_SHORT).show();
				return;
			}
			printLog(R.string.userid_judgment);
			String userId = etUserId.getText().toString().trim();
			// An empty user id returns without any message, and the button stays enabled.
			if (TextUtils.isEmpty(userId)) {
				return;
			}
			// The button is disabled before parsing and login so a second tap cannot start another
			// login. The parse failure below and the login callback both enable it again.
			btnConnect.setEnabled(false);
			printLog(R.string.non_empty);
			printLog(R.string.connecting_device);
			final int uid;
			try {
				// Integer.valueOf throws NumberFormatException for text that is not a plain int,
				// such as "12a" or "3000000000", which is beyond the int range.
				uid = Integer.valueOf(userId);
			} catch (NumberFormatException e) {
				btnConnect.setEnabled(true);
				printLog(R.string.failure);
				return;
			}
			sleepDotHelper.login(device.getDeviceName(), device.getAddress(), deviceCode, uid, 10000,
					new IResultCallback<LoginBean>() {
						@Override
						public void onResultCallback(final CallbackData<LoginBean> cd) {
							SdkLog.log(TAG + " login callback:" + cd);
							// Posting to the UI thread lets the button and views be updated from
							// whatever thread delivers the callback.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									btnConnect.setEnabled(true);
									if (cd.isSuccess()) {
										printLog(R.string.connect_device_successfully);
										LoginBean result = (LoginBean) cd.getResult();
										// The type comes from the same code string that was sent
										// to login. The id comes from the login result.
										device.setDeviceType(DeviceType.getDeviceType(deviceCode));
										device.setDeviceId(result.getDeviceId());
										Intent intent = new Intent(mContext, MainActivity.class);
										intent.putExtra("device", device);
										startActivity(intent);
									} else {
										printLog(R.string.failure);
									}
								}
							});
						}
					});
		}
	}

}
