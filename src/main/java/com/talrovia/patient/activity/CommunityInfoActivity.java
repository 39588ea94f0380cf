/*
 * Shows one community post with its pictures or video, like count, participant avatars and a paged
 * list of comments, and lets the user like, reply, delete, pay for a comment or delete the whole
 * post. initView wires the comment list, an emotion-keyboard fragment and pull-to-refresh, then
 * initHttpData loads the post and the first comment page. A set of shared fields (sendCommentData,
 * isNei, clickNumber) is filled by whichever tap opens the composer and read by sendComment when
 * the send button fires. The page token returned by the server drives loadMore, and every network
 * callback updates the shared comments list before notifying commentAdapter.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.CommunityCommentAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.model.CommentMessage;
import com.talrovia.patient.model.CommentModel;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.model.DiscoverCommunityPicModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.SendCommentData2;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.PileLayout;
import com.talrovia.patient.view.dialog.ActionSheetDialog;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.talrovia.patient.view.scrollview.MyScrollview;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.yanzhenjie.nohttp.rest.Response;
import com.calrilia.emotionkeyboard.fragment.EmotionMainFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CommunityInfoActivity extends BaseActivity {

    /**
     * True while the composer targets a reply inside an existing comment; sendComment then inserts
     * the result into that comment's child list instead of the top-level list.
     */
    private boolean isNei = false;
    private String trendid;
    /**
     * Server-supplied paging token; reset to an empty string on refresh and replaced only when a
     * load-more call returns at least one comment.
     */
    private String page;
    /**
     * "Y" or "N" for whether the current user liked the post, copied from the getTrendInfo
     * response; a post like is only sent while it is "N".
     */
    private String isgood;
    private List<CommentModel> comments;
    private CommunityCommentAdapter commentAdapter;
    private EmotionMainFragment emotionMainFragment;
    private int screenHeight = 0; //屏幕高度
    /**
     * Set to one third of the screen height in initEmotionMainFragment and used as the threshold
     * for collapsing the input area.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度
    /**
     * Single outgoing comment payload shared by every composer entry point; its ids are
     * overwritten each time a reply or top-level comment is started, and content is filled on
     * send.
     */
    SendCommentData2 sendCommentData = new SendCommentData2();
    private String videourl;
    private String videoname;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.community_info_img)
    CircleImageView communityInfoImg;
    @BindView(R.id.community_info_name)
    TextView communityInfoName;
    @BindView(R.id.community_info_time)
    TextView communityInfoTime;
    @BindView(R.id.community_info_gf)
    ImageView communityInfoGf;
    @BindView(R.id.community_info_main)
    LinearLayout communityInfoMain;
    @BindView(R.id.community_info_content)
    TextView communityInfoContent;
    @BindView(R.id.community_info_ninGid)
    NineGridView communityInfoNinGid;
    @BindView(R.id.community_info_nodata)
    LinearLayout communityInfoNodata;
    @BindView(R.id.community_info_pl_rcy)
    RecyclerView communityInfoPlRcy;
    @BindView(R.id.community_info_scroll)
    MyScrollview communityInfoScroll;
    @BindView(R.id.community_info_goods_num_emotionview)
    FrameLayout communityInfoGoodsNumEmotionview;
    @BindView(R.id.community_info_goods_text)
    TextView communityInfoGoodsText;
    @BindView(R.id.community_info_delete_click)
    RelativeLayout communityInfoDeleteClick;
    @BindView(R.id.commuity_info_video)
    ImageView commuityInfoVideo;
    @BindView(R.id.commuity_info_nin_show)
    LinearLayout commuityInfoNinShow;
    /**
     * Index in comments of the top-level comment being replied to, consumed by sendComment when
     * isNei is true.
     */
    private int clickNumber;
    /**
     * Taken from the "num" extra; a value of 1 makes the page open the top-level composer
     * automatically after the post loads.
     */
    private int nums;
    @BindView(R.id.communtiy_good_show)
    LinearLayout communtiyGoodShow;
    @BindView(R.id.communtiy_pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.communtiy_join_num)
    TextView tvJoinNum;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_community_info;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView() {
        setMyTitle("话题详情");

        Intent intent = getIntent();
        // Every request in this screen is keyed by this id, so a missing extra leaves all of them
        // with a null trend id.
        trendid = intent.getStringExtra("trendid");
        nums = intent.getIntExtra("num", 0);


        // A value of 1 marks an opening from a push notification, whose JSON payload is matched
        // against stored comment messages by message key.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            String str = intent.getStringExtra("pushjson");
            CommentMessage commentmessage = JSONObject.parseObject(str, CommentMessage.class);

            CommentMessageDao commentMessageDao = GreenDaoDBUtil.getDaoSession().getCommentMessageDao();

            CommentMessage unique = commentMessageDao.queryBuilder().where(CommentMessageDao.Properties.Messagekey.eq(commentmessage.getMessagekey())).unique();


            // Marks the matched message read, then recounts unread items in both tables so the
            // badge posted as "main_message_num" is the sum; active messages of the three excluded
            // push types are not counted, e.g. 3 unread active plus 2 unread comment messages
            // posts 5.
            if (unique != null) {
                unique.setReaded("1");
                commentMessageDao.update(unique);

                int ps = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().
                        where(ActiveMessageDao.Properties.Readed.eq("0"),
                                ActiveMessageDao.Properties.Pushtype.notEq("push200"),
                                ActiveMessageDao.Properties.Pushtype.notEq("push201"),
                                ActiveMessageDao.Properties.Pushtype.notEq("push202")).list().size();


                int cs = commentMessageDao.queryBuilder().where(CommentMessageDao.Properties.Readed.eq("0")).list().size();

                EventBus.getDefault().post(new EventBusModel("main_message_num", ps + cs));

                EventBus.getDefault().post(new EventBusModel("refresh_message_list", null));
            }
        }


        // The setup order matters: the comment list and adapter must exist before the refresh
        // listener can clear them, and the emotion fragment must exist before loaded data calls
        // its setGood.
        goneAllView();

        initPLRecyclerView();

        initEmotionMainFragment();

        initPullToRefresh();
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Resets paging and drops the held comments before reloading, so initHttpData starts again
        // from the first page.
        page = "";
        comments.clear();
        initHttpData();
    }

    private void initPullToRefresh() {
        LoadingView bottomView = new LoadingView(CommunityInfoActivity.this);
        trefresh.setBottomView(bottomView);

        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(this, null, 0);
        trefresh.setHeaderView(headerView);

        trefresh.setEnableOverScroll(false);

        trefresh.setFloatRefresh(true);

        // Header height of 70 with a maximum pull height of 150, in the units the refresh layout
        // uses.
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(150);

        // The scroll view is the refresh target because the RecyclerView has nested scrolling
        // disabled and scrolls inside it.
        trefresh.setTargetView(communityInfoScroll);

        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clears and notifies immediately so the list shows empty while the first page
                // reloads.
                page = "";
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void initPLRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        communityInfoPlRcy.setLayoutManager(layoutManager);
        communityInfoPlRcy.setNestedScrollingEnabled(false);

        comments = new ArrayList<>();
        commentAdapter = new CommunityCommentAdapter(this, comments);
        commentAdapter.setOnItemDZClickListener(new CommunityCommentAdapter.OnItemDZClickListener() {
            @Override
            public void onItemDzClick(int pos) {
                // Only a comment not yet liked ("N") sends a like; there is no unlike path here.
                if (comments.get(pos).isgood.equals("N")) {
                    setGood(false, comments.get(pos).did, pos);
                }
            }
        });
        commentAdapter.setOnItemClickListener(new CommunityCommentAdapter.onItemClickListener() {
            @Override
            public void onReplyItemClick(View view, int position, String touserid, String parentid, String username) {

                // A comment whose allow flag is "N" cannot be replied to, so the tap is ignored.
                if (comments.get(position).allow.equals("N")) {
                    return;
                }

                if (App.getUserData().getIslogin().equals("N")) {

                    LoginUtil.login(CommunityInfoActivity.this, "14", false);

                } else {
                    // Prepares a nested reply: the parent and target user come from the tapped
                    // item, and clickNumber records which comment's child list receives the
                    // result.
                    isNei = true;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = parentid;
                    sendCommentData.trendid = trendid;
                    sendCommentData.touserid = touserid;
                    clickNumber = position;
                    emotionMainFragment.setEditHint("回复" + username + ":");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            @Override
            public void onDeleteReplyItemClick(View view, int position, String username, String id, String name) {
                new ActionSheetDialog(CommunityInfoActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // true marks a top-level delete, so the row at position is
                                        // removed outright on success.
                                        deleteCommentData(id, position, true);
                                    }
                                }).show();

            }
        });
        commentAdapter.setOnReplyItemClickListener(new CommunityCommentAdapter.OnReplyItemClickListener() {
            @Override
            public void onReplyItemClick(View view, int groupposition, int childposition, String username, String touserid, String name, String parentid) {

                if (App.getUserData().getIslogin().equals("N")) {

                    LoginUtil.login(CommunityInfoActivity.this, "14", false);

                } else {
                    isNei = true;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = parentid;
                    sendCommentData.trendid = trendid;
                    sendCommentData.touserid = touserid;
                    // A reply to a child comment is stored under its group, so the group position,
                    // not the child position, is used for insertion.
                    clickNumber = groupposition;
                    emotionMainFragment.setEditHint("回复" + username + ":");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            @Override
            public void onDeleteReplyItemClick(View view, int groupposition, int childposition, String username, String id, String name) {
                new ActionSheetDialog(CommunityInfoActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // false marks a child delete; on success the whole group
                                        // row is replaced by the refreshed comment returned by the
                                        // server.
                                        deleteCommentData(id, groupposition, false);
                                    }
                                }).show();
            }
        });
        commentAdapter.setOnItemZXClickListener(new CommunityCommentAdapter.onItemZXClickListener() {
            @Override
            public void onItemZXClick(int position) {
                Intent i = new Intent(CommunityInfoActivity.this, DoctorInfoActivity.class);
                // Opens the commenter's profile screen using the comment author's userid as the
                // doctor id.
                i.putExtra("doctorid", comments.get(position).userid);
                startActivity(i);
            }
        });
        commentAdapter.setOnItemPayClickListener(new CommunityCommentAdapter.onItemPayClickListener() {
            @Override
            public void onItemPayClick(int position) {
                // Paying requires login; otherwise the login flow is started with source code
                // "28".
                if ("Y".equals(App.getUserData().getIslogin())) {
                    CommentModel comment = comments.get(position);
                    payCommunity(trendid, comment.did);
                } else {
                    // 去登录
                    LoginUtil.login(CommunityInfoActivity.this, "28", false);
                }
            }
        });
        communityInfoPlRcy.setAdapter(commentAdapter);

    }

    private void payCommunity(String trendId, String commentId) {
        // Asks the server to create a payment for the given comment and, on success, tags the
        // result with pay type "buycomment" before handing it to PaymentActivity.
        RetrofitSingleton.get().payComment(trendId, commentId).enqueue(new HsmCallback<PaymentData>() {
            @Override
            public void onSuccessful(Call<PaymentData> call, PaymentData data) {
                Intent intent = new Intent(CommunityInfoActivity.this, PaymentActivity.class);
                data.setPayType("buycomment");
                intent.putExtra("paymentData", data);
                startActivity(intent);
            }
        });

    }

    public void sendComment() {

        final HttpUtils utils = new HttpUtils(this);

        final Map params = new HashMap();

        // The whole shared payload is serialized to JSON and sent as a single "commentdata" form
        // field.
        String jsstr = JSON.toJSONString(sendCommentData);
        params.put("commentdata", jsstr);

        utils.request("https://api.example:8080/patient/Discovery/addCommentsByTake", params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String result, final String data) {
                // The server returns the saved comment under "comment"; a reply is inserted at the
                // head of the target comment's children, a top-level comment at the head of the
                // list with zero likes and not liked.
                if (result.equals("200")) {
                    if (isNei) {
                        ChildCommentModel childCommentModel = JSONObject.parseObject(JsonUtils.getSinglePara(data, "comment"), ChildCommentModel.class);
                        comments.get(clickNumber).childcomments.add(0, childCommentModel);
                    } else {
                        CommentModel comment = JSONObject.parseObject(JsonUtils.getSinglePara(data, "comment"), CommentModel.class);
                        comment.isgood = "N";
                        comment.goodnum = "0";
                        comments.add(0, comment);
                    }

                    commentAdapter.notifyDataSetChanged();

                    // Toggles between the list and the empty-state view after every change, so the
                    // empty view reappears if the list ends up empty.
                    if (comments.size() == 0) {

                        communityInfoPlRcy.setVisibility(View.GONE);

                        communityInfoNodata.setVisibility(View.VISIBLE);

                    } else {

                        communityInfoPlRcy.setVisibility(View.VISIBLE);

                        communityInfoNodata.setVisibility(View.GONE);
                    }
                    // The response also carries the updated participant count and avatar list,
                    // refreshed here after a successful post.
                    final String joinNium = JsonUtils.getSinglePara(data, "takenum");
                    final String joinurlList = JsonUtils.getSinglePara(data, "takelists");
                    setJionNumber(joinNium, joinurlList);

                }
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }
        });
    }

    /**
     * Parses the avatar URL array and redraws the pile only when it is non-empty; for example
     * eight URLs show the first five, while an empty list keeps the avatars already shown. The
     * count label is always updated.
     */
    private void setJionNumber(String jionNumber, String jionUrlList) {
        List<String> headUrls = JSONObject.parseArray(jionUrlList, String.class);

        if (!CommentUtil.isEmpty(headUrls)) {
            pileLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(CommunityInfoActivity.this);
            // 最多加载5个头像
            if (headUrls.size() > 5) {
                headUrls = headUrls.subList(0, 5);
            }
            for (int m = 0; m < headUrls.size(); m++) {
                // Each avatar is inflated from its own layout with attachToRoot false and then
                // added explicitly.
                CircleImageView img = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
                Glide.with(CommunityInfoActivity.this).load(headUrls.get(m)).into(img);
                pileLayout.addView(img);
            }
        }
        tvJoinNum.setText(jionNumber + "人参与");
    }

    /**
     * num is the index in comments of the affected row and bool says whether it is a top-level
     * comment (removed) or a child reply (its parent row is replaced with the server's copy under
     * "lists").
     */
    private void deleteCommentData(String id, final int num, final boolean bool) {

        final HttpUtils utils = new HttpUtils(this);

        final Map params = new HashMap();

        params.put("id", id);

        utils.request("https://api.example:8080/patient/Discovery/deleteCommentsByTake", params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String result, final String data) {
                if (result.equals("200")) {
                    if (bool) {
                        // Removing by index relies on comments still matching the positions the
                        // adapter reported when the dialog was opened.
                        comments.remove(num);
                    } else {
                        CommentModel comment = JSONObject.parseObject(JsonUtils.getSinglePara(data, "lists"), CommentModel.class);

                        comments.remove(num);

                        comments.add(num, comment);
                    }

                    commentAdapter.notifyDataSetChanged();
                    // Closes the composer after a delete so a pending reply is not left targeting
                    // the changed row.
                    emotionMainFragment.showMyEditAndSoftInput(false);

                    if (comments.size() == 0) {

                        communityInfoPlRcy.setVisibility(View.GONE);

                        communityInfoNodata.setVisibility(View.VISIBLE);

                    } else {

                        communityInfoPlRcy.setVisibility(View.VISIBLE);

                        communityInfoNodata.setVisibility(View.GONE);
                    }

                    String joinNium = JsonUtils.getSinglePara(data, "takenum");
                    String joinurlList = JsonUtils.getSinglePara(data, "takelists");
                    setJionNumber(joinNium, joinurlList);
                }
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }
        });

    }

    /**
     * 显示功能区域
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);

        // Switches the fragment into its community mode, which supplies the show, save and good
        // callbacks used below.
        bundle.putBoolean("isCommunity", true);
        //替换fragment
        //创建修改实例
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // Binds the fragment to the main content so it can size the content area around the
        // keyboard and emoji panel.
        emotionMainFragment.bindToContentView(communityInfoMain);
        emotionMainFragment.setOnSendButtonClickListener(new EmotionMainFragment.OnSendButtonClickListener() {
            @Override
            public void onSendButtonClick(View view) {
                final String edittext = emotionMainFragment.getEditContent();
                // Empty text is ignored; otherwise the text completes sendCommentData, whose
                // target ids were set when the composer was opened.
                if (!TextUtils.isEmpty(edittext)) {

                    sendCommentData.content = edittext;

                    sendComment();

                    emotionMainFragment.showMyEditAndSoftInput(false);
                }

            }
        });

        emotionMainFragment.setOnclickCommunityShowListener(new EmotionMainFragment.OnclickCommunityShowListener() {
            @Override
            public void onClickShow(View view) {

                if (App.getUserData().getIslogin().equals("N")) {

                    LoginUtil.login(CommunityInfoActivity.this, "14", false);

                } else {
                    // Starting a top-level comment uses "0" for both parentid and touserid, the
                    // same values used by the empty-state tap and the automatic open after
                    // loading.
                    isNei = false;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = "0";
                    sendCommentData.trendid = trendid;
                    sendCommentData.touserid = "0";
                    emotionMainFragment.setEditHint("回复:");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }

            }

            @Override
            public void onClickSave(View view) {

            }

            @Override
            public void onClickGood(View view) {
                if (App.getUserData().getIslogin().equals("N")) {

                    LoginUtil.login(CommunityInfoActivity.this, "29", false);

                } else {
                    // Likes the post only when not yet liked; num is unused for a post like.
                    if ("N".equals(isgood)) {
                        setGood(true, trendid, 0);
                    }
                }
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.community_info_goods_num_emotionview, emotionMainFragment);
        // The fragment is placed in the container and added to the back stack.
        transaction.addToBackStack(null);
        transaction.commit();

        //初始化控件
        emotionMainFragment.setFinishFindViewIDListener(new EmotionMainFragment.OnFinishFindViewIDListener() {
            @Override
            public void onFinishFindViewID() {
                emotionMainFragment.showFooter();
            }
        });

        communityInfoGoodsNumEmotionview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // 布局底部上移超过 keyHeight 时收起输入区
                if (!(i5 == 0 || i1 == 0 || i1 - i5 <= keyHeight)) {

                    // Reached only when both the new top (i1) and the old top (i5) are non-zero
                    // and the top moved down by more than keyHeight; for example with keyHeight
                    // 640, a top going from 900 to 1700 (difference 800) collapses the input,
                    // while going to 1500 (difference 600) does not.
                    emotionMainFragment.showMyEditAndSoftInput(false);


                }
            }
        });

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // For example a 1920-pixel-high screen gives keyHeight 640.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    /**
     * One method serves both like targets: bool true sends the post id to clickGood, false sends a
     * comment id to addCommentGood; num is only used for comments.
     */
    private void setGood(final boolean bool, String id, final int num) {
        HttpUtils utils = new HttpUtils(this);

        Map params = new HashMap();

        String url = "https://api.example:8080/patient/Discovery/clickGood";

        if (bool) {
            params.put("trendid", id);
        } else {
            url = "https://api.example:8080/patient/Discovery/addCommentGood";
            params.put("commentid", id);
        }

        utils.request(url, params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String result, String data) {
                if (result.equals("200")) {
                    if (bool) {
                        // A post like reads the new count from the "goodnum" field and mirrors it
                        // in both the fragment bar and the count label.
                        String goodNum = JsonUtils.getSinglePara(data, "goodnum");
                        emotionMainFragment.setGood(true, goodNum);
                        isgood = "Y";
                        communityInfoGoodsText.setText(goodNum);
                    } else {
                        comments.get(num).isgood = "Y";
                        // For a comment like the whole response data string is stored as the new
                        // like count.
                        comments.get(num).goodnum = data;

                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }
        });
    }

    @Override
    protected void initHttpData() {
        final HttpUtils utils = new HttpUtils(this);

        // Registers the activity with the request helper.
        utils.setBaseActivity(this);

        Map params = new HashMap();
        params.put("trendid", trendid);

        utils.request("https://api.example:8080/patient/Discovery/getTrendInfo", params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String result, String data) {

                if (result.equals("200")) {
                    // The response splits into "info" (the post), counts and flags, and a nested
                    // "commentlists" object holding the first page of comments and its paging
                    // token.
                    DiscoverCommunityModel discover = JSONObject.parseObject(JsonUtils.getSinglePara(data, "info"), DiscoverCommunityModel.class);

                    videourl = discover.videourl;

                    videoname = discover.videoname;

                    List<DiscoverCommunityPicModel> pics = discover.pics;
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();

                    // Each picture becomes an ImageInfo with a thumbnail for the grid and a
                    // full-size URL for preview.
                    for (int i = 0; i < pics.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        DiscoverCommunityPicModel pic = pics.get(i);
                        info.setThumbnailUrl(pic.thumburl);
                        info.setBigImageUrl(pic.originaurl);
                        imageInfo.add(info);
                    }

                    // A single picture is shown at its own aspect ratio: thumbwidth "300.0" and
                    // thumbheight "200.5" are parsed and truncated to 300 and 200, giving a ratio
                    // of 1.5.
                    if (imageInfo.size() == 1) {
                        String height1 = pics.get(0).thumbheight;
                        String width1 = pics.get(0).thumbwidth;
                        int height2 = (int) Float.parseFloat(height1);
                        int width2 = (int) Float.parseFloat(width1);
                        float ratio = width2 * 1.0f / height2; // 乘以1.0f，不然ratio可能等于0

                        communityInfoNinGid.setSingleImageRatio(ratio);

                        communityInfoNinGid.setAdapter(new NineGridViewClickAdapter(CommunityInfoActivity.this, imageInfo));
                    } else {

                        communityInfoNinGid.setAdapter(new NineGridViewClickAdapter(CommunityInfoActivity.this, imageInfo));

                    }
                    Glide.with(CommunityInfoActivity.this).load(discover.pic).into(communityInfoImg);

                    communityInfoName.setText(discover.othername);
                    communityInfoTime.setText(discover.time);

                    String contentStr = discover.content;
                    if (TextUtils.isEmpty(contentStr)) {
                        communityInfoContent.setText("");
                    } else {
                        communityInfoContent.setText(contentStr);
                    }

                    List<TopicModel> topicModels = new ArrayList<TopicModel>();

                    List<String> keywordlist = discover.keywordlists;

                    for (int j = 0; j < keywordlist.size(); j++) {
                        TopicModel model = new TopicModel();
                        model.setTopicId("1");
                        model.setTopicName(keywordlist.get(j));
                        topicModels.add(model);
                    }

                    SpanTopicCallBack callBack = new SpanTopicCallBack() {
                        @Override
                        public void onClick(TopicModel model) {
                            Intent i = new Intent(CommunityInfoActivity.this, LittleTopicListActivity.class);
                            i.putExtra("keyword", model.getTopicName());
                            startActivity(i);
                        }
                    };

                    // Posts of type "G" get a different name color and show the extra badge image;
                    // every other type hides it.
                    if (discover.type.equals("G")) {

                        communityInfoName.setTextColor(Color.parseColor("#6542BF"));

                        communityInfoGf.setVisibility(View.VISIBLE);

                    } else {

                        communityInfoName.setTextColor(Color.parseColor("#333333"));

                        communityInfoGf.setVisibility(View.GONE);

                    }

                    String goodNum = JsonUtils.getSinglePara(data, "goodnum");

                    final String joinNium = JsonUtils.getSinglePara(data, "takenum");
                    final String joinurlList = JsonUtils.getSinglePara(data, "takelists");
                    setJionNumber(joinNium, joinurlList);

                    communityInfoGoodsText.setText(goodNum);

                    isgood = JsonUtils.getSinglePara(data, "isgood");

                    String com = JsonUtils.getSinglePara(data, "commentlists");

                    List<CommentModel> model = JSONObject.parseArray(JsonUtils.getSinglePara(com, "lists"), CommentModel.class);


                    // The first page replaces whatever the list held, so a refresh never
                    // duplicates comments.
                    comments.clear();
                    comments.addAll(model);

                    commentAdapter.notifyDataSetChanged();

                    if (comments.size() == 0) {

                        communityInfoPlRcy.setVisibility(View.GONE);

                        communityInfoNodata.setVisibility(View.VISIBLE);

                    } else {

                        communityInfoPlRcy.setVisibility(View.VISIBLE);

                        communityInfoNodata.setVisibility(View.GONE);
                    }

                    // Stores the paging token that the next loadMore call sends.
                    page = JsonUtils.getSinglePara(com, "page");

                    if (isgood.equals("Y")) {
                        emotionMainFragment.setGood(true, goodNum);
                    } else {
                        emotionMainFragment.setGood(false, goodNum);
                    }

                    // The delete control is shown only when the post's author id equals the
                    // logged-in user's id.
                    if (discover.userid.equals(App.getUserData().getUserid())) {

                        communityInfoDeleteClick.setVisibility(View.VISIBLE);

                    } else {

                        communityInfoDeleteClick.setVisibility(View.GONE);

                    }
                    if (nums == 1) {
                        // Opening the composer is delayed 200 ms after the data arrives, then the
                        // top-level comment fields are prepared as in the empty-state tap.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isNei = false;
                                sendCommentData.userid = App.getUserData().getUserid();
                                sendCommentData.parentid = "0";
                                sendCommentData.trendid = trendid;
                                sendCommentData.touserid = "0";
                                emotionMainFragment.setEditHint("回复:");
                                emotionMainFragment.showMyEditAndSoftInput(true);
                            }
                        }, 200);
                    }

                    // A post with a video URL hides the picture grid and shows the video image,
                    // using the first picture's thumbnail as the cover; otherwise the grid is
                    // shown.
                    if (!TextUtils.isEmpty(videourl)) {
                        commuityInfoNinShow.setVisibility(View.GONE);

                        commuityInfoVideo.setVisibility(View.VISIBLE);

                        Glide.with(CommunityInfoActivity.this).load(imageInfo.get(0).thumbnailUrl).into(commuityInfoVideo);

                    } else {
                        commuityInfoNinShow.setVisibility(View.VISIBLE);

                        commuityInfoVideo.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFinish(int what) {
                // Ends the refresh animation 800 ms after the request finishes, whatever its
                // outcome; the null check covers a view that is no longer bound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (trefresh != null) {
                            trefresh.finishRefreshing();
                        }
                    }
                }, 800);
            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }
        });
    }

    /**
     * Requests the next page using the stored token; an empty result only shows a toast and keeps
     * the old token, so the next pull asks for the same page again.
     */
    private void loadMore() {
        HttpUtils utils = new HttpUtils(this);

        Map params = new HashMap();
        params.put("trendid", trendid);
        params.put("page", page);

        utils.request("https://api.example:8080/patient/Discovery/getTrendComments", params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String result, String data) {

                if (result.equals("200")) {

                    List<CommentModel> model = JSONObject.parseArray(JsonUtils.getSinglePara(data, "lists"), CommentModel.class);

                    String pages = JsonUtils.getSinglePara(data, "page");

                    if (model.size() == 0) {
                        showToast("没有更多了");
                    } else {

                        page = pages;

                        // New comments are appended after those already shown.
                        comments.addAll(model);

                        commentAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFinish(int what) {
                // Load-more is finished with the same 800 ms delay as refresh, on success or
                // failure alike.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (trefresh != null) {
                            trefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }
        });

    }

    /**
     * Deletes the whole post, then posts "updata_community" so listeners can reload and closes
     * this screen.
     */
    private void deleteHttpData() {

        HttpUtils utils = new HttpUtils(this);

        Map params = new HashMap();
        params.put("trendid", trendid);

        final String url = "https://api.example:8080/patient/Discovery/deleteTrend";

        utils.request(url, params, new Callback<String>() {
            @Override
            public void onSucceed(String url, String result, String data) {
                if (result.equals("200")) {

                    EventBus.getDefault().post(new EventBusModel("updata_community", ""));

                    showToast("删除成功");

                    removeActivity(CommunityInfoActivity.this);
                }
            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }
        });
    }

    @OnClick({R.id.community_info_nodata, R.id.community_info_delete_click, R.id.commuity_info_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_info_nodata:
                // Tapping the empty-state view starts a top-level comment, or starts login with
                // source code "14" when the user is not logged in.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(CommunityInfoActivity.this, "14", false);
                    break;
                }
                isNei = false;
                sendCommentData.userid = App.getUserData().getUserid();
                sendCommentData.parentid = "0";
                sendCommentData.trendid = trendid;
                sendCommentData.touserid = "0";
                emotionMainFragment.setEditHint("回复:");
                emotionMainFragment.showMyEditAndSoftInput(true);
                break;
            case R.id.community_info_delete_click:
                // The confirmation dialog calls deleteHttpData only from the button labelled "确定";
                // the other button just dismisses it.
                new AlertDialog(this, 0).builder()
                        .setTitle("提示")
                        .setMsg("确定删除该条评论")
                        .setCancelable(false)
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHttpData();
                    }
                }).show();
                break;
            case R.id.commuity_info_video:
                // Opens the player with key 1 and the video name and URL stored by initHttpData.
                Intent videoIntent = new Intent(this, DiscoverPlayActivity.class);
                videoIntent.putExtra("key", 1);
                videoIntent.putExtra("videoname", videoname);
                videoIntent.putExtra("videourl", videourl);
                startActivity(videoIntent);
                break;

        }
    }


    /**
     * Runs on the main thread; both handled event codes clear paging and comments and reload the
     * post, for example after login completes.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void closeActivity(EventBusModel model) {
        String code = model.getCode();
        if ("finish_login_community".equals(code)) {
            page = "";
            comments.clear();
            initHttpData();
        }

        if ("updata_all_fr".equals(code)) {
            page = "";
            comments.clear();
            initHttpData();
        }
    }

}
