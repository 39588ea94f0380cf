/*
 * Connects ArticleListFragMent's three annotated fields to views of its inflated layout and clears
 * them again in unbind. Each lookup throws if its id is absent or the view has a different type.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class ArticleListFragMent_ViewBinding extends BaseFragment_ViewBinding {
  private ArticleListFragMent target;

  public ArticleListFragMent_ViewBinding(ArticleListFragMent target, View source) {
    super(target, source);

    this.target = target;

    target.articleRcy = Utils.findRequiredViewAsType(source, R.id.article_rcy, "field 'articleRcy'", RecyclerView.class);
    target.articleTrefresh = Utils.findRequiredViewAsType(source, R.id.article_trefresh, "field 'articleTrefresh'", TwinklingRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListFragMent target = this.target;
    // A second unbind fails fast. After the first, the null check in upDataFinish sees the cleared
    // refresh layout and does nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleRcy = null;
    target.articleTrefresh = null;
    target.noDataLayout = null;

    super.unbind();
  }
}
