/*
 * Runs the first-launch guide. Three drawable images become full pages in a ViewPager, a circle
 * indicator tracks the current page, and a start button on the last page opens MainActivity and
 * closes this screen. onCreate sets window and status-bar styling and binds views, then calls
 * initData. initData builds viewList through dataToView, then creates the adapter, and finally
 * calls initIndicator, whose circle count comes from viewList. The indicator hides on the last
 * page, leaving only the start button there.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyViewPagerAdapter;
import com.talrovia.patient.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class FirstLoadingActivity extends AppCompatActivity {

    @BindView(R.id.loading_indicator)
    MagicIndicator loadingIndicator;
    @BindView(R.id.viewpager_loading)
    ViewPager viewpagerLoading;

    private LayoutInflater inflater;
    private List<View> viewList = new ArrayList<>();
    /**
     * Drawable ids. dataToView and the page listener compare against the last index of this list
     * to find the final page.
     */
    private ArrayList<Integer> imgs;

    /**
     * Launch helper: stores arrayList under the "load_img" extra and starts this activity from the
     * given context.
     */
    public static void start(Context context , ArrayList<String> arrayList) {
        Intent intent = new Intent(context , FirstLoadingActivity.class);
        intent.putStringArrayListExtra("load_img" , arrayList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        // The status-bar background colour depends on whether setStatusTextColor reports that it
        // applied the requested text setting.
        if (StatusBarUtil.setStatusTextColor(true, this)) {
            CommentUtil.setStatueBarColor(this, Color.parseColor("#ffffff"));
        } else {
            CommentUtil.setStatueBarColor(this, Color.parseColor("#1E203E"));
        }
        // Binding must come before initData, which uses viewpagerLoading and loadingIndicator.
        ButterKnife.bind(this);

        initData();

        //沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        inflater = LayoutInflater.from(this);
        imgs = new ArrayList<>();
        imgs.add(R.drawable.guide1);
        imgs.add(R.drawable.guide2);
        imgs.add(R.drawable.guide3);
        // One page per drawable, built in order, so page i shows imgs.get(i).
        for (int i = 0; i < imgs.size(); i++) {
            viewList.add(dataToView(i));
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(this, viewList);
        // The limit equals the page count (3), so all guide pages stay in memory once created.
        viewpagerLoading.setOffscreenPageLimit(viewList.size());
        viewpagerLoading.setAdapter(adapter);
        viewpagerLoading.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With 3 images the indicator hides on page 2 and reappears when the user swipes
                // back to page 0 or 1.
                if (position == imgs.size() - 1) {
                    loadingIndicator.setVisibility(View.GONE);
                } else {
                    loadingIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initIndicator();
    }

    private View dataToView(final int i) {
        View mView = inflater.inflate(R.layout.view_activity_loading, null);
        final ImageView tvStart = (ImageView) mView.findViewById(R.id.tv_start);
        ImageView img = (ImageView) mView.findViewById(R.id.img);
        Glide.with(this).load(imgs.get(i)).into(img);
        // Only the last page shows and wires the start button; on other pages it keeps the
        // visibility set in the layout.
        if (i == imgs.size() - 1) {
            tvStart.setVisibility(View.VISIBLE);
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled on the first tap, so a quick second tap cannot start MainActivity
                    // again before finish takes effect.
                    tvStart.setEnabled(false);
                    Intent intent = new Intent(FirstLoadingActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
        return mView;
    }

    private void initIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // With follow-touch off, the selected circle moves on page change instead of sliding
        // during a drag.
        circleNavigator.setFollowTouch(false);
        // The circle count is read from viewList, so this must run after the pages are built.
        circleNavigator.setCircleCount(viewList.size());
        circleNavigator.setHollow();
        // Sizes are given in dp and converted to pixels: a 4 dp radius and 19 dp spacing.
        circleNavigator.setRadius(CommentUtil.dip2px(this, 4));
        circleNavigator.setCircleSpacing(CommentUtil.dip2px(this, 19));
        circleNavigator.setUnSelectedCircleColor(Color.parseColor("#9765FC"));
        circleNavigator.setSelectedCircleColor(Color.parseColor("#B26FFD"));
        // Tapping circle n jumps the pager to page n.
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewpagerLoading.setCurrentItem(index);
            }
        });

        loadingIndicator.setNavigator(circleNavigator);
        // Keeps the circles in step with pager swipes.
        ViewPagerHelper.bind(loadingIndicator, viewpagerLoading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
