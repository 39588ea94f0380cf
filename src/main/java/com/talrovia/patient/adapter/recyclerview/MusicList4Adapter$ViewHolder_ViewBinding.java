/*
 * Connects the fields of MusicList4Adapter.ViewHolder to the views of one inflated list item by
 * looking each one up by id, and disconnects them again. The constructor fills every field at
 * once. unbind nulls the same fields and works only once per binding, because it clears its stored
 * target first.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MusicList4Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicList4Adapter.ViewHolder target;

  public MusicList4Adapter$ViewHolder_ViewBinding(MusicList4Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type; ButterKnife throws
    // if the id is absent, and the quoted field name appears in that error message.
    target.itemMusicPlayPasueImg = Utils.findRequiredViewAsType(source, R.id.item_music_play_img, "field 'itemMusicPlayPasueImg'", ImageView.class);
    target.itemMusicTitle = Utils.findRequiredViewAsType(source, R.id.item_music_title, "field 'itemMusicTitle'", TextView.class);
    target.itemMusicContext = Utils.findRequiredViewAsType(source, R.id.item_music_context, "field 'itemMusicContext'", TextView.class);
    target.itemMusicNo = Utils.findRequiredViewAsType(source, R.id.item_music_no, "field 'itemMusicNo'", TextView.class);
    target.itemMusicHave = Utils.findRequiredViewAsType(source, R.id.item_music_have, "field 'itemMusicHave'", TextView.class);
    target.itemMusicTime = Utils.findRequiredViewAsType(source, R.id.item_music_time, "field 'itemMusicTime'", TextView.class);
    target.imgItemMusicPlay = Utils.findRequiredViewAsType(source, R.id.img_item_music_play, "field 'imgItemMusicPlay'", ImageView.class);
    // The list holds the title, the subtitle and the play image, the same view objects as three
    // fields above, so changing state through the list changes those fields' views too.
    target.selectViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.item_music_title, "field 'selectViews'"), 
        Utils.findRequiredView(source, R.id.item_music_context, "field 'selectViews'"), 
        Utils.findRequiredView(source, R.id.item_music_play_img, "field 'selectViews'"));
  }

  @Override
  public void unbind() {
    MusicList4Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMusicPlayPasueImg = null;
    target.itemMusicTitle = null;
    target.itemMusicContext = null;
    target.itemMusicNo = null;
    target.itemMusicHave = null;
    target.itemMusicTime = null;
    target.imgItemMusicPlay = null;
    target.selectViews = null;
  }
}
