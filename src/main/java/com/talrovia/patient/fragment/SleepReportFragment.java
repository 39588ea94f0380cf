/*
 * Shows four sleep-diary charts as ViewPager pages, each a SleepFragMent that posts to its own
 * count endpoint, under a row of four tabs. Tabs and pages stay in step through onClick. A tab
 * click updates the header texts, the number and explain rows, the underlines and the enabled
 * states, then moves the pager. A swipe calls onClick with the tab at the new index. initData must
 * fill the page list before the pager's limit and adapter are set, since both read its size.
 */
package com.talrovia.patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.UserSPUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepReportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Pages in tab order: index i belongs to tab sleep(i+1), a pairing onPageSelected and the
     * setCurrentItem calls in onClick rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout sleep1, sleep2, sleep3, sleep4;
    private View sleep1_blackline, sleep2_blackline, sleep3_blackline, sleep4_blackline;
    private TextView title, sm, dw;
    /**
     * One number row per tab, made visible only while its tab is selected.
     */
    LinearLayout number1, number2, number3, number4;
    private ViewPager vp;

    /**
     * One explain block per tab, shown and hidden the same way as the number rows.
     */
    LinearLayout explain1, explain2, explain3, explain4;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_diary;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View inflatedView) {
        hideTitleBar();
        // Must run before the pager setup below; called after it, the page limit would get 0 and
        // the adapter would report no pages.
        initData();

        sleep1 = inflatedView.findViewById(R.id.sleep1);
        sleep2 = inflatedView.findViewById(R.id.sleep2);
        sleep3 = inflatedView.findViewById(R.id.sleep3);
        sleep4 = inflatedView.findViewById(R.id.sleep4);
        sleep1_blackline = inflatedView.findViewById(R.id.sleep1_blackline);
        sleep2_blackline = inflatedView.findViewById(R.id.sleep2_blackline);
        sleep3_blackline = inflatedView.findViewById(R.id.sleep3_blackline);
        sleep4_blackline = inflatedView.findViewById(R.id.sleep4_blackline);

        title = inflatedView.findViewById(R.id.sleep_title);
        sm = inflatedView.findViewById(R.id.sleep_sm);
        dw = inflatedView.findViewById(R.id.sleep_dw);
        number1 = inflatedView.findViewById(R.id.sleep_number1);
        number2 = inflatedView.findViewById(R.id.sleep_number2);
        number3 = inflatedView.findViewById(R.id.sleep_number3);
        number4 = inflatedView.findViewById(R.id.sleep_number4);

        explain1 = inflatedView.findViewById(R.id.sleep_explain1);
        explain2 = inflatedView.findViewById(R.id.sleep_explain2);
        explain3 = inflatedView.findViewById(R.id.sleep_explain3);
        explain4 = inflatedView.findViewById(R.id.sleep_explain4);


        sleep1.setOnClickListener(this);
        sleep2.setOnClickListener(this);
        sleep3.setOnClickListener(this);
        sleep4.setOnClickListener(this);
        vp = inflatedView.findViewById(R.id.sleep_vp);

        // Swiping goes through onClick with the matching tab, so the header, underline and
        // enabled state follow the page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The index maps straight into the four tabs and stays within 0 to 3 because the
                // adapter has four pages. onClick then calls setCurrentItem with the page that is
                // already current, which ViewPager treats as no change, so no second
                // onPageSelected follows. A tab click therefore runs onClick twice, once from the
                // click and once from here, with the same result.
                onClick(new View[]{sleep1, sleep2, sleep3, sleep4}[i]);
            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
        // Every page lies within four of the current one, so all four are created together and
        // none is destroyed, and their web views are not rebuilt when tabs change.
        vp.setOffscreenPageLimit(fragments.size());

        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {


                // Returns the same instances each time. FragmentPagerAdapter first looks for a
                // fragment already added for the position, so this is called only for a page not
                // yet added.
                return fragments.get(position);

            }

            @Override
            public int getCount() {

                return fragments.size();
            }
        });

        // Selects page 0 only. Header texts and tab state stay as the layout defines them until
        // the first tab click or swipe.
        vp.setCurrentItem(0);


    }

    private void initData() {
        // Pages two to four get this id as "patientid"; the first page gets none, so its field
        // stays null. All four post height "330", and only the URL differs, count01 to count04 in
        // tab order.
        String patientid = UserSPUtil.getString("user_id");
        SleepFragMent sleepFragMent = new SleepFragMent();
        Bundle bundle2 = new Bundle();
        bundle2.putString("height", "330");
        bundle2.putString("url", "https://api.example:8080/patient/DiaryCount/count01");
        sleepFragMent.setArguments(bundle2);

        SleepFragMent sleepFragMent2 = new SleepFragMent();

        Bundle bundle = new Bundle();
        bundle.putString("height", "330");
        bundle.putString("patientid", patientid);
        bundle.putString("url", "https://api.example:8080/patient/DiaryCount/count02");
        sleepFragMent2.setArguments(bundle);

        SleepFragMent sleepFragMent3 = new SleepFragMent();

        Bundle bundle3 = new Bundle();
        bundle3.putString("height", "330");
        bundle3.putString("patientid", patientid);
        bundle3.putString("url", "https://api.example:8080/patient/DiaryCount/count03");
        sleepFragMent3.setArguments(bundle3);

        SleepFragMent sleepFragMent4 = new SleepFragMent();

        Bundle bundle4 = new Bundle();
        bundle4.putString("height", "330");
        bundle4.putString("patientid", patientid);
        bundle4.putString("url", "https://api.example:8080/patient/DiaryCount/count04");
        sleepFragMent4.setArguments(bundle4);

        // Insertion order fixes page order, and with it which tab each page answers to.
        fragments.add(sleepFragMent);
        fragments.add(sleepFragMent2);
        fragments.add(sleepFragMent3);
        fragments.add(sleepFragMent4);
    }

    /**
     * All tabs are re-enabled first and the chosen one disabled afterwards, so after a matching
     * click exactly one tab, the current one, is disabled, and clicking it again does nothing. An
     * id outside the four tabs only re-enables all tabs.
     */
    @Override
    public void onClick(View view) {
        sleep1.setEnabled(true);
        sleep2.setEnabled(true);
        sleep3.setEnabled(true);
        sleep4.setEnabled(true);
        switch (view.getId()) {
            // Each case sets the header, unit and sm texts for its tab, shows only its own number
            // row, explain block and underline, then moves the pager to the page at the same
            // index.
            case R.id.sleep1:

                title.setText("睡眠效率与服药催眠药物情况");

                dw.setText("单位:百分比");
                sm.setVisibility(View.VISIBLE);
                sm.setText("正常的睡眠效率:≥85%");
                number1.setVisibility(View.VISIBLE);
                number2.setVisibility(View.GONE);
                number3.setVisibility(View.GONE);
                number4.setVisibility(View.GONE);

                explain1.setVisibility(View.VISIBLE);
                explain2.setVisibility(View.GONE);
                explain3.setVisibility(View.GONE);
                explain4.setVisibility(View.GONE);
                // Other underlines use INVISIBLE rather than GONE so they keep their space and the
                // tab row does not shift.
                sleep1_blackline.setVisibility(View.VISIBLE);
                sleep2_blackline.setVisibility(View.INVISIBLE);
                sleep3_blackline.setVisibility(View.INVISIBLE);
                sleep4_blackline.setVisibility(View.INVISIBLE);

                vp.setCurrentItem(0);
                sleep1.setEnabled(false);
                break;
            case R.id.sleep2:

                title.setText("睡眠时间与白天精力情况");

                dw.setText("单位:小时");
                sm.setVisibility(View.VISIBLE);
                sm.setText("成人睡眠时长:6.5~7.5小时");

                number1.setVisibility(View.GONE);
                number2.setVisibility(View.VISIBLE);
                number3.setVisibility(View.GONE);
                number4.setVisibility(View.GONE);

                explain1.setVisibility(View.GONE);
                explain2.setVisibility(View.VISIBLE);
                explain3.setVisibility(View.GONE);
                explain4.setVisibility(View.GONE);
                sleep1_blackline.setVisibility(View.INVISIBLE);
                sleep2_blackline.setVisibility(View.VISIBLE);
                sleep3_blackline.setVisibility(View.INVISIBLE);
                sleep4_blackline.setVisibility(View.INVISIBLE);


                vp.setCurrentItem(1);
                sleep2.setEnabled(false);
                break;
            case R.id.sleep3:

                title.setText("入睡时间与白天午睡情况");

                dw.setText("单位:分钟");
                sm.setVisibility(View.VISIBLE);
                sm.setText("正常人睡眠时长:≤30分钟");

                number1.setVisibility(View.GONE);
                number2.setVisibility(View.GONE);
                number3.setVisibility(View.VISIBLE);
                number4.setVisibility(View.GONE);

                explain1.setVisibility(View.GONE);
                explain2.setVisibility(View.GONE);
                explain3.setVisibility(View.VISIBLE);
                explain4.setVisibility(View.GONE);
                sleep1_blackline.setVisibility(View.INVISIBLE);
                sleep2_blackline.setVisibility(View.INVISIBLE);
                sleep3_blackline.setVisibility(View.VISIBLE);
                sleep4_blackline.setVisibility(View.INVISIBLE);

                vp.setCurrentItem(2);
                sleep3.setEnabled(false);
                break;
            case R.id.sleep4:

                title.setText("早醒时间与夜醒次数情况");

                dw.setText("单位:分钟");
                // The fourth tab has no sm line, so it is hidden here. That is why every other
                // case sets sm VISIBLE again.
                sm.setVisibility(View.GONE);

                number1.setVisibility(View.GONE);
                number2.setVisibility(View.GONE);
                number3.setVisibility(View.GONE);
                number4.setVisibility(View.VISIBLE);

                explain1.setVisibility(View.GONE);
                explain2.setVisibility(View.GONE);
                explain3.setVisibility(View.GONE);
                explain4.setVisibility(View.VISIBLE);
                sleep1_blackline.setVisibility(View.INVISIBLE);
                sleep2_blackline.setVisibility(View.INVISIBLE);
                sleep3_blackline.setVisibility(View.INVISIBLE);
                sleep4_blackline.setVisibility(View.VISIBLE);

                vp.setCurrentItem(3);
                sleep4.setEnabled(false);
                break;
        }
    }
}
