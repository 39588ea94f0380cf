/*
 * Pages one ArticleCommonFragment per category held in an ArticleTitleBean, taking page count and
 * titles from its data list. The bean is static, so getData can return a category id by position
 * without an adapter instance. setBean must run before titles or ids are asked for.
 */
package com.talrovia.patient.adapter.article;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrovia.patient.bean.ArticleTitleBean;
import com.talrovia.patient.fragment.article.ArticleCommonFragment;

public class ArticleAdapter extends FragmentPagerAdapter {


    /**
     * Shared by every instance; the most recent setBean replaces it for all of them.
     */
    private static ArticleTitleBean bean;

    public void setBean(ArticleTitleBean bean) {
        ArticleAdapter.bean = bean;
        this.notifyDataSetChanged();
    }

    public ArticleAdapter(FragmentManager fm) {
        super(fm);
    }



    @Override
    public Fragment getItem(int position) {

        // The fragment is given only the page index.
        return ArticleCommonFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Until setBean runs the count is zero, so the pager asks for no pages or titles.
        if(bean == null){
            return 0;
        }
        return bean.getData().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return bean.getData().get(position).getCategory_name();
    }

    /**
     * Throws if setBean has not run or pos is outside the data list.
     */
    public static int getData(int pos){
        return bean.getData().get(pos).getCategory_id();
    }
}
