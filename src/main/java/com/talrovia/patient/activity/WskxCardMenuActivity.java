/*
 * Shows the card-test menu, from which the user can read the description, open history, start a
 * new test, continue one, or exit. The continue button is enabled only when the local WskxResult
 * table holds at least one row, and this is checked again every time the screen resumes.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.WskxPersonalInfoActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.greendao.DaoSession;
import com.talrovia.patient.greendao.WskxResultDao;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;

public class WskxCardMenuActivity extends BaseActivity {
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.img_start_game)
    ImageView imgStartGame;
    @BindView(R.id.img_continue_game)
    ImageView imgContinueGame;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wskx_menu;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wskxResultDao.loadAll().size() == 0) {
            imgContinueGame.setEnabled(false);
        } else {
            imgContinueGame.setEnabled(true);
        }
    }

    @Override
    protected void initView() {
        hideTitleBar();
        DaoSession daoSession = GreenDaoDBUtil.getDaoSession();
        if (daoSession != null) {
            wskxResultDao = daoSession.getWskxResultDao();
        }
    }

    @Override
    protected void initHttpData() {

    }


    /**
     * One handler for all five ids, switching on the clicked view's id. Continue opens
     * WskxCardTestActivity with type "continueGame", and exit calls removeActivity on this screen.
     */
    @OnClick({R.id.img_exit, R.id.tv_des, R.id.img_start_game, R.id.img_continue_game, R.id.history})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_exit:
                removeActivity(this);
                break;
            case R.id.tv_des:
                CommentUtil.startActivity(this, WskxGameDesActivity.class);
                break;
            case R.id.history:
                startActivity(WskxCardHistoryActivity.class);
                break;
            case R.id.img_start_game:
                startActivity(WskxPersonalInfoActivity.class);
                break;
            case R.id.img_continue_game:
                Intent intent = new Intent(this, WskxCardTestActivity.class);
                intent.putExtra("type", "continueGame");
                startActivity(intent);
                break;
        }
    }

    /**
     * Set in initView from the GreenDao session and read by onResume to decide whether continuing
     * is possible.
     */
    private WskxResultDao wskxResultDao;

}
