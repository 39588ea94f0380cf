/*
 * Shows one sleep record's score, with a background image and button style picked from the score's
 * level, its comment text and a list of deducted points. init reads the score and a
 * DeductScoreItemAndAdvice from the intent, finds the views, attaches the point list adapter and
 * then styles the screen by score. Tapping a point opens an advice dialog. When the logged-in App
 * user matches GlobalInfo.user, the edit button is shown and onResume runs a two-step first-use
 * guide, each step gated by a SharedPreferences flag. A static file-copy helper backs a background
 * task that copies a database file to external storage, showing a progress dialog and then a
 * result toast.
 */
package com.talrovia.patient.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.bean.DeductScoreItemAndAdvice;
import com.talrovia.patient.bean.PointBean;
import com.talrovia.patient.bean.SleepAdviceVo;
import com.talrovia.patient.utils.ActivityUtil;
import com.talrovia.patient.utils.AnalysisServerImpi;
import com.talrovia.patient.utils.DialogUtil;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.GuideDialogUtils;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SceneUtils;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.view.HeaderView;
import com.talrovia.patient.view.ListViewInScrollview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * 评分详情界面 ScoreDetailActivity
 */
public class ScoreDetailActivity extends com.talrovia.patient.activity.reportActivity.BaseActivity {
    private int startTime, sleepScore;
    private List<PointBean> pointList;
    private TextView tv_score;
    /**
     * selfComm and ibEdit are looked up by the same id, so they hold the same button. One gets the
     * click listener and visibility, and the other gets the level background.
     */
    private ImageButton selfComm,ibEdit;
    private ImageView bg_level;
    private TextView simpleConnText;

    /**
     * Comes from the "scoreDetail" extra. It must be present, because init reads its fields
     * straight away.
     */
    private DeductScoreItemAndAdvice comm;
    private ListViewInScrollview listview;


    @BindView(R.id.header)
    HeaderView mHeaderView;


    @Override
    protected void onResume() {
        super.onResume();
        // The guide is shown only when the record belongs to the logged-in user, the same check
        // that controls the edit button.
        if (TextUtils.equals(App.getUserData().getUserid(), GlobalInfo.user.getUserId())) {
            showGuideDialog();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_score_detail);
        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        startTime = mIntent.getIntExtra("startTime", 0);
        sleepScore = mIntent.getIntExtra("sleepScore", 0);
        comm = (DeductScoreItemAndAdvice) mIntent.getSerializableExtra("scoreDetail");
        // The point list is the one held by comm, so the adapter and the click handler read from
        // the same data.
        pointList = comm.adviceVos;

        bg_level = (ImageView) findViewById(R.id.img_anysis);
        ibEdit = (ImageButton) findViewById(R.id.btn_score_self_comm);
        simpleConnText = (TextView) findViewById(R.id.ll_score_anysis_comm);
        listview = (ListViewInScrollview) findViewById(R.id.list_Points);
        selfComm = (ImageButton) findViewById(R.id.btn_score_self_comm);
        tv_score = (TextView) findViewById(R.id.tv_score);
        ibEdit.setOnClickListener(this);

        if (TextUtils.equals(App.getUserData().getUserid(), GlobalInfo.user.getUserId())) {
            ibEdit.setVisibility(View.VISIBLE);
        } else {
            ibEdit.setVisibility(View.GONE);
        }
        LogUtil.log(TAG + " commStr:" + comm.commentStr + ",sleepScore:" + sleepScore);
        // An empty or null comment shows a fixed placeholder string instead.
        if (TextUtils.isEmpty(comm.commentStr)) {
            simpleConnText.setText(R.string.label_no_points);
        } else {
            simpleConnText.setText(comm.commentStr);
        }
        if (mHeaderView != null) {
            // A back handler is installed only when the header has none, so an existing left
            // listener is kept.
            if (mHeaderView.getLeftListener() == null) {

                mHeaderView.setLeftListener(new HeaderView.onClickLeftListener() {

                    @Override
                    public void onLeftClick(View view) {
                        finish();
                    }
                });
            }
        }
        MyAdapter adapter = new MyAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(onItem);
        // Runs after the lookups above, because it writes to tv_score, bg_level and selfComm.
        updateUIByScore();
    }

