/*
 * Binds DiscoverPlayActivity's player field to the discover_player view, using the window decor
 * view when no root is given. unbind nulls the field again and throws if it is called a second
 * time.
 */
package com.talrovia.patient.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DiscoverPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DiscoverPlayActivity target;

    public DiscoverPlayActivity_ViewBinding(DiscoverPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscoverPlayActivity_ViewBinding(DiscoverPlayActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with an exception naming the field if the layout lacks the view or the view has
        // another type.
        target.discoverPlayer = Utils.findRequiredViewAsType(source, R.id.discover_player, "field 'discoverPlayer'", JCVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
        DiscoverPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discoverPlayer = null;

        super.unbind();
    }
}
