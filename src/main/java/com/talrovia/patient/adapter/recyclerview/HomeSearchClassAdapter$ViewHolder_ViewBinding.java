/*
 * Binds the four views of HomeSearchClassAdapter.ViewHolder by id from the row view and clears
 * them on unbind. The constructor uses Utils.findRequiredViewAsType, which throws when a view is
 * missing or has the wrong type, with the given field text in the message. unbind may run only
 * once per binding.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

/**
 * 视图绑定类
 */
public class HomeSearchClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private HomeSearchClassAdapter.ViewHolder target;

    @UiThread
    public HomeSearchClassAdapter$ViewHolder_ViewBinding(HomeSearchClassAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
        target.tv_subtitle_2 = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_2, "field 'tv_subtitle_2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchClassAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to its views so they are no longer reachable through it.
        target.image = null;
        target.tv_title = null;
        target.tv_subtitle = null;
        target.tv_subtitle_2 = null;
    }
}
