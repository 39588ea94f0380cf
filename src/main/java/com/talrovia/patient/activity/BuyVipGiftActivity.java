/*
 * Shows the VIP gift packages loaded from the server as swipeable cards, each with a buy button
 * that opens the payment screen. initHttpData sends a request with an empty parameter map. When
 * the callback reports result "200", showVipGiftView inflates one card per VipGiftModel through
 * dataToView and hands the cards to a MyViewPagerAdapter. A dot indicator is then tied to the
 * pager. The activity also handles event-bus events and removes itself when the
 * "buy_vip_gift_activity" code arrives.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.VipContentAdapter;
import com.talrovia.patient.adapter.viewpager.MyViewPagerAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.VipGiftModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.viewpager.MyViewPager;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class BuyVipGiftActivity extends BaseActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.myviewpager)
    MyViewPager myviewpager;


    /**
     * Cards built from the latest response, one per gift model in response order. Each
     * showVipGiftView call replaces this list.
     */
    private List<View> viewList;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_buy_vip_gift;
    }

    @Override
    protected void initView() {
        setMyTitle("购买会员大礼包");
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> requestParams = new HashMap<>();
        // Sets the parse type and model class before the request is issued, so onSucceed receives
        // the payload as a List<VipGiftModel>.
        httpUtils.setFastParseJsonType(2, VipGiftModel.class);
        httpUtils.request("https://www.app.example:8080/patient/Vip/peck", requestParams, new Callback<List<VipGiftModel>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String serString, String result, List<VipGiftModel> list) {
                // Cards are built only for result "200". Other codes and onFailed leave the pager
                // empty and show no message.
                if (result.equals("200")) {
                    showVipGiftView(list);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Builds point_count dots with a 4.5 dp radius and 24 dp spacing, light grey when unselected
     * and orange when selected. Tapping a dot selects that page. ViewPagerHelper.bind moves the
     * highlight as the pager scrolls.
     */
    private void initMagicIndicator(int point_count) {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(point_count);
        circleNavigator.setRadius((int) CommentUtil.dpToPx(this, 4.5f));
        circleNavigator.setUnSelectedCircleColor(Color.parseColor("#F2F2F2"));
        circleNavigator.setSelectedCircleColor(Color.parseColor("#FF9D45"));
        circleNavigator.setCircleSpacing((int) CommentUtil.dpToPx(this, 24f));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                myviewpager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magic_indicator, myviewpager);
    }

    private void showVipGiftView(List<VipGiftModel> list) {
        // An 18 dp margin separates neighbouring cards. An offscreen limit of 3 keeps up to three
        // cards on each side of the current one attached, so their nested lists and images are not
        // rebuilt while swiping.
        myviewpager.setPageMargin((int) CommentUtil.dpToPx(this, 18f));
        myviewpager.setOffscreenPageLimit(3);
        viewList = new ArrayList<>();
        //将数据集合转换为View集合
        for (VipGiftModel model : list) {
            viewList.add(dataToView(model));
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(this, viewList);
        myviewpager.setAdapter(myViewPagerAdapter);
        // All three callbacks are empty; the indicator follows the pager through
        // ViewPagerHelper.bind instead.
        myviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The indicator is given three dots whatever the number of cards in viewList.
        initMagicIndicator(3);
    }

    /**
     * Inflates one gift card with the image from getPic, the title, a vertical list of the
     * package's content items, the discount and the price. Each image or text is set only when its
     * value is non-empty, so blank fields keep the layout's defaults. For example, favour "20" and
     * pocket "199" display as "-¥20" and "¥199".
     */
    private View dataToView(VipGiftModel model) {
        String title = model.getPic();
        String title1 = model.getTitle();
        String favour = model.getFavour();
        String pocket = model.getPocket();
        String bustype2 = model.getBustype2();

        View view = View.inflate(this, R.layout.item_buy_vip_gift, null);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        VipContentAdapter adapter = new VipContentAdapter(model.getContent());
        recyclerview.setAdapter(adapter);
        TextView tv_favour = view.findViewById(R.id.tv_favour);
        TextView tv_pocket = view.findViewById(R.id.tv_pocket);
        if (!TextUtils.isEmpty(title)) {
            Glide.with(this).load(title).into(iv_icon);
        }
        if (!TextUtils.isEmpty(title1)) {
            tv_title.setText(title1);
        }
        if (!TextUtils.isEmpty(favour)) {
            tv_favour.setText("-¥" + favour);
        }
        if (!TextUtils.isEmpty(pocket)) {
            tv_pocket.setText("¥" + pocket);
        }
        // The captured pocket, favour and bustype2 values go into PaymentData with the fixed
        // arguments "kfb", "KFB" and "0". The title is added as a one-key JSON object serialised
        // by fastjson.
        view.findViewById(R.id.tv_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BuyVipGiftActivity.this, PaymentActivity.class);
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("title",title1);
                intent.putExtra("paymentData", new PaymentData("kfb", pocket, favour, "KFB", bustype2, "0", JSONObject.toJSONString(stringStringMap)));
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs on the main thread. Only the "buy_vip_gift_activity" code closes this screen; other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void closeBuyVipActivity(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if ("buy_vip_gift_activity".equals(code)) {
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
