/*
 * Lists comment messages stored locally with greenDAO, keeping only those sent within the last
 * seven days in the reverse of the loaded order, and shows an empty-state layout when none remain.
 * Tapping a row clears notification 0 and opens either the video detail or the community post for
 * the message's did. It then marks the message read in the list and the database, and posts
 * EventBus events so the bell badge and the main unread total refresh.
 */
package com.talrovia.patient.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.VideoDetailActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.CommunityInfoActivity;
import com.talrovia.patient.adapter.recyclerview.CommentMessageAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.CommentMessage;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 评论消息
 */
public class CommentMessageFragment extends BaseFragment {
    @BindView(R.id.comment_message_rcy)
    RecyclerView commentMessageRcy;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;

    private CommentMessageDao commentMessageDao;
    /**
     * Shared with the adapter, so the read flag set here is what the adapter redraws.
     */
    private List<CommentMessage> commentMessages = new ArrayList<>();
    private NotificationManager notificationManager;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_comment_message;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        notificationManager = (NotificationManager) getFragmentContext().getSystemService(Context.NOTIFICATION_SERVICE);
        //查询7天内的
        long currentTimestamp = System.currentTimeMillis() - 60 * 60 * 24 * 7 * 1000;
        commentMessageDao = GreenDaoDBUtil.getDaoSession().getCommentMessageDao();
        List<CommentMessage> allComments = commentMessageDao.loadAll();
        // Only the leading date part of sendtime is parsed, because DateFormat.parse ignores
        // trailing text, which yields midnight in the default time zone. A message is kept only if
        // the start of its day is after the cutoff.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < allComments.size(); i++) {
            CommentMessage commentMessage = allComments.get(i);
            try {
                //对比时间戳
                Date date = simpleDateFormat.parse(commentMessage.getSendtime());
                if (date.getTime() > currentTimestamp) {
                    commentMessages.add(allComments.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reverses the order loadAll returned; nothing here sorts by sendtime.
        Collections.reverse(commentMessages);
        initCommentList();
        if (commentMessages.size() == 0) {
            llNoMessage.setVisibility(View.VISIBLE);
        } else {
            llNoMessage.setVisibility(View.GONE);
        }
    }


    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        commentMessageRcy.setLayoutManager(linearLayoutManager);
        final CommentMessageAdapter commentMessageAdapter = new CommentMessageAdapter(commentMessages, getFragmentContext());
        commentMessageRcy.setAdapter(commentMessageAdapter);
        commentMessageAdapter.setOnItemClickListener(new CommentMessageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Cancels the notification posted with id 0 and no tag.
                notificationManager.cancel(0);
                CommentMessage commentMessage = commentMessages.get(pos);
                // Any type other than "video" is treated as a community post; both targets receive
                // did as their id.
                if (commentMessage.getType().equals("video")) {
                    //跳课堂详情
                    Intent intent = new Intent(getFragmentContext(), VideoDetailActivity.class);
                    intent.putExtra("page", "sleepclass");
                    intent.putExtra("key", "0");
                    intent.putExtra("videoid", commentMessage.getDid());
                    startActivity(intent);

                } else {
                    //跳社区帖子
                    Intent intent = new Intent(getFragmentContext(), CommunityInfoActivity.class);
                    intent.putExtra("trendid", commentMessage.getDid());
                    startActivity(intent);
                }
                commentMessage.setReaded("1");
                commentMessageAdapter.notifyDataSetChanged();
                // The database update comes before the unread-comment query below, so this message
                // is no longer counted.
                commentMessageDao.update(commentMessage);
                //刷新我的小铃铛
                EventBus.getDefault().post(new EventBusModel("refresh_comment_message_badge", null));
                //刷新首页消息红点数量
                int activeMessageSize = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(ActiveMessageDao.Properties.Readed.eq("0")
                        , ActiveMessageDao.Properties.Pushtype.notEq("push200")
                        , ActiveMessageDao.Properties.Pushtype.notEq("push201")
                        , ActiveMessageDao.Properties.Pushtype.notEq("push202")).list().size();
                List<CommentMessage> commentMessageList = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(CommentMessageDao.Properties.Readed.eq("0")).list();
                EventBus.getDefault().post(new EventBusModel("main_message_num", Integer.valueOf(activeMessageSize + commentMessageList.size())));
            }
        });
    }

    @Override
    protected void initHttpData() {


    }
}
