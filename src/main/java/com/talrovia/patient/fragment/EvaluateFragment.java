/*
 * Shows one question of an evaluation questionnaire and sends the patient's answer over EventBus.
 * initView reads the question number and a serialized question model from the fragment arguments
 * and picks one of three layouts from answer_type: a year/month/day picker, an hour/minute picker,
 * or a single-choice list. Each selection posts a "send_evaluate_answer" event tagged with the
 * question number. A later "send_evaluate_answer_ok" event with the same number updates this
 * fragment's display. answer_type, num and the picker state are set in initView, so
 * acknowledgements depend on initView having run first.
 */
package com.talrovia.patient.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.EvaluateAnswerAdapter;
import com.talrovia.patient.model.EvaluateAnswer;
import com.talrovia.patient.model.EvaluateDataModel;
import com.talrovia.patient.model.EvaluateResult;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends BaseFragment {

    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.fr_evaluate_one_img)
    ImageView frEvaluateOneImg;
    @BindView(R.id.fr_evaluate_one_text)
    TextView frEvaluateOneText;
    @BindView(R.id.fr_evaluate_one)
    LinearLayout frEvaluateOne;
    @BindView(R.id.fr_evaluate_many_rcy)
    RecyclerView frEvaluateManyRcy;
    @BindView(R.id.fr_evaluate_many)
    LinearLayout frEvaluateMany;

    /**
     * Question number from the arguments, shown before the title and used to match acknowledgement
     * events to this fragment.
     */
    private String num;
    private EvaluateDataModel dbQuestion;
    private List<EvaluateAnswer> evaluateAnswers;
    /**
     * Initial picker indices taken from the question's default answer; the time picker reads index
     * 0, and also index 1 when minutes exist.
     */
    private List<Integer> defaultPositions;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View view) {

        hideTitleBar();
        // getArguments must contain "num" and "evaluateDbQuestions"; a missing bundle or question
        // model fails with a null dereference here or just below.
        Bundle bundle = getArguments();
        num = bundle.getString("num");
        dbQuestion = (EvaluateDataModel) bundle.getSerializable("evaluateDbQuestions");
        tv_question.setText(num + "、" + dbQuestion.getQuestion_title());
        String answers = dbQuestion.getAnswers();
        eva_id = dbQuestion.getEva_id() + "";
        // The answers JSON becomes a list; the year and time layouts use only its first element,
        // while the radio layout shows every element.
        evaluateAnswers = JSONObject.parseArray(answers, EvaluateAnswer.class);

        // The default answer is written back to JSON and parsed again, which turns whatever type
        // it holds into a List<Integer>.
        defaultPositions = JSONObject.parseArray(JSONObject.toJSONString(dbQuestion.getDefault_answer()), Integer.class);


        answer_type = dbQuestion.getAnswer_type();

        // Any answer_type other than these three values sets up no layout and creates no picker.
        switch (answer_type) {
            case "year":

                handYearData();
                break;
            case "time":

                handTimeData();
                break;
            case "radio":

                handRadioData();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so acknowledgements arrive only
        // during that span.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so it can change views directly; the event payload is a question
     * number, and only the fragment whose num matches reacts.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sendEvaluateResult(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("send_evaluate_answer_ok")) {
            // "year" has no case of its own and is handled by the default branch, which reads
            // dateParts.
            switch (answer_type) {
                case "time":

                    String num_ = (String) eventBusModel.getObject();
                    if (num.equals(num_)) {
                        // Switches the single-answer box to its selected look: new background,
                        // text colour and icon.
                        frEvaluateOne.setBackgroundResource(R.drawable.round_evalute_one1);
                        frEvaluateOneText.setTextColor(Color.parseColor("#546CFF"));
                        frEvaluateOneImg.setImageResource(R.drawable.evaule_clork1);
                        // time holds the text that the time picker stored when the answer was
                        // chosen.
                        frEvaluateOneText.setText(time);
                    }

                    break;
                case "radio":

                    String num_3 = (String) eventBusModel.getObject();
                    if (num.equals(num_3)) {

                        // Removes the tap-blocking overlay 300 ms after the acknowledgement, so
                        // the list becomes clickable again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                noClikcView.setVisibility(View.GONE);
                            }
                        }, 300);

                    }
                    break;
                default:
                    String num_1 = (String) eventBusModel.getObject();
                    if (num.equals(num_1)) {
                        frEvaluateOne.setBackgroundResource(R.drawable.round_evalute_one1);
                        frEvaluateOneText.setTextColor(Color.parseColor("#546CFF"));
                        frEvaluateOneImg.setImageResource(R.drawable.evaule_clork1);

                        // Builds the shown text from the non-zero parts only: for example,
                        // ["1","0","5"] gives "1年" and then "1年5天"; ["0","2","0"] gives "2月".
                        String text = "";
                        boolean flag = false;
                        if (!dateParts[0].equals("0")) {
                            text = dateParts[0] + "年";
                            flag = true;
                        }
                        if (!dateParts[1].equals("0")) {
                            text += dateParts[1] + "月";
                            flag = true;
                        }
                        if (!dateParts[2].equals("0")) {
                            text += dateParts[2] + "天";
                        } else {
                            // flag is false only if the year and month are both zero; with the day
                            // also zero the text becomes "0天" rather than empty.
                            if (!flag) {
                                text = dateParts[2] + "天";
                            }
                        }
                        frEvaluateOneText.setText(text);
                    }
                    break;

            }
        }
    }


    //问卷id
    private String eva_id;
    /**
     * Created only by handYearData or handTimeData; the radio layout never builds a picker.
     */
    private OptionsPickerView optionsPickerView;


    private ArrayList<String> firstList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();
    private ArrayList<String> thirdList = new ArrayList<>();
    /**
     * The year, month and day strings last chosen in the year picker, read later by the
     * acknowledgement handler.
     */
    private String[] dateParts = new String[3];
    private String time;
    private String answer_type;

    /**
     * Opens the picker that the year or time setup built for the single-answer box.
     */
    @OnClick(R.id.fr_evaluate_one)
    public void onViewClicked() {
        optionsPickerView.show();
    }


    /**
     * Overlay shown after a radio choice to block further taps until the answer is acknowledged.
     */
    @BindView(R.id.no_clikc_view)
    View noClikcView;

    /**
     * Hides the single-answer box and lists every answer in a vertical RecyclerView.
     */
    private void handRadioData() {

        frEvaluateOne.setVisibility(View.GONE);
        frEvaluateMany.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        frEvaluateManyRcy.setLayoutManager(layoutManager);
        EvaluateAnswerAdapter evaluateAnswerAdapter = new EvaluateAnswerAdapter(evaluateAnswers, getFragmentContext());
        frEvaluateManyRcy.setAdapter(evaluateAnswerAdapter);
        evaluateAnswerAdapter.setOnItemClickListener(new EvaluateAnswerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                /**
                 * 防止多次点击事件
                 */
                noClikcView.setVisibility(View.VISIBLE);


                // Clears every flag before setting the tapped one, so at most one answer is marked
                // selected.
                for (int i = 0; i < evaluateAnswers.size(); i++) {
                    evaluateAnswers.get(i).isSelect = false;
                }
                evaluateAnswers.get(position).isSelect = true;
                evaluateAnswerAdapter.notifyDataSetChanged();

                String answer_id = evaluateAnswers.get(position).getAnswer_id();
                String content = evaluateAnswers.get(position).getContent();
                String question_id = dbQuestion.getQuestion_id() + "";
                // The answer id, questionnaire id, answer text and question id travel together,
                // with num as the tag that the acknowledgement echoes back.
                EventBus.getDefault().post(new EventBusModel("send_evaluate_answer", new EvaluateResult(answer_id, eva_id, content, question_id), num));

            }
        });
    }

    /**
     * Builds an hour picker from the first answer's hours, with a second minute column when
     * minutes are present.
     */
    private void handTimeData() {


        EvaluateAnswer evaluateTimeAnswer = evaluateAnswers.get(0);
        firstList.addAll(evaluateTimeAnswer.getHours());
        secondList.addAll(evaluateTimeAnswer.getMinutes());
        frEvaluateOne.setVisibility(View.VISIBLE);
        frEvaluateMany.setVisibility(View.GONE);
        //条件选择器

        optionsPickerView = new OptionsPickerView(getFragmentContext());
        //设置标题
        optionsPickerView.setTitle("请选择");
        //设置元素
        ArrayList<ArrayList<String>> secondLists = new ArrayList<>();
        //第一级的数据
        ArrayList<String> options1Items = new ArrayList<>();
        options1Items.clear();
        options1Items.addAll(evaluateTimeAnswer.getHours());
        //第二级的数据
        secondLists.clear();
        // Each hour gets the same minute list, so every hour offers identical minute choices.
        for (int i = 0; i < options1Items.size(); i++) {
            secondLists.add(evaluateTimeAnswer.getMinutes());
        }
        // With minutes, defaultPositions needs two entries; without minutes, it needs one.
        if (evaluateTimeAnswer.getMinutes().size() != 0) {
            //展示第二级
            optionsPickerView.setPicker(options1Items, secondLists, false);
            //设置默认选中
            optionsPickerView.setSelectOptions(defaultPositions.get(0), defaultPositions.get(1));
        } else {
            optionsPickerView.setPicker(options1Items);
            //设置默认选中
            optionsPickerView.setSelectOptions(defaultPositions.get(0));
        }

        //是否循环显示
        optionsPickerView.setCyclic(false);

        //设置选择的监听器
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // This local shadows the field of the same name and holds the first answer only.
                EvaluateAnswer evaluateAnswers = EvaluateFragment.this.evaluateAnswers.get(0);

                String answer_id = evaluateAnswers.getAnswer_id();
                String question_id = dbQuestion.getQuestion_id() + "";
                String text = "";
                if (!CommentUtil.isEmpty(evaluateAnswers.getMinutes())) {
                    // Hour and minute strings are joined with nothing between them; the result is
                    // also stored in time for the acknowledgement display.
                    text = evaluateAnswers.getHours().get(options1) + evaluateAnswers.getMinutes().get(option2);
                } else {
                    text = evaluateAnswers.getHours().get(options1);
                }
                time = text;

                EventBus.getDefault().post(new EventBusModel("send_evaluate_answer", new EvaluateResult(answer_id, eva_id, text, question_id), num));

            }
        });


    }

    /**
     * Builds a three-column duration picker: the first answer's hours list fills the first column,
     * then months "0" to "11" and days "0" to "30".
     */
    private void handYearData() {


        EvaluateAnswer evaluateTimeAnswer = evaluateAnswers.get(0);
        // These lists are fields and are appended to, not replaced, so each call adds to whatever
        // they already hold.
        firstList.addAll(evaluateTimeAnswer.getHours());
        for (int i = 0; i < 12; i++) {

            secondList.add(i + "");

        }

        for (int i = 0; i < 31; i++) {

            thirdList.add(i + "");

        }

        frEvaluateOne.setVisibility(View.VISIBLE);
        frEvaluateMany.setVisibility(View.GONE);
        //条件选择器

        optionsPickerView = new OptionsPickerView(getFragmentContext());
        //设置标题
        optionsPickerView.setTitle("请选择");
        //设置元素
        ArrayList<ArrayList<String>> secondLists = new ArrayList<>();
        //第二级的数据
        secondLists.add(secondList);


        // The month list and day list are each wrapped in a single outer list, so only one set of
        // month and day options is supplied.
        ArrayList<ArrayList<ArrayList<String>>> thirdLists = new ArrayList<>();
        ArrayList<ArrayList<String>> thirdListGroup = new ArrayList<>();
        thirdListGroup.add(thirdList);
        thirdLists.add(thirdListGroup);

        optionsPickerView.setPicker(firstList, secondLists, thirdLists, false);
        // The labels 年, 月 and 天 appear after the three columns.
        optionsPickerView.setLabels("年", "月", "天");

        //是否循环显示
        optionsPickerView.setCyclic(false);

        //设置默认选中
        optionsPickerView.setSelectOptions(0, 0, 0);

        //设置选择的监听器
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {


                String answer_id = evaluateAnswers.get(0).getAnswer_id();
                String question_id = dbQuestion.getQuestion_id() + "";
                String text = "";
                // For example, indices (2, 3, 0) send firstList[2] + ":3:0"; the parts stay in
                // dateParts so the acknowledgement can format them as text.
                dateParts[0] = firstList.get(options1);
                dateParts[1] = secondList.get(option2);
                dateParts[2] = thirdList.get(options3);
                text = dateParts[0] + ":" + dateParts[1] + ":" + dateParts[2];

                EventBus.getDefault().post(new EventBusModel("send_evaluate_answer", new EvaluateResult(answer_id, eva_id, text, question_id), num));

            }
        });


    }
}
