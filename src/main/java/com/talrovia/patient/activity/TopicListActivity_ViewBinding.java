/*
 * Binds TopicListActivity's ListView to the user_list view under a source view, after the
 * superclass binding runs. unbind clears that field and then the superclass bindings. A second
 * unbind throws IllegalStateException.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class TopicListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TopicListActivity target;

    @UiThread
    public TopicListActivity_ViewBinding(TopicListActivity target) {
        // Binds against the window's decor view, so any view in the content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", ListView.class);
    }

    @Override
    public void unbind() {
        TopicListActivity target = this.target;
        // The target is nulled before the field is cleared, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userList = null;

        super.unbind();
    }
}
