/*
 * Runs the quiz one round at a time. Each load delivered through the view model's data LiveData
 * starts a new round in showQuestions, which clears the old answers and rebuilds the pager. Each
 * page reports its answer through done. done collects answers by question id until all are in,
 * then sends them to saveCbtiQuestion. The save result shows the score and posts cbt_refresh.
 * initHttpData loads with "N" and the again button loads with "Y".
 */
package com.talrovia.patient.MVP.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.fragment.CbtiQuestionFragment;
import com.talrovia.patient.MVP.model.CbtiQuestionData;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.MVP.viewmodel.TrainVideoCbtiQuestionViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.SaveCbtiQuestionData;
import com.talrovia.patient.model.SaveCbtiQuestionResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 课后测试 of one training video (extras "videoId", "tcode"): one CbtiQuestionFragment page per
 * question. Each answer moves on to the next page; once every question is answered the answers
 * are saved and the score, tips and comments are shown, and the training screen reloads
 * ("cbt_refresh"). A quiz done before shows the earlier answers and can be taken again.
 */
public class CbtiQuestionActivity extends BaseActivity {
    @BindView(R.id.tv_cbti_title)
    TextView tvTitle;
    @BindView(R.id.tv_cbti_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.cbti_viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_cbti_result)
    LinearLayout llResult;
    @BindView(R.id.tv_cbti_percent)
    TextView tvPercent;
    @BindView(R.id.tv_cbti_tips)
    TextView tvTips;
    @BindView(R.id.tv_cbti_comments)
    TextView tvComments;
    @BindView(R.id.tv_cbti_again)
    TextView tvAgain;

    private TrainVideoCbtiQuestionViewModel viewModel;
    private String videoId;
    private final List<CbtiQuestionData.Question> questions = new ArrayList<>();
    private final Map<String, CbtiQuestionData.Question> answers = new LinkedHashMap<>();
    /**
     * "Y" only when the server marks the quiz as done; it is passed to every page the adapter
     * builds.
     */
    private String isDone = "N";
    /**
     * Counts the rounds shown, so the pages of a new round are not the answered pages of the last.
     */
    private int round;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cbti_question;
    }

    @Override
    protected void initView() {
        setMyTitle("课后测试");
        videoId = getIntent().getStringExtra("videoId");
        viewModel = ViewModelProviders.of(this).get(TrainVideoCbtiQuestionViewModel.class);
        viewModel.getData().observe(this, new Observer<CbtiQuestionData>() {
            @Override
            public void onChanged(CbtiQuestionData data) {
                // Ignores updates that aren't a success, and null data.
                if (viewModel.getStatus() != Status.SUCCESS || data == null) {
                    return;
                }
                showQuestions(data);
            }
        });
        viewModel.saveCbtiQuestionMutableLiveData.observe(this, new Observer<SaveCbtiQuestionResult>() {
            @Override
            public void onChanged(SaveCbtiQuestionResult result) {
                // Null results are skipped, so no score is shown and no refresh is posted.
                if (result != null) {
                    showResult(result);
                    EventBus.getDefault().post(new EventBusModel("cbt_refresh", null));
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        viewModel.getHttpData(videoId, "N");
    }

    private void showQuestions(CbtiQuestionData data) {
        tvTitle.setText(data.title);
        tvSubtitle.setText(data.subtitle);
        // Any value other than "Y" counts as "N".
        isDone = "Y".equals(data.isdone) ? "Y" : "N";
        round++;
        questions.clear();
        // Answers are cleared together with the questions, so a new round needs every question
        // answered again.
        answers.clear();
        if (data.lists != null) {
            questions.addAll(data.lists);
        }
        llResult.setVisibility(View.GONE);
        tvAgain.setVisibility("Y".equals(isDone) ? View.VISIBLE : View.GONE);
        // With this behavior only the visible page reaches the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return CbtiQuestionFragment.newInstance(questions.get(position), isDone);
            }

            @Override
            public int getCount() {
                return questions.size();
            }

            @Override
            public long getItemId(int position) {
                // Item ids change every round, for example round 2 page 0 is 2000. The adapter's
                // tag for a page therefore misses the old round's fragment, and getItem builds a
                // fresh one.
                return round * 1000L + position;
            }
        });
    }

    /**
     * Called by a question page with its answer.
     */
    public void done(CbtiQuestionData.Question question) {
        // Keyed by question id, so answering the same question again replaces its entry instead of
        // counting twice. LinkedHashMap keeps first-answer order for the save list.
        answers.put(question.question_id, question);
        if (answers.size() < questions.size()) {
            // With 5 questions, the 3rd answer moves on and the 5th triggers the save. The next
            // page is fixed now, and the 800 ms delay lets the current page show its answer before
            // the pager moves. The bounds check keeps the pager from going past the last page.
            final int next = viewPager.getCurrentItem() + 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null && next < questions.size()) {
                        viewPager.setCurrentItem(next);
                    }
                }
            }, 800);
            return;
        }
        // Only the question id, the user's answer and the right key are sent for each answer.
        List<SaveCbtiQuestionData> saveList = new ArrayList<>();
        for (CbtiQuestionData.Question answered : answers.values()) {
            SaveCbtiQuestionData save = new SaveCbtiQuestionData();
            save.question_id = answered.question_id;
            save.user_answer = answered.user_answer;
            save.right_key = answered.right_key;
            saveList.add(save);
        }
        viewModel.saveCbtiQuestion(videoId, saveList);
    }

    private void showResult(SaveCbtiQuestionResult result) {
        llResult.setVisibility(View.VISIBLE);
        // An empty percent is shown as 0.
        tvPercent.setText("正确率 " + (TextUtils.isEmpty(result.percent) ? "0" : result.percent) + "%");
        tvTips.setText(result.tips);
        tvComments.setText(result.comments);
        tvAgain.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_cbti_again)
    void onAgainClick(View view) {
        // Reloads with "Y". The reply comes back through the data observer, which starts a new
        // round and hides the old result.
        viewModel.getHttpData(videoId, "Y");
    }
}
