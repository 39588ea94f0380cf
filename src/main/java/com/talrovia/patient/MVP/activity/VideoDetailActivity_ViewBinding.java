/*
 * Binds VideoDetailActivity's views found under a root view into the activity's fields. Each
 * clickable view gets a debounced listener that calls onViewClicked with the tapped view. Eight
 * clickable views are also stored in this class's own fields so unbind can remove their listeners.
 * video_detail_video_buy has no activity field, so its listener is its only tie to the activity.
 * Every lookup is required, so the activity's layout must be in place before construction. unbind
 * works once per instance.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.PileLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Binding for VideoDetailActivity: the player, episodes, doctor, comments, likes and the buy prompt. The clickable views go to onViewClicked (the one id in @OnClick with no name in R has no view and no case there).
 */
public class VideoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind nulls it and uses that null to reject a
   * repeat call.
   */
  private VideoDetailActivity target;

  /**
   * Holds the video_detail_video_back layout. Like the seven fields below, it is kept only so
   * unbind can detach its listener.
   */
  private View view7f0923ec;

  /**
   * Holds the video_detail_video_login_click layout.
   */
  private View view7f092af8;

  /**
   * Holds the video_detail_video_doctor_click layout.
   */
  private View view7f09bbd2;

  /**
   * Holds the video_detail_video_all_pinglun_click layout.
   */
  private View view7f099570;

  /**
   * Holds the video_detail_video_no_pinglun_show layout.
   */
  private View view7f090065;

  /**
   * Holds the video_detail_video_relook_click layout.
   */
  private View view7f09f576;

  /**
   * Holds the fr_share frame.
   */
  private View view7f096732;

  /**
   * Holds the video_detail_video_buy view, which has no field on the activity.
   */
  private View view7f0984d1;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as root, so every lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Clickable views follow a four-step pattern. The view is found untyped, cast into the
    // activity field, remembered here for unbind, and given its listener. The description names
    // the field and method for the exception message.
    view = Utils.findRequiredView(source, R.id.video_detail_video_back, "field 'videoDetailVideoBack' and method 'onViewClicked'");
    target.videoDetailVideoBack = Utils.castView(view, R.id.video_detail_video_back, "field 'videoDetailVideoBack'", LinearLayout.class);
    view7f0923ec = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click,
    // every debounced view here ignores taps until the main thread runs the posted re-enable, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the handler can tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class, so layout changes fail at binding time.
    target.videoDetailVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_detail_video_title, "field 'videoDetailVideoTitle'", TextView.class);
    // The player must be a JCVideoPlayerStandard; any other class at this id makes the binding
    // throw.
    target.videoDetailVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_video_player, "field 'videoDetailVideoPlayer'", JCVideoPlayerStandard.class);
    target.videoDetailVideoXuanjiRcy = Utils.findRequiredViewAsType(source, R.id.video_detail_video_xuanji_rcy, "field 'videoDetailVideoXuanjiRcy'", RecyclerView.class);
    // The doctor's image, name and hospital texts are display-only; taps on that area go through
    // videoDetailVideoDoctorClick below.
    target.videoDetailVideoDoctorImg = Utils.findRequiredViewAsType(source, R.id.video_detail_video_doctor_img, "field 'videoDetailVideoDoctorImg'", CircleImageView.class);
    target.videoDetailVideoDoctorName = Utils.findRequiredViewAsType(source, R.id.video_detail_video_doctor_name, "field 'videoDetailVideoDoctorName'", TextView.class);
    target.videoDetailVideoDoctorHos = Utils.findRequiredViewAsType(source, R.id.video_detail_video_doctor_hos, "field 'videoDetailVideoDoctorHos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_video_login_click, "field 'videoDetailVideoLoginClick' and method 'onViewClicked'");
    target.videoDetailVideoLoginClick = Utils.castView(view, R.id.video_detail_video_login_click, "field 'videoDetailVideoLoginClick'", LinearLayout.class);
    view7f092af8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_video_doctor_click, "field 'videoDetailVideoDoctorClick' and method 'onViewClicked'");
    target.videoDetailVideoDoctorClick = Utils.castView(view, R.id.video_detail_video_doctor_click, "field 'videoDetailVideoDoctorClick'", LinearLayout.class);
    view7f09bbd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment-count text is display-only; its neighbouring layout below is the clickable one.
    target.videoDetailVideoAllPinglunText = Utils.findRequiredViewAsType(source, R.id.video_detail_video_all_pinglun_text, "field 'videoDetailVideoAllPinglunText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_video_all_pinglun_click, "field 'videoDetailVideoAllPinglunClick' and method 'onViewClicked'");
    target.videoDetailVideoAllPinglunClick = Utils.castView(view, R.id.video_detail_video_all_pinglun_click, "field 'videoDetailVideoAllPinglunClick'", LinearLayout.class);
    view7f099570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDetailVideoPinglunRcy = Utils.findRequiredViewAsType(source, R.id.video_detail_video_pinglun_rcy, "field 'videoDetailVideoPinglunRcy'", RecyclerView.class);
    // The container for existing comments gets no listener, while the placeholder for no comments
    // below it does.
    target.videoDetailVideoHavePinglunShow = Utils.findRequiredViewAsType(source, R.id.video_detail_video_have_pinglun_show, "field 'videoDetailVideoHavePinglunShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_detail_video_no_pinglun_show, "field 'videoDetailVideoNoPinglunShow' and method 'onViewClicked'");
    target.videoDetailVideoNoPinglunShow = Utils.castView(view, R.id.video_detail_video_no_pinglun_show, "field 'videoDetailVideoNoPinglunShow'", LinearLayout.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The money text is display-only; the relook layout after it is clickable.
    target.videoDetailVideoMoney = Utils.findRequiredViewAsType(source, R.id.video_detail_video_money, "field 'videoDetailVideoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_detail_video_relook_click, "field 'videoDetailVideoRelookClick' and method 'onViewClicked'");
    target.videoDetailVideoRelookClick = Utils.castView(view, R.id.video_detail_video_relook_click, "field 'videoDetailVideoRelookClick'", LinearLayout.class);
    view7f09f576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The no-buy prompt and main layouts are plain fields that the activity can show or hide.
    target.videoDetailNoBuyShow = Utils.findRequiredViewAsType(source, R.id.video_detail_no_buy_show, "field 'videoDetailNoBuyShow'", LinearLayout.class);
    target.videoDetailMain = Utils.findRequiredViewAsType(source, R.id.video_detail_main, "field 'videoDetailMain'", LinearLayout.class);
    target.videoFlEmotionview = Utils.findRequiredViewAsType(source, R.id.video_fl_emotionview, "field 'videoFlEmotionview'", FrameLayout.class);
    // imgShare gets no listener here; the fr_share frame around it is the clickable view.
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_share, "field 'fr_share' and method 'onViewClicked'");
    target.fr_share = Utils.castView(view, R.id.fr_share, "field 'fr_share'", FrameLayout.class);
    view7f096732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three-point layout, counts, like layout and description are display-only fields.
    target.rlThreePoint = Utils.findRequiredViewAsType(source, R.id.rl_three_point, "field 'rlThreePoint'", RelativeLayout.class);
    target.videoDetailCommentCount = Utils.findRequiredViewAsType(source, R.id.video_detail_comment_count, "field 'videoDetailCommentCount'", TextView.class);
    target.videoDetailGoodNum = Utils.findRequiredViewAsType(source, R.id.video_detail_good_num, "field 'videoDetailGoodNum'", TextView.class);
    target.videoDetailGoodLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_good_layout, "field 'videoDetailGoodLayout'", LinearLayout.class);
    target.videoDetailViewCountLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_view_count_layout, "field 'videoDetailViewCountLayout'", LinearLayout.class);
    target.videoDetailViewNum = Utils.findRequiredViewAsType(source, R.id.video_detail_view_num, "field 'videoDetailViewNum'", TextView.class);
    target.videoDetailDesc = Utils.findRequiredViewAsType(source, R.id.video_detail_desc, "field 'videoDetailDesc'", TextView.class);
    // viewLine is bound as a plain View, so no class check is made beyond the view existing.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // PileLayout is the app's own view class, and the lookup checks the view at pile_layout
    // against it.
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    // video_detail_video_buy is bound only for its click; nothing in the activity points to it.
    view = Utils.findRequiredView(source, R.id.video_detail_video_buy, "method 'onViewClicked'");
    view7f0984d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: it nulls every activity field, detaches the eight
   * stored listeners, then calls the base unbind.
   */
  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the null check above rejects a second call even if a later step throws.
    this.target = null;

    target.videoDetailVideoBack = null;
    target.videoDetailVideoTitle = null;
    target.videoDetailVideoPlayer = null;
    target.videoDetailVideoXuanjiRcy = null;
    target.videoDetailVideoDoctorImg = null;
    target.videoDetailVideoDoctorName = null;
    target.videoDetailVideoDoctorHos = null;
    target.videoDetailVideoLoginClick = null;
    target.videoDetailVideoDoctorClick = null;
    target.videoDetailVideoAllPinglunText = null;
    target.videoDetailVideoAllPinglunClick = null;
    target.videoDetailVideoPinglunRcy = null;
    target.videoDetailVideoHavePinglunShow = null;
    target.videoDetailVideoNoPinglunShow = null;
    target.videoDetailVideoMoney = null;
    target.videoDetailVideoRelookClick = null;
    target.videoDetailNoBuyShow = null;
    target.videoDetailMain = null;
    target.videoFlEmotionview = null;
    target.imgShare = null;
    target.fr_share = null;
    target.rlThreePoint = null;
    target.videoDetailCommentCount = null;
    target.videoDetailGoodNum = null;
    target.videoDetailGoodLayout = null;
    target.videoDetailViewCountLayout = null;
    target.videoDetailViewNum = null;
    target.videoDetailDesc = null;
    target.viewLine = null;
    target.pileLayout = null;

    // Each anonymous listener refers to the activity through target, so removing it cuts the
    // view's reference to the activity; the stored view is then dropped.
    view7f0923ec.setOnClickListener(null);
    view7f0923ec = null;
    view7f092af8.setOnClickListener(null);
    view7f092af8 = null;
    view7f09bbd2.setOnClickListener(null);
    view7f09bbd2 = null;
    view7f099570.setOnClickListener(null);
    view7f099570 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f09f576.setOnClickListener(null);
    view7f09f576 = null;
    view7f096732.setOnClickListener(null);
    view7f096732 = null;
    view7f0984d1.setOnClickListener(null);
    view7f0984d1 = null;

    // The base cleanup runs only after this class has released all of its own bindings.
    super.unbind();
  }
}
