/*
 * Shows one trend post (picked by the "trendid" intent extra), its paged comments and a bottom
 * emotion-keyboard fragment for posting comments. The ViewModel makes the network calls, and this
 * activity starts them and reacts in LiveData observers. Post details fill the header, and comment
 * pages replace or extend the adapter. A sent comment is put at the top and a count event is
 * posted, and a confirmed delete removes the remembered comment. The page string is shared state:
 * refresh resets it to "0", and each comment response overwrites it with the server's page, which
 * decides whether the next response replaces or appends.
 */
package com.talrovia.patient.MVP.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.viewmodel.TrainVideoTipDetailViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.TrainVideoTipsDetailAdapter;
import com.talrovia.patient.model.CbtiTrendInfo;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.SendCommentData2;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.calrilia.emotionkeyboard.fragment.EmotionMainFragment;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import xyz.bboylin.universialtoast.UniversalToast;

public class TrainVideoTipDetailActivity extends BaseActivity implements LifecycleOwner {

    /**
     * These fields are filled by TrainVideoTipDetailActivity_ViewBinding from the layout ids and
     * set back to null by its unbind, so they are only usable between bind and unbind.
     */
    @BindView(R.id.img_head) CircleImageView imgHead;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.rcy_tip_detail) RecyclerView rcyTipDetail;
    @BindView(R.id.fr_emotionview) FrameLayout frEmotionview;
    @BindView(R.id.ll_content) LinearLayout llContent;
    @BindView(R.id.trefresh) TwinklingRefreshLayout trefresh;
    @BindView(R.id.tv_all_comments) TextView tv_all_comments;
    @BindView(R.id.ll_no_data) LinearLayout ll_no_data;

    private EmotionMainFragment emotionMainFragment;
    /**
     * One third of the display height, computed in initEmotionMainFragment. A vertical move of the
     * emotion frame larger than this is treated as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;
    private TrainVideoTipsDetailAdapter adapter;
    private TrainVideoTipDetailViewModel viewModel;
    private String trendid;
    /**
     * Paging cursor sent with comment requests. "0" means the next response replaces the list, and
     * any other value means the response is appended. Each comment response replaces it with the
     * page value it carries.
     */
    private String page = "0";
    /**
     * Total comment count as text, taken from the post details. The send observer parses it and
     * adds one for the count event, so it must hold a decimal string by the time a comment is
     * sent.
     */
    private String commentCount;
    /**
     * Reused request body. onClickShow fills the user, trend and parent ids, and the send button
     * adds the text just before it is serialized.
     */
    SendCommentData2 sendCommentData = new SendCommentData2();
    private static final Object sLock = new Object();
    /**
     * The comment confirmed in the delete dialog, kept so the delete-result observer knows which
     * row to remove. A second confirmation before the first result arrives overwrites it.
     */
    private CbtiTrendInfo.Comment deleteComment;

    @Override
    protected void initView() {
        // initData has to come first: it reads trendid and creates the ViewModel and adapter that
        // the refresh listener and the observers use.
        initData();

        setMyTitle("心得详情");
        initRefresh();
    }

    private void initRefresh() {
        LoadingView loadingView = new LoadingView(this);
        trefresh.setEnableRefresh(true);
        MyPullToRefreshHeader myPullToRefreshHeader = new MyPullToRefreshHeader(this, null, 0);
        trefresh.setHeaderView(myPullToRefreshHeader);
        trefresh.setEnableOverScroll(false);
        trefresh.setFloatRefresh(true);
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(150);
        trefresh.setBottomView(loadingView);
        // Pull-down restarts from page "0" and reloads both the post and the first comment page.
        // Pull-up asks for the page value that the last comment response stored.
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = "0";
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                viewModel.getCbtiTrendComments(trendid, page);
            }
        });
    }

    @Override
    protected void initHttpData() {
        // These are two independent requests: post details arrive through getData and the comment
        // page through getComments, and each observer handles its own result.
        viewModel.getHttpData(trendid);
        viewModel.getCbtiTrendComments(trendid, page);
    }

    private void initData() {
        trendid = getIntent().getStringExtra("trendid");

        initViewModel();
        initRcy();
        initEmotionMainFragment();
    }

    private void initViewModel() {
        // The ViewModel is scoped to this activity, so it and its LiveData outlive configuration
        // changes. Observers registered with this activity as owner are removed when it is
        // destroyed.
        viewModel = ViewModelProviders.of(this).get(TrainVideoTipDetailViewModel.class);
        viewModel.getData().observe(this, new Observer<CbtiTrendInfo>() {
            @Override
            public void onChanged(CbtiTrendInfo cbtiTrendInfo) {
                if (cbtiTrendInfo != null) {
                    setDataView(cbtiTrendInfo);
                }
            }
        });

        viewModel.getComments.observe(this, new Observer<CbtiTrendInfo.CommentList>() {
            @Override
            public void onChanged(CbtiTrendInfo.CommentList cbtiTrendInfo) {
                if (cbtiTrendInfo != null) {
                    // The page check and the page reassignment happen together under sLock, so the
                    // replace-or-append decision and the new cursor come from the same response.
                    synchronized (sLock) {
                        // First page: replace the adapter contents and stop the refresh animation.
                        // The empty placeholder is shown when the list is null or empty.
                        if (page.equals("0")) {
                            adapter.setList(cbtiTrendInfo.lists);

                            trefresh.finishRefreshing();

                            if (cbtiTrendInfo.lists != null && cbtiTrendInfo.lists.size() > 0) {
                                ll_no_data.setVisibility(View.GONE);
                                rcyTipDetail.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_data.setVisibility(View.VISIBLE);
                                rcyTipDetail.setVisibility(View.GONE);
                            }
                        } else {
                            // Later page: an empty list only shows a "no more" toast and leaves
                            // the rows unchanged, and otherwise the rows are appended. Either way
                            // the load-more footer is closed.
                            if (cbtiTrendInfo.lists.size() == 0) {
                                showToast("没有更多了");
                            } else {
                                adapter.addList(cbtiTrendInfo.lists);
                            }
                            trefresh.finishLoadmore();
                        }
                        // Store the server's cursor for the next load-more. For example, a page
                        // "0" response carrying page "1" makes the next pull-up request "1", and
                        // its result is appended.
                        page = cbtiTrendInfo.page;
                    }
                }
            }
        });

        viewModel.sendComment.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // The send result is the new comment as JSON. It is parsed and inserted at the
                // top, and the placeholder is hidden because the list now has at least one row.
                if (data != null) {
                    ll_no_data.setVisibility(View.GONE);
                    rcyTipDetail.setVisibility(View.VISIBLE);

                    CbtiTrendInfo.Comment comment = JSONObject.parseObject(data, CbtiTrendInfo.Comment.class);
                    adapter.addItemInHeader(comment);

                    // The event carries the stored count plus one (for example "12" becomes "13")
                    // for whatever listens for "say_count_refresh".
                    String commentCount=""+(Integer.parseInt(TrainVideoTipDetailActivity.this.commentCount)+1);
                    EventBusModel eventBusModel=new EventBusModel("say_count_refresh",commentCount);
                    EventBus.getDefault().post(eventBusModel);
                }
            }
        });

        viewModel.deleteComment.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (data != null) {
                    // Removes the comment remembered when the dialog was confirmed. If that leaves
                    // no rows, the placeholder replaces the list.
                    adapter.remove(deleteComment);
                    UniversalToast.makeText(TrainVideoTipDetailActivity.this, "删除成功", UniversalToast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                    if (adapter.getItemCount() == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        rcyTipDetail.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void setDataView(CbtiTrendInfo cbtiTrendInfo) {
        Glide.with(this).load(cbtiTrendInfo.info.pic).into(imgHead);
        tvName.setText(cbtiTrendInfo.info.othername);
        tvContent.setText(cbtiTrendInfo.info.content);
        // Keep the raw count text for the send observer's increment.
        commentCount = cbtiTrendInfo.info.num;
        tvTime.setText(cbtiTrendInfo.info.time);
        // setList here also replaces the comment rows, using the list embedded in the post
        // response, in addition to the page-based comment observer.
        adapter.setList(cbtiTrendInfo.commentlists.lists);

        tv_all_comments.setText("全部评论(" + cbtiTrendInfo.info.num + ")");
    }

    private void initRcy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcyTipDetail.setLayoutManager(layoutManager);

        adapter = new TrainVideoTipsDetailAdapter(this);
        // Delete taps from adapter rows go through a confirmation dialog before any request is
        // made.
        adapter.setListener(new TrainVideoTipsDetailAdapter.Listener() {
            @Override
            public void onDelClick(CbtiTrendInfo.Comment comment) {
                showDelAlertDialog(comment);
            }
        });
        rcyTipDetail.setAdapter(adapter);
    }

    private void showDelAlertDialog(CbtiTrendInfo.Comment comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该条评论吗？");
        // The dialog cannot be cancelled by back or outside taps, so it closes only through one of
        // its two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The comment is remembered before the request so the deleteComment observer can
                // remove this exact row when the result arrives.
                deleteComment = comment;
                viewModel.deleteComment(comment.did);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void initEmotionMainFragment() {
        // For example, a display 1920 pixels tall gives keyHeight 640, so only frame moves larger
        // than 640 pixels count as the keyboard.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        frEmotionview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Both tops must be non-zero, which skips the first layout pass where oldTop is 0.
                // The direction of the move tells opening from closing.
                if (oldTop != 0 && top != 0 && (oldTop - top) > keyHeight) {
                    // soft keyboard opened: nothing to do
                } else if (oldTop != 0 && top != 0 && (top - oldTop) > keyHeight) {
                    // soft keyboard closed
                    emotionMainFragment.showMyEditAndSoftInput(false);
                }

            }
        });
        // Arguments that EmotionMainFragment reads to configure its input bar, including the
        // default hint text.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putBoolean("isCommunity", true);
        bundle.putBoolean("is_train_video", true);
        bundle.putString("default_hint_text", "先说点什么评论一下...");
        emotionMainFragment =
                (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(llContent);
        emotionMainFragment.setOnSendButtonClickListener(new EmotionMainFragment.OnSendButtonClickListener() {
            @Override
            public void onSendButtonClick(View v) {
                // Empty input does nothing. Otherwise the text goes into the prepared request
                // body, the comment is sent and the input bar is closed.
                String content = emotionMainFragment.getEditContent();
                if (!TextUtils.isEmpty(content)) {
                    sendCommentData.content = content;
                    sendComment();
                    emotionMainFragment.showMyEditAndSoftInput(false);
                }
            }
        });

        emotionMainFragment.setOnclickCommunityShowListener(new EmotionMainFragment.OnclickCommunityShowListener() {
            @Override
            public void onClickGood(View v) {
            }

            @Override
            public void onClickShow(View v) {
                // A user whose islogin is "N" is sent to the login flow instead of getting the
                // input bar.
                if(App.getUserData().getIslogin().equals("N")){
                    LoginUtil.login(TrainVideoTipDetailActivity.this,"14",false);
                    return;
                }

                // The ids of the request body are filled here, before the input bar opens, so the
                // send button only has to add the text.
                sendCommentData.userid = App.getUserData().getUserid();
                sendCommentData.parentid = "0";
                sendCommentData.trendid = trendid;
                sendCommentData.touserid = "0";
                emotionMainFragment.setEditHint("回复:");
                emotionMainFragment.showMyEditAndSoftInput(true);
            }

            @Override
            public void onClickSave(View v) {

            }
        });

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // Puts the fragment into fr_emotionview. addToBackStack(null) means a back press first
        // pops this transaction before leaving the activity.
        fragmentTransaction.replace(R.id.fr_emotionview, emotionMainFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // commit runs asynchronously, so this listener is still registered before the fragment's
        // views exist. showFooter runs once they have been found.
        emotionMainFragment.setFinishFindViewIDListener(new EmotionMainFragment.OnFinishFindViewIDListener() {
            @Override
            public void onFinishFindViewID() {
                emotionMainFragment.showFooter();
            }
        });
    }

    private void sendComment() {
        // fastjson turns the shared request object into the JSON string passed to the ViewModel.
        viewModel.sendComment(JSON.toJSONString(sendCommentData));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_train_video_tip_detail;
    }
}
