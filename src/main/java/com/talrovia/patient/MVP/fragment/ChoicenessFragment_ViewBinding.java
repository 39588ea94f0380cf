/*
 * Binds the views of a ChoicenessFragment layout to the fragment's fields, hooks six of them to
 * the fragment's onViewClicked handler, and undoes both in unbind. The constructor lets the base
 * binding bind its own fields first. It then looks up each view by ID in the given root and casts
 * it to the field's type. The six clickable views are also kept in this object's own fields so
 * unbind can detach their listeners. Unbind may run only once, and after it the fragment holds
 * none of the views bound here.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.PileLayout;
import com.talrovia.patient.view.recyclerview.banner.BannerRecyclerView;
import com.talrovia.patient.view.viewpager.LoopWrapViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChoicenessFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings are already
     * released, which unbind treats as an error.
     */
    private ChoicenessFragment target;
    /**
     * These six fields hold the clickable views whose click listeners unbind must detach.
     */
    private View view7f09104e;
    private View view7f090fd5;
    private View view7f090c80;
    private View view7f091128;
    private View view7f091032;
    private View view7f0910c7;

    public ChoicenessFragment_ViewBinding(final ChoicenessFragment choicenessFragment, View view) {
        // The base binding runs first, so any fields it owns are bound before the lookups below.
        super(choicenessFragment, view);
        this.target = choicenessFragment;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // ID is absent from the root or the view is not of the given class; the quoted text only
        // feeds that error message.
        choicenessFragment.bannerRecyclerview = Utils.findRequiredViewAsType(view, R.id.banner_recyclerview, "field 'bannerRecyclerview'", BannerRecyclerView.class);
        choicenessFragment.frBanner = Utils.findRequiredViewAsType(view, R.id.fr_banner, "field 'frBanner'", FrameLayout.class);
        choicenessFragment.textview1 = Utils.findRequiredViewAsType(view, R.id.textview1, "field 'textview1'", TextView.class);
        // For clickable views the lookup and cast are split: findRequiredView returns the untyped
        // view, castView checks its type for the field, and the untyped view is saved for listener
        // removal in unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_sleep_say_more, "field 'tvSleepSayMore' and method 'onViewClicked'");
        choicenessFragment.tvSleepSayMore = Utils.castView(findRequiredView, R.id.tv_sleep_say_more, "field 'tvSleepSayMore'", TextView.class);
        this.view7f091128 = findRequiredView;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable step posted by the previous debounced click.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // fragment must tell the sources apart by the view's ID.
                choicenessFragment.onViewClicked(view2);
            }
        });
        choicenessFragment.tvSleepSayTitle = Utils.findRequiredViewAsType(view, R.id.tv_sleep_say_title, "field 'tvSleepSayTitle'", TextView.class);
        choicenessFragment.imageview2 = Utils.findRequiredViewAsType(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
        choicenessFragment.tvSleepSayAnswer = Utils.findRequiredViewAsType(view, R.id.tv_sleep_say_answer, "field 'tvSleepSayAnswer'", TextView.class);
        // line is bound as a plain View with no cast, so any view type with this ID is accepted.
        choicenessFragment.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
        choicenessFragment.pileLayout = Utils.findRequiredViewAsType(view, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
        choicenessFragment.tvJoinNum = Utils.findRequiredViewAsType(view, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
        // sleep_say is bound both as a ConstraintLayout field and as a click target, like the text
        // views wired above and below.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.sleep_say, "field 'sleepSay' and method 'onViewClicked'");
        choicenessFragment.sleepSay = Utils.castView(findRequiredView2, R.id.sleep_say, "field 'sleepSay'", ConstraintLayout.class);
        this.view7f090c80 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                choicenessFragment.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_pk_rule, "field 'tvPkRule' and method 'onViewClicked'");
        choicenessFragment.tvPkRule = Utils.castView(findRequiredView3, R.id.tv_pk_rule, "field 'tvPkRule'", TextView.class);
        this.view7f0910c7 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                choicenessFragment.onViewClicked(view2);
            }
        });
        choicenessFragment.imgPkTitle = Utils.findRequiredViewAsType(view, R.id.img_pk_title, "field 'imgPkTitle'", ImageView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_join_history, "field 'tvJoinHistory' and method 'onViewClicked'");
        choicenessFragment.tvJoinHistory = Utils.castView(findRequiredView4, R.id.tv_join_history, "field 'tvJoinHistory'", TextView.class);
        this.view7f091032 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                choicenessFragment.onViewClicked(view2);
            }
        });
        choicenessFragment.viewpagerSleepSay = Utils.findRequiredViewAsType(view, R.id.viewpager_sleep_say, "field 'viewpagerSleepSay'", LoopWrapViewPager.class);
        choicenessFragment.sleepSayIndicator = Utils.findRequiredViewAsType(view, R.id.sleep_say_indicator, "field 'sleepSayIndicator'", MagicIndicator.class);
        choicenessFragment.consPk = Utils.findRequiredViewAsType(view, R.id.cons_pk, "field 'consPk'", ConstraintLayout.class);
        choicenessFragment.textviewDoctor = Utils.findRequiredViewAsType(view, R.id.textview_doctor, "field 'textviewDoctor'", TextView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_doctor_more, "field 'tvDoctorMore' and method 'onViewClicked'");
        choicenessFragment.tvDoctorMore = Utils.castView(findRequiredView5, R.id.tv_doctor_more, "field 'tvDoctorMore'", TextView.class);
        this.view7f090fd5 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                choicenessFragment.onViewClicked(view2);
            }
        });
        choicenessFragment.rcyDoctor = Utils.findRequiredViewAsType(view, R.id.rcy_doctor, "field 'rcyDoctor'", RecyclerView.class);
        choicenessFragment.textviewMarket = Utils.findRequiredViewAsType(view, R.id.textview_market, "field 'textviewMarket'", TextView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_market_more, "field 'tvMarketMore' and method 'onViewClicked'");
        choicenessFragment.tvMarketMore = Utils.castView(findRequiredView6, R.id.tv_market_more, "field 'tvMarketMore'", TextView.class);
        this.view7f09104e = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                choicenessFragment.onViewClicked(view2);
            }
        });
        choicenessFragment.rcyMarket = Utils.findRequiredViewAsType(view, R.id.rcy_market, "field 'rcyMarket'", RecyclerView.class);
        choicenessFragment.scroll = Utils.findRequiredViewAsType(view, R.id.scroll, "field 'scroll'", ScrollView.class);
        choicenessFragment.choiceTrefresh = Utils.findRequiredViewAsType(view, R.id.choice_trefresh, "field 'choiceTrefresh'", TwinklingRefreshLayout.class);
        choicenessFragment.llSleepSayTitle = Utils.findRequiredViewAsType(view, R.id.ll_sleep_say_title, "field 'llSleepSayTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before it is cleared so the fields below can still be reset
        // through it.
        ChoicenessFragment choicenessFragment = this.target;
        // A second call finds target null and throws, so unbind must run exactly once per binding.
        if (choicenessFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field stops the fragment from keeping the old view tree reachable; any read
        // of these fields after unbind yields null.
        choicenessFragment.bannerRecyclerview = null;
        choicenessFragment.frBanner = null;
        choicenessFragment.textview1 = null;
        choicenessFragment.tvSleepSayMore = null;
        choicenessFragment.tvSleepSayTitle = null;
        choicenessFragment.imageview2 = null;
        choicenessFragment.tvSleepSayAnswer = null;
        choicenessFragment.line = null;
        choicenessFragment.pileLayout = null;
        choicenessFragment.tvJoinNum = null;
        choicenessFragment.sleepSay = null;
        choicenessFragment.tvPkRule = null;
        choicenessFragment.imgPkTitle = null;
        choicenessFragment.tvJoinHistory = null;
        choicenessFragment.viewpagerSleepSay = null;
        choicenessFragment.sleepSayIndicator = null;
        choicenessFragment.consPk = null;
        choicenessFragment.textviewDoctor = null;
        choicenessFragment.tvDoctorMore = null;
        choicenessFragment.rcyDoctor = null;
        choicenessFragment.textviewMarket = null;
        choicenessFragment.tvMarketMore = null;
        choicenessFragment.rcyMarket = null;
        choicenessFragment.scroll = null;
        choicenessFragment.choiceTrefresh = null;
        choicenessFragment.llSleepSayTitle = null;
        // Listener removal uses this class's own saved views, not the fragment fields nulled
        // above, so it still works after them; dropping the listeners also releases the anonymous
        // classes that capture the fragment.
        this.view7f091128.setOnClickListener(null);
        this.view7f091128 = null;
        this.view7f090c80.setOnClickListener(null);
        this.view7f090c80 = null;
        this.view7f0910c7.setOnClickListener(null);
        this.view7f0910c7 = null;
        this.view7f091032.setOnClickListener(null);
        this.view7f091032 = null;
        this.view7f090fd5.setOnClickListener(null);
        this.view7f090fd5 = null;
        this.view7f09104e.setOnClickListener(null);
        this.view7f09104e = null;
        // The base class releases its own bindings last, the reverse of the constructor, which
        // bound them first.
        super.unbind();
    }
}
