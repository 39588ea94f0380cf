/*
 * Shows the setup or installation step for a device, chosen by the short "deviceType" intent
 * extra, before the device search screen. init sets the layout and then runs initData, findView,
 * initListener and initUI in that order, so the views exist before listeners and texts are
 * attached. initUI picks the title, tip text, picture and whether the red-light link is shown. For
 * types 23 and 24 it also hands a picture sequence and the shared handler to DialogUtil for
 * animation. The red-light link opens a WebViewActivity with a description URL, and the next
 * button passes this screen's extras on to SearchBleDevice1Activity.
 */
package com.talrovia.patient.activity.reportActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovia.patient.R;
import com.talrovia.patient.PelrerexApplication;
import com.talrovia.patient.activity.WebViewActivity;
import com.talrovia.patient.fragment.reportFragment.SearchBleDevice1Activity;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.view.HeaderView;

public class AddBleDeviceActivity extends BaseActivity{
	//标题栏
	private HeaderView mHeaderView;
	private TextView tvTips;
	private TextView tvRedLightFlash;
	private  ImageView ivPic;
	private  Button btnNext;
	private String pageTitle;
	/**
	 * Read once in initUI from the "deviceType" extra, with -1 when the extra is absent; both
	 * initUI and onClick branch on it, so it must be set before any click is handled.
	 */
	private short deviceType;
	/**
	 * Filled together with pageTitle only in the branches that show the red-light link; the other
	 * types leave all three null.
	 */
	private String msgTitle;
	private String msgContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The layout must be set first, since findView looks up its children by id.
		setContentView(R.layout.activity_device);
		// Only decodes a picture and reads the window size, so it can run before the views are
		// found; pics_saw is already filled here because field initializers run when the activity
		// object is built.
		initData();
		findView();
		initListener();
		initUI();
	}
	private ImageView ivReplay;
	private RelativeLayout rlContainer;

	/**
	 * Forwards every extra this screen received, deviceType included, so the search screen sees
	 * the same device type.
	 */
	private void go2SeachBleDevice() {
		Intent intent=new Intent(mContext, SearchBleDevice1Activity.class);
		intent.putExtras(getIntent().getExtras());
		startActivity4I(intent);
	}

	/**
	 * Created with no looper argument, so it posts to the thread that builds the activity; it is
	 * handed to the picture animation for types 23 and 24.
	 */
	Handler handler =new Handler();

	private void initData() {
		// Decodes the first frame of the type-23 sequence only to learn its pixel size; the bitmap
		// is not kept.
		Bitmap bit= BitmapFactory.decodeResource(getResources(),pics_saw[0]);
		int aheight=bit.getHeight();
		int awidth=bit.getWidth();

		// scale the picture height to the screen width
		width= PelrerexApplication.getWindowsWandH(this)[0];
		// The double in the divisor makes this a floating-point division before the cast
		// truncates. For example, a 1080-pixel-wide window and a 720x480 picture give
		// 1080/720.5*480, about 719.5, so wh becomes 719.
		wh=(int)(width/(awidth+0.5)*aheight);
	}

	public void findView() {
		mHeaderView = (HeaderView) findViewById(R.id.header);
		tvTips=(TextView)findViewById(R.id.tv_tips);
		tvRedLightFlash=(TextView)findViewById(R.id.tv_red_light_flash);
		ivPic=(ImageView)findViewById(R.id.iv_pic);
		btnNext=(Button)findViewById(R.id.btn_next);
		// Lets a long tip text scroll inside its own view instead of being clipped.
		tvTips.setMovementMethod(ScrollingMovementMethod.getInstance());

		ivReplay = ((ImageView) findViewById(R.id.iv_replay));
		rlContainer = ((RelativeLayout) findViewById(R.id.rl_black_container));

	}

	public void initListener() {
		tvRedLightFlash.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		// Installs a back action that closes this screen only if the header has no left listener
		// yet, so a listener set earlier is kept.
		if(null != mHeaderView && null == mHeaderView.getLeftListener()){
			mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {
				@Override
				public void onLeftClick(View v) {
					finish();
				}
			});
		}
	}

	public void initUI() {
		btnNext.setText(R.string.next_step);
		// A missing extra gives -1, which matches no branch below and falls to the final else.
		deviceType=getIntent().getShortExtra("deviceType",(short)-1);
		LogUtil.eThrowable(TAG,"===当前设备类型==："+deviceType);
		// Types 12 and 11 share the same tip and picture, and like 23, 24 and 30 they hide the
		// red-light link. Types 10, 16, 3, 22 and every unmatched type show it and fill the
		// red-light title and description.
		if (deviceType == 12) {
			mHeaderView.setTitle(getString(R.string.add_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(R.string.tips_add_nox2);
			tvRedLightFlash.setVisibility(View.GONE);
			ivPic.setImageResource(R.drawable.device_pic_nox2_addnox2);
			SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_nox2_addnox2);
		} else if (deviceType == 23) {
			mHeaderView.setTitle(getString(R.string.add_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(getString(R.string.sa_add_detail, SleepUtil.getDeviceTypeName(deviceType)));
			tvRedLightFlash.setVisibility(View.GONE);

			// Shows the first frame as a still; the full three-frame sequence is started after the
			// branches.
			ivPic.setImageResource(pics_saw[0]);
			SleepUtil.MeasureIv(this, ivPic, pics_saw[0]);

		}else if (deviceType == 24) {
			mHeaderView.setTitle(getString(R.string.add_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(getString(R.string.sa1001_2_add_detail, SleepUtil.getDeviceTypeName(deviceType)));
			tvRedLightFlash.setVisibility(View.GONE);

			ivPic.setImageResource(pics_sab[0]);
			SleepUtil.MeasureIv(this, ivPic, pics_sab[0]);

		} else if (deviceType == 11) {
		mHeaderView.setTitle(getString(R.string.add_device_, SleepUtil.getDeviceTypeName(deviceType)));
		tvTips.setText(R.string.tips_add_nox2);
		tvRedLightFlash.setVisibility(View.GONE);
		ivPic.setImageResource(R.drawable.device_pic_nox2_addnox2);
		SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_nox2_addnox2);

	} else if (deviceType == 10) {
			mHeaderView.setTitle(getString(R.string.install_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(R.string.tips_install_pillow_buckle);
			tvRedLightFlash.setVisibility(View.VISIBLE);
			tvRedLightFlash.setText(R.string.red_light_flash);
			ivPic.setImageResource(R.drawable.device_pic_dot_installdot);
			SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_dot_installdot);
			pageTitle = getString(R.string.sleepdot_red_light_flash);
			msgTitle = pageTitle;
			msgContent = getString(R.string.red_light_flash_desc);
		} else if (deviceType == 16) {
			mHeaderView.setTitle(getString(R.string.install_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(R.string.tips_install_pillow_buckle);
			tvRedLightFlash.setVisibility(View.VISIBLE);
			tvRedLightFlash.setText(R.string.red_light_flash);
			ivPic.setImageResource(R.drawable.device_pic_dot2_installdot2);
			SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_dot2_installdot2);
			pageTitle = getString(R.string.sleepdot_red_light_flash);
			msgTitle = pageTitle;
			msgContent = getString(R.string.red_light_flash_desc);
		} else if (deviceType == 3) {
			mHeaderView.setTitle(getString(R.string.install_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(R.string.pillow_install_detail);
			tvTips.setText(getString(R.string.pillow_install_detail));
			tvRedLightFlash.setVisibility(View.VISIBLE);
			tvRedLightFlash.setText(R.string.red_light_flash);
			ivPic.setImageResource(R.drawable.device_pic_install_xiangshuipillow);
			SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_install_xiangshuipillow);
			pageTitle = getString(R.string.red_light_flash);
			msgTitle = pageTitle;
			msgContent = getString(R.string.red_light_flash_desc);

		}else if (22==deviceType) {
			mHeaderView.setTitle(getString(R.string.install_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(getString(R.string.install_reston_tips, SleepUtil.getDeviceTypeName(deviceType)));
			tvRedLightFlash.setVisibility(View.VISIBLE);
			tvRedLightFlash.setText(R.string.red_light_flash);
			ivPic.setImageResource(R.drawable.device_pic_install_reston_z400t);
			SleepUtil.MeasureIv(this, ivPic, R.drawable.device_pic_install_reston_z400t);
			pageTitle = getString(R.string.red_light_flash);
			msgTitle = pageTitle;
			msgContent = getString(R.string.red_light_flash_desc);

		}else if (30==deviceType) {
			mHeaderView.setTitle(getString(R.string.add_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(getString(R.string.add_ew201w));
			tvRedLightFlash.setVisibility(View.GONE);
			ivPic.setImageResource(R.drawable.device_pic_add_ew201w);
			SleepUtil.MeasureIv(this, ivPic, pics_saw[0]);
			} else {
			mHeaderView.setTitle(getString(R.string.install_device_, SleepUtil.getDeviceTypeName(deviceType)));
			tvTips.setText(getString(R.string.install_reston_tips, SleepUtil.getDeviceTypeName(deviceType)));
			tvRedLightFlash.setVisibility(View.VISIBLE);
			tvRedLightFlash.setText(R.string.red_light_flash);
			ivPic.setImageResource(R.drawable.device_pic_reston_install_reston);
			SleepUtil.MeasureIv(this, ivPic,R.drawable.device_pic_reston_install_reston);
			pageTitle = getString(R.string.red_light_flash);
			msgTitle = pageTitle;
			msgContent = getString(R.string.red_light_flash_desc);

		}
		tvTips.setMovementMethod(ScrollingMovementMethod.getInstance());
		  // Only types 23 and 24 animate; each gets its own three-frame sequence together with the
		  // replay icon and container found in findView.
		  if (deviceType==23){
			DialogUtil.functionShowAnimation(deviceType,this, ivPic, rlContainer, ivReplay, pics_saw, handler);
		}else if (deviceType==24){
			DialogUtil.functionShowAnimation(deviceType,this, ivPic, rlContainer, ivReplay, pics_sab, handler);
		}

	}

	/**
	 * Frames for type 24, in display order; index 0 is also the still shown in initUI.
	 */
	private int[] pics_sab={R.drawable.device_pic_aroma_sa1001_2_add1,
			R.drawable.device_pic_aroma_sa1001_2_add2,
			R.drawable.device_pic_aroma_sa1001_2_add3,

	};
	/**
	 * Frames for type 23; index 0 also sizes the picture in initData, so the array must not be
	 * empty.
	 */
	private int[] pics_saw={R.drawable.device_pic_aroma_sa1001_add1,
			R.drawable.device_pic_aroma_sa1001_add2,
			R.drawable.device_pic_aroma_sa1001_add3,
	};

	/**
	 * Set in initData: width is the window width from PelrerexApplication and wh is the first
	 * type-23 frame's height scaled to that width.
	 */
	int width,wh;
	@Override
	public void onClick(View v) {
		// Each branch builds the same kind of WebViewActivity intent, with "extra_describe_url"
		// set to true, and differs only in the key passed to SleepUtil.getDescUrl.
		if(v == tvRedLightFlash){
			// Type 11 hides the link in initUI, and this return makes any click on it do nothing
			// as well.
			if (deviceType==11){
				return;
			}else if (deviceType == 10) {
				String url=SleepUtil.getDescUrl("sleepdot_redled");
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_describe_url", true);
				startActivity(intent);
			} else if (deviceType == 16) {
				String url=SleepUtil.getDescUrl("sleepdot502t_redled");
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_describe_url", true);

				startActivity(intent);
			} else if (deviceType == 3) {
				String url=SleepUtil.getDescUrl("pillow_redled");
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_describe_url", true);
				startActivity(intent);
			}else if (deviceType == 22) {
				String url=SleepUtil.getDescUrl("restonz4_redled");
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_describe_url", true);
				startActivity(intent);
			}else{
				// Any type without its own branch, including -1, opens the page for the
				// "reston_redled" key.
				String url=SleepUtil.getDescUrl("reston_redled");
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("extra_url", url);
				intent.putExtra("extra_describe_url", true);
				startActivity(intent);
			}
		}  else if(v == btnNext){
			// For sleep-dot types the search screen opens only for 16 or 17; for any other
			// sleep-dot type the button has no effect.
			if(DeviceType.isSleepDot(deviceType)){
				if (deviceType == 16||deviceType == 17) {
					Intent intent=new Intent(mContext, SearchBleDevice1Activity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity4I(intent);
				}
			}else{
				// All other types go straight to the search screen with this screen's extras.
				go2SeachBleDevice();
			}
		}

	}
}
