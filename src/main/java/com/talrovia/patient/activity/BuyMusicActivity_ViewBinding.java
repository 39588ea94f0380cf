/*
 * Connects BuyMusicActivity's annotated view fields to views found under a root view, and routes
 * taps on the buy button to onViewClicked. unbind reverses both. The one-argument constructor uses
 * the window's decor view as the root. Every lookup is required, so a missing view or a view of
 * the wrong type fails during binding instead of leaving a null field.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class BuyMusicActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BuyMusicActivity target;

    /**
     * The buy button is kept here so unbind can remove its click listener.
     */
    private View view7f0901af;

    public BuyMusicActivity_ViewBinding(BuyMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyMusicActivity_ViewBinding(final BuyMusicActivity target, View source) {
        super(target, source);

        this.target = target;

        target.buyMusicTitle = Utils.findRequiredViewAsType(source, R.id.buy_music_title, "field 'buyMusicTitle'", TextView.class);
        target.buyMusicUp = Utils.findRequiredViewAsType(source, R.id.buy_music_up, "field 'buyMusicUp'", RecyclerView.class);
        target.buyMusicDown = Utils.findRequiredViewAsType(source, R.id.buy_music_down, "field 'buyMusicDown'", RecyclerView.class);
        target.buyMusicPrice = Utils.findRequiredViewAsType(source, R.id.buy_music_price, "field 'buyMusicPrice'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.buy_music_buy_click, "field 'buyMusicBuyClick' and method 'onViewClicked'");
        target.buyMusicBuyClick = Utils.castView(view, R.id.buy_music_buy_click, "field 'buyMusicBuyClick'", TextView.class);
        view7f0901af = view;
        // ButterKnife's debouncing listener drops a tap that arrives while the previous one is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.buyMusicTitle1 = Utils.findRequiredViewAsType(source, R.id.buy_music_title1, "field 'buyMusicTitle1'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyMusicActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buyMusicTitle = null;
        target.buyMusicUp = null;
        target.buyMusicDown = null;
        target.buyMusicPrice = null;
        target.buyMusicBuyClick = null;
        target.buyMusicTitle1 = null;

        // Removing the listener stops the view from holding a reference to the activity through
        // the anonymous listener.
        view7f0901af.setOnClickListener(null);
        view7f0901af = null;

        super.unbind();
    }
}
