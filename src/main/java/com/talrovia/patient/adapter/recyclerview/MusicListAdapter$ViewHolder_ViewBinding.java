/*
 * Connects the fields of MusicListAdapter.ViewHolder to the views of one inflated item by id,
 * including a Lottie animation view and a plain footer view, and clears them again in unbind. The
 * constructor must find every id or ButterKnife throws. unbind clears its stored target first, so
 * a second call throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talrovia.patient.R;

public class MusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicListAdapter.ViewHolder target;

  public MusicListAdapter$ViewHolder_ViewBinding(MusicListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMusicTitle = Utils.findRequiredViewAsType(source, R.id.item_music_title, "field 'itemMusicTitle'", TextView.class);
    target.itemMusicTime = Utils.findRequiredViewAsType(source, R.id.item_music_time, "field 'itemMusicTime'", TextView.class);
    target.itemMusicContext = Utils.findRequiredViewAsType(source, R.id.item_music_context, "field 'itemMusicContext'", TextView.class);
    target.itemMusicNo = Utils.findRequiredViewAsType(source, R.id.item_music_no, "field 'itemMusicNo'", TextView.class);
    target.itemMusicHave = Utils.findRequiredViewAsType(source, R.id.item_music_have, "field 'itemMusicHave'", TextView.class);
    // The footer is looked up without a type, so it stays a plain View.
    target.itemMusicFooter = Utils.findRequiredView(source, R.id.item_music_footer, "field 'itemMusicFooter'");
    target.itemMusicPlayImg = Utils.findRequiredViewAsType(source, R.id.item_music_play_img, "field 'itemMusicPlayImg'", ImageView.class);
    target.itemMusicPlayAnim = Utils.findRequiredViewAsType(source, R.id.item_music_play_anim, "field 'itemMusicPlayAnim'", LottieAnimationView.class);
    target.itemMusicVideo = Utils.findRequiredViewAsType(source, R.id.item_music_video, "field 'itemMusicVideo'", ImageView.class);
    // textViews gathers the title, subtitle and time views, the same objects as three fields
    // above; MusicListAdapter toggles their selected state together through this list.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.item_music_title, "field 'textViews'"), 
        Utils.findRequiredView(source, R.id.item_music_context, "field 'textViews'"), 
        Utils.findRequiredView(source, R.id.item_music_time, "field 'textViews'"));
  }

  @Override
  public void unbind() {
    MusicListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means the null check above catches any later call.
    this.target = null;

    target.itemMusicTitle = null;
    target.itemMusicTime = null;
    target.itemMusicContext = null;
    target.itemMusicNo = null;
    target.itemMusicHave = null;
    target.itemMusicFooter = null;
    target.itemMusicPlayImg = null;
    target.itemMusicPlayAnim = null;
    target.itemMusicVideo = null;
    target.textViews = null;
  }
}
