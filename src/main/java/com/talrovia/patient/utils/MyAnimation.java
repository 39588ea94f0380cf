/*
 * Plays a frame-by-frame animation on an ImageView by chaining delayed posts, each showing one
 * frame and scheduling the next, forward or reversed. A shared status flag halts the chain, and an
 * optional listener hears when the first and last frames appear.
 */
package com.talrovia.patient.utils;

import android.widget.ImageView;

public class MyAnimation {
	private ImageView mImageView;
	private int[] mImageRes;
	private int duration;
	/**
	 * Each pending post checks this flag, so once it is false the chain ends at its next tick by
	 * showing frame 0.
	 */
	private boolean status = true;
	private AnimationLister animationLister;
	private boolean foward = true;

	public void reStart() {
		status = true;
		play(foward ? 0 : mImageRes.length - 1);
	}

	public void setSopt() {
		status = false;
		if (animationLister != null)
			animationLister.onAnimationStop();
	}

	interface AnimationLister {
		void onAnimationStart();

		void onAnimationStop();
	}

	/**
	 * 
	 * @param mImageView
	 * @param mImageRes
	 * @param duration
	 * @param foward
	 *            正常播放还是倒叙播放
	 */
	public MyAnimation(ImageView mImageView, int[] mImageRes, int duration,
			boolean foward, AnimationLister animationLister) {
		this.mImageView = mImageView;
		this.duration = duration;
		this.mImageRes = mImageRes;
		this.animationLister = animationLister;
		this.foward = foward;
		// An empty frame array throws here. Each frame shows one duration after the one before it,
		// so three frames at 100 ms appear at 100, 200 and 300 ms.
		this.mImageView.setImageResource(this.mImageRes[0]);

		if (foward) {
			play(0);
		} else {
			play(this.mImageRes.length - 1);
		}
	}

	private void play(final int index) {
		mImageView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (status) {
					mImageView.setImageResource(mImageRes[index]);
					// With a single frame, the start index is also the last index, so only
					// onAnimationStop fires.
					if (index == (foward ? mImageRes.length - 1 : 0)) {
						if (animationLister != null)
							animationLister.onAnimationStop();
					} else {
						
						if(index == (foward ? 0 : mImageRes.length - 1)){
							if(animationLister!=null)
								animationLister.onAnimationStart();
						}
						play(foward ? index + 1 : index - 1);
					}
				} else {
					mImageView.setImageResource(mImageRes[0]);
				}
			}
		}, this.duration);
	}

}