    /**
     * 图片监听
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 复制文件
     * @param srFile 源文件
     * @param dtFile 目标文件
     * @throws IOException
     */
    public static void copyFile(File srFile, File dtFile) throws IOException {
        // Opening the output stream truncates any existing target file. A single transferTo from
        // offset 0 asks for the whole source size, and both channels are closed in finally even
        // when the copy throws.
        FileChannel srcChannel = new FileInputStream(srFile).getChannel();
        FileChannel dstChannel = new FileOutputStream(dtFile).getChannel();

        try {
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } finally {
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (dstChannel != null) {
                dstChannel.close();
            }
        }
    }

    /**
     * 按子项的总高度设置 listview 的高度
     */
    private void setListViewHeight() {
        int listh = ActivityUtil.getListViewHeightBasedOnChildren(listview);
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = listh;
        listview.setLayoutParams(params);
    }

    /**
     * ListView 点击事件
     */
    private AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parents, View view, int position, long id) {
            // Clicks are ignored when there are no points. Otherwise the tapped row's advice and
            // map are passed to the dialog.
            if (pointList != null && pointList.size() > 0) {
                DialogUtil.createCommDialog(ScoreDetailActivity.this, pointList.get(position).advice, pointList.get(position).map);
            }
        }
    };
    /**
     * 第一次进入页面需要引导
     */
    private void showGuideDialog() {
        // Both flags default to true, which means the guide has not been seen yet. Each flag is
        // written as false just before its dialog is shown, and written again in the touch
        // callback, so a step never reappears even if the user leaves before touching it. Touching
        // the first step leads to the second one, but only if its own flag is still unset.
        if (mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_SCORE_SLEEP_FEELING, true)) {
            GuideDialogUtils guideDialogUtils = new GuideDialogUtils(mContext, new GuideDialogUtils.Callback() {
                @Override
                public void OnTouchCallback() {
                    SharedPreferences.Editor toolEditor = mSp.edit();
                    toolEditor.putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_SCORE_SLEEP_FEELING, false);
                    toolEditor.commit();
                    if (mSp.getBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_SUBTRACT_SCORE, true)) {
                        final GuideDialogUtils guideDialogUtils2 = new GuideDialogUtils(mContext, new GuideDialogUtils.Callback() {
                            @Override
                            public void OnTouchCallback() {
                                SharedPreferences.Editor toolEditor = mSp.edit();
                                toolEditor.putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_SUBTRACT_SCORE, false);
                                toolEditor.commit();
                            }
                        });
                        SharedPreferences.Editor toolEditor1 = mSp.edit();
                        toolEditor1.putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_SUBTRACT_SCORE, false);
                        toolEditor1.commit();
                        // The second step is placed at one third of the screen width and height.
                        // The first step sits at one third of the width at the top edge.
                        guideDialogUtils2.showDialog(mContext, mContext.getWindowManager().getDefaultDisplay().getWidth() / 3, mContext.getWindowManager().getDefaultDisplay().getHeight() / 3, getResources().getString(R.string.guide_app_8), R.drawable.ic_guide_arrow, 2);
                    }
                }
            });
            SharedPreferences.Editor toolEditor = mSp.edit();
            toolEditor.putBoolean(SceneUtils.KEY_SP_IS_FIRST_IN_SCORE_SLEEP_FEELING, false);
            toolEditor.commit();
            guideDialogUtils.showDialog(mContext, mContext.getWindowManager().getDefaultDisplay().getWidth() / 3, 0, getResources().getString(R.string.guide_app_7), R.drawable.ic_guide_arrow, 2);
        }
    }

    /**
     * 根据分数更新评分背景
     */
    private void updateUIByScore() {
        tv_score.setText(String.valueOf(sleepScore));
        // A level that matches none of the four cases leaves the image and the button background
        // as the layout set them.
        int sleepLevel = SleepUtil.getSleepLevel(sleepScore);
        switch (sleepLevel) {
            case SleepUtil.BAD: // 差
                bg_level.setImageResource(R.drawable.bg_score_bad);
                selfComm.setBackgroundResource(R.drawable.btn_evaluate_bad);
                break;
            case SleepUtil.GENEAL: // 一般
                bg_level.setImageResource(R.drawable.bg_score_average);
                selfComm.setBackgroundResource(R.drawable.btn_evaluate_average);
                break;
            case SleepUtil.GOOD: // 良好
                bg_level.setImageResource(R.drawable.bg_score_good);
                selfComm.setBackgroundResource(R.drawable.btn_evaluate_good);
                break;
            case SleepUtil.SUPPER: // 优秀
                bg_level.setImageResource(R.drawable.bg_score_superb);
                selfComm.setBackgroundResource(R.drawable.btn_evaluate_superb);
                break;
        }


    }

    class ExportDatabaseTask extends AsyncTask<Void, Void, String> {

        /**
         * The progress dialog is created along with the task, using the activity context, and is
         * shown in onPreExecute on the main thread.
         */
        private final ProgressDialog dialog = new ProgressDialog(mContext);


        // 可以在这里显示一个progressDialog
        @Override
        protected void onPreExecute() {
            dialog.setMessage("正在导出数据库文件至SD卡，请稍候...");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String msg = "";
            // The copy is tried only when external storage is mounted. Otherwise a "no SD card"
            // message is returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The source is the app's database under the data directory, with the name made
                // from App's DBName prefix plus "sleep2.db".
                File dbFile = new File(Environment
                        .getDataDirectory() + "/data/com.medica.xiangshui/databases/" + App.getInstance().DBName + "sleep2.db");
                File exportDir = new File(Environment.getExternalStorageDirectory(), "");
                // The copy goes to a fixed name at the root of external storage. createNewFile
                // does nothing if the file already exists, and copyFile then overwrites it.
                File file = new File(exportDir, "sleep2bak.db");
                LogUtil.eThrowable(TAG, "xxxxxxxxxxxx file.path:" + file.getAbsolutePath());

                try {
                    file.createNewFile();
                    ScoreDetailActivity.this.copyFile(dbFile, file);
                    msg = "成功导出数据库文件至SD卡!";
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "导出失败!";

                }


            } else {
                msg = "未找到SD卡";
            }
            return msg;

        }


        // 执行完毕后，如果正在显示progressDialog, 就取消显示
        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed only if it is still showing, and the toast is shown in
            // either case.
            if (dialog.isShowing()) {

                dialog.dismiss();

            }

            Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Holds a row's sub-views, stored as the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView icon;
        TextView label;
        TextView score;
        View space;
    }

    private class MyAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public MyAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(ScoreDetailActivity.this);
        }

        @Override
        public int getCount() {
            // A null point list gives zero rows instead of failing.
            return pointList == null ? 0 : pointList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the PointBean, which is why the click
            // handler reads pointList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated and its holder built only when no view is recycled. A reused view
            // already carries its holder in the tag.
            if (convertView == null) {
                View v = inflater.inflate(R.layout.item_points, null);
                convertView = v;
                ViewHolder holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.img_item_point);
                holder.label = (TextView) convertView.findViewById(R.id.tv_item_point_label);
                holder.score = (TextView) convertView.findViewById(R.id.tv_item_point_score);
                holder.space = convertView.findViewById(R.id.item_line);
                convertView.setTag(holder);
            }


            ViewHolder holder = (ViewHolder) convertView.getTag();


            // These defaults apply when a point has no advice: an empty title and no icon change.
            String title = "";
            String iconUrl = null;
            String name = null;
            PointBean model = pointList.get(position);
            SleepAdviceVo adviceVo = model.advice;
            if (adviceVo != null) {
                title = adviceVo.getTitle();
                iconUrl = adviceVo.getIconUrl();
                name = adviceVo.getName();
            }

            holder.label.setText(title);
            // The deduction is shown negated, so point 5 is shown as "-5".
            holder.score.setText("-" + model.point);
            // The divider is hidden on the last row only. With three points, position 2 hides it
            // and positions 0 and 1 show it.
            if (position == getCount() - 1) {
                holder.space.setVisibility(View.INVISIBLE);
            } else {
                holder.space.setVisibility(View.VISIBLE);
            }

            // 没有图片地址时按名称取本地图标
            if (TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(name)) {
                int drawableId = AnalysisServerImpi.getAdviceResId(name);
                holder.icon.setImageResource(drawableId);
            }

            return convertView;
        }
    }

}
