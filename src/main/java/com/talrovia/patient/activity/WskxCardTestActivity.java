/*
 * Runs a card-sorting test in which the top card from the view model must be matched to one of
 * four fixed reference cards under a hidden rule of colour, shape or number. The rule changes
 * after ten correct answers in a row. When the live data delivers cards, startGame picks or
 * restores the rule order and counters, sets up the reference cards and the swipe stack, and
 * enables input through prepareNextCard. Each tap scores the answer, stores a WskxResult row
 * through GreenDao, and swipes the top card. The swipe listener then advances to the next card or
 * ends the game. The counters and card index are also kept in the saved instance state so they
 * survive recreation.
 */
package com.talrovia.patient.activity;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrovia.patient.MVP.viewmodel.WskxCardTestViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.WskxCardAdapter;
import com.talrovia.patient.greendao.WskxResultDao;
import com.talrovia.patient.model.WskxCard;
import com.talrovia.patient.model.WskxResult;
import com.talrovia.patient.model.WskxServerResult;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.view.swipecard.SwipeStack;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.bean.PaddingHighLightArea;
import com.yuyh.library.bean.RelativeHighlightArea;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 卡片分类测试
 */
public class WskxCardTestActivity extends StatisticsActivity {
    private static final String TAG = WskxCardTestActivity.class.getSimpleName();

    /**
     * Each row is one rule order: a permutation of the three rules written out twice, giving six
     * rule phases. The chosen row becomes type, and step indexes into it.
     */
    private static final String[][] GAME_TYPES = {
            {
                    "color",
                    "shape",
                    "num",
                    "color",
                    "shape",
                    "num"
            },
            {
                    "shape",
                    "color",
                    "num",
                    "shape",
                    "color",
                    "num"
            },
            {
                    "num",
                    "color",
                    "shape",
                    "num",
                    "color",
                    "shape"
            },
            {
                    "color",
                    "num",
                    "shape",
                    "color",
                    "num",
                    "shape"
            },
            {
                    "shape",
                    "num",
                    "color",
                    "shape",
                    "num",
                    "color"
            },
            {
                    "num",
                    "shape",
                    "color",
                    "num",
                    "shape",
                    "color"
            }
    };

    /**
     * Index of the current rule phase in type, from 0 to 5; reaching type.length ends the game in
     * prepareNextCard.
     */
    private int step = 0;
    /**
     * Consecutive correct answers under the current rule; a wrong answer resets it to 0.
     */
    private int stepPoint = 0;
    /**
     * Consecutive wrong answers; a correct answer resets it to 0.
     */
    private int errorPoint = 0;

    /**
     * For example, with the order {"color","shape",...}, the tenth correct colour match in a row
     * moves step from 0 to 1, and later cards are judged by shape.
     */
    private static final int MAX_RIGHT_CHOICE_PER_RULE = 10;

    /**
     * Length in milliseconds of the fade that shows and hides the right or wrong label.
     */
    private static final long ANIMATION_DURATION = 1500;

    @BindView(R.id.swipe_cards)
    SwipeStack swipe_cards;

    @BindView(R.id.excite_cards)
    View excite_cards;

    @BindView(R.id.tv_right)
    View tv_right;

    @BindView(R.id.tv_wrong)
    View tv_wrong;

    /**
     * Position in responseCards of the card being judged; only the swipe listener advances it, one
     * card per answer.
     */
    private int currentCardIndex;

    @BindViews({R.id.iv_game_one, R.id.iv_game_two, R.id.iv_game_three, R.id.iv_game_four})
    List<View> exciteCardViews;

    WskxCardAdapter adapter;

    /**
     * Maps the view id of each reference card to its card value; filled by initExciteCards and
     * read by onClickExciteCard.
     */
    private SparseArray<WskxCard> exciteCards = new SparseArray<>();

    /**
     * Time the current card became answerable, written as the start time of that card's result
     * row.
     */
    private String startTime;

