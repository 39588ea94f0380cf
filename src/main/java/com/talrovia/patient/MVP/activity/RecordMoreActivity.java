/*
 * Shows one day's extra diary questions as a list and lets the user answer them one at a time.
 * RecordMorePresenterImpl gets this activity as its RecordMoreView. It loads the rows into setData
 * and answers a row tap with either showBottomDialog or showPickerView. The chosen answer goes
 * back through sendRadioAnswer or sendAnswer together with diarydate. switchMode keeps the tab
 * state in normalSelected paired with the presenter's mode, and the save button only posts a
 * reload event and closes.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordModel;
import com.talrovia.patient.MVP.presenter.RecordMorePresenter;
import com.talrovia.patient.MVP.presenter.RecordMorePresenterImpl;
import com.talrovia.patient.MVP.view.RecordMoreView;
import com.talrovia.patient.MVP.viewmodel.RecordMoreViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.RecordChildAdapter;
import com.talrovia.patient.model.EventBusModel;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * More diary questions of one day (Sleepdiary/recordDiaryMore), in two modes the server names:
 * the "middle" row or the tab that is not selected switches to the other mode. A radio question
 * opens the two-choice dialog, any other the picker.
 */
public class RecordMoreActivity extends BaseActivity implements RecordMoreView {
    @BindView(R.id.record_more_back_click)
    ImageView recordMoreBackClick;
    @BindView(R.id.record_more_title)
    TextView recordMoreTitle;
    @BindView(R.id.record_more_save_click)
    ImageView recordMoreSaveClick;
    @BindView(R.id.record_more_normal_click)
    TextView recordMoreNormalClick;
    @BindView(R.id.record_more_normal_line)
    View recordMoreNormalLine;
    @BindView(R.id.record_more_sleep_click)
    TextView recordMoreSleepClick;
    @BindView(R.id.record_more_sleep_line)
    View recordMoreSleepLine;
    @BindView(R.id.record_more_rcy)
    RecyclerView recordMoreRcy;
    @BindView(R.id.record_more_dialog_title)
    TextView recordMoreDialogTitle;
    @BindView(R.id.record_more_dialog_text1_click)
    TextView recordMoreDialogText1Click;
    @BindView(R.id.record_have_more_text2_click)
    TextView recordHaveMoreText2Click;
    @BindView(R.id.record_more_dialog_cancel_click)
    TextView recordMoreDialogCancelClick;
    @BindView(R.id.record_more_dialog_show)
    LinearLayout recordMoreDialogShow;

