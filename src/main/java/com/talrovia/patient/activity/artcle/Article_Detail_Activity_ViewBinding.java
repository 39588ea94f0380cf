/*
 * Binds the detail views for Article_Detail_Activity. Each field is looked up by id in the source
 * view, checked for its type and assigned into the activity. The praise, back and share views also
 * get a click listener that forwards to onViewClicked. unbind reverses this by clearing the fields
 * and listeners, and a second call throws IllegalStateException because target is then null.
 */
package com.talrovia.patient.activity.artcle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class Article_Detail_Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  private Article_Detail_Activity target;

  /**
   * Click-bound views are kept here so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View praiseTvView;
  private View articleBackView;
  private View articleShareView;

  public Article_Detail_Activity_ViewBinding(Article_Detail_Activity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public Article_Detail_Activity_ViewBinding(final Article_Detail_Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.praise_tv, "field 'praiseTv' and method 'onViewClicked'");
    target.praiseTv = Utils.castView(view, R.id.praise_tv, "field 'praiseTv'", TextView.class);
    praiseTvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_back, "field 'articleBack' and method 'onViewClicked'");
    target.articleBack = Utils.castView(view, R.id.article_back, "field 'articleBack'", ImageView.class);
    articleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_share, "field 'articleShare' and method 'onViewClicked'");
    target.articleShare = Utils.castView(view, R.id.article_share, "field 'articleShare'", ImageView.class);
    articleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Article_Detail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.jobTv = null;
    target.contentTv = null;
    target.praiseTv = null;
    target.articleBack = null;
    target.articleTitle = null;
    target.articleShare = null;

    // Listeners are removed so the views no longer call back into the released activity.
    praiseTvView.setOnClickListener(null);
    praiseTvView = null;
    articleBackView.setOnClickListener(null);
    articleBackView = null;
    articleShareView.setOnClickListener(null);
    articleShareView = null;

    // Base-class bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
