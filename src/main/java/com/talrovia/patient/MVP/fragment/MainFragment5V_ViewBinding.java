/*
 * Finds each view the MainFragment5V fragment needs inside its inflated root, stores most of them
 * into the fragment's fields, and sends clicks on twenty-three of them to the fragment's single
 * onClick(View) method. The constructor does all the work in one pass: the base binding runs
 * first, then each lookup assigns a field, attaches a debounced listener, or both. The views that
 * get listeners are also kept in this object's own fields, so unbind() can detach those listeners
 * later. unbind() may run only once; afterwards the fragment's bound fields are null and the base
 * binding is released.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.youth.banner.Banner;

/**
 * Holds the bindings for one fragment instance and one inflated root; creating it binds at once,
 * and the holder keeps it only to call unbind() later.
 */
public class MainFragment5V_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Fragment whose fields this binding fills; set in the constructor and set to null by
     * unbind(), which treats a null value as proof of an earlier call.
     */
    private MainFragment5V target;

    /**
     * Each of these fields holds one view that got a click listener in the constructor, kept only
     * so unbind() can remove that listener; views bound without a listener have no field here.
     */
    private View view7f0902f4;
    private View view7f090112;
    private View view7f0902c6;
    private View view7f090b51;
    private View view7f0900e4;
    private View view7f091208;
    private View view7f090336;
    private View view7f09019d;
    private View view7f090439;
    private View view7f090436;
    private View view7f090c67;
    private View view7f090e4e;
    private View view7f090007;
    private View view7f0909bb;
    private View view7f090b6f;
    private View view7f090368;
    private View view7f09036d;
    private View view7f091268;
    private View view7f090835;
    private View view7f09129d;
    private View view7f0908e6;
    private View view7f090c4e;
    private View view7f0907d3;

    /**
     * source is the root view searched for every id; each required lookup throws, naming the field
     * or method, if its id is absent, so the layout must contain every view listed here or the
     * fragment cannot be bound.
     */
    public MainFragment5V_ViewBinding(final MainFragment5V target, View source) {
        // Lets BaseFragment_ViewBinding bind its own views before this class binds the ones
        // specific to this screen; unbind() reverses the order and calls super last.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType finds and casts in one call; the quoted description is used only
        // in the exception message when the view is missing or has another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Views that are both a field and a click target are fetched untyped first, so the same
        // reference can be cast into the field and also kept for listener removal; the description
        // names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.earn_coin_layout, "field 'earn_coin_layout' and method 'onClick'");
        // castView throws at once if the found view is not a RelativeLayout or subclass, instead
        // of failing later at first use.
        target.earn_coin_layout = Utils.castView(view, R.id.earn_coin_layout, "field 'earn_coin_layout'", RelativeLayout.class);
        view7f0902f4 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has finished being handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick, which
                // must tell the views apart by the id of the View it receives.
                target.onClick(v);
            }
        });
        target.mainFragmentBanner = Utils.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mainFragmentBanner'", Banner.class);
        target.bubble_quick_right = Utils.findRequiredViewAsType(source, R.id.bubble_quick_right, "field 'bubble_quick_right'", ImageView.class);
        target.bubble_revisit_right = Utils.findRequiredViewAsType(source, R.id.bubble_revisit_right, "field 'bubble_revisit_right'", ImageView.class);
        target.bubble_inquiry_right = Utils.findRequiredViewAsType(source, R.id.bubble_inquiry_right, "field 'bubble_inquiry_right'", ImageView.class);
        target.bubble_advice_right = Utils.findRequiredViewAsType(source, R.id.bubble_advice_right, "field 'bubble_advice_right'", ImageView.class);
        target.bubble_channel_top_right = Utils.findRequiredViewAsType(source, R.id.bubble_channel_top_right, "field 'bubble_channel_top_right'", ImageView.class);
        target.bubble_vip_top_right = Utils.findRequiredViewAsType(source, R.id.bubble_vip_top_right, "field 'bubble_vip_top_right'", ImageView.class);
        target.bubble_clinic_top_right = Utils.findRequiredViewAsType(source, R.id.bubble_clinic_top_right, "field 'bubble_clinic_top_right'", ImageView.class);
        target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollView'", MyScrollview.class);
        target.tv_relax_music_desc = Utils.findRequiredViewAsType(source, R.id.tv_relax_music_desc, "field 'tv_relax_music_desc'", TextView.class);
        // The local variable view is reused for every click-target lookup; its value is copied
        // into a dedicated field right after each cast, before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.bind_textview, "field 'bindTextview' and method 'onClick'");
        target.bindTextview = Utils.castView(view, R.id.bind_textview, "field 'bindTextview'", TextView.class);
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
        target.tv_quick_answer_desc = Utils.findRequiredViewAsType(source, R.id.tv_quick_answer_desc, "field 'tv_quick_answer_desc'", TextView.class);
        target.tv_revisit_desc = Utils.findRequiredViewAsType(source, R.id.tv_revisit_desc, "field 'tv_revisit_desc'", TextView.class);
        target.tv_expert_answer_desc = Utils.findRequiredViewAsType(source, R.id.tv_expert_answer_desc, "field 'tv_expert_answer_desc'", TextView.class);
        target.tv_earn_coin_desc = Utils.findRequiredViewAsType(source, R.id.tv_earn_coin_desc, "field 'tv_earn_coin_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.doctor_advice_layout, "field 'doctor_advice_layout' and method 'onClick'");
        target.doctor_advice_layout = Utils.castView(view, R.id.doctor_advice_layout, "field 'doctor_advice_layout'", ConstraintLayout.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relax_music_layout, "field 'relax_music_layout' and method 'onClick'");
        // relax_music_layout is cast to TextView, so the view with this id in the layout must be a
        // TextView or subclass, whatever its name suggests.
        target.relax_music_layout = Utils.castView(view, R.id.relax_music_layout, "field 'relax_music_layout'", TextView.class);
        view7f090b51 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.more_content_layout = Utils.findRequiredViewAsType(source, R.id.more_content_layout, "field 'more_content_layout'", LinearLayout.class);
        target.home_musicrv = Utils.findRequiredViewAsType(source, R.id.home_musicrv, "field 'home_musicrv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.article_see_more, "field 'article_see_more' and method 'onClick'");
        target.article_see_more = Utils.castView(view, R.id.article_see_more, "field 'article_see_more'", TextView.class);
        view7f0900e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_doctor_imageview, "field 'video_doctor_imageview' and method 'onClick'");
        target.video_doctor_imageview = Utils.castView(view, R.id.video_doctor_imageview, "field 'video_doctor_imageview'", ImageView.class);
        view7f091208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id recyclerview1 is bound to the field sleepAitcleRecyclerview; searching the layout
        // for the field name will not find it, so renaming either side must keep this mapping.
        target.sleepAitcleRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'sleepAitcleRecyclerview'", RecyclerView.class);
        // home_top_layout binds to topLayout; the field and id names differ here as well.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.home_top_layout, "field 'topLayout'", RelativeLayout.class);
        // The search box is a click target as well as a field, so taps on it reach onClick like
        // the other views here.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'searchEditText' and method 'onClick'");
        target.searchEditText = Utils.castView(view, R.id.et_search, "field 'searchEditText'", EditText.class);
        view7f090336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btv_customer, "field 'mCustomerBtv' and method 'onClick'");
        target.mCustomerBtv = Utils.castView(view, R.id.btv_customer, "field 'mCustomerBtv'", BGABadgeImageView.class);
        view7f09019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click targets only: no fragment field receives them, so the
        // fragment reaches them only through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.home_zjkt, "method 'onClick'");
        view7f090439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_tohd, "method 'onClick'");
        view7f090436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_diary_layout, "method 'onClick'");
        view7f090c67 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.table_textview, "method 'onClick'");
        view7f090e4e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.CBTLayout, "method 'onClick'");
        view7f090007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.quick_answer_layout, "method 'onClick'");
        view7f0909bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.revisitLayout, "method 'onClick'");
        view7f090b6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expert_answer_layout, "method 'onClick'");
        view7f090368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expert_reply_layout, "method 'onClick'");
        view7f09036d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vipLayout, "method 'onClick'");
        view7f091268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.medicine_diary_layout, "method 'onClick'");
        view7f090835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wz_layout, "method 'onClick'");
        view7f09129d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.offline_textview, "method 'onClick'");
        view7f0908e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_change_textview, "method 'onClick'");
        view7f090c4e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last lookup; adding a click target means a new field above, a block like this one, and a
        // matching removal in unbind(), or the listener would stay attached after unbinding.
        view = Utils.findRequiredView(source, R.id.main_clinic, "method 'onClick'");
        view7f0907d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainFragment5V target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so if a later step throws, the binding already counts as
        // released and another call still fails fast.
        this.target = null;

        // Only the fragment fields assigned in the constructor are cleared; the fragment's other
        // state is left as it is.
        target.swipeRefreshLayout = null;
        target.earn_coin_layout = null;
        target.mainFragmentBanner = null;
        target.bubble_quick_right = null;
        target.bubble_revisit_right = null;
        target.bubble_inquiry_right = null;
        target.bubble_advice_right = null;
        target.bubble_channel_top_right = null;
        target.bubble_vip_top_right = null;
        target.bubble_clinic_top_right = null;
        target.homeScrollView = null;
        target.tv_relax_music_desc = null;
        target.bindTextview = null;
        target.tv_vip_desc = null;
        target.tv_quick_answer_desc = null;
        target.tv_revisit_desc = null;
        target.tv_expert_answer_desc = null;
        target.tv_earn_coin_desc = null;
        target.doctor_advice_layout = null;
        target.relax_music_layout = null;
        target.more_content_layout = null;
        target.home_musicrv = null;
        target.article_see_more = null;
        target.video_doctor_imageview = null;
        target.sleepAitcleRecyclerview = null;
        target.topLayout = null;
        target.searchEditText = null;
        target.mCustomerBtv = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the fragment; without this, a view kept alive elsewhere would keep the fragment
        // reachable. Each stored view is then set to null.
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f090b51.setOnClickListener(null);
        view7f090b51 = null;
        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
        view7f091208.setOnClickListener(null);
        view7f091208 = null;
        view7f090336.setOnClickListener(null);
        view7f090336 = null;
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
        view7f090439.setOnClickListener(null);
        view7f090439 = null;
        view7f090436.setOnClickListener(null);
        view7f090436 = null;
        view7f090c67.setOnClickListener(null);
        view7f090c67 = null;
        view7f090e4e.setOnClickListener(null);
        view7f090e4e = null;
        view7f090007.setOnClickListener(null);
        view7f090007 = null;
        view7f0909bb.setOnClickListener(null);
        view7f0909bb = null;
        view7f090b6f.setOnClickListener(null);
        view7f090b6f = null;
        view7f090368.setOnClickListener(null);
        view7f090368 = null;
        view7f09036d.setOnClickListener(null);
        view7f09036d = null;
        view7f091268.setOnClickListener(null);
        view7f091268 = null;
        view7f090835.setOnClickListener(null);
        view7f090835 = null;
        view7f09129d.setOnClickListener(null);
        view7f09129d = null;
        view7f0908e6.setOnClickListener(null);
        view7f0908e6 = null;
        view7f090c4e.setOnClickListener(null);
        view7f090c4e = null;
        view7f0907d3.setOnClickListener(null);
        view7f0907d3 = null;

        // The base binding is released last, after this class has finished, mirroring the
        // constructor where it was bound first.
        super.unbind();
    }
}