    private RecordMorePresenter presenter;
    private List<RecordModel> models = new ArrayList<>();
    private RecordChildAdapter adapter;
    /**
     * The day that every request and answer refers to; it is also shown as the screen title.
     */
    private String diarydate;
    /**
     * The c_id of the question the two-choice dialog is open for, read when a choice is tapped.
     */
    private String dialogKey;
    /**
     * True while the first tab is marked. It is flipped only in switchMode, which also calls
     * presenter.clickChange, so the tab marks and the presenter's mode change together.
     */
    private boolean normalSelected = true;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_record_more;
    }

    @Override
    protected void initView() {
        // This screen draws its own header with back and save buttons instead of the shared title
        // bar.
        hideTitleBar();
        diarydate = getIntent().getStringExtra("diarydate");
        // Without a date extra, today's date in the yyyy-MM-dd form is used.
        if (diarydate == null) {
            diarydate = new DateTime().toString("yyyy-MM-dd");
        }
        recordMoreTitle.setText(diarydate);
        recordMoreRcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordChildAdapter(models, this);
        adapter.setOnItemClickListener(new RecordChildAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Each row's position string sets its role: "middle" switches mode, "title" rows
                // ignore taps, and any other row is handed to the presenter by index.
                String row = models.get(position).position;
                if ("middle".equals(row)) {
                    switchMode();
                } else if (!"title".equals(row)) {
                    presenter.handPickViewData(position);
                }
            }
        });
        recordMoreRcy.setAdapter(adapter);
        presenter = new RecordMorePresenterImpl(this, ViewModelProviders.of(this).get(RecordMoreViewModel.class));
        presenter.initView();
        // Paints the tabs for the starting mode before any data arrives.
        showTab();
    }

    @Override
    protected void initHttpData() {
        presenter.initHttpData(diarydate, "");
    }

    private void switchMode() {
        normalSelected = !normalSelected;
        showTab();
        presenter.clickChange();
    }

    /**
     * The marked tab is purple with a visible underline; the other is grey with an INVISIBLE
     * underline, so the layout does not shift.
     */
    private void showTab() {
        recordMoreNormalClick.setTextColor(Color.parseColor(normalSelected ? "#776BFF" : "#999999"));
        recordMoreSleepClick.setTextColor(Color.parseColor(normalSelected ? "#999999" : "#776BFF"));
        recordMoreNormalLine.setVisibility(normalSelected ? View.VISIBLE : View.INVISIBLE);
        recordMoreSleepLine.setVisibility(normalSelected ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.record_more_back_click, R.id.record_more_save_click, R.id.record_more_normal_click,
            R.id.record_more_sleep_click, R.id.record_more_dialog_text1_click, R.id.record_have_more_text2_click,
            R.id.record_more_dialog_cancel_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_more_back_click:
                // Back closes the screen without the reload event that save posts.
                removeActivity(this);
                break;
            case R.id.record_more_save_click:
                // The answers are saved one by one as they are picked; the diary page reloads.
                EventBus.getDefault().post(new EventBusModel("up_data_record_child_fragment", null));
                removeActivity(this);
                break;
            case R.id.record_more_normal_click:
                // Tapping the tab that is already marked does nothing, so clickChange runs only on
                // a real change.
                if (!normalSelected) {
                    switchMode();
                }
                break;
            case R.id.record_more_sleep_click:
                if (normalSelected) {
                    switchMode();
                }
                break;
            case R.id.record_more_dialog_text1_click:
            case R.id.record_have_more_text2_click:
                // Both choices share this path: the tapped label's own text is sent as the answer,
                // under the dialogKey set by the last showBottomDialog.
                recordMoreDialogShow.setVisibility(View.GONE);
                presenter.sendRadioAnswer(diarydate, dialogKey, ((TextView) view).getText().toString());
                break;
            case R.id.record_more_dialog_cancel_click:
                // Cancel only hides the dialog; nothing is sent.
                recordMoreDialogShow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void setData(List<RecordModel> list, int page) {
        // Each result replaces the whole list.
        models.clear();
        models.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * A radio question has two answers, shown as the dialog's two choices.
     */
    @Override
    public void showBottomDialog(String p_id, String c_id, List<String> list) {
        // c_id is kept for the answer, and p_id is shown as the dialog title.
        dialogKey = c_id;
        recordMoreDialogTitle.setText(p_id);
        // With one option, only the first choice is shown; options after the second are not
        // offered.
        recordMoreDialogText1Click.setText(list.size() > 0 ? list.get(0) : "");
        recordHaveMoreText2Click.setText(list.size() > 1 ? list.get(1) : "");
        recordHaveMoreText2Click.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        recordMoreDialogShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPickerView(final PickerViewHelper helper) {
        // A new picker is built for each question and loaded with the helper's columns, labels and
        // starting selection.
        OptionsPickerView<String> optionsPickerView = new OptionsPickerView<String>(this);
        optionsPickerView.setTitle(helper.title);
        // The raw List casts let the helper's option lists be passed whatever their element type.
        optionsPickerView.setPicker((List) helper.optionList1, (List) helper.optionList2, false);
        // A unitCount of 1 or 2 sets that many unit labels; any other value shows none.
        if (helper.unitCount == 1) {
            optionsPickerView.setLabels(helper.op1Util);
        } else if (helper.unitCount == 2) {
            optionsPickerView.setLabels(helper.op1Util, helper.op1Uti2);
        }
        // defaultCount works the same way; any other value leaves the picker's own starting
        // selection.
        if (helper.defaultCount == 1) {
            optionsPickerView.setSelectOptions(helper.defaultSelection1);
        } else if (helper.defaultCount == 2) {
            optionsPickerView.setSelectOptions(helper.defaultSelection1, helper.defaultSelection2);
        }
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picked indexes go back to the presenter together with the helper and
                // diarydate.
                presenter.sendAnswer(helper, diarydate, options1, option2, options3);
            }
        });
        optionsPickerView.show();
    }
}
