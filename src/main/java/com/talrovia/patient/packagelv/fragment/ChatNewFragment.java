/*
 * A one-to-one chat screen with a doctor, built on RongIM. Each resume asks ChatPresenter for page
 * setup data and a page of history, and the results come back through the ChatInterface callbacks.
 * Every message row lives in listmessage, which AdapterMessage renders. Entries come from history
 * pages, from incoming messages passed to setmessage, and from the send callbacks for text, images
 * and recorded voice, and each one goes through the same three-minute time-label rule. The issend
 * value and server pushes decide whether the input extension or the slide-in stop board is shown.
 * Voice rows are played with a single shared MediaPlayer.
 */
package com.talrovia.patient.packagelv.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.DoctorInfoActivity;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.activity.TrainHtmlActivity;
import com.talrovia.patient.chat.ConsultOpenMessage;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.PayTWAskModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.packagelv.activity.LookbigpicActivity;
import com.talrovia.patient.packagelv.adapter.AdapterMessage;
import com.talrovia.patient.packagelv.entity.ChatinitBean;
import com.talrovia.patient.packagelv.entity.HistoryMessageBean;
import com.talrovia.patient.packagelv.mvpinterface.ChatInterface;
import com.talrovia.patient.packagelv.mvppresenter.ChatPresenter;
import com.talrovia.patient.packagelv.view.CustomRefreshHeader;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.rest.Response;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the presenter's results through ChatInterface and pull-down refresh events through
 * OnRefreshLoadmoreListener. The presenter is created in init, so init must have run before
 * onResume issues its first requests.
 */
