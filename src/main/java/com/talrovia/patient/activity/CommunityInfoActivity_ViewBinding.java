/*
 * Looks up the views of CommunityInfoActivity by id, stores them in the activity's fields and
 * attaches click listeners, all in the constructor. unbind reverses this: it clears the activity's
 * fields, detaches the three listeners and then lets the base binding clear its own. Binding
 * happens once per instance, and a second unbind throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.ninegrid.NineGridView;
import com.talrovia.patient.R;
import com.talrovia.patient.view.PileLayout;
import com.talrovia.patient.view.scrollview.MyScrollview;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the post, its comment list and the bottom bar host of CommunityInfoActivity. The no-data view,
 * the delete button and the video cover send their clicks, debounced, to onViewClicked.
 */
public class CommunityInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Also serves as the bound flag: unbind sets it to null, and a later unbind detects that.
   */
  private CommunityInfoActivity target;

  /**
   * The clickable views are kept as plain Views only so that unbind can remove their listeners.
   */
  private View viewCommunityInfoNodata;
  private View viewCommunityInfoDeleteClick;
  private View viewCommuityInfoVideo;

  /**
   * Searches the whole window, so every id below must exist somewhere in the activity's layout.
   */
  public CommunityInfoActivity_ViewBinding(CommunityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityInfoActivity_ViewBinding(final CommunityInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TwinklingRefreshLayout, so a layout change
    // fails at bind time rather than later.
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.communityInfoImg = Utils.findRequiredViewAsType(source, R.id.community_info_img, "field 'communityInfoImg'", CircleImageView.class);
    target.communityInfoName = Utils.findRequiredViewAsType(source, R.id.community_info_name, "field 'communityInfoName'", TextView.class);
    target.communityInfoTime = Utils.findRequiredViewAsType(source, R.id.community_info_time, "field 'communityInfoTime'", TextView.class);
    target.communityInfoGf = Utils.findRequiredViewAsType(source, R.id.community_info_gf, "field 'communityInfoGf'", ImageView.class);
    target.communityInfoMain = Utils.findRequiredViewAsType(source, R.id.community_info_main, "field 'communityInfoMain'", LinearLayout.class);
    target.communityInfoContent = Utils.findRequiredViewAsType(source, R.id.community_info_content, "field 'communityInfoContent'", TextView.class);
    target.communityInfoNinGid = Utils.findRequiredViewAsType(source, R.id.community_info_ninGid, "field 'communityInfoNinGid'", NineGridView.class);
    // Found as a plain View first, because the same object is both cast into the field and used as
    // the listener target.
    view = Utils.findRequiredView(source, R.id.community_info_nodata, "field 'communityInfoNodata' and method 'onViewClicked'");
    target.communityInfoNodata = Utils.castView(view, R.id.community_info_nodata, "field 'communityInfoNodata'", LinearLayout.class);
    viewCommunityInfoNodata = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, which tells them apart by the view passed
        // in, usually by its id.
        target.onViewClicked(p0);
      }
    });
    target.communityInfoPlRcy = Utils.findRequiredViewAsType(source, R.id.community_info_pl_rcy, "field 'communityInfoPlRcy'", RecyclerView.class);
    target.communityInfoScroll = Utils.findRequiredViewAsType(source, R.id.community_info_scroll, "field 'communityInfoScroll'", MyScrollview.class);
    target.communityInfoGoodsNumEmotionview = Utils.findRequiredViewAsType(source, R.id.community_info_goods_num_emotionview, "field 'communityInfoGoodsNumEmotionview'", FrameLayout.class);
    target.communityInfoGoodsText = Utils.findRequiredViewAsType(source, R.id.community_info_goods_text, "field 'communityInfoGoodsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.community_info_delete_click, "field 'communityInfoDeleteClick' and method 'onViewClicked'");
    target.communityInfoDeleteClick = Utils.castView(view, R.id.community_info_delete_click, "field 'communityInfoDeleteClick'", RelativeLayout.class);
    viewCommunityInfoDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is spelled commuity_info_video, and the binding goes by that id, so the layout must
    // keep the same spelling.
    view = Utils.findRequiredView(source, R.id.commuity_info_video, "field 'commuityInfoVideo' and method 'onViewClicked'");
    target.commuityInfoVideo = Utils.castView(view, R.id.commuity_info_video, "field 'commuityInfoVideo'", ImageView.class);
    viewCommuityInfoVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commuityInfoNinShow = Utils.findRequiredViewAsType(source, R.id.commuity_info_nin_show, "field 'commuityInfoNinShow'", LinearLayout.class);
    target.communtiyGoodShow = Utils.findRequiredViewAsType(source, R.id.communtiy_good_show, "field 'communtiyGoodShow'", LinearLayout.class);
    // The field name differs from the id communtiy_pile_layout. The lookup uses only the id.
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.communtiy_pile_layout, "field 'pileLayout'", PileLayout.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.communtiy_join_num, "field 'tvJoinNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityInfoActivity target = this.target;
    // Fails loudly on a second call instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity stops referencing its views after unbind.
    target.trefresh = null;
    target.communityInfoImg = null;
    target.communityInfoName = null;
    target.communityInfoTime = null;
    target.communityInfoGf = null;
    target.communityInfoMain = null;
    target.communityInfoContent = null;
    target.communityInfoNinGid = null;
    target.communityInfoNodata = null;
    target.communityInfoPlRcy = null;
    target.communityInfoScroll = null;
    target.communityInfoGoodsNumEmotionview = null;
    target.communityInfoGoodsText = null;
    target.communityInfoDeleteClick = null;
    target.commuityInfoVideo = null;
    target.commuityInfoNinShow = null;
    target.communtiyGoodShow = null;
    target.pileLayout = null;
    target.tvJoinNum = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    viewCommunityInfoNodata.setOnClickListener(null);
    viewCommunityInfoNodata = null;
    viewCommunityInfoDeleteClick.setOnClickListener(null);
    viewCommunityInfoDeleteClick = null;
    viewCommuityInfoVideo.setOnClickListener(null);
    viewCommuityInfoVideo = null;

    // The base binding clears its own fields last, after this subclass has released its views.
    super.unbind();
  }
}
