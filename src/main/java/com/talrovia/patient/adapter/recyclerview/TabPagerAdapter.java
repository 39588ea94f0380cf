/*
 * Backs a fragment pager with three parallel lists, all read by the same position: fragments for
 * the pages, strings for the titles and menu models for the tab icons. getTabView builds a custom
 * tab view. Position 0 gets the dark title color and prefers the sicon image, falling back to
 * oicon. Every other position uses oicon and a muted color. The lists must be aligned and at least
 * as long as the fragment list.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.SleepChartMenuModel;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private Context context;
  private List<Fragment> fragmentList;
  private List<String> titleList;
  private List<SleepChartMenuModel> menuModels;

  public TabPagerAdapter(
      FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titleList, List<SleepChartMenuModel> menuModels) {
    super(fm);
    this.context = context;
    this.fragmentList = fragmentList;
    this.titleList = titleList;
    this.menuModels = menuModels;
  }

  @Override
  public Fragment getItem(int position) {
    return fragmentList.get(position);
  }

  @Override
  public int getCount() {

    // The page count comes from the fragment list alone, and an empty list yields no pages.
    return CommentUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titleList.get(position);
  }

    public View getTabView(int position) {

      System.out.println("getTabView");

      // Inflating with a null parent means the layout params of the XML root are not applied to
      // the returned view.
      View view = LayoutInflater.from(context).inflate(R.layout.sleep_chart_menu_item, null);
      TextView pagerTitleTv = view.findViewById(R.id.pager_title_tv);
      pagerTitleTv.setText(titleList.get(position));

      ImageView pagerIconIv = view.findViewById(R.id.pager_title_icon);
      SleepChartMenuModel sleepChartMenuModel = menuModels.get(position);

      // At position 0, if both icon strings are empty, no image is loaded and the ImageView keeps
      // whatever the layout gives it.
      if (position == 0) {
        if (!TextUtils.isEmpty(sleepChartMenuModel.sicon)) {
          Glide.with(context).load(sleepChartMenuModel.sicon).into(pagerIconIv);
        } else if (!TextUtils.isEmpty(sleepChartMenuModel.oicon)) {
          Glide.with(context).load(sleepChartMenuModel.oicon).into(pagerIconIv);
        }
        pagerTitleTv.setTextColor(Color.parseColor("#29294D"));
      } else {
        // Positions other than 0 never load sicon, even when oicon is empty.
        if (!TextUtils.isEmpty(sleepChartMenuModel.oicon)) {
          Glide.with(context).load(sleepChartMenuModel.oicon).into(pagerIconIv);
        }
        pagerTitleTv.setTextColor(Color.parseColor("#A3A4B5"));
      }
      return view;
    }
}
