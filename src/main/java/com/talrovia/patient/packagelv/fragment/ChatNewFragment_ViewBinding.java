/*
 * Binds the views of a ChatNewFragment layout to the fragment's fields and sends clicks on six
 * views to the fragment's single onViewClicked handler. The constructor lets the base binding run
 * first. It then looks up each required view by id under the source root and casts it to the
 * declared widget type, so a missing or wrongly typed view throws instead of leaving a null field.
 * Each clickable view is also kept in a private field so unbind can detach its listener. unbind
 * works only once: it clears the fragment's fields, removes the six listeners and then calls the
 * base class.
 */
package com.talrovia.patient.packagelv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongExtension;

public class ChatNewFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private ChatNewFragment target;

  /**
   * This field and the five like it hold the clickable views only so unbind can remove their
   * listeners later.
   */
  private View imgbackListenerView;

  private View imgRightListenerView;

  private View layoutTipsListenerView;

  private View mainFrNoDataListenerView;

  private View tvConnectCustomListenerView;

  private View llBuyListenerView;

  public ChatNewFragment_ViewBinding(final ChatNewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it once, castView types it for the
    // fragment field, and the same reference goes into the matching listener field.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.recyclerviewChat = Utils.findRequiredViewAsType(source, R.id.recyclerview_chat, "field 'recyclerviewChat'", RecyclerView.class);
    target.rongextension = Utils.findRequiredViewAsType(source, R.id.rongextension, "field 'rongextension'", RongExtension.class);
    // The description names both the field and the method and appears in the exception message if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'onViewClicked'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    imgbackListenerView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once; every listener passes the clicked view, so
    // onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips, "field 'layoutTips' and method 'onViewClicked'");
    target.layoutTips = Utils.castView(view, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
    layoutTipsListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatTips = Utils.findRequiredViewAsType(source, R.id.chat_tips, "field 'chatTips'", TextView.class);
    target.loadingNodataShowBase = Utils.findRequiredViewAsType(source, R.id.loading_nodata_show_base, "field 'loadingNodataShowBase'", TextView.class);
    target.loadingImgShowBase = Utils.findRequiredViewAsType(source, R.id.loading_img_show_base, "field 'loadingImgShowBase'", ImageView.class);
    target.loadingTextShowBase = Utils.findRequiredViewAsType(source, R.id.loading_text_show_base, "field 'loadingTextShowBase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase' and method 'onViewClicked'");
    target.mainFrNoDataClickBase = Utils.castView(view, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase'", TextView.class);
    mainFrNoDataListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataShowBase = Utils.findRequiredViewAsType(source, R.id.no_data_show_base, "field 'noDataShowBase'", LinearLayout.class);
    target.layoutrongyun = Utils.findRequiredViewAsType(source, R.id.layoutrongyun, "field 'layoutrongyun'", RelativeLayout.class);
    target.llStopBoard = Utils.findRequiredViewAsType(source, R.id.ll_stop_board, "field 'llStopBoard'", LinearLayout.class);
    target.tvBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_buy_tips, "field 'tvBuyTips'", TextView.class);
    target.tvTwPrice = Utils.findRequiredViewAsType(source, R.id.tv_tw_price, "field 'tvTwPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_custom, "field 'tvConnectCustom' and method 'onViewClicked'");
    target.tvConnectCustom = Utils.castView(view, R.id.tv_connect_custom, "field 'tvConnectCustom'", TextView.class);
    tvConnectCustomListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // ll_buy is bound only for its click: no fragment field receives it, so llBuyListenerView is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    llBuyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a second unbind call throws
    // IllegalStateException instead of running the clean-up twice.
    ChatNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment holds no views after unbinding.
    target.titleName = null;
    target.recyclerviewChat = null;
    target.rongextension = null;
    target.imgback = null;
    target.refresh = null;
    target.imgRight = null;
    target.layoutTips = null;
    target.chatTips = null;
    target.loadingNodataShowBase = null;
    target.loadingImgShowBase = null;
    target.loadingTextShowBase = null;
    target.mainFrNoDataClickBase = null;
    target.noDataShowBase = null;
    target.layoutrongyun = null;
    target.llStopBoard = null;
    target.tvBuyTips = null;
    target.tvTwPrice = null;
    target.tvConnectCustom = null;
    target.loading = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    imgbackListenerView.setOnClickListener(null);
    imgbackListenerView = null;
    imgRightListenerView.setOnClickListener(null);
    imgRightListenerView = null;
    layoutTipsListenerView.setOnClickListener(null);
    layoutTipsListenerView = null;
    mainFrNoDataListenerView.setOnClickListener(null);
    mainFrNoDataListenerView = null;
    tvConnectCustomListenerView.setOnClickListener(null);
    tvConnectCustomListenerView = null;
    llBuyListenerView.setOnClickListener(null);
    llBuyListenerView = null;

    // The base class is unbound last, after this subclass has released its own bindings.
    super.unbind();
  }
}
