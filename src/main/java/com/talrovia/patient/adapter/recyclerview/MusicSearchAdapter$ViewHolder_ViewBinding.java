/*
 * Binds the seven view fields of the music search row holder to views found by id in an inflated
 * row, and clears them again on unbind. The constructor fills every field at once, so a holder is
 * usable as soon as it is built. Unbind may run only once per binding, since a second call finds
 * the target already null and throws.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MusicSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicSearchAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or if the view there is not of the requested
   * class, and the quoted field name appears in the message.
   */
  public MusicSearchAdapter$ViewHolder_ViewBinding(MusicSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMusicPlayImg = Utils.findRequiredViewAsType(source, R.id.item_music_play_img, "field 'itemMusicPlayImg'", ImageView.class);
    target.itemMusicTitle = Utils.findRequiredViewAsType(source, R.id.item_music_title, "field 'itemMusicTitle'", TextView.class);
    target.itemMusicContext = Utils.findRequiredViewAsType(source, R.id.item_music_context, "field 'itemMusicContext'", TextView.class);
    target.itemMusicNo = Utils.findRequiredViewAsType(source, R.id.item_music_no, "field 'itemMusicNo'", TextView.class);
    target.itemMusicHave = Utils.findRequiredViewAsType(source, R.id.item_music_have, "field 'itemMusicHave'", TextView.class);
    target.itemMusicTime = Utils.findRequiredViewAsType(source, R.id.item_music_time, "field 'itemMusicTime'", TextView.class);
    target.imgItemMusicPlay = Utils.findRequiredViewAsType(source, R.id.img_item_music_play, "field 'imgItemMusicPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMusicPlayImg = null;
    target.itemMusicTitle = null;
    target.itemMusicContext = null;
    target.itemMusicNo = null;
    target.itemMusicHave = null;
    target.itemMusicTime = null;
    target.imgItemMusicPlay = null;
  }
}