    private EasyGuide easyGuide;

    private List<WskxCard> responseCards;

    /**
     * Rule order chosen from GAME_TYPES; it stays null until startGame runs, and clicks stay
     * disabled until then.
     */
    private String[] type;

    /**
     * -1 means no order has been chosen yet. The value is kept in the saved state and under
     * "game_index" in UserSPUtil so that a continued game reuses the same order.
     */
    private int gameTypeIndex = -1;
    /**
     * Start of the whole session, sent with the results when the game ends.
     */
    private String totalStartTime;
    private WskxResultDao wskxResultDao = GreenDaoDBUtil.getDaoSession().getWskxResultDao();

    @Override
    protected String getPageId() {
        return "p013";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wskx_card_test;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Counters are restored from the bundle before the observer can fire, so startGame sees them.
     * A restored gameTypeIndex also stops a fresh random pick.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("step");
            stepPoint = savedInstanceState.getInt("stepPoint");
            errorPoint = savedInstanceState.getInt("errorPoint");
            currentCardIndex = savedInstanceState.getInt("currentCardIndex");
            startTime = savedInstanceState.getString("startTime");
            totalStartTime = savedInstanceState.getString("totalStartTime");
            gameTypeIndex = savedInstanceState.getInt("gameTypeIndex");
        }
        // This local String, either "startGame" or "continueGame", shadows the String[] field of
        // the same name; the field is set in startGame.
        String type = getIntent().getStringExtra("type");
        // Reference cards stay disabled until prepareNextCard finds a card to answer.
        disableClick();

