/*
 * Stores and reads per-night Detail rows through an ORMLite Dao opened from SleepDBHelper. create
 * upserts by member and start time, using queryData to find an existing row. queryData rebuilds
 * the returned row from its saved JSON via Detail2Detail.
 */
package com.talrovia.patient.utils.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.db.SleepDBHelper;
import com.talrovia.patient.utils.TimeUtill;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DetailDao {
    /**
     * Stays null if getDao throws in the constructor; the exception is only printed.
     */
    private Dao<Detail, String> dao;

    public DetailDao() {
        try {
            this.dao = new SleepDBHelper(App.getInstance()).getDao(Detail.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setAutoCommit(boolean flag) {
    }

    /**
     * Parses the saved-info JSON into a new Detail and copies the row's id, member, start time and
     * date fields onto it.
     */
    public Detail Detail2Detail(Detail detail) {
        Detail dtl = detail.parseJson(detail.getSaveInfo());
        dtl.setId(detail.getId());
        dtl.setMemberId(detail.getMemberId());
        dtl.setMonth(detail.getMonth());
        dtl.setWeek(detail.getWeek());
        dtl.setStartTime(detail.getStartTime());
        dtl.setYear(detail.getYear());
        dtl.setWeekYear(detail.getWeekYear());
        return dtl;
    }

    /**
     * Fills year, month, week and week-year from the start time before saving. When a row with the
     * same member and start time exists, its id is reused so the update replaces that row instead
     * of adding a second one.
     */
    public void create(Detail detail, float timeStep) throws SQLException {
        short[] timeArray = TimeUtill.getSleepTimeInfo(detail.getStartTime(), timeStep);
        detail.setYear(timeArray[0]);
        detail.setMonth((byte) timeArray[1]);
        detail.setWeek((byte) timeArray[2]);
        detail.setWeekYear(timeArray[4]);
        Detail old = queryData(detail.getMemberId(), detail.getStartTime());
        if (old == null) {
            this.dao.create(detail);
        } else {
            detail.setId(old.getId());
            this.dao.update(detail);
        }
    }

    /**
     * Deletes every row whose memberId is not equal to FriendId, keeping only that member's rows.
     */
    public void deleteFriendData(int FriendId) {
        try {
            DeleteBuilder<Detail, String> deleteBuilder = this.dao.deleteBuilder();
            deleteBuilder.where().ne("memberId", Integer.valueOf(FriendId));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the lookup up to three times and sleeps 200 ms after each miss or error, so a missing
     * row blocks the caller for about 600 ms before null is returned.
     */
    public Detail queryData(String memberId, int stime) {
        Detail detail = null;
        for (int i = 0; i < 3; i++) {
            try {
                List<Detail> details = this.dao.queryBuilder().where().eq("memberId", memberId).and().eq("startTime", Integer.valueOf(stime)).query();
                if (details != null && details.size() > 0) {
                    detail = details.get(0);
                    detail = Detail2Detail(detail);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (detail != null) {
                break;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return detail;
    }

    /**
     * Returns a new empty list without touching the database.
     */
    public List<Detail> queryWeekData(int y, int week, String memberId) {
        List<Detail> details = new ArrayList();
        return details;
    }
}
