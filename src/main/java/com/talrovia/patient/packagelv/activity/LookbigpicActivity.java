/*
 * Full-screen image viewer that pages through a list of image URLs, with one ImageDetailFragment
 * per page. The URL list comes from the intent's "list" serializable extra and the first page from
 * its "position" extra. After recreation, a saved page position takes over. The current page is
 * written to the saved state so that rotation returns to it, and closing plays a custom exit
 * animation.
 */
package com.talrovia.patient.packagelv.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.HistoryMessageBean;
import com.talrovia.patient.packagelv.fragment.ImageDetailFragment;
import com.talrovia.patient.packagelv.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class LookbigpicActivity extends AppCompatActivity {
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.activity_lookbigpic)
    LinearLayout activityLookbigpic;

    List<HistoryMessageBean.ChatlistBean> listmessage = new ArrayList<>();
    int pagerPosition;
    List<String> imgurl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature and flags are set before setContentView, because a no-title feature must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lookbigpic);
        // Binding comes after setContentView, so the view ids can be found.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // For example, a launch with position 3 and no saved state opens page 3. After recreation,
        // the saved STATE_POSITION replaces the intent value.
        this.pagerPosition = getIntent().getIntExtra("position", 0);
        if (savedInstanceState != null) {
            this.pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        imgurl = (List<String>)getIntent().getExtras().getSerializable("list");
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imgurl);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setCurrentItem follows setAdapter because the pager needs its page count before a
        // position can be set.
        mPager.setCurrentItem(pagerPosition);
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that init reads back.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(), so the animations apply to the closing transition.
        overridePendingTransition(R.anim.activityout, R.anim.activityout1);
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state,
     * which suits a long list of images.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        List<HistoryMessageBean.ChatlistBean> listmessage1 = new ArrayList<>();
        List<String> imgurl = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm, List<String> imgurl) {
            super(fm);
            this.imgurl = imgurl;

        }

        @Override
        public int getCount() {
            // A null URL list gives zero pages instead of throwing.
            return imgurl == null ? 0 : imgurl.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imgurl.get(position).toString();
            return ImageDetailFragment.newInstance(url);
        }
    }

}
