/*
 * Shows the full comment list for one video, loaded page by page, and lets the user post, reply to
 * or delete comments through the emotion keyboard fragment. initView reads the video id from the
 * intent and sets up the list, the keyboard fragment and pull-to-refresh. Both refresh and
 * load-more call initHttpData, and each page that loads moves the maxid cursor forward and appends
 * to the comments list behind the adapter. The reply and delete callbacks and the header click
 * fill the single sendCommentData payload and set isNei and clickNumber before the input opens, so
 * sendComment knows whether to insert a top-level comment or a child reply. Sends and deletes
 * change comments in place and refresh the count shown in the header.
 */
package com.talrovia.patient.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepClassVideoCommentAdapter;
import com.talrovia.patient.model.ChildCommentModel;
import com.talrovia.patient.model.CommentModel;
import com.talrovia.patient.model.SendCommentData1;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.dialog.ActionSheetDialog;
import com.yanzhenjie.nohttp.rest.Response;
import com.calrilia.emotionkeyboard.fragment.EmotionMainFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepClassCommentListActivity extends BaseActivity {

    @BindView(R.id.video_comment_head_img)
    CircleImageView videoCommentHeadImg;
    @BindView(R.id.video_comment_head_text)
    TextView videoCommentHeadText;
    @BindView(R.id.video_comment_head_click)
    LinearLayout videoCommentHeadClick;
    @BindView(R.id.video_comment_rcy)
    RecyclerView videoCommentRcy;
    @BindView(R.id.video_comment_trefresh)
    TwinklingRefreshLayout videoCommentTrefresh;
    @BindView(R.id.video_rl)
    LinearLayout videoRl;
    @BindView(R.id.video_fl_emotionview)
    FrameLayout videoFlEmotionview;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * Created in initEmotionMainFragment; the layout listener, the send button and every reply
     * path call into it.
     */
    private EmotionMainFragment emotionMainFragment;
    /**
     * Index into comments of the comment being replied to; sendComment inserts the returned child
     * reply under comments.get(clickNumber).
     */
    private int clickNumber;
    /**
     * True when the pending send replies to an existing comment, false for a new top-level
     * comment; set by each reply handler and by the header click.
     */
    private boolean isNei = false;
    /**
     * One payload reused for every send: each entry point overwrites userid, parentid, videoid and
     * touserid, and the send button sets content just before sendComment serialises it.
     */
    SendCommentData1 sendCommentData = new SendCommentData1();
    /**
     * Total shown in the header; taken from the server's num after a load or delete, and
     * incremented locally after a successful send.
     */
    private int commentsnum;
    private SleepClassVideoCommentAdapter commentAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place (add, remove, clear), and each
     * change is followed by notifyDataSetChanged.
     */
    private List<CommentModel> comments;
    /**
     * Paging cursor: 0 asks for the first page and is sent as an empty string; otherwise it holds
     * the maxid returned with the last page, which requests the next one.
     */
    private int maxid = 0;
    /**
     * Taken from the launching intent's videoid extra; sent with every list request and copied
     * into each outgoing comment.
     */
    private String videoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setMyTitle("全部评论");
        videoid = getIntent().getStringExtra("videoid");
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // A jump in the panel container's top edge larger than keyHeight is treated as the
        // keyboard opening or closing, and layouts where either top is 0 are ignored. Example: on
        // a 1920 px screen keyHeight is 640, so a top that drops from 600 to 1300 (700 px) counts
        // as closing and hides the input bar.
        videoFlEmotionview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软件盘弹起
                if (oldTop != 0 && top != 0 && (oldTop - top) > keyHeight) {
                    // 软键盘弹起，无需处理
                } else if (oldTop != 0 && top != 0 && (top - oldTop) > keyHeight) {
                    // 软键盘关闭
                    emotionMainFragment.showMyEditAndSoftInput(false);
                }
            }
        });


        // The list and adapter are built before the refresh listener is set, because its refresh
        // callback clears comments and notifies commentAdapter.
        initPLRecyclerView();
        initEmotionMainFragment();
        ProgressLayout headerView = new ProgressLayout(this);
        LoadingView bottomView = new LoadingView(this);
        videoCommentTrefresh.setBottomView(bottomView);
        videoCommentTrefresh.setHeaderView(headerView);
        videoCommentTrefresh.setEnableOverScroll(false);
        videoCommentTrefresh.setFloatRefresh(true);
        // The header rests at 70 and can be pulled to at most 150 while refreshing.
        videoCommentTrefresh.setHeaderHeight(70);
        videoCommentTrefresh.setMaxHeadHeight(150);
        videoCommentTrefresh.setTargetView(videoCommentRcy);
        videoCommentTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The cursor is reset and the list cleared before the request so the first page is
                // rebuilt rather than appended after the old cursor; the adapter is notified of
                // the cleared list straight away.
                maxid = 0;
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps the current maxid, so it requests the page after the last one
                // received.
                initHttpData();
            }
        });
    }

    /**
     * Requests one page of comments for videoid after the maxid cursor. On a 200 response it
     * refreshes the header avatar and count, then either appends the page and advances the cursor
     * or, when maxid comes back empty, only shows the no-more toast.
     */
    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("videoid", videoid);
        // maxid 0 becomes an empty string to ask for the first page; otherwise its decimal text is
        // sent, e.g. 57 becomes "57".
        map.put("maxid", "" + (maxid != 0 ? maxid : ""));
        httpUtils.request("https://www.sleepclinic.example:8080/patient/DoctorVideo/comments", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String data) {
                if (code.equals("200")) {
                    // The join-comment header appears only after a successful load and is hidden
                    // again on failure.
                    videoCommentHeadClick.setVisibility(View.VISIBLE);
                    Glide.with(SleepClassCommentListActivity.this).load(JsonUtils.getSinglePara(data, "headpic")).into(videoCommentHeadImg);
                    // num is parsed with Integer.parseInt, so the server must send a decimal
                    // integer here.
                    commentsnum = Integer.parseInt(JsonUtils.getSinglePara(data, "num"));
                    videoCommentHeadText.setText("已有" + commentsnum + "条评论，快来聊聊吧");

                    // An empty maxid marks the end of the list: the cursor stays unchanged and
                    // nothing is appended.
                    if (JsonUtils.getSinglePara(data, "maxid").equals("")) {
                        Toast.makeText(SleepClassCommentListActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
                    } else {
                        // The cursor is updated before appending, so the next load-more asks for
                        // comments after this page.
                        maxid = Integer.parseInt(JsonUtils.getSinglePara(data, "maxid"));
                        // lists is parsed as an array of CommentModel and appended in order after
                        // the existing entries.
                        List<CommentModel> list = JSONObject.parseArray(JsonUtils.getSinglePara(data, "lists"), CommentModel.class);
                        for (int i = 0; i < list.size(); i++) {
                            comments.add(list.get(i));
                        }
                        commentAdapter.notifyDataSetChanged();
                    }


                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                videoCommentHeadClick.setVisibility(View.GONE);
            }

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {
                // Both the refresh and load-more indicators stop 800 ms after every request ends,
                // whether it succeeded or failed; the null check covers the view already having
                // been cleared by unbinding.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (videoCommentTrefresh != null) {
                            videoCommentTrefresh.finishRefreshing();
                            videoCommentTrefresh.finishLoadmore();
                        }
                    }
                }, 800);

            }
        });
    }


    /**
     * Builds the vertical list and its adapter over comments, and wires the adapter's reply and
     * delete callbacks for top-level comments and for their nested replies.
     */
    private void initPLRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videoCommentRcy.setLayoutManager(layoutManager);
        videoCommentRcy.setNestedScrollingEnabled(false);


        comments = new ArrayList<CommentModel>();
        commentAdapter = new SleepClassVideoCommentAdapter(this, comments);
        commentAdapter.setOnItemClickListener(new SleepClassVideoCommentAdapter.onItemClickListener() {
            @Override
            public void onReplyItemClick(View v, int position, String touserid, String parentid, String squencer) {
                // An islogin of "N" sends the user to login instead of opening the reply box.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(SleepClassCommentListActivity.this, "8", false);
                } else {
                    // The clicked comment's parentid and touserid become the reply target, and
                    // position is kept so the returned child reply goes under that comment.
                    isNei = true;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = parentid;
                    sendCommentData.videoid = videoid;
                    sendCommentData.touserid = touserid;
                    clickNumber = position;
                    emotionMainFragment.setEditHint("回复" + squencer + ":");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            @Override
            public void onDeleteReplyItemClick(View v, int position, String squencer, String commentid, String touserid) {
                new ActionSheetDialog(SleepClassCommentListActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("删除",
                                ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // true marks a top-level comment, which is simply removed
                                        // at position when the server confirms.
                                        deleteCommentData(commentid, position, true);
                                    }
                                }).show();
            }
        });

        commentAdapter.setOnReplyItemClickListener(new SleepClassVideoCommentAdapter.OnReplyItemClickListener() {
            @Override
            public void onReplyItemClick(View v, int position, int zpos, String squencer, String touserid, String commentid, String parentid) {
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(SleepClassCommentListActivity.this, "8", false);
                } else {
                    isNei = true;
                    sendCommentData.userid = App.getUserData().getUserid();
                    sendCommentData.parentid = parentid;
                    sendCommentData.videoid = videoid;
                    sendCommentData.touserid = touserid;
                    clickNumber = position;
                    emotionMainFragment.setEditHint("回复" + squencer + ":");
                    emotionMainFragment.showMyEditAndSoftInput(true);
                }
            }

            @Override
            public void onDeleteReplyItemClick(View v, int position, int zpos, String squencer, String commentid, String touserid) {
                new ActionSheetDialog(SleepClassCommentListActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("删除",
                                ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // false marks a nested reply: on success the top-level
                                        // comment at position is replaced by the server's copy
                                        // instead of being edited locally.
                                        deleteCommentData(commentid, position, false);
                                    }
                                }).show();
            }


        });
        videoCommentRcy.setAdapter(commentAdapter);
    }


    /**
     * Posts the shared sendCommentData as one JSON string under commentdata. On 200 the result is
     * parsed as a child reply when isNei is set, or as a new top-level comment otherwise, and it
     * goes first in the matching list. The count then rises by one and the input bar closes.
     */
    public void sendComment() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("commentdata", JSON.toJSONString(sendCommentData));
        httpUtils.request("https://www.sleepclinic.example:8080/patient/DoctorVideo/addComments", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String data) {
                if (code.equals("200")) {
                    if (isNei) {
                        ChildCommentModel com = JSONObject.parseObject(data, ChildCommentModel.class);
                        // clickNumber must still index the comment that was replied to when the
                        // response arrives.
                        comments.get(clickNumber).childcomments.add(0, com);
                    } else {
                        CommentModel com = JSONObject.parseObject(data, CommentModel.class);
                        comments.add(0, com);
                    }
                    commentAdapter.notifyDataSetChanged();
                    // The count is raised locally instead of being re-read from the server, e.g.
                    // 12 becomes 13.
                    commentsnum++;
                    videoCommentHeadText.setText("已有" + commentsnum + "条评论，快来聊聊吧");
                    emotionMainFragment.showMyEditAndSoftInput(false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Deletes comment newscommentid. isZhu says whether pos is a top-level entry to drop, or the
     * parent of a deleted nested reply whose fresh copy arrives in the lists field of data and
     * goes back at the same pos. The header count is then reset from the server's num, not
     * decremented.
     */
    private void deleteCommentData(String newscommentid, int pos, boolean isZhu) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("id", newscommentid);
        httpUtils.request("https://www.sleepclinic.example:8080/patient/DoctorVideo/deleteComments", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String data) {
                if (code.equals("200")) {
                    if (isZhu) {
                        comments.remove(pos);
                    } else {
                        CommentModel com = JSONObject.parseObject(JsonUtils.getSinglePara(data, "lists"), CommentModel.class);
                        // Removing and then adding at pos keeps the parent in its place in the
                        // list while swapping in the server's version.
                        comments.remove(pos);
                        comments.add(pos, com);
                    }
                    commentAdapter.notifyDataSetChanged();
                    String num = JsonUtils.getSinglePara(data, "num");
                    commentsnum = Integer.parseInt(num);
                    videoCommentHeadText.setText("已有" + commentsnum + "条评论，快来聊聊吧");
                    emotionMainFragment.showMyEditAndSoftInput(false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }



    /**
     * 初始化表情管理器
     */
    public void initEmotionMainFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(videoRl);
        // Empty input is ignored; otherwise the text goes into the shared payload, whose target
        // fields were set when the box was opened.
        emotionMainFragment.setOnSendButtonClickListener(new EmotionMainFragment.OnSendButtonClickListener() {
            @Override
            public void onSendButtonClick(View v) {

                String contentText = emotionMainFragment.getEditContent();

                if (!TextUtils.isEmpty(contentText)) {

                    sendCommentData.content = contentText;
                    sendComment();

                }
            }
        });

        /**
         *  替换fragment
         *  传入主布局的id
         * */
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment fills video_fl_emotionview and its transaction is added to the back stack,
        // so the first Back press pops it.
        fragmentTransaction.replace(R.id.video_fl_emotionview, emotionMainFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        emotionMainFragment.setFinishFindViewIDListener(new EmotionMainFragment.OnFinishFindViewIDListener() {
            @Override
            public void onFinishFindViewID() {
            }
        });
    }


    /**
     * 加入评论
     */
    @OnClick(R.id.video_comment_head_click)
    public void onViewClicked() {
        if (App.getUserData().getIslogin().equals("N")) {
            LoginUtil.login(SleepClassCommentListActivity.this, "8", false);
        } else {
            // Clearing parentid and touserid makes this a top-level comment, so no reply target
            // left over from an earlier reply is sent.
            isNei = false;
            sendCommentData.userid = App.getUserData().getUserid();
            sendCommentData.parentid = "";
            sendCommentData.videoid = videoid;
            sendCommentData.touserid = "";
            emotionMainFragment.setEditHint("回复:");
            emotionMainFragment.showMyEditAndSoftInput(true);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_class_comment_list;
    }
}
