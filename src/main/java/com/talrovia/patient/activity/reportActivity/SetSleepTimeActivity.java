/*
 * Shows the step that asks the user to position a sleep-dot device, with a picture and a tip
 * naming the device type from the intent's "device" extra. "Set now" opens SleepTime1Activity with
 * the same extras; the "later" link and the header back arrow close the screen, while the hardware
 * back key is swallowed. init sets the header listener after ButterKnife.bind, which fills
 * mHeaderView, and before the other views are looked up by id.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.manager.DeviceManager;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.reportUtils.BleDevice;
import com.talrovia.patient.view.HeaderView;

public class SetSleepTimeActivity extends BaseActivity {

	private ImageView ivPic;
	private TextView tvTips;
	private Button btnSetTime;
	private TextView tvUseDefault;
	@BindView(R.id.header) HeaderView mHeaderView;
	/**
	 * Points at the most recently created instance; it is assigned in onCreate and never cleared
	 * in this class.
	 */
	public static SetSleepTimeActivity instance;

	/**
	 * Read once in initData; initUI dereferences it, so the launching intent must carry a
	 * BleDevice under "device".
	 */
	private BleDevice bleDevice;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_set_sleephelper_model);
		ButterKnife.bind(this);
		// Set before initListener runs, so initListener's null check finds a listener already in
		// place.
		mHeaderView.setLeftListener(clickLeftListener);
		initData();
		findView();
		initListener();
		initUI();
	}

	private void initData() {
		bleDevice = (BleDevice) getIntent().getSerializableExtra("device");

	}

	public void findView() {
		tvTips = (TextView) findViewById(R.id.tv_tips);
		ivPic = (ImageView) findViewById(R.id.iv_pic);
		btnSetTime = (Button) findViewById(R.id.set_now);
		tvUseDefault = (TextView) findViewById(R.id.tv_later_on);
	}

	public void initListener() {
		btnSetTime.setOnClickListener(this);
		tvUseDefault.setOnClickListener(this);

		if (mHeaderView != null && mHeaderView.getLeftListener() == null) {
			mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
				@Override
				public void onLeftClick(View v) {
					finish();
				}
			});
		}
	}

	//屏蔽手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
			// Returning true consumes the back press, so the user leaves only through the header
			// arrow or the two buttons.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	public void initUI() {
		mHeaderView.setTitle(getString(R.string.set_position));
		tvTips.setText(String.format(getString(R.string.tips_set_position), SleepUtil.getDeviceTypeName(bleDevice.deviceType)));
		if (bleDevice.deviceType == 10) {
			ivPic.setImageResource(R.drawable.device_pic_dot_placedot);
		} else if (bleDevice.deviceType == 16 || bleDevice.deviceType == 17) {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.device_pic_dot_placedot);
			int bitHeight = bmp.getHeight();
			int bitWidth = bmp.getWidth();
			//获取屏幕宽度
			int deviceWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
					.getWidth();
			double scale = (double) deviceWidth / (bitWidth + 0.5);
			double bitHeightD = bitHeight;
			ViewGroup.LayoutParams params = ivPic.getLayoutParams();
			params.width = deviceWidth;
			params.height = (int) (scale * bitHeightD);
			ivPic.setImageBitmap(bmp);
		}
		btnSetTime.setText(R.string.set_monite_time);
		tvUseDefault.setText(R.string.use_default_setting);
	}

	@Override
	public void onClick(View v) {
		if (v == btnSetTime) {
			Intent intent = new Intent(mContext, SleepTime1Activity.class);
			// Copying all extras passes the device on to the next step as well.
			intent.putExtras(getIntent().getExtras());
			startActivity4I(intent);
		} else if (v == tvUseDefault) {
			finish();
		}
	}

	private HeaderView.onClickLeftListener clickLeftListener = new HeaderView.onClickLeftListener() {

		@Override
		public void onLeftClick(View v) {
			mSp.getString("add_device_from_key", "add_device_from_add_device_list")
					.equals("add_device_from_add_device_list");
			finish();
		}
	};

	private void releaseBle() {
		// Disconnects the device only when the sleep scene's helper device type is 2.
		int type = SceneUtils.getSleepHelpDeviceType(SceneUtils.SLEEP_SCENE_ID);
		if (type == 2) {
			DeviceManager.getManager(mContext, bleDevice).disconnect();
		}
	}
}
