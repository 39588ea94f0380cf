/*
 * Drives a sleep-diary form whose questions and saved diary arrive through LiveData on
 * SleepDiaryViewModel, which initView observes. Answers are kept in maps keyed by "t" plus the
 * question's diary id. Picker data for one question is built on a background thread according to
 * the question's type. Each successful load rebuilds answerMap and firstLoadMap from the server
 * answers, and each picker choice replaces one entry in answerMap. saveSleepDiary uploads only
 * when a diary is loaded, the two maps differ and the chosen date is not after the current moment.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.view.SleepDiaryView;
import com.talrovia.patient.MVP.viewmodel.SleepDiaryViewModel;
import com.talrovia.patient.model.DiaryAnswer;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.SleepAnswer;
import com.talrovia.patient.model.SleepDiaryAswer;
import com.talrovia.patient.model.SleepDiaryModel;
import com.talrovia.patient.model.SleepDiaryQuestions;
import com.talrovia.patient.model.SleepDiaryResult;
import com.talrovia.patient.utils.TimeUtils;
import com.talrovia.patient.utils.UserSPUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SleepDiaryPresenterImpl implements SleepDiaryPresenter {
    /**
     * Current answers, one per question key. setDiaryValue puts a new DiaryAnswer object for a key
     * rather than changing the stored one.
     */
    private Map<String, DiaryAnswer> answerMap = new HashMap<>();
    /**
     * Answers as last loaded. converResultListToMap fills it with the same DiaryAnswer instances
     * as answerMap, and later picks replace objects in answerMap without mutating them, so this
     * map keeps the loaded state for the change check in saveSleepDiary.
     */
    public Map<String, DiaryAnswer> firstLoadMap = new HashMap<>();
    private SleepDiaryViewModel viewModel;
    private SleepDiaryView sleepDiaryView;

    public SleepDiaryPresenterImpl(SleepDiaryView sleepDiaryView, SleepDiaryViewModel viewModel) {
        this.sleepDiaryView = sleepDiaryView;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        // Every new question list rebuilds the view's recycler list.
        viewModel.sleepDiaryQuestionsLiveData.observe(sleepDiaryView, new Observer<List<SleepDiaryQuestions>>() {
            @Override
            public void onChanged(List<SleepDiaryQuestions> sleepDiaryQuestions) {
                sleepDiaryView.initRecyclerView(sleepDiaryQuestions);
            }
        });
        // The status comes from viewModel.getStatus() at the moment the value arrives, not from
        // the model. On SUCCESS the answers are cached and counted before the view is told. A
        // status not listed in the switch does nothing.
        viewModel.getData().observe(sleepDiaryView, new Observer<SleepDiaryModel>() {
            @Override
            public void onChanged(SleepDiaryModel model) {
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        handSleepDiaryData(model);
                        sleepDiaryView.onGetDiaryDataSuccess(model);
                        break;
                    case FAILED:
                        sleepDiaryView.onGetDiaryDataFailed();
                        break;

                    case LOADING:
                        sleepDiaryView.onGetDiaryDataLoading();
                        break;
                }
            }
        });

        // Runs after both observers are attached, so anything this call publishes reaches the
        // view.
        viewModel.initDbQuestionsData();
    }

    @Override
    public void requestSleepDiaryData(String date) {
        // Sends the question version that handSleepDiaryData saved from the last successful
        // response, together with the date.
        String localVersion = UserSPUtil.getString("sleep_diary_version");
        viewModel.requestSleepDiaryData(localVersion, date);
    }

    @Override
    public void handPickViewData(int position) {
        // If the question list is missing or position is past its end, an empty PickerViewHelper
        // is still emitted and shown. A stype other than the three cases keeps only the id, title
        // and type.
        Observable.create(new ObservableOnSubscribe<PickerViewHelper>() {
            @Override
            public void subscribe(ObservableEmitter<PickerViewHelper> emitter) throws Exception {
                PickerViewHelper helper = new PickerViewHelper();
                List<SleepDiaryQuestions> list = viewModel.sleepDiaryQuestionsLiveData.getValue();

                if (!CommentUtil.isEmpty(list) && list.size() > position) {
                    SleepDiaryQuestions info = list.get(position);
                    String title = info.getTitle();
                    String stype = info.getStype();
                    // Keys have the form "t" plus the diary id, so id 5 gives "t5". answerMap,
                    // viewModel.defaultValue and the server answer keys matched in
                    // converResultListToMap all use this form.
                    String id = "t" + info.getDiaryid();
                    helper.currentid = id;
                    helper.title = title;
                    helper.type = stype;
                    // A null stype throws in this String switch and ends in the error consumer, so
                    // no picker is shown.
                    switch (stype) {
                        case "time":
                            helper = getTimeHelper(helper, info);
                            break;
                        case "number":
                            helper = getNumberHelper(helper, info);
                            break;
                        case "custom":
                            helper = getCustomHelper(helper, info);
                            break;


                    }
                }
                emitter.onNext(helper);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PickerViewHelper>() {
                    @Override
                    public void accept(PickerViewHelper helper) throws Exception {
                        sleepDiaryView.showPickerView(helper);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The question's configuration could not be turned into picker data, so
                        // no picker is shown.
                    }
                });


    }

    @Override
    public void setDiaryValue(PickerViewHelper helper, int option1, int option2, int option3) {
        String value1 = "", value2 = "";
        // An index outside its list leaves that value empty instead of throwing. The second index
        // is read from the flat option2 list, not from optionList2.
        if (!CommentUtil.isEmpty(helper.optionList1) && helper.optionList1.size() > option1) {
            value1 = helper.optionList1.get(option1);
        }
        if (!CommentUtil.isEmpty(helper.option2) && helper.option2.size() > option2) {
            value2 = helper.option2.get(option2);
        }
        // The units come from the helper built for this question, not from the question itself.
        DiaryAnswer setAnswer = new DiaryAnswer(helper.currentid, value1, helper.op1Util,
                value2, helper.op1Uti2);
        // This replaces any earlier answer with the same key, so answerMap.size() counts distinct
        // answered keys.
        answerMap.put(helper.currentid, setAnswer);
        sleepDiaryView.setAdapterAnswers(answerMap);
        int finishNum = answerMap.size();
        int totalNum = (viewModel.sleepDiaryQuestionsLiveData.getValue()) != null ?
                viewModel.sleepDiaryQuestionsLiveData.getValue().size() : 0;
        // Unfinished is the total minus answered, clamped to the range 0..total. Ten questions and
        // 7 answers give 3. Ten questions and 12 keys, for example server keys that are not in the
        // list, give 0.
        int unFinish = totalNum - finishNum <= 0 ? 0 : totalNum - finishNum;
        unFinish = unFinish > totalNum ? totalNum : unFinish;
        sleepDiaryView.setUnFinishQuestionNum(unFinish);


    }

    @Override
    public void saveSleepDiary(String date, String comeFrom) {

        // When no diary has been loaded, nothing is uploaded. For comeFrom "currentPage", every
        // path that does not upload posts "up_data_evaluate_list", except a date that fails to
        // parse.
        if (viewModel.getData().getValue() != null) {
            //先判断数据有没有改过
            if (firstLoadMap.equals(answerMap)) {
                System.out.println("diary not changed");
                if (comeFrom.equals("currentPage")) {
                    EventBus.getDefault().post(new EventBusModel("up_data_evaluate_list", ""));
                }
                return;
            }
            //数据有改动就整理答案并上传
            List<SleepAnswer> result = new ArrayList<>();
            // Each key produces one SleepAnswer whose text joins the hour value, hour unit, minute
            // value and minute unit, leaving out the parts the branches skip. It is paired with
            // the raw server value from viewModel.defaultValue, which is null for a key that was
            // not loaded. Hour "7", unit "h", minute "30", unit "m" give "7h30m". With no hour
            // unit the same values give "730", and the minute unit is dropped as well.
            Set<String> set = answerMap.keySet();
            for (String key : set) {
                DiaryAnswer diaryAnswer = answerMap.get(key);
                String hourValue = diaryAnswer.getHourValue();
                String minValue = diaryAnswer.getMinValue();
                String hourUnit = diaryAnswer.getHourUnit();
                String minUnit = diaryAnswer.getMinUnit();
                if (!TextUtils.isEmpty(minValue)) {
                    if (!TextUtils.isEmpty(hourUnit)) {
                        if (!TextUtils.isEmpty(minUnit)) {
                            result.add(new SleepAnswer(key, hourValue + hourUnit + minValue + minUnit,
                                    viewModel.defaultValue.get(key)));
                        } else {
                            result.add(new SleepAnswer(key, hourValue + hourUnit + minValue, viewModel.defaultValue.get(key)));
                        }
                    } else {
                        result.add(new SleepAnswer(key, hourValue + minValue, viewModel.defaultValue.get(key)));
                    }
                } else {
                    if (!TextUtils.isEmpty(hourUnit)) {
                        result.add(new SleepAnswer(key, hourValue + hourUnit, viewModel.defaultValue.get(key)));
                    } else {
                        result.add(new SleepAnswer(key, hourValue, viewModel.defaultValue.get(key)));
                    }
                }
            }
            // All answers travel as a single SleepDiaryResult for the date, inside a one-element
            // list.
            SleepDiaryResult sleepDiaryResult = new SleepDiaryResult(date, result);
            List<SleepDiaryResult> list = new ArrayList<>();
            list.add(sleepDiaryResult);

            //将日期字符串转换成date类对象
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dateNow = new Date();
            try {
                // The parsed date is midnight of that day in the default time zone. Today
                // therefore always passes the check, and a later date is not sent.
                Date selectedDate = format.parse(date);
                long currentTime = dateNow.getTime();
                long selectedDateTime = selectedDate.getTime();
                if (currentTime >= selectedDateTime) {
                    viewModel.sendSleepDiaryToServer(list, comeFrom);
                } else {
                    if (comeFrom.equals("currentPage")) {
                        EventBus.getDefault().post(new EventBusModel("up_data_evaluate_list", ""));
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            if (comeFrom.equals("currentPage")) {
                EventBus.getDefault().post(new EventBusModel("up_data_evaluate_list", ""));
            }
        }
    }


    @Override
    public String getIsBindDevicc() {
        // Returns null until a diary has been loaded.
        String isBind = null;
        SleepDiaryModel sleepDiaryModel = viewModel.getData().getValue();
        if (sleepDiaryModel != null) {
            isBind = sleepDiaryModel.getIsbind();
        }
        return isBind;
    }

    @Override
    public String getMallproduct() {
        String mallproduct = null;
        SleepDiaryModel sleepDiaryModel = viewModel.getData().getValue();
        // An empty mallproduct is returned as null, so callers need only a null check.
        if (sleepDiaryModel != null && !TextUtils.isEmpty(sleepDiaryModel.getMallproduct())) {
            mallproduct = sleepDiaryModel.getMallproduct();
        }
        return mallproduct;
    }

    @Override
    public void onSelectedDateChanged(String date) {

    }


    /**
     * Runs on every SUCCESS load. It saves the response's version for the next request, stores the
     * question list only when it is non-empty, and rebuilds both answer maps. The unfinished count
     * shown here is the server's num, not the count that setDiaryValue computes.
     */
    public void handSleepDiaryData(SleepDiaryModel result) {
        // 题目列表不为空时存入数据库
        UserSPUtil.put("sleep_diary_version", result.getVnumber());
        List<SleepDiaryQuestions> questionsList = result.getTitleary();

        if (!CommentUtil.isEmpty(questionsList) && !questionsList.toString().equals("[]")) {
            viewModel.insertDbQuestionData(questionsList);
        }
        SleepDiaryAswer answerResult = result.getDiaryary();
        List<SleepAnswer> list = answerResult.getResult();
        // Both maps are cleared first, so answers from a previously loaded date do not linger.
        firstLoadMap.clear();
        answerMap.clear();
        converResultListToMap(list);
        sleepDiaryView.setAdapterAnswers(answerMap);

        int answerNum = answerResult.getNum();
        sleepDiaryView.setUnFinishQuestionNum(answerNum);


    }

    /**
     * Records each raw value in viewModel.defaultValue and splits it on "|" into hour and minute
     * values. "23|30" gives hour "23" and minute "30". "8" and "8|" both give hour "8", because
     * split drops trailing empty parts. Three or more parts leave both unset. Units come from the
     * matching question's unit, split the same way unless it equals "无", and stay unset if the
     * question list has not arrived yet.
     */
    private void converResultListToMap(List<SleepAnswer> list) {

        for (SleepAnswer answerModel : list) {
            String key = answerModel.getKey();
            String val = answerModel.getVal();
            viewModel.defaultValue.put(key, val);
            DiaryAnswer diaryAnswer = new DiaryAnswer();
            diaryAnswer.setId(key);

            if (!TextUtils.isEmpty(val)) {
                String[] split = val.split("\\|");
                if (split.length == 1) {
                    diaryAnswer.setHourValue(split[0]);
                }
                if (split.length == 2) {
                    diaryAnswer.setHourValue(split[0]);
                    diaryAnswer.setMinValue(split[1]);
                }
            }

            if (viewModel.sleepDiaryQuestionsLiveData.getValue() != null) {
                for (SleepDiaryQuestions questions : viewModel.sleepDiaryQuestionsLiveData.getValue()) {
                    String s = "t" + questions.getDiaryid();
                    if (s.equals(key)) {
                        String unit = questions.getUnit();
                        if (!unit.equals("无")) {
                            String[] units = unit.split("\\|");
                            if (units.length == 1) {
                                diaryAnswer.setHourUnit(unit);
                            }
                            if (units.length == 2) {
                                diaryAnswer.setHourUnit(units[0]);
                                diaryAnswer.setMinUnit(units[1]);
                            }
                        }

                    }
                }
            }

            // The same DiaryAnswer object goes into both maps, so the two maps start out equal.
            answerMap.put(key, diaryAnswer);
            firstLoadMap.put(key, diaryAnswer);
        }
    }


    /**
     * The first column is the hour list from TimeUtils, and optionList2 holds the minute list once
     * as its only row. The default comes from the current answer if it has an hour or minute,
     * otherwise from the question's default value. For hour "22" and minute "30" the default is
     * "22|30", which gives the index of "22" among the hours and of "30" among the minutes.
     * indexOf returns -1 for a value that is not in the list.
     */
    private PickerViewHelper getTimeHelper(PickerViewHelper helper, SleepDiaryQuestions info) {

        ArrayList<ArrayList<String>> option2 = new ArrayList<>();
        ArrayList<String> option1 = TimeUtils.getHourList();
        helper.optionList1 = option1;
        helper.option2 = TimeUtils.getMinuteList();
        helper.optionList2 = option2;
        option2.add(helper.option2);
        String unit = info.getUnit();
        // A one-part unit sets unitCount 1. A two-part unit such as "a|b" sets both op1Util and
        // op1Uti2 with unitCount 2. The value "无" leaves the units unset.
        if (!unit.equals("无")) {
            String[] units = unit.split("\\|");
            if (units.length == 1) {
                helper.unitCount = 1;
                helper.op1Util = unit;
            } else if (units.length == 2) {
                helper.unitCount = 2;
                helper.op1Util = units[0];
                helper.op1Uti2 = units[1];
            }
        }

        DiaryAnswer answerModel = null;
        if (answerMap != null && !answerMap.isEmpty()) {
            answerModel = answerMap.get("t" + info.getDiaryid());
        }
        String defaultvalue = "";
        if (answerModel != null) {
            if (TextUtils.isEmpty(answerModel.getHourValue()) && TextUtils.isEmpty(answerModel.getMinValue())) {
                defaultvalue = info.getDefaultvalue();

            } else {
                if (!TextUtils.isEmpty(answerModel.getMinValue())) {
                    defaultvalue = answerModel.getHourValue() + "|" + answerModel.getMinValue();
                } else {
                    defaultvalue = answerModel.getHourValue();
                }

            }
        } else {
            defaultvalue = info.getDefaultvalue();

        }
        if (!TextUtils.isEmpty(defaultvalue)) {
            String[] splits = defaultvalue.split("\\|");
            if (splits.length == 1) {
                helper.defaultCount = 1;
                helper.defaultSelection1 = option1.indexOf(defaultvalue);
            } else if (splits.length == 2) {
                helper.defaultCount = 2;
                helper.defaultSelection1 = option1.indexOf(splits[0]);
                helper.defaultSelection2 = helper.option2.indexOf(splits[1]);
            }
        }

        return helper;
    }

    /**
     * Options come from sdata1 and sdata2 split on "|". Without sdata2 there is one column, the
     * whole unit string and a single default index. With sdata2 there are two columns, optionList2
     * wraps the sdata2 list once, and the unit and default may each have two parts. With sdata1
     * "1|2|3", sdata2 "0|30" and default "2|30", both selections are 1.
     */
    private PickerViewHelper getCustomHelper(PickerViewHelper helper, SleepDiaryQuestions info) {
        ArrayList<String> opt1 = new ArrayList<>();
        ArrayList<ArrayList<String>> opt2 = new ArrayList<>();
        ArrayList<String> opt0 = new ArrayList<>();
        String sdata1 = info.getSdata1();
        String sdata2 = info.getSdata2();
        if (!TextUtils.isEmpty(sdata1)) {
            String[] split = sdata1.split("\\|");
            opt1.addAll(Arrays.asList(split));
        }
        if (!TextUtils.isEmpty(sdata2)) {
            String[] split2 = sdata2.split("\\|");
            opt0.addAll(Arrays.asList(split2));
            opt2.add(opt0);
        }


        if (opt2.size() == 0) {
            helper.optionList1 = opt1;
            helper.optionList2 = null;

            String unit = info.getUnit();
            if (!unit.equals("无")) {
                helper.unitCount = 1;
                helper.op1Util = unit;
            }
            DiaryAnswer answerModel = null;
            if (answerMap != null && !answerMap.isEmpty()) {
                answerModel = answerMap.get("t" + info.getDiaryid());
            }
            String defaultvalue = "";
            if (answerModel != null) {
                if (TextUtils.isEmpty(answerModel.getHourValue()) && TextUtils.isEmpty(answerModel.getMinValue())) {
                    defaultvalue = info.getDefaultvalue();

                } else {
                    if (!TextUtils.isEmpty(answerModel.getMinValue())) {
                        defaultvalue = answerModel.getHourValue() + "|" + answerModel.getMinValue();
                    } else {
                        defaultvalue = answerModel.getHourValue();
                    }

                }
            } else {
                defaultvalue = info.getDefaultvalue();

            }
            if (!TextUtils.isEmpty(defaultvalue)) {
                // In the single-column case a stored "x|y" value is looked up as one whole string.
                int indexOf1 = opt1.indexOf(defaultvalue);
                helper.defaultCount = 1;
                helper.defaultSelection1 = indexOf1;
            }
        } else {
            helper.optionList1 = opt1;
            helper.optionList2 = opt2;
            helper.option2 = opt0;
            String unit = info.getUnit();
            if (!unit.equals("无")) {
                String[] units = unit.split("\\|");
                if (units.length == 1) {
                    helper.unitCount = 1;
                    helper.op1Util = unit;
                } else if (units.length == 2) {
                    helper.unitCount = 2;
                    helper.op1Util = units[0];
                    helper.op1Uti2 = units[1];
                }
            }

            DiaryAnswer answerModel = null;
            if (answerMap != null && !answerMap.isEmpty()) {
                answerModel = answerMap.get("t" + info.getDiaryid());
            }
            String defaultvalue = "";
            if (answerModel != null) {
                if (TextUtils.isEmpty(answerModel.getHourValue()) && TextUtils.isEmpty(answerModel.getMinValue())) {
                    defaultvalue = info.getDefaultvalue();

                } else {
                    if (!TextUtils.isEmpty(answerModel.getMinValue())) {
                        defaultvalue = answerModel.getHourValue() + "|" + answerModel.getMinValue();
                    } else {
                        defaultvalue = answerModel.getHourValue();
                    }

                }
            } else {
                defaultvalue = info.getDefaultvalue();

            }
            if (!TextUtils.isEmpty(defaultvalue)) {
                String[] splits = defaultvalue.split("\\|");
                if (splits.length == 1) {
                    int indexOf1 = opt1.indexOf(defaultvalue);
                    helper.defaultCount = 1;
                    helper.defaultSelection1 = indexOf1;
                } else if (splits.length == 2) {
                    int indexOf1 = opt1.indexOf(splits[0]);
                    int indexOf2 = opt0.indexOf(splits[1]);
                    helper.defaultCount = 2;
                    helper.defaultSelection1 = indexOf1;
                    helper.defaultSelection2 = indexOf2;
                }
            }
        }
        return helper;
    }

    /**
     * The options are every integer from sdata1 to sdata2 inclusive, as strings, so "0" and "5"
     * give six entries, "0" through "5". A start above the end gives an empty list. A bound that
     * is not an integer throws NumberFormatException, which reaches the error consumer, so no
     * picker is shown.
     */
    private PickerViewHelper getNumberHelper(PickerViewHelper helper, SleepDiaryQuestions info) {
        ArrayList<String> option1 = new ArrayList<>();
        String sdata1 = info.getSdata1();
        String sdata2 = info.getSdata2();
        int start = Integer.parseInt(sdata1);
        int end = Integer.parseInt(sdata2);
        while (start <= end) {
            option1.add(start + "");
            start++;
        }

        helper.optionList1 = option1;
        String unit = info.getUnit();
        if (!unit.equals("无")) {
            helper.unitCount = 1;
            helper.op1Util = unit;
        }

        DiaryAnswer answerModel = null;
        if (answerMap != null && !answerMap.isEmpty()) {
            answerModel = answerMap.get("t" + info.getDiaryid());
        }
        String defaultvalue = "";
        if (answerModel != null) {
            if (TextUtils.isEmpty(answerModel.getHourValue()) && TextUtils.isEmpty(answerModel.getMinValue())) {
                defaultvalue = info.getDefaultvalue();

            } else {
                if (!TextUtils.isEmpty(answerModel.getMinValue())) {
                    defaultvalue = answerModel.getHourValue() + "|" + answerModel.getMinValue();
                } else {
                    defaultvalue = answerModel.getHourValue();
                }
            }
        } else {
            defaultvalue = info.getDefaultvalue();

        }
        if (!TextUtils.isEmpty(defaultvalue)) {
            // Matching is by exact string, so a stored "05" finds no match against "5" and gives
            // -1.
            int indexOf1 = option1.indexOf(defaultvalue);
            helper.defaultCount = 1;
            helper.defaultSelection1 = indexOf1;
        }
        return helper;
    }


}
