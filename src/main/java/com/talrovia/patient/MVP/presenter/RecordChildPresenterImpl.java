/*
 * Presents one day's diary record items and collects answers to them. initHttpData stores the
 * date, choice and type and asks the view model to load. The LiveData observer in initView keeps
 * the last successful RecordIndexModel and shows it. handPickViewData reads that stored model off
 * the main thread and turns the tapped item's configuration into a PickerViewHelper for one of
 * four kinds: custom, number, radio or time. It then shows a bottom dialog for radio items and a
 * picker for the rest. sendAnswer joins the picked values and units into one answer string. Both
 * send methods post through Retrofit and, on success, reload with the sent date and the stored
 * choice and type.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordIndexModel;
import com.talrovia.patient.MVP.model.RecordModel;
import com.talrovia.patient.MVP.view.RecordChildView;
import com.talrovia.patient.MVP.viewmodel.RecordChildViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.TimeUtils;

import de.greenrobot.event.EventBus;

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

public class RecordChildPresenterImpl implements RecordChildPresenter {

    private RecordChildView view;
    private RecordChildViewModel viewModel;
    /**
     * Set only by a successful load and read by handPickViewData, so picker data always comes from
     * the last successful load.
     */
    private RecordIndexModel recordIndexModel;
    /**
     * These hold the last query; choice and type are reused unchanged when a saved answer triggers
     * a reload.
     */
    private String diarydate;
    private String choice;
    private String type;


    public RecordChildPresenterImpl(RecordChildView view, RecordChildViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<RecordIndexModel>() {
            @Override
            public void onChanged(RecordIndexModel model) {
                if (viewModel.getStatus() == Status.SUCCESS) {
                    //设置导航栏后面的标题
                    EventBus.getDefault().post(new EventBusModel("record_set_head_title", model.type, model.tips));
                    // Stored before the view is updated, so a tap that follows the display finds
                    // this model.
                    recordIndexModel = model;
                    view.showHaveDataView(model);

                    // needpop must be non-null on a successful model; only the exact value "Y"
                    // opens the selection pop.
                    if (model.needpop.equals("Y")) {
                        view.showSelectPop();
                    }
                } else {
                    view.showErrorDataView();
                }
            }
        });
    }

    @Override
    public void initHttpData(String diarydate, String choice, String type) {
        this.diarydate = diarydate;
        this.choice = choice;
        this.type = type;
        // Only triggers the request; the result arrives through the observer registered in
        // initView.
        viewModel.setHttpValue(diarydate, choice, type);
    }

    @Override
    public void handPickViewData(int position) {
        // The helper is built on a new thread and delivered on the main thread, because view
        // methods are called in the consumer.
        Observable.create(new ObservableOnSubscribe<PickerViewHelper>() {
            @Override
            public void subscribe(ObservableEmitter<PickerViewHelper> e) throws Exception {
                PickerViewHelper helper = new PickerViewHelper();
                List<RecordModel> list1 = recordIndexModel.titleary;
                // An out-of-range position or empty list emits a helper with none of the item's
                // fields filled in.
                if (!CommentUtil.isEmpty(list1) && list1.size() > position) {
                    RecordModel recordModel = list1.get(position);
                    String title = recordModel.title;
                    String stype = recordModel.stype;
                    // For example, diaryid 12 gives "t12", which sendAnswer later posts as the
                    // answer's id.
                    String currentid = "t" + recordModel.diaryid;
                    helper.currentid = currentid;
                    helper.title = title;
                    helper.type = stype;

                    //1: 初始化数据
                    //  1、自定义
                    //  2、数字
                    //  3、单选
                    //  4、时间
                    switch (stype) {
                        // An stype other than these four leaves the helper with only id, title and
                        // type set.
                        case "custom":
                            helper = getCustomHelper(helper, recordModel);
                            break;
                        case "number":
                            helper = getNumberHelper(helper, recordModel);
                            break;
                        case "radio":
                            helper = getRadioHelper(helper, recordModel);
                            break;
                        case "time":
                            helper = getTimeHelper(helper, recordModel);
                            break;
                    }
                }
                // Exceptions thrown above, such as a failed number parse, go to the error consumer
                // instead of this emission.
                e.onNext(helper);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PickerViewHelper>() {
                    @Override
                    public void accept(PickerViewHelper helper) throws Exception {
                        // Radio items use only the first option list, in a bottom dialog; all
                        // other types go to the picker view.
                        if (helper.type.equals("radio")) {
                            view.showBottomDialog(helper.title, helper.currentid, helper.optionList1);
                        } else {
                            view.showPickerView(helper);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The item's configuration could not be turned into picker data, so no
                        // picker is shown.
                    }
                });
    }


    /**
     * 提交填写的数据
     *
     * @param helper 项目配置的对象
     * @param date   日期
     * @param index1 第一列选中的位置
     * @param index2 第二列选中的位置
     */
    @Override
    public void sendAnswer(PickerViewHelper helper, final String date, int index1, int index2, int index3) {
        // Empty defaults mean a column with no list, or an index out of range, adds nothing to the
        // answer.
        String textOption1 = "";
        String textOption2 = "";
        String op1Util = helper.op1Util;
        String op1Uti2 = helper.op1Uti2;
        String currentid = helper.currentid;

        //1、第一列有值  2、第二列有值  3、时间【时、分】
        if (!CommentUtil.isEmpty(helper.optionList1) && helper.optionList1.size() > index1) {
            textOption1 = helper.optionList1.get(index1);
        }
        if (!CommentUtil.isEmpty(helper.option2) && helper.option2.size() > index2) {
            textOption2 = helper.option2.get(index2);
        }

        //处理最终提交的字符串
        String answer = textOption1;
        // Units go after the column they belong to. For example, "08", "30" with units "h" and "m"
        // give "08h30m"; with one unit "h" this becomes "08h30"; with no unit it is "0830". If
        // there is no second value, only op1Util is appended, as in "5" with "kg" giving "5kg".
        if (!TextUtils.isEmpty(textOption2)) {
            if (!TextUtils.isEmpty(op1Util)) {
                if (!TextUtils.isEmpty(op1Uti2)) {
                    answer = textOption1 + op1Util + textOption2 + op1Uti2;
                } else {
                    answer = textOption1 + op1Util + textOption2;
                }
            } else {
                answer = textOption1 + textOption2;
            }
        } else {
            if (!TextUtils.isEmpty(op1Util))
                answer = textOption1 + op1Util;
        }
        // The answer is stored under currentid for the given date.
        RetrofitSingleton.get().sendAnswer(date, currentid, answer)
                .enqueue(new HsmCallback<String>() {
                    @Override
                    public void onSuccessful(Call<String> call, String baseResponse) {
                        // Reloading with the date just saved keeps the list on that day and shows
                        // the new answer.
                        diarydate = date;
                        initHttpData(diarydate, choice, type);
                    }

                    @Override
                    public void onFail(Call<String> call, Throwable t) {
                        // The HsmCallback default failure handling runs before the screen message
                        // is shown.
                        super.onFail(call, t);
                        view.showErrorMsg("保存失败，请检查您的网络");
                    }
                });
    }

    @Override
    public void sendRadioAnswer(final String date, String currentid, String answer) {
        // The radio answer comes straight from the bottom dialog and is posted unchanged.
        RetrofitSingleton.get().sendAnswer(date, currentid, answer)
                .enqueue(new HsmCallback<String>() {
                    @Override
                    public void onSuccessful(Call<String> call, String baseResponse) {
                        diarydate = date;
                        initHttpData(diarydate, choice, type);
                    }

                    @Override
                    public void onFail(Call<String> call, Throwable t) {
                        super.onFail(call, t);
                        view.showErrorMsg("保存失败，请检查您的网络");
                    }
                });
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }


    /**
     * 获取时间选择器数据
     *
     * @param helper      获取时间选择器数据
     * @param recordModel 对应设置文件的model
     */
    private PickerViewHelper getTimeHelper(PickerViewHelper helper, RecordModel recordModel) {
        // Hours form the first column and minutes the second. optionList2 holds the minute list
        // once as its only entry.
        ArrayList<String> hourList = TimeUtils.getHourList();
        ArrayList<String> minuteList = TimeUtils.getMinuteList();
        ArrayList<ArrayList<String>> optionList2 = new ArrayList<>();
        helper.optionList1 = hourList;
        helper.option2 = minuteList;
        helper.optionList2 = optionList2;
        optionList2.add(minuteList);

        //处理单位数量和单位
        String unit = recordModel.unit;
        // A unit of "无" leaves the unit fields unset. Otherwise a unit is split on "|": one part
        // goes to op1Util, two parts fill op1Util and op1Uti2, and three or more set nothing.
        if (!unit.equals("无")) {
            String[] option3Array = unit.split("\\|");
            if (option3Array.length == 1) {
                helper.unitCount = 1;
                helper.op1Util = unit;
            } else if (option3Array.length == 2) {
                helper.unitCount = 2;
                helper.op1Util = option3Array[0];
                helper.op1Uti2 = option3Array[1];
            }
        }

        //处理默认选中的位置
        String answers = TextUtils.isEmpty(recordModel.answer) ? recordModel.defaultvalue : recordModel.answer;
        if (!TextUtils.isEmpty(answers)) {
            String[] answersArray = answers.split("\\|");
            // A value of "a|b" selects a among the hours and b among the minutes. A part not found
            // in its list gives -1.
            if (answersArray.length == 1) {
                helper.defaultCount = 1;
                helper.defaultSelection1 = hourList.indexOf(answers);
            } else if (answersArray.length == 2) {
                helper.defaultCount = 2;
                helper.defaultSelection1 = hourList.indexOf(answersArray[0]);
                helper.defaultSelection2 = minuteList.indexOf(answersArray[1]);
            }
        }
        return helper;
    }

    /**
     * 自定义数据
     *
     * @param helper      自定义的数据助手
     * @param recordModel 对应设置文件的model
     */
    private PickerViewHelper getCustomHelper(PickerViewHelper helper, RecordModel recordModel) {
        // sdata1 and sdata2 hold "|"-separated option lists for the first and second columns. For
        // example, "A|B|C" yields three choices.
        ArrayList<String> optionList1 = new ArrayList<>();
        ArrayList<ArrayList<String>> optionList2 = new ArrayList<>();
        ArrayList<String> option2 = new ArrayList<>();
        String sdata1 = recordModel.sdata1;
        String sdata2 = recordModel.sdata2;
        if (!TextUtils.isEmpty(sdata1))
            optionList1.addAll(Arrays.asList(sdata1.split("\\|")));
        if (!TextUtils.isEmpty(sdata2)) {
            option2.addAll(Arrays.asList(sdata2.split("\\|")));
            optionList2.add(option2);
        }
        // Without sdata2 the picker has one column, and the whole unit string becomes op1Util
        // without being split.
        if (optionList2.size() == 0) {
            helper.optionList1 = optionList1;
            helper.optionList2 = null;
            //处理单位数量和单位
            String unit = recordModel.unit;
            if (!unit.equals("无")) {
                helper.unitCount = 1;
                helper.op1Util = unit;
            }

            //处理默认选中的位置
            String answers = TextUtils.isEmpty(recordModel.answer) ? recordModel.defaultvalue : recordModel.answer;
            if (!TextUtils.isEmpty(answers)) {
                // The whole answer must equal an option exactly; otherwise the selection is -1.
                int indexOf = optionList1.indexOf(answers);
                helper.defaultCount = 1;
                helper.defaultSelection1 = indexOf;
            }
        } else {
            // With two columns, units and defaults are split on "|" in the same way as for time
            // items.
            helper.optionList1 = optionList1;
            helper.optionList2 = optionList2;
            helper.option2 = option2;
            //处理单位数量和单位
            String unit = recordModel.unit;
            if (!unit.equals("无")) {
                String[] option3Array = unit.split("\\|");
                if (option3Array.length == 1) {
                    helper.unitCount = 1;
                    helper.op1Util = unit;
                } else if (option3Array.length == 2) {
                    helper.unitCount = 2;
                    helper.op1Util = option3Array[0];
                    helper.op1Uti2 = option3Array[1];
                }
            }

            //处理默认选中的位置
            String answers = TextUtils.isEmpty(recordModel.answer) ? recordModel.defaultvalue : recordModel.answer;
            if (!TextUtils.isEmpty(answers)) {
                String[] answersArray = answers.split("\\|");
                // A one-part answer sets only the first column's selection; answers with three or
                // more parts set no default.
                if (answersArray.length == 1) {
                    int indexOf = optionList1.indexOf(answers);
                    helper.defaultCount = 1;
                    helper.defaultSelection1 = indexOf;
                } else if (answersArray.length == 2) {
                    int indexOf = optionList1.indexOf(answersArray[0]);
                    int indexOf2 = option2.indexOf(answersArray[1]);
                    helper.defaultCount = 2;
                    helper.defaultSelection1 = indexOf;
                    helper.defaultSelection2 = indexOf2;
                }
            }
        }
        return helper;
    }

    /**
     * 数字数据
     *
     * @param helper      数字数据助手
     * @param recordModel 对应设置文件的model
     */
    private PickerViewHelper getNumberHelper(PickerViewHelper helper, RecordModel recordModel) {
        ArrayList<String> optionList1 = new ArrayList<>();
        // Both bounds must parse as integers, or the parse throws and no picker is shown. The
        // range is inclusive: 35 to 42 gives eight entries, "35" through "42", and a start above
        // the end gives an empty list.
        int start = Integer.parseInt(recordModel.sdata1);
        int end = Integer.parseInt(recordModel.sdata2);
        for (int i = start; i <= end; i++) {
            optionList1.add(i + "");
        }
        helper.optionList1 = optionList1;

        //处理单位数量和单位
        String unit = recordModel.unit;
        if (!unit.equals("无")) {
            helper.unitCount = 1;
            helper.op1Util = unit;
        }

        //处理默认选中的位置
        String answers = TextUtils.isEmpty(recordModel.answer) ? recordModel.defaultvalue : recordModel.answer;
        if (!TextUtils.isEmpty(answers)) {
            // The match is on the decimal text, so "36" is found but "36.0" gives -1.
            int indexOf = optionList1.indexOf(answers);
            helper.defaultCount = 1;
            helper.defaultSelection1 = indexOf;
        }
        return helper;
    }


    /**
     * 单选数据
     *
     * @param helper      单选数据助手
     * @param recordModel 对应设置文件的model
     */
    private PickerViewHelper getRadioHelper(PickerViewHelper helper, RecordModel recordModel) {
        // Radio items carry only their option list, with no units or default selection.
        ArrayList<String> optionList1 = new ArrayList<>();
        String sdata1 = recordModel.sdata1;
        if (!TextUtils.isEmpty(sdata1))
            optionList1.addAll(Arrays.asList(sdata1.split("\\|")));
        helper.optionList1 = optionList1;
        return helper;
    }
}