public class ChatNewFragment extends BaseFragment implements ChatInterface, OnRefreshLoadmoreListener {
    Unbinder unbinder;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_buy_tips)
    TextView tvBuyTips;
    @BindView(R.id.tv_tw_price)
    TextView tvTwPrice;
    @BindView(R.id.recyclerview_chat)
    RecyclerView recyclerviewChat;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rongextension)
    RongExtension rongextension;
    @BindView(R.id.ll_stop_board)
    LinearLayout llStopBoard;
    @BindView(R.id.loading_img_show_base)
    ImageView loadingImgShowBase;
    @BindView(R.id.loading_text_show_base)
    TextView loadingTextShowBase;
    @BindView(R.id.main_fr_no_data_click_base)
    TextView mainFrNoDataClickBase;
    @BindView(R.id.loading_nodata_show_base)
    TextView loadingNodataShowBase;
    @BindView(R.id.no_data_show_base)
    LinearLayout noDataShowBase;
    @BindView(R.id.tv_connect_custom)
    TextView tvConnectCustom;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.layoutrongyun)
    RelativeLayout layoutrongyun;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    @BindView(R.id.chat_tips)
    TextView chatTips;
    ChatPresenter presenter;
    /**
     * Every message row shown in the chat. Each place that adds to it then calls a notify method
     * on adapterMessage and scrolls, so the list and the RecyclerView stay in step.
     */
    List<HistoryMessageBean.ChatlistBean> listmessage = new ArrayList<>();
    String senduserid = "";
    String headrighturl = "";
    String targetId = "";
    String title = "";
    String orderId = "";
    /**
     * Paging value sent with each history request. It starts empty and is overwritten from every
     * history response, so each pull-down refresh asks for whatever page the server named last.
     */
    String page = "";
    /**
     * Text, image and voice sends go ahead only while this equals "Y". It is set from the setup
     * data, from setChat_received, and from the saveText response in sendmessageMyService.
     */
    String isGag = "";
    /**
     * "Y" shows the input extension and any other non-empty value shows the stop board. While it
     * is still empty, succeedView makes the input visible.
     */
    String issend = "";
    String pocket = "";
    String favour = "";
    String buytips = "";
    int doctorid1 = 0;
    /**
     * Y position where the current voice-record press began, used to measure how far the finger
     * has slid up.
     */
    private float mLastTouchY;
    /**
     * True while the recording is in the will-cancel state, so each crossing of the threshold
     * toggles the state once instead of on every move event.
     */
    private boolean mUpDirection;
    /**
     * Slide distance in pixels that switches recording into cancel mode. It is 70 dp converted in
     * init; at density 3.0 it is 210 px.
     */
    private float mOffsetLimit;
    private Conversation.ConversationType mConversationType;

    private static final String FILE_SEPARATOR = "/";
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + FILE_SEPARATOR
            + "voice" + FILE_SEPARATOR;
    /**
     * One fixed file under the external storage voice directory. Every base64 voice playback
     * overwrites it before reading it back.
     */
    private static final String FILE_NAME = FILE_PATH + "voice" + ".amr";

    /**
     * With this constructor orderId stays "", so refresh() returns at once and the buy button
     * opens the payment screen.
     */
    public ChatNewFragment(String targetId, String title) {
        this.targetId = targetId;
        this.title = title;
    }

    /**
     * Keeps an order number: getinitdata sends it as out_trade_no, refresh() reports it to the
     * server, and buy() re-runs refresh instead of opening payment.
     */
    public ChatNewFragment(String targetId, String title, String orderId) {
        this.targetId = targetId;
        this.title = title;
        this.orderId = orderId;
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after super builds the view, and the binder is kept so onDestroyView can
        // release it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs setup in this order: hide the base title bar, wire the list and input in init, then
     * report the order through refresh(), which does nothing without an order number.
     */
    @Override
    protected void initView(View view) {
        hideTitleBar();
        init();
        refresh();
    }

    /**
     * Reloads the setup data and a history page on every resume, so the gate and price state are
     * refreshed after returning from payment or another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getinitdata();
        gethistorychatlist();
    }


    AdapterMessage adapterMessage;
    LinearLayoutManager manager;
    /**
     * The message entry built most recently. Each builder assigns a new instance to it before
     * adding it to listmessage, so earlier rows are never changed through this field.
     */
    HistoryMessageBean.ChatlistBean bean;

    private void init() {
        presenter = new ChatPresenter(this);
        // Load-more is switched off, and only the pull-down gesture is used; it fetches more
        // history through onRefresh.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshLoadmoreListener(this);
        refresh.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        manager = new LinearLayoutManager(getActivity());
        recyclerviewChat.setLayoutManager(manager);
        adapterMessage = new AdapterMessage(getActivity(), listmessage);
        recyclerviewChat.setAdapter(adapterMessage);
        adapterMessage.setOnItemClickListener(MyItemClickListener);
        settingkeyboard();


        // Converts 70 dp to pixels with the display density; for example, density 2.0 gives 140
        // px.
        mOffsetLimit = 70 * getActivity().getResources().getDisplayMetrics().density;
        if (RongIM.getInstance() != null) {
            // A global listener; onDestroyView sets it back to null so it no longer reaches this
            // fragment.
            RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
        }
        //设置title
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }


        // When the list's bottom edge moves up, for example because the soft keyboard opened, the
        // newest message is scrolled back into view. The scroll is posted so that it runs after
        // the new layout pass.
        recyclerviewChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    recyclerviewChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapterMessage != null && adapterMessage.getItemCount() > 0) {
                                recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Opens the picture viewer over all image rows. imgurl collects what the viewer shows (content
     * if set, otherwise imageUrl), and imgurlpic collects each row's imageUrl for matching. The
     * tapped row's imageUrl is looked up in imgurlpic to get the start index. With duplicates the
     * last match wins, and with no match the index is 0. Example: rows [text, imgA, text, imgB]
     * with position 3 tapped give imgurl [A, B] and positionback 1.
     */
    private void lookbigpic(int position) {
        //进入查看大图
        imgurl = new ArrayList<>();
        imgurlpic = new ArrayList<>();

        if (listmessage != null && listmessage.size() > 0) {
            urlPosition = listmessage.get(position).getImageUrl();

            for (int i = 0; i < listmessage.size(); i++) {
                if (listmessage.get(i).getObjectName().equals("RC:ImgMsg")) {
                    if (listmessage.get(i).getContent() == null) {
                        imgurl.add(listmessage.get(i).getImageUrl());
                    } else {
                        imgurl.add(listmessage.get(i).getContent());
                    }

                    imgurlpic.add(listmessage.get(i).getImageUrl());
                }
            }
        }

        int positionback = 0;

        //循环判断点击的是list中的哪一个图片
        if (imgurlpic != null && imgurlpic.size() > 0) {
            for (int i = 0; i < imgurlpic.size(); i++) {
                if (urlPosition.equals(imgurlpic.get(i).toString())) {
                    positionback = i;
                }
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list is passed as Serializable; an ArrayList, as created above, is serializable.
        bundle.putSerializable("list", (Serializable) imgurl);
        intent.putExtras(bundle);
        intent.putExtra("position", positionback);
        intent.setClass(getActivity(), LookbigpicActivity.class);
        startActivity(intent);
        // The custom transition has to be set right after startActivity to apply to this launch.
        getActivity().overridePendingTransition(R.anim.activityin, R.anim.activityin1);

    }


    List<String> imgurl;
    List<String> imgurlpic;
    String urlPosition = "";

    /**
     * Sends taps from AdapterMessage by the id of the view that was tapped. Both image ids open
     * the viewer. The voice layouts pass their icon and a "left" or "right" tag so that playvoice
     * can restore the correct static icon when playback ends.
     */
    private AdapterMessage.OnItemClickListener MyItemClickListener = new AdapterMessage.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            switch (v.getId()) {
                case R.id.img_messageimg:
                    lookbigpic(position);
                    break;
                case R.id.img_messageimg_left:
                    lookbigpic(position);
                    break;
                case R.id.layout_left_voice:
                    ImageView img_left_voice = v.findViewById(R.id.img_voice_left);
                    playvoice(position, img_left_voice, "left");
                    break;
                case R.id.layout_right_voice:
                    ImageView img_right_voice = v.findViewById(R.id.img_voice_right);
                    playvoice(position, img_right_voice, "right");
                    break;
            }
        }
    };

    MediaPlayer mediaPlayer1;
    private AnimationDrawable animationDrawable;

    //播放音频
    private void playvoice(final int i, final ImageView iv_voice, final String ssposition) {

        if (mediaPlayer1 != null) {
            mediaPlayer1.stop();
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

        String wavAudioData = listmessage.get(i).getWavAudioData();


        if(wavAudioData.startsWith("file")){
            mediaPlayer1 = new MediaPlayer();
            try {
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(wavAudioData);
                mediaPlayer1.prepare();
                mediaPlayer1.start();
                animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                animationDrawable.start();
                // On completion the animation stops and the icon is reset to the incoming or
                // outgoing static image, chosen by the side tag.
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.stop();
                        if (ssposition.equals("left")) {
                            iv_voice.setImageResource(R.drawable.fromvoice);
                        } else {
                            iv_voice.setImageResource(R.drawable.tovoice);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // On an IOException from setDataSource or prepare the player is released and the
                // field cleared, so the next tap starts from a clean state.
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }
        }else {
            try {
                // A decoding or write failure is only printed, and playback then goes on with
                // whatever FILE_NAME currently holds.
                decoderBase64File(wavAudioData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer1 = new MediaPlayer();
            try {
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(FILE_NAME);
                mediaPlayer1.prepare();
                mediaPlayer1.start();
                animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                animationDrawable.start();
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.stop();
                        if (ssposition.equals("left")) {
                            iv_voice.setImageResource(R.drawable.fromvoice);
                        } else {
                            iv_voice.setImageResource(R.drawable.tovoice);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }

        }



    }


    /**
     * Creates the voice directory if needed, decodes the whole string with Base64.DEFAULT and
     * writes it over FILE_NAME in one go. Malformed base64 (IllegalArgumentException) or I/O
     * errors are thrown to the caller.
     */
    public void decoderBase64File(String base64Code) throws Exception {
        File file = new File(FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(FILE_NAME);
        out.write(buffer);
        out.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the fragment is destroyed so a clip does not keep playing
        // afterwards.
        if (mediaPlayer1 != null) {
            mediaPlayer1.stop();
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Asks for the page setup data; orderId is sent even when it is the empty string. The result
     * arrives in onSuccessMusic.
     */
    private void getinitdata() {
        //进入页面获取页面信息
        Map<String, String> map = new HashMap<>();
        map.put("doctorid", targetId);
        map.put("out_trade_no", orderId);
        presenter.getdata(getActivity(), map);
    }

    /**
     * Asks for one history page using the current page value; the result arrives in
     * onSuccessHistory or onFailure.
     */
    private void gethistorychatlist() {
        //获取聊天列表
        Map<String, String> map = new HashMap<>();
        map.put("doctorid", targetId);
        map.put("page", page);
        presenter.getchatlistdata(getActivity(), map);
    }

    /**
     * Parsed from the tagtips JSON: the banner text, and the doctor id that the banner click
     * passes to DoctorInfoActivity.
     */
    String tagtips_content = "";
    String tagtips_maindoctor = "";

    /**
     * Copies the setup fields into the shared state used by buy(), the send gate and outgoing
     * rows. It fills the tips and price labels and shows either the input or the stop board from
     * issend. An empty issend leaves the current panels as they are.
     */
    @Override
    public void onSuccessMusic(ChatinitBean bean) {
        //获取初始化数据成功
        if (bean != null) {
            headrighturl = bean.getPatientpic();
            isGag = bean.getIsgag();
            issend = bean.getIssend();
            pocket = bean.getPocket();
            favour = bean.getFavour();
            buytips = bean.getBuytips();
            doctorid1 = bean.getDoctorid();
            tvBuyTips.setText(buytips);
            // Price label: a fixed prefix, then pocket, then a fixed suffix.
            tvTwPrice.setText("5个来回/" + pocket + "元");
            LogUtil.d("onSuccessMusic::issend:" + issend);
            if (!TextUtils.isEmpty(issend)) {
                if ("Y".equals(issend)) {
                    hideStopBoard(llStopBoard);
                    layoutrongyun.setVisibility(View.VISIBLE);
                } else {
                    showStopChat();
                    layoutrongyun.setVisibility(View.GONE);
                }
            }
            String tagtips = bean.getTagtips();
            if (!TextUtils.isEmpty(tagtips)) {
                // The tagtips value is a JSON string with "content" and "maindoctor" keys. If
                // parsing fails, both fields keep their earlier values, which start as "".
                try {
                    JSONObject jsonObject = new JSONObject(tagtips);
                    tagtips_content = jsonObject.getString("content");
                    tagtips_maindoctor = jsonObject.getString("maindoctor");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                chatTips.setText(tagtips_content);
                layoutTips.setVisibility(View.VISIBLE);
                layoutTips.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_in));
                if (null != layoutTips && layoutTips.getVisibility() == View.VISIBLE) {
                    // The thread only schedules work: View.postDelayed runs the hide step on the
                    // main thread after 10 × 1000 = 10,000 ms, and the null check skips it if the
                    // view has been unbound.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            layoutTips.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != layoutTips) {
                                        layoutTips.setVisibility(View.GONE);
                                        layoutTips.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_out));
                                    }

                                }
                            }, 10 * 1000);
                        }
                    }).start();
                }
            } else {
                layoutTips.setVisibility(View.GONE);
            }
        }
    }

    //显示禁止聊天
    public void showStopChat() {
        boolean softShowing = CommentUtil.isSoftShowing(getFragmentContext());

        if (softShowing) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showStopBoard(llStopBoard);//动画
                }
            }, 100);
        } else {
            //看扩展面板是否展开
            if (rongextension.isExtensionExpanded()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showStopBoard(llStopBoard);//动画
                    }
                }, 100);
            } else {
                showStopBoard(llStopBoard);//动画
            }
        }
    }

    /**
     * Affects only this conversation: when the pushed user id equals targetId, the send gate is
     * opened by setting isGag to "Y".
     */
    public void setChat_received(String userid) {
        if (userid.equals(targetId)) {
            isGag = "Y";
        }

    }

    /**
     * Reads issend from the pushed JSON and stores it whatever the user id. The panels change only
     * when the push is for targetId: "Y" hides the stop board and "N" shows it, while other values
     * change nothing on screen.
     */
    public void setdata(String datas,String userid) {
        issend = JsonUtils.getSinglePara(datas, "issend");
        //开启聊天
        if (issend.equals("Y") && userid.equals(targetId)) {
            hideStopChat();
        }
        if (issend.equals("N")&& userid.equals(targetId)) {
            //禁止聊天
            showStopChat();
        }
    }

    /**
     * Entry point for a close-chat push; it shows the stop board unconditionally.
     */
    public void setclosechat() {
        //禁止聊天
        showStopChat();
    }

    /**
     * Entry point for an open-chat push; it slides the stop board away and brings the input back.
     */
    public void setopenchat() {
        //开启聊天
        hideStopChat();
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Hides the keyboard and the input extension, then slides the board up from
     * CommentUtil.dpToPx(…, 125) below into place over 300 ms. fillAfter keeps the end position,
     * and clearAnimation on end drops the kept transform.
     */
    private void showStopBoard(final View view) {
        hideInput();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getMeasuredHeight();
        TranslateAnimation translateY = new TranslateAnimation(0, 0, CommentUtil.dpToPx(App.getInstance(), 125), 0);
        translateY.setDuration(300);
        translateY.setFillAfter(true);//动画结束后保持位置
        view.setVisibility(View.VISIBLE);
        layoutrongyun.setVisibility(View.GONE);
        view.startAnimation(translateY);
        translateY.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutrongyun.setVisibility(View.GONE);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 隐藏禁止说话View
     */
    private void hideStopChat() {
        hideStopBoard(llStopBoard);
    }

    /**
     * The reverse of showStopBoard: the board slides down by the same distance over 300 ms. Only
     * when the animation ends is the board hidden and the input shown, so the input stays hidden
     * during the slide.
     */
    public void hideStopBoard(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getMeasuredHeight();
        TranslateAnimation translateY = new TranslateAnimation(0, 0, 0, CommentUtil.dpToPx(App.getInstance(), 125));
        translateY.setDuration(300);
        translateY.setFillAfter(true);//动画结束后保持位置
        view.startAnimation(translateY);
        translateY.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
                layoutrongyun.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Stores the page value from the response and adds the batch. When the returned page is "2",
     * the batch is appended and the list jumps to the newest row. Any other page is prepended and
     * item 20 is placed at the top. Example: a first load with page "2" and 20 rows scrolls to
     * index 19; a later pull with page "3" and 20 more rows makes 40 rows with index 20 at the
     * top. The refresh spinner is finished even for a null bean or an empty batch.
     */
    @Override
    public void onSuccessHistory(HistoryMessageBean bean) {
        //获取历史消息
        succeedView();
        if (bean != null) {
            page = bean.getPage();
            List<HistoryMessageBean.ChatlistBean> chatlistBeans = new ArrayList<>();
            chatlistBeans = bean.getChatlist();
            if (bean.getChatlist().size() != 0) {
                if (page.equals("2")) {
                    listmessage.addAll(chatlistBeans);
                    adapterMessage.notifyDataSetChanged();
                    recyclerviewChat.scrollToPosition(adapterMessage.getItemCount() - 1);
                } else {
                    listmessage.addAll(0, chatlistBeans);
                    adapterMessage.notifyDataSetChanged();
                    recyclerviewChat.scrollToPosition(20);
                    ((LinearLayoutManager) recyclerviewChat.getLayoutManager()).scrollToPositionWithOffset(20, 0);
                }
            }
        }
        refresh.finishRefresh(true);

    }

    /**
     * Runs 800 ms after succeedView or failedView. It stops the loading spinner and shows the
     * retry widgets inside noDataShowBase. The null checks skip this once the views have been
     * unbound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingImgShowBase != null && loadingTextShowBase != null && mainFrNoDataClickBase != null && loadingNodataShowBase != null) {
                loadingImgShowBase.clearAnimation();
                loadingTextShowBase.setVisibility(View.GONE);
                loadingImgShowBase.setVisibility(View.GONE);
                mainFrNoDataClickBase.setVisibility(View.VISIBLE);
                loadingNodataShowBase.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * A failed history load replaces the list with the no-data panel.
     */
    @Override
    public void onFailure(String string) {
        //获取历史消息失败
        failedView();
    }

    /**
     * Shows the list. The input is made visible here only while issend is still empty; otherwise
     * onSuccessMusic and the push methods decide it.
     */
    private void succeedView() {
        if (null != refresh && null != noDataShowBase) {
            refresh.setVisibility(View.VISIBLE);
            noDataShowBase.setVisibility(View.GONE);
            if (TextUtils.isEmpty(issend)) {
                layoutrongyun.setVisibility(View.VISIBLE);
            }
            handler.sendEmptyMessageDelayed(0, 800);
        }
    }

    /**
     * Hides the list and the input and shows the no-data panel with its retry control.
     */
    private void failedView() {
        if (null != refresh && null != noDataShowBase) {
            refresh.setVisibility(View.GONE);
            noDataShowBase.setVisibility(View.VISIBLE);
            layoutrongyun.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(0, 800);
        }
    }


    /**
     * State for the time-label rule. timeStamp is the time of the row being built. lasttimeStamp
     * is the time of the last row that showed its time; it starts at 0, so the first new row
     * always shows one. A row gets "N" when fewer than 3 whole minutes have passed since then;
     * otherwise it gets "Y" and becomes the new reference. Example: labelled at 10:00:00, a row at
     * 10:02:59 is 179 s, which truncates to 2, so "N"; one at 10:03:00 gives 3, so "Y".
     */
    long timeStamp = 0;
    long lasttimeStamp = 0;

    // 接收对方发来的消息并加入聊天列表
    public void setmessage(io.rong.imlib.model.Message messageobj) {
        String objectName = messageobj.getObjectName();
        MessageContent content = messageobj.getContent();
        timeStamp = System.currentTimeMillis();

        if (objectName.equals("RC:TxtMsg")) {
            //单聊文字消息
            TextMessage message = (TextMessage) content;
            String receiveMsg = message.getContent().toString();
            String extra = message.getExtra();
            String customData = JsonUtils.getSinglePara(extra, "customData");
            String patientinfo = JsonUtils.getSinglePara(customData, "picurl");
            bean = new HistoryMessageBean.ChatlistBean();
            bean.setPosition("left");
            bean.setObjectName("RC:TxtMsg");
            bean.setContent(receiveMsg);
            bean.setUserHeaderUrl(patientinfo);
            bean.setSendTime(timeStamp);
            int m = (int) (((timeStamp - lasttimeStamp) / 60000));

            if (m < 3) {
                bean.setIsShowTime("N");
            } else {
                bean.setIsShowTime("Y");
                lasttimeStamp = timeStamp;
            }

            listmessage.add(bean);
            adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
            recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);

        } else if (objectName.equals("RC:ImgMsg")) {

            ImageMessage message = (ImageMessage) content;
            String imgUrl = message.getMediaUrl().toString();
            String extra = message.getExtra();
            String customData = JsonUtils.getSinglePara(extra, "customData");
            String patientinfo = JsonUtils.getSinglePara(customData, "picurl");
            bean = new HistoryMessageBean.ChatlistBean();
            bean.setPosition("left");
            bean.setObjectName("RC:ImgMsg");
            bean.setUserHeaderUrl(patientinfo);
            bean.setImageUrl(imgUrl);
            bean.setSendTime(timeStamp);
            int m = (int) (((timeStamp - lasttimeStamp) / 60000));
            if (m < 3) {
                bean.setIsShowTime("N");
            } else {
                bean.setIsShowTime("Y");
                lasttimeStamp = timeStamp;
            }

            listmessage.add(bean);
            adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
            recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);

        } else if (objectName.equals("RC:VcMsg")) {
            // The voice URI string is stored as the audio data, and because it is a URI string
            // playvoice can play it directly instead of decoding it.
            VoiceMessage message = (VoiceMessage) content;
            String voiceUrl = message.getUri().toString();
            int duration = message.getDuration();
            String extra = message.getExtra();
            String customData = JsonUtils.getSinglePara(extra, "customData");
            String patientinfo = JsonUtils.getSinglePara(customData, "picurl");
            bean = new HistoryMessageBean.ChatlistBean();
            bean.setPosition("left");
            bean.setObjectName("RC:VcMsg");
            bean.setUserHeaderUrl(patientinfo);
            bean.setWavAudioData(voiceUrl);
            bean.setDuration(String.valueOf(duration));
            bean.setSendTime(timeStamp);

            int m = (int) (((timeStamp - lasttimeStamp) / 60000));
            if (m < 3) {
                bean.setIsShowTime("N");
            } else {
                bean.setIsShowTime("Y");
                lasttimeStamp = timeStamp;
            }

            listmessage.add(bean);
            adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
            recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);
        } else if (objectName.equals("imgtext:open")) {
            ConsultOpenMessage customMessage = (ConsultOpenMessage) content;
            String customTipsContent = customMessage.getContent();
            String extra = customMessage.getExtra();
            String customData = "";
            try {
                JSONObject customobj = new JSONObject(extra);
                customData = customobj.getString("customData");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String customTitleContent = "";
            try {
                JSONObject titleobj = new JSONObject(customData);
                customTitleContent = titleobj.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bean = new HistoryMessageBean.ChatlistBean();
            //验证是否居中显示提示框
            bean.setPosition("middle");
            bean.setObjectName("imgtext:open");
            bean.setCustomTipsContent(customTipsContent);
            bean.setCustomTitleContent(customTitleContent);
            bean.setSendTime(timeStamp);
            int m = (int) (((timeStamp - lasttimeStamp) / 60000));
            if (m < 3) {
                bean.setIsShowTime("N");
            } else {
                bean.setIsShowTime("Y");
                lasttimeStamp = timeStamp;
            }
            listmessage.add(bean);
            adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
            recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);
        }


    }


    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5) && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else
                    retBuf.append(unicodeStr.charAt(i));
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }


    /**
     * Binds the input extension to the private conversation with targetId. Giving it this fragment
     * lets it start activities whose results come back through onActivityResult and on to
     * onActivityPluginResult.
     */
    private void settingkeyboard() {
        rongextension.setConversation(Conversation.ConversationType.PRIVATE, targetId);
        rongextension.setFragment(this);
        rongextension.setExtensionClickListener(new IExtensionClickListener() {
            @Override
            public void onSendToggleClick(View view, String text) {
                //去发送文字消息
                if (isGag.equals("Y")) {
                    sendtxt(text);
                } else {
                    showToast("您的问题已经提交给医生,请耐心等待");
                }
            }

            @Override
            public void onImageResult(List<Uri> list, boolean b) {
                //去发送照片
                if (isGag.equals("Y")) {
                    sendimg(list);
                } else {
                    showToast("您的问题已经提交给医生,请耐心等待");
                }
            }

            // Holding the voice button records audio. Without the RECORD_AUDIO permission, a
            // request is made only on ACTION_DOWN, so a single press gives at most one request;
            // its code 100 is handled in onRequestPermissionsResult. With the permission and an
            // open gate, the press starts recording, sliding up goes into cancel mode, and
            // releasing stops. Voice rows are added to the list in MySendMessageListener.onSent,
            // not here.
            @Override
            public void onVoiceInputToggleTouch(View view, MotionEvent motionEvent) {
                // 录音
                String[] permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO};

                boolean hasPermissions = PermissionCheckUtil.checkPermissions(getActivity(), permissions);
                if (!hasPermissions) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        PermissionCheckUtil.requestPermissions(getActivity(), permissions, 100);
                    }

                } else {
                    if (isGag.equals("Y")) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            AudioPlayManager.getInstance().stopPlay();
                            AudioRecordManager.getInstance().startRecord(view.getRootView(), Conversation.ConversationType.PRIVATE, targetId);
                            mLastTouchY = motionEvent.getY();
                            mUpDirection = false;
                            ((Button) view).setText(R.string.rc_audio_input_hover);
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            // Enters cancel mode once the finger is more than mOffsetLimit above
                            // the start, and returns to recording once it is back within that
                            // distance. Example with a 210 px limit: a start at 1000 and a move to
                            // 780 (220 up) cancels; moving to 800 (-200 > -210) resumes.
                            if (mLastTouchY - motionEvent.getY() > mOffsetLimit && !mUpDirection) {
                                AudioRecordManager.getInstance().willCancelRecord();
                                mUpDirection = true;
                                ((Button) view).setText(R.string.rc_audio_input);
                            } else if (motionEvent.getY() - mLastTouchY > -mOffsetLimit && mUpDirection) {
                                AudioRecordManager.getInstance().continueRecord();
                                mUpDirection = false;
                                ((Button) view).setText(R.string.rc_audio_input_hover);
                            }
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            AudioRecordManager.getInstance().stopRecord();
                            ((Button) view).setText(R.string.rc_audio_input);
                            if (AudioPlayManager.getInstance().getPlayingUri() != null)
                                Log.e("message", "url:" + AudioPlayManager.getInstance().getPlayingUri().toString());
                        }
                        // Reports voice typing status for every touch event handled while
                        // recording is allowed.
                        RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, targetId, "RC:VcMsg");
                    } else {
                        showToast("您的问题已经提交给医生,请耐心等待");
                    }
                }

            }

            @Override
            public void onLocationResult(double v, double v1, String s, Uri uri) {

            }

            @Override
            public void onPluginClicked(IPluginModule iPluginModule, int i) {

            }

            @Override
            public void onExtensionExpanded(int i) {

            }

            @Override
            public void onExtensionCollapsed() {

            }

            @Override
            public void onMenuClick(int i, int i1) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void onSwitchToggleClick(View view, ViewGroup viewGroup) {

            }

            @Override
            public void onEmoticonToggleClick(View view, ViewGroup viewGroup) {

            }

            @Override
            public void onPluginToggleClick(View view, ViewGroup viewGroup) {

            }

            @Override
            public void onEditTextClick(EditText editText) {

            }

            // Returning false leaves key events unconsumed, so the input keeps its normal key
            // handling.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

    }

    /**
     * The send time is captured before sending, and the row is added only in onSuccess using that
     * time. Because onError is empty, a failed text leaves no row.
     */
    private void sendtxt(String text) {
        timeStamp = System.currentTimeMillis();

        TextMessage content = TextMessage.obtain(text);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, io.rong.imlib.model.Conversation.ConversationType.PRIVATE, content);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                TextMessage textMessage = (TextMessage) message.getContent();
                String objectName = message.getObjectName();
                String sendMsg = textMessage.getContent();
                bean = new HistoryMessageBean.ChatlistBean();
                bean.setPosition("right");
                bean.setContent(sendMsg);
                bean.setObjectName(objectName);
                bean.setUserHeaderUrl(headrighturl);
                bean.setSendTime(timeStamp);

                int m = (int) (((timeStamp - lasttimeStamp) / 60000));
                if (m < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }

                listmessage.add(bean);
                adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Shows the progress bar and sends each picked image as its own message. Every success adds a
     * right-side row using the thumbnail URI (or "" when there is none) as both image URLs. Either
     * outcome hides the progress bar, so the first image to finish hides it even if others are
     * still in progress.
     */
    private void sendimg(List<Uri> list) {
        loading.setVisibility(View.VISIBLE);
        timeStamp = System.currentTimeMillis();

        for (int i = 0; i < list.size(); i++) {
            ImageMessage message = ImageMessage.obtain(list.get(i), list.get(i), true);
            RongIM.getInstance().sendImageMessage(io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                    targetId, message, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode e) {
                            loading.setVisibility(View.GONE);

                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {

                            ImageMessage content = (ImageMessage) message.getContent();
                            content.getMediaUrl().toString();
                            Uri thumUri = content.getThumUri();
                            String thumimgurl = "";
                            if (thumUri != null) {
                                thumimgurl = content.getThumUri().toString();
                            }
                            bean = new HistoryMessageBean.ChatlistBean();
                            bean.setPosition("right");
                            bean.setObjectName("RC:ImgMsg");
                            bean.setImageUrl(thumimgurl);
                            bean.setThumimgurl(thumimgurl);
                            bean.setUserHeaderUrl(headrighturl);
                            bean.setSendTime(timeStamp);

                            int m = (int) (((timeStamp - lasttimeStamp) / 60000));
                            if (m < 3) {
                                bean.setIsShowTime("N");
                            } else {
                                bean.setIsShowTime("Y");
                                lasttimeStamp = timeStamp;
                            }

                            listmessage.add(bean);
                            adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
                            recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);

                            loading.setVisibility(View.GONE);

                        }

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {
                        }
                    });
        }
    }

    /**
     * Handles the click ids: back finishes the activity, retry shows the spinner and reloads
     * history, and the tips banner opens the doctor page with tagtips_maindoctor and then hides
     * itself.
     */
    @OnClick({R.id.imgback, R.id.img_right, R.id.ll_buy, R.id.tv_connect_custom, R.id.main_fr_no_data_click_base, R.id.layout_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                //返回按钮
                getActivity().finish();
                break;
            case R.id.img_right:
                TrainHtmlActivity.startFromWhere(getActivity(), "ConversationActivity");
                break;
            case R.id.ll_buy:
                buy();
                break;
            case R.id.tv_connect_custom:
                CommentUtil.callCustomTel(getActivity());
                break;
            case R.id.main_fr_no_data_click_base:
                startDowlading();
                gethistorychatlist();
                break;
            case R.id.layout_tips:
                Intent intent = new Intent(getActivity(), DoctorInfoActivity.class);
                intent.putExtra("doctorid", tagtips_maindoctor);
                startActivity(intent);
                layoutTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Without an order number, it opens PaymentActivity with fixed service codes, the pocket and
     * favour values, and a fastjson string built from the title and doctor id. With an order
     * number it calls refresh() again instead.
     */
    private void buy() {
        if (TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent(getFragmentContext(), PaymentActivity.class);
            intent.putExtra("paymentData", new PaymentData("tw_ask", pocket,
                    favour, "ZX", "ZX_4", "0", com.alibaba.fastjson.JSONObject.toJSONString(new PayTWAskModel(title, String.valueOf(doctorid1)))));
            startActivity(intent);
        } else {
            refresh();
        }
    }

    /**
     * Reports the order number to the server. A "200" code slides the stop board away and shows
     * the input; any other code or a failure changes nothing. Without an order number it returns
     * at once.
     */
    private void refresh() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", orderId);
        httpUtils.request("https://api.example:8080/patient/Advicemain/addServerSetImageText", map, new Callback<String>() {
            @Override
            public void onStart(int responseCode) {

            }

            @Override
            public void onSucceed(String result, String code, String obj) {
                if (code.equals("200")) {
                    hideStopBoard(llStopBoard);
                    layoutrongyun.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int responseCode, Response<String> response) {
            }

            @Override
            public void onFinish(int responseCode) {
            }
        });
    }

    /**
     * Swaps the retry widgets for the rotating spinner; the handler swaps them back 800 ms after
     * the next success or failure.
     */
    private void startDowlading() {
        mainFrNoDataClickBase.setVisibility(View.GONE);
        loadingNodataShowBase.setVisibility(View.GONE);
        loadingTextShowBase.setVisibility(View.VISIBLE);
        loadingImgShowBase.setVisibility(View.VISIBLE);

        // The linear interpolator keeps the rotation at a steady speed instead of the loaded
        // animation's default easing.
        Animation interpolator = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        interpolator.setInterpolator(new LinearInterpolator());
        if (interpolator != null) {
            loadingImgShowBase.startAnimation(interpolator);
        }
    }

    /**
     * Pull-down asks for the page named by the last response; onSuccessHistory adds the batch and
     * finishes the refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        gethistorychatlist();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    /**
     * Called from onSent for each send reported to the listener. It posts the current gate value
     * and doctor id with empty content, and on "200" replaces isGag with the response's "isgag",
     * which then gates later sends.
     */
    private void sendmessageMyService() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("isGag", isGag);
        map.put("doctorid", targetId);
        map.put("content", "");

        httpUtils.request("https://api.example:8080/patient/Imgtext/saveText", map, new Callback<String>() {
            @Override
            public void onStart(int responseCode) {

            }

            @Override
            public void onSucceed(String result, String code, String obj) {
                if (code.equals("200")) {
                    isGag = JsonUtils.getSinglePara(obj, "isgag");
                }
            }

            @Override
            public void onFailed(int responseCode, Response<String> response) {

            }

            @Override
            public void onFinish(int responseCode) {

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 closes the host activity; every other result goes to the extension,
        // whose plugins started activities through setFragment.
        if (requestCode == 102) {
            getActivity().finish();
        } else {
            rongextension.onActivityPluginResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied microphone request (code 100) shows a toast. Other codes, grants and empty
        // result arrays go to the superclass.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast(getResources().getString(R.string.rc_permission_grant_needed));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RongIM.getInstance() != null) {
            // Clears the global send listener before the views are unbound, so later sends no
            // longer call into this fragment's views.
            RongIM.getInstance().setSendMessageListener(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected int getContentLayoutRes() {
        // The layout resource this fragment uses for its content.
        return R.layout.fragmentnewchat;
    }

    /**
     * RongIM's global send hook. onSend passes each message on unchanged. onSent informs the
     * server about every send, then adds a row only for a voice message with status SENT; text and
     * image rows come from the callbacks in sendtxt and sendimg.
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {

        @Override
        public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
            return message;
        }

        @Override
        public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

            sendmessageMyService();
            if (message.getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT) {
                //消息本地数据库存储成功，并切已经发送到了服务器。
                MessageContent content = message.getContent();
                if (content instanceof TextMessage) {

                } else if (content instanceof ImageMessage) {

                } else if (content instanceof VoiceMessage) {
                    // The row uses the time at which the sent status was reported, and its audio
                    // data is the voice URI string, which playvoice plays directly.
                    timeStamp = System.currentTimeMillis();

                    //保存语音消息
                    VoiceMessage costomcontent = (VoiceMessage) content;
                    String objectName = message.getObjectName();
                    int duration = costomcontent.getDuration();
                    bean = new HistoryMessageBean.ChatlistBean();
                    bean.setPosition("right");
                    bean.setDuration(String.valueOf(duration));
                    bean.setObjectName(objectName);
                    bean.setWavAudioData(costomcontent.getUri().toString());
                    bean.setUserHeaderUrl(headrighturl);
                    bean.setSendTime(timeStamp);
                    int m = (int) (((timeStamp - lasttimeStamp) / 60000));
                    if (m < 3) {
                        bean.setIsShowTime("N");
                    } else {
                        bean.setIsShowTime("Y");
                        lasttimeStamp = timeStamp;
                    }

                    listmessage.add(bean);
                    adapterMessage.notifyItemInserted(adapterMessage.getItemCount() - 1);
                    recyclerviewChat.smoothScrollToPosition(adapterMessage.getItemCount() - 1);
                }
            }
            return false;
        }
    }
}