        WskxCardTestViewModel viewModel = ViewModelProviders.of(this, new WskxCardTestViewModel.Factory(type)).get(WskxCardTestViewModel.class);
        viewModel.getCardsLiveData().observe(this, new Observer<WskxCardTestViewModel.Pair>() {
            @Override
            public void onChanged(WskxCardTestViewModel.Pair pair) {
                if(pair == null) {
                    return;
                }
                startGame(type, pair.responseCards, pair.endResult, savedInstanceState);
            }
        });
    }

    /**
     * Chooses the rule order and counters from the mode, then sets up the cards. In "startGame"
     * mode the order is random. In "continueGame" mode the order is read back from preferences,
     * and the counters come from the stored result unless the bundle already restored them.
     */
    private void startGame(String type, List<WskxCard> responseCards, WskxResult result, Bundle savedInstanceState) {
        this.responseCards = responseCards;
        if (type.equals("startGame")) {
            if (savedInstanceState == null) {
                // Only a fresh start records a new session start; a recreated activity keeps the
                // restored one.
                totalStartTime = getCurrentTime();
            }
            if(gameTypeIndex == -1) {
                // Math.random() is in [0,1), so the index is 0 to 5; for example 0.7 × 6 = 4.2
                // gives row 4, {"shape","num","color",...}.
                gameTypeIndex = (int) (Math.random() * GAME_TYPES.length);//随机选择一种规则顺序
            }
            this.type = GAME_TYPES[gameTypeIndex];
            UserSPUtil.put("game_index",gameTypeIndex);

        }
        if (type.equals("continueGame")) {
            // The counters are stored as strings, and Integer.parseInt throws
            // NumberFormatException if one is not a decimal integer.
            gameTypeIndex = UserSPUtil.getInt("game_index");
            this.type = GAME_TYPES[gameTypeIndex];
            if (savedInstanceState == null) {
                totalStartTime = result.getStartTime();

                step = Integer.parseInt(result.getStep());
                stepPoint = Integer.parseInt(result.getStepPoint());
                errorPoint = Integer.parseInt(result.getErrorPoint());
            }
        }
        initExciteCards();

        initSwipeCards();
        // Passing false leaves the index where it is. This only checks whether the game can go on
        // with the current or restored counters, and enables input if so.
        prepareNextCard(false);

        startTime = getCurrentTime();
    }

    /**
     * Both swipe directions lead to the same step. The swipe is started by showResultAnimation
     * after an answer, so this listener is where the card index moves on.
     */
    private void initSwipeCards() {
        swipe_cards.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
                prepareNextCard(true);
            }

            @Override
            public void onViewSwipedToRight(int position) {
                prepareNextCard(true);
            }

            @Override
            public void onStackEmpty() {
            }
        });
        swipe_cards.setEnabled(false);
        adapter = new WskxCardAdapter(responseCards, 0);
        swipe_cards.setAdapter(adapter);
        swipe_cards.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing runs a single time, after the first layout, when
                // getHeight returns real sizes rather than 0.
                swipe_cards.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = swipe_cards.getHeight() - swipe_cards.getPaddingTop() - swipe_cards.getPaddingBottom();
                // For example, with a height of 800 px and a scale factor of 0.9, this gives 800 ×
                // 0.1 / 2 = 40 px plus my8dp in pixels.
                int dY = (int) (getResources().getDimension(R.dimen.my8dp) + (height * (1 - (swipe_cards.getScaleFactor()))) / 2);
                swipe_cards.setViewSpacing(dY);

                // For example, a height of 806 px gives 8060 / 403 = 20 px. It is applied to the
                // children already present and passed to the adapter for the views it creates
                // later.
                int bottom = height * 10 / 403;
                for (int i = 0; i < swipe_cards.getChildCount(); i++) {
                    View childAt = swipe_cards.getChildAt(i);
                    childAt.setPadding(0, 0, 0, bottom);
                }
                adapter.setPaddingBottom(bottom);

                // Same scaling for the reference cards, based on the first one's height; for
                // example, 235 px gives 10 px.
                int paddingBottom = exciteCardViews.get(0).getHeight() * 10 / 235;
                for (View view : exciteCardViews) {
                    view.setPadding(0, 0, 0, paddingBottom);
                }
                // The guide opens by itself while the "wskx_card" preference is empty.
                // showRuleGuide sets it to "1", so this happens once; posting defers it until
                // after the current layout pass.
                if(TextUtils.isEmpty(UserSPUtil.getString("wskx_card"))) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            showRuleGuide();
                        }
                    });
                }
            }
        });

    }

    /**
     * The four reference cards differ from one another in colour, number and shape alike.
     */
    private void initExciteCards() {
        exciteCards.put(R.id.iv_game_one, new WskxCard("r1t", "red", 1, "triangle"));
        exciteCards.put(R.id.iv_game_two, new WskxCard("g2s", "green", 2, "star"));
        exciteCards.put(R.id.iv_game_three, new WskxCard("y3c", "yellow", 3, "cross"));
        exciteCards.put(R.id.iv_game_four, new WskxCard("b4p", "blue", 4, "point"));
    }

    /**
     * Input is disabled first so that a second tap before the next card is ready is not scored.
     * The rule is read before the counters change, so the row records the rule that was in force.
     */
    @OnClick({R.id.iv_game_one, R.id.iv_game_two, R.id.iv_game_three, R.id.iv_game_four})
    public void onClickExciteCard(View view) {
        disableClick();
        String currentType = type[step];
        WskxCard currentCard = exciteCards.get(view.getId());
        boolean check = checkSelectedResult(currentCard);
        String answer = currentCard.getCardId();
        Logger.v(TAG + "rule " + currentType + ", step " + step + ", result " + check + ", steppoint " + stepPoint + ", errorPoint " + errorPoint);

        if (check) {
            stepPoint++;
            errorPoint = 0;
        } else {
            stepPoint = 0;
            shakePhone();
            errorPoint++;
        }
        String endTime = getCurrentTime();
        WskxCard cardSource = responseCards.get(currentCardIndex);
        String card = cardSource.getCardId();
        String cardColor = cardSource.getColor();
        int cardNum = cardSource.getNum();
        String cardShape = cardSource.getShape();
        // The row stores the counters after this answer but the step before any advance. For
        // example, the tenth correct answer is saved with stepPoint "10", and then step moves on.
        WskxResult result = new WskxResult(card, cardColor, cardNum, cardShape, startTime, endTime, "" + check, currentType, "" + step, "" + stepPoint, answer, "" + errorPoint);
        Log.i("test", result.toString());

        wskxResultDao.insert(result);

        if (stepPoint == MAX_RIGHT_CHOICE_PER_RULE) {
            stepPoint = 0;
            step++;
        }
        // Reference cards one and three send the top card left, and two and four send it right;
        // both directions go to prepareNextCard.
        boolean left = view.getId() == R.id.iv_game_one || view.getId() == R.id.iv_game_three;
        showResultAnimation(left, check);
    }

    private void disableClick() {
        for (View view : exciteCardViews) {
            view.setEnabled(false);
        }
    }

    private void enableClick() {
        for (View view : exciteCardViews) {
            view.setEnabled(true);
        }
    }

    private void shakePhone() {
        // The one-argument vibrate takes milliseconds. The null check skips devices that return no
        // vibrator service.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @OnClick({R.id.tv_game_rule, R.id.rl_back})
    public void onClick(View view) {
        // The on-screen back button closes an open guide first and finishes the activity only when
        // no guide is showing.
        switch (view.getId()) {
            case R.id.rl_back:
                if (easyGuide != null && easyGuide.isShowing()) {
                    easyGuide.dismiss();
                } else {
                    finish();
                }
                break;
            case R.id.tv_game_rule:
                showRuleGuide();
                break;
        }
    }

    /**
     * Compares the chosen reference card with the card at currentCardIndex on the rule for the
     * current step. Numbers are compared as decimal strings, which matches integer equality. A
     * rule name outside the three cases gives false.
     */
    private boolean checkSelectedResult(WskxCard currentCard) {
        String rule = type[step];
        WskxCard topCard = responseCards.get(currentCardIndex);
        switch (rule) {
            case "color":
                if (currentCard.getColor().equals(topCard.getColor())) {
                    return true;
                }
                break;
            case "num":
                if (("" + currentCard.getNum()).equals("" + topCard.getNum())) {
                    return true;
                }
                break;
            case "shape":
                if (currentCard.getShape().equals(topCard.getShape())) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Play continues while cards remain and step is below type.length; otherwise the game ends.
     * For example, once the last card is swiped, the index equals size() and the game ends even if
     * rule phases remain.
     */
    private void prepareNextCard(boolean next) {
        if(next) {
            currentCardIndex++;
        }
        if (currentCardIndex < responseCards.size() && step < type.length && !(step == type.length - 1 && stepPoint == MAX_RIGHT_CHOICE_PER_RULE)) {
            enableClick();
            startTime = getCurrentTime();
        } else {
            Log.i("test", "over");
            endGame();
        }
    }

    /**
     * Loads every row in the result table and packs them with the user token, the order index and
     * the session times into the extra for the result screen. Finishing removes this test from the
     * back stack.
     */
    private void endGame() {
        String endTime = getCurrentTime();
        Log.i("test", "over");
        List<WskxResult> results = wskxResultDao.loadAll();
        Log.i("test", "" + results.size());
        for (WskxResult result : results) {
            Log.i("test", result.toString());
        }
        Intent intent = new Intent(this, WskxTestResultActivity.class);
        String utoken = UserSPUtil.getString("utoken");
        WskxServerResult result = new WskxServerResult(utoken,"" + gameTypeIndex,totalStartTime,endTime,results);
        intent.putExtra("wskxResult", result);
        startActivity(intent);
        finish();
    }

    private String getCurrentTime() {
        Date date = new Date();//現在の時刻を取得
        // "HH" is a 24-hour hour, so no AM/PM field is needed.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        return sdf1.format(date);
    }

    /**
     * isLeft picks the swipe direction; isRight means the answer was correct and picks which label
     * fades.
     */
    private void showResultAnimation(boolean isLeft, boolean isRight) {
        if (isLeft) {
            swipe_cards.swipeTopViewToLeft();
        } else {
            swipe_cards.swipeTopViewToRight();
        }
        if (isRight) {
            showView(tv_right);
        } else {
            showView(tv_wrong);
        }
    }

    /**
     * Kept so that a new answer cancels a fade of the same label that is still running before
     * starting another.
     */
    private ValueAnimator rightAnimator;
    private ValueAnimator wrongAnimator;

    private void showView(final View view) {
        if (view == tv_right) {
            if (rightAnimator != null) {
                rightAnimator.cancel();
            }
            // Animates alpha from its current value up to 1 and then down to 0 over 1.5 s.
            // Starting from the current alpha avoids a jump when a previous fade was cancelled
            // midway.
            rightAnimator = ValueAnimator.ofFloat(view.getAlpha(), 1f, 0f).setDuration(ANIMATION_DURATION);
            rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    view.setAlpha(progress);
                }
            });
            rightAnimator.start();
        } else if (view == tv_wrong) {
            if (wrongAnimator != null) {
                wrongAnimator.cancel();
            }
            wrongAnimator = ValueAnimator.ofFloat(view.getAlpha(), 1f, 0f).setDuration(ANIMATION_DURATION);
            wrongAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    view.setAlpha(progress);
                }
            });
            wrongAnimator.start();
        }
    }

    /**
     * Marks the guide as seen, then highlights the top card, or the whole stack if there is none,
     * together with the reference card row. For example, with my16dp at 48 px, bottomMargin is 36.
     * The offsets are reduced by the bottom padding set in initSwipeCards.
     */
    private void showRuleGuide() {
        UserSPUtil.put("wskx_card", "1");
        View target = swipe_cards.getTopView();
        if (target == null) {
            target = swipe_cards;
        }
        int topMargin = getResources().getDimensionPixelSize(R.dimen.my16dp);
        int bottomMargin = topMargin * 3 / 4;
        int round = getResources().getDimensionPixelSize(R.dimen.my6dp);
        easyGuide = new EasyGuide.Builder(this)
                .addHightLightArea(new PaddingHighLightArea(target, 3,
                        round, topMargin - target.getPaddingBottom() * 7 / 10, topMargin, topMargin - target.getPaddingBottom() * 7 / 10, topMargin - target.getPaddingBottom()))
                .addHightLightArea(new PaddingHighLightArea(excite_cards, 3,
                        round, bottomMargin - exciteCardViews.get(0).getPaddingBottom() * 7 / 10, bottomMargin, bottomMargin - exciteCardViews.get(0).getPaddingBottom() * 7 / 10, bottomMargin - exciteCardViews.get(0).getPaddingBottom()))
                .addHightLightArea(new RelativeHighlightArea(target, R.drawable.ic_card_guide_2, Gravity.TOP, (int) (1.8 * topMargin)))
                .addHightLightArea(new RelativeHighlightArea(target, R.drawable.ic_guide_arrow, Gravity.BOTTOM, topMargin - target.getPaddingBottom()))
                .addHightLightArea(new RelativeHighlightArea(excite_cards, R.drawable.ic_card_guide_1, Gravity.TOP, (int) (1.5 * bottomMargin)))
                .build();
        easyGuide.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hardware back press closes an open guide and consumes the event; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (easyGuide != null && easyGuide.isShowing()) {
                easyGuide.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the same keys that init reads back. The card list is not stored here.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
        outState.putInt("stepPoint", stepPoint);
        outState.putInt("errorPoint", errorPoint);
        outState.putInt("currentCardIndex", currentCardIndex);
        outState.putString("startTime", startTime);
        outState.putString("totalStartTime", totalStartTime);
        outState.putInt("gameTypeIndex", gameTypeIndex);
    }
}
