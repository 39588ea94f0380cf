/*
 * Drives a diary record screen by asking the view model to load records for a date and change
 * type, then watching the result to build the flat list the view shows. When the user taps a row,
 * it builds a picker setup off the main thread based on the row's question type, then opens either
 * a bottom dialog or a picker. Answers are put together from the chosen options and unit strings
 * and sent through Retrofit. Each successful send reloads the data with the stored date and type.
 * The fields act as shared state between calls, and datas is only filled by the observer that
 * initView registers.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordModel;
import com.talrovia.patient.MVP.model.RecordMoreModel;
import com.talrovia.patient.MVP.view.RecordMoreView;
import com.talrovia.patient.MVP.viewmodel.RecordMoreViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class RecordMorePresenterImpl implements RecordMorePresenter {


    /**
     * Date of the records on screen. It is set by initHttpData and by a successful sendAnswer, and
     * every reload reuses it.
     */
    private String diarydate;
    /**
     * Type used by the last load. Reloads reuse it, and clickChange overwrites it with
     * chanagetype.
     */
    private String myChanagetype;
    private RecordMoreView view;
    private RecordMoreViewModel viewModel;
    /**
     * Rebuilt on each successful load. Positions given to handPickViewData index into it, and that
     * indexing counts the two marker rows.
     */
    private List<RecordModel> datas;
    /**
     * The mark delivered with the last load. It has no effect until clickChange copies it into
     * myChanagetype.
     */
    private String chanagetype;

    public RecordMorePresenterImpl(RecordMoreView view, RecordMoreViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    /**
     * Keeps both values so the answer callbacks and clickChange can reload with them. Results come
     * back through the observer set up in initView, not from this call.
     */
    @Override
    public void initHttpData(String diarydate, String marktype) {
        this.diarydate = diarydate;
        this.myChanagetype = marktype;
        viewModel.setHttpValue(diarydate, marktype);
    }

    @Override
    public void handPickViewData(final int postion) {
        // Builds the helper on a new thread and delivers it on the main thread. Exceptions thrown
        // inside subscribe, such as a parse failure in getNumberHelper, reach the error consumer.
        Observable.create(new ObservableOnSubscribe<PickerViewHelper>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<PickerViewHelper> e) throws Exception {
                PickerViewHelper pickerViewHelper = new PickerViewHelper();
                // An empty list or an out-of-range position skips all filling, and the bare helper
                // is still emitted.
                if (!CommentUtil.isEmpty(datas)) {
                    if (datas.size() > postion) {
                        RecordModel recordModel = datas.get(postion);
                        String title = recordModel.title;
                        String stype = recordModel.stype;
                        String diaryid = recordModel.diaryid + "";
                        // The id sent back with the answer is diaryid prefixed with "t", so
                        // diaryid 15 gives "t15".
                        String currentid = "t" + diaryid;
                        pickerViewHelper.currentid = currentid;
                        pickerViewHelper.title = title;
                        pickerViewHelper.type = stype;
                        // An stype matching no case leaves only the id, title and type set.
                        switch (stype) {
                            case "time":
                                pickerViewHelper = getTimeHelper(pickerViewHelper, recordModel);
                                break;
                            case "custom":
                                pickerViewHelper = getCustomHelper(pickerViewHelper, recordModel);
                                break;
                            case "number":
                                pickerViewHelper = getNumberHelper(pickerViewHelper, recordModel);
                                break;
                            case "radio":
                                pickerViewHelper = getRadioHelper(pickerViewHelper, recordModel);
                                break;
                        }
                    }
                }
                e.onNext(pickerViewHelper);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PickerViewHelper>() {
                    @Override
                    public void accept(PickerViewHelper model) throws Exception {
                        // Radio rows show a bottom dialog listing optionList1. Every other type
                        // opens the picker with the whole helper.
                        if (model.type.equals("radio")) {
                            view.showBottomDialog(model.title, model.currentid, model.optionList1);
                        } else {
                            view.showPickerView(model);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void sendAnswer(PickerViewHelper model, final String answerDate, int optionPosition1, int optionPosition2, int optionPosition3) {
        // Any index at or past the end of its list leaves that option as "", so it adds nothing to
        // the answer.
        String answer = "";
        String option1 = "";
        if (!CommentUtil.isEmpty(model.optionList1)) {
            if (model.optionList1.size() > optionPosition1) {
                option1 = model.optionList1.get(optionPosition1);
            }
        }
        String option2 = "";
        if (!CommentUtil.isEmpty(model.option2)) {
            if (model.option2.size() > optionPosition2) {
                option2 = model.option2.get(optionPosition2);
            }
        }

        String op1Util = model.op1Util;
        String op1Uti2 = model.op1Uti2;

        // For example, options "8" and "30" give "8h30min" with units "h" and "min", "8h30" with
        // only "h", and "830" with no unit. Without a second option and with unit "h", the answer
        // is "8h".
        if (!TextUtils.isEmpty(option2)) {
            if (!TextUtils.isEmpty(op1Util)) {
                if (!TextUtils.isEmpty(op1Uti2)) {
                    answer = option1 + op1Util + option2 + op1Uti2;
                } else {
                    answer = option1 + op1Util + option2;
                }
            } else {
                answer = option1 + option2;
            }
        } else {
            if (!TextUtils.isEmpty(op1Util)) {
                answer = option1 + op1Util;
            } else {
                answer = option1;
            }
        }

        // On success, diarydate takes answerDate, so the reload shows the date that was just
        // answered.
        RetrofitSingleton.get().sendAnswer(answerDate, model.currentid, answer).enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                diarydate = answerDate;
                initHttpData(diarydate, myChanagetype);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                // Shows a save-failed, check-your-network message.
                view.showErrorMsg("保存失败，请检查您的网络");
            }
        });
    }

    @Override
    public void sendRadioAnswer(String changetype, String currentId, String updateStr) {
        // changetype goes in the first slot, the one sendAnswer fills with the date. On success
        // the reload uses the stored date and type, and diarydate is left unchanged.
        RetrofitSingleton.get().sendAnswer(changetype, currentId, updateStr).enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                initHttpData(diarydate, myChanagetype);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                view.showErrorMsg("保存失败，请检查您的网络");
            }
        });
    }

    @Override
    public void clickChange() {
        // Switches to the mark delivered by the most recent successful load. chanagetype is null
        // until such a load has happened.
        myChanagetype = chanagetype;
        initHttpData(diarydate, myChanagetype);
    }

    @Override
    public void initView() {
        // The view serves as the LifecycleOwner, so updates only arrive while it is active.
        viewModel.getData().observe(view, new Observer<RecordMoreModel>() {
            @Override
            public void onChanged(RecordMoreModel recordMoreModel) {
                // Any status other than SUCCESS is ignored, and the previous datas and view stay
                // as they were.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    datas = new ArrayList<>();
                    RecordModel semodel = new RecordModel();
                    semodel.position = "title";
                    datas.add(semodel);
                    datas.addAll(recordMoreModel.titleone);
                    RecordModel semodel2 = new RecordModel();
                    semodel2.position = "middle";
                    semodel2.content = recordMoreModel.chanageary.type;
                    datas.add(semodel2);
                    // Index of the middle marker. For example, three records in titleone put the
                    // title marker at 0, the records at 1 to 3, and the middle marker at 4.
                    int key_position = datas.size() - 1;
                    chanagetype = recordMoreModel.chanageary.mark;
                    datas.addAll(recordMoreModel.titletwo);
                    view.setData(datas, key_position);
                }
            }
        });
    }


    /**
     * Column one holds hours and column two holds minutes. The unit "无" means no unit. Any other
     * unit is split on "|": one part fills op1Util, two parts fill op1Util and op1Uti2, and three
     * or more parts set no unit.
     */
    private PickerViewHelper getTimeHelper(PickerViewHelper pickerViewHelper, RecordModel recordModel) {
        ArrayList<ArrayList<String>> option3 = new ArrayList<>();
        ArrayList<String> hourList = TimeUtils.getHourList();
        pickerViewHelper.optionList1 = hourList;
        ArrayList<String> minuteList = TimeUtils.getMinuteList();
        pickerViewHelper.option2 = minuteList;
        pickerViewHelper.optionList2 = option3;
        // Adding after the assignment still shows up in optionList2, because both hold the same
        // list object.
        option3.add(minuteList);
        String unit = recordModel.unit;
        if (!unit.equals("无")) {
            //有单位
            String[] split = unit.split("\\|");
            if (split.length == 1) {
                //只有一个单位
                pickerViewHelper.unitCount = 1;
                pickerViewHelper.op1Util = unit;
            } else if (split.length == 2) {
                //有两个单位
                pickerViewHelper.unitCount = 2;
                pickerViewHelper.op1Util = split[0];
                pickerViewHelper.op1Uti2 = split[1];
            }
        }
        String answer = recordModel.answer;
        String defaultvalue;
        // A stored answer wins over defaultvalue, so reopening a row preselects what was last
        // saved.
        if (TextUtils.isEmpty(answer)) {
            //没有回答，使用默认值
            defaultvalue = recordModel.defaultvalue;
        } else {
            //有回答
            defaultvalue = recordModel.answer;
        }
        if (!TextUtils.isEmpty(defaultvalue)) {
            //有默认值
            String[] split = defaultvalue.split("\\|");
            if (split.length == 1) {
                //默认有一个值
                pickerViewHelper.defaultCount = 1;
                // indexOf gives -1 when the value is not in the list.
                pickerViewHelper.defaultSelection1 = hourList.indexOf(defaultvalue);
            } else if (split.length == 2) {
                //默认有两个值
                pickerViewHelper.defaultCount = 2;
                // For example, "08|30" selects hour "08" in column one and minute "30" in column
                // two.
                pickerViewHelper.defaultSelection1 = hourList.indexOf(split[0]);
                pickerViewHelper.defaultSelection2 = minuteList.indexOf(split[1]);
            }
        }
        return pickerViewHelper;
    }

    /**
     * sdata1 fills column one and sdata2 fills column two, both split on "|". An empty sdata2
     * leaves option2 empty, which selects single-picker mode.
     */
    private PickerViewHelper getCustomHelper(PickerViewHelper pickerViewHelper, RecordModel recordModel) {
        ArrayList<String> option1 = new ArrayList<>();
        ArrayList<ArrayList<String>> option2 = new ArrayList<>();
        ArrayList<String> option3 = new ArrayList<>();
        String sdata1 = recordModel.sdata1;
        String sdata2 = recordModel.sdata2;
        if (!TextUtils.isEmpty(sdata1)) {
            String[] split = sdata1.split("\\|");
            option1.addAll(Arrays.asList(split));
        }
        if (!TextUtils.isEmpty(sdata2)) {
            String[] split = sdata2.split("\\|");
            option3.addAll(Arrays.asList(split));
            // option2 holds one list, so column two offers the same choices whatever is picked in
            // column one.
            option2.add(option3);
        }
        if (option2.size() == 0) {
            //只有一个选择器
            pickerViewHelper.optionList1 = option1;
            pickerViewHelper.optionList2 = null;
            String unit = recordModel.unit;
            // In single-picker mode the whole unit string is used, even if it contains "|".
            if (!unit.equals("无")) {
                pickerViewHelper.unitCount = 1;
                pickerViewHelper.op1Util = unit;
            }
            String defaultvalue;
            String answer = recordModel.answer;
            if (TextUtils.isEmpty(answer)) {
                //没有回答，使用默认值
                defaultvalue = recordModel.defaultvalue;
            } else {
                //有回答
                defaultvalue = recordModel.answer;
            }
            if (!TextUtils.isEmpty(defaultvalue)) {
                //有默认值
                //默认有一个值
                int defaultSelection1 = option1.indexOf(defaultvalue);
                pickerViewHelper.defaultCount = 1;
                pickerViewHelper.defaultSelection1 = defaultSelection1;
            }
        } else {
            //有两个选择器
            pickerViewHelper.optionList1 = option1;
            pickerViewHelper.optionList2 = option2;
            pickerViewHelper.option2 = option3;
            String unit = recordModel.unit;
            if (!unit.equals("无")) {
                //有单位
                String[] split = unit.split("\\|");
                if (split.length == 1) {
                    //只有一个单位
                    pickerViewHelper.unitCount = 1;
                    pickerViewHelper.op1Util = unit;
                } else if (split.length == 2) {
                    //有两个单位
                    pickerViewHelper.unitCount = 2;
                    pickerViewHelper.op1Util = split[0];
                    pickerViewHelper.op1Uti2 = split[1];
                }
            }
            String answer = recordModel.answer;
            String defaultvalue = "";
            // One "|" in the value maps the two parts to column one and column two.
            if (TextUtils.isEmpty(answer)) {
                //没有回答，使用默认值
                defaultvalue = recordModel.defaultvalue;
            } else {
                //有回答
                defaultvalue = recordModel.answer;
            }
            if (!TextUtils.isEmpty(defaultvalue)) {
                //有默认值
                String[] split = defaultvalue.split("\\|");
                if (split.length == 1) {
                    //默认有一个值
                    int defaultSelection1 = option1.indexOf(defaultvalue);
                    pickerViewHelper.defaultCount = 1;
                    pickerViewHelper.defaultSelection1 = defaultSelection1;
                } else if (split.length == 2) {
                    //默认有两个值
                    int defaultSelection1 = option1.indexOf(split[0]);
                    int defaultSelection2 = option3.indexOf(split[1]);
                    pickerViewHelper.defaultCount = 2;
                    pickerViewHelper.defaultSelection1 = defaultSelection1;
                    pickerViewHelper.defaultSelection2 = defaultSelection2;
                }
            }
        }
        return pickerViewHelper;
    }

    /**
     * Fills column one with every integer from sdata1 through sdata2, both ends included. For
     * example, "1" and "5" give "1" to "5", and a start greater than the end gives an empty list.
     * Text that is not an integer makes parseInt throw NumberFormatException.
     */
    private PickerViewHelper getNumberHelper(PickerViewHelper pickerViewHelper, RecordModel recordModel) {
        ArrayList<String> option1 = new ArrayList<>();
        int start = Integer.parseInt(recordModel.sdata1);
        int end = Integer.parseInt(recordModel.sdata2);
        while (start <= end) {
            option1.add(start + "");
            start++;
        }
        pickerViewHelper.optionList1 = option1;
        String unit = recordModel.unit;
        // Any unit other than "无" is used whole, with no splitting.
        if (!unit.equals("无")) {
            //有单位
            pickerViewHelper.unitCount = 1;
            pickerViewHelper.op1Util = unit;
        }
        String answer = recordModel.answer;
        String defaultvalue = "";
        if (TextUtils.isEmpty(answer)) {
            //没有回答，使用默认值
            defaultvalue = recordModel.defaultvalue;
        } else {
            //有回答
            defaultvalue = recordModel.answer;
        }
        // Matching is by string, so a value such as "05" finds no entry among "1" to "5" and
        // selects -1.
        if (!TextUtils.isEmpty(defaultvalue)) {
            //默认有一个值
            int defaultSelection1 = option1.indexOf(defaultvalue);
            pickerViewHelper.defaultCount = 1;
            pickerViewHelper.defaultSelection1 = defaultSelection1;
        }
        return pickerViewHelper;
    }

    /**
     * Only sdata1 is read, split on "|". No unit or default selection is set, since radio rows go
     * to the bottom dialog with optionList1 alone.
     */
    private PickerViewHelper getRadioHelper(PickerViewHelper pickerViewHelper, RecordModel recordModel) {
        ArrayList<String> option1 = new ArrayList<>();
        String sdata1 = recordModel.sdata1;
        if (!TextUtils.isEmpty(sdata1)) {
            String[] split = sdata1.split("\\|");
            option1.addAll(Arrays.asList(split));
        }
        pickerViewHelper.optionList1 = option1;
        return pickerViewHelper;
    }
}
