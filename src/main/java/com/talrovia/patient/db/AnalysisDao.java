/*
 * Stores per-night sleep analysis rows through an ORMLite DAO opened on SleepDBHelper, and reads
 * them back by member and start time, by month or by week. create works out calendar fields from
 * the start time and then inserts or updates, so each member and start time pair maps to one row.
 * The query methods filter on those year, month, week and weekYear columns.
 */
package com.talrovia.patient.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.Analysis;
import com.talrovia.patient.utils.TimeUtill;

import java.sql.SQLException;
import java.util.List;

public class AnalysisDao {
	private Dao<Analysis, String> dao;

	public AnalysisDao() {
		super();
		try {
			dao = new SleepDBHelper(App.getInstance()).getDao(Analysis.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新建或更新分析数据
	 *
	 * @param bean
	 * @param timezone 时区
	 * @throws SQLException
	 */
	public void create(Analysis bean, float timezone) throws SQLException {
		// An existing row is looked up first so that a repeated start time becomes an update; the
		// calendar fields are filled in before either branch runs.
		Analysis analysis = queryData(bean.getMemberId(), bean.getStartTime());
		short[] shorts = TimeUtill.getSleepTimeInfo(bean.getStartTime(),
				timezone);
		bean.setYear(shorts[0]);
		bean.setMonth((byte) shorts[1]);
		bean.setWeek((byte) shorts[2]);
		// Index 3 of the returned array is not used here; weekYear comes from index 4, separate
		// from year at index 0, and queryWeekData filters on it.
		bean.setWeekYear(shorts[4]);
		if (analysis == null) {
			dao.create(bean);
		} else {
			// Copying the stored id makes dao.update overwrite that row instead of adding a
			// duplicate.
			bean.setId(analysis.getId());
			dao.update(bean);
		}

	}

	/**
	 * 删除不是id数据
	 *
	 * @param id
	 *            id
	 */
	public void deleteFriendData(int id) {
		try {
			DeleteBuilder<Analysis, String> deleteBuilder = dao
					.deleteBuilder();
			// Removes every row whose memberId differs from id, keeping only that member's
			// analyses.
			deleteBuilder.where().ne("memberId", id);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按成员和开始时间查询
	 *
	 * @param memberId
	 * @param start
	 * @return 第一条数据，没有则为null
	 */
	public Analysis queryData(String memberId, int start) {
		List<Analysis> list = null;
		try {
			list = dao.queryBuilder().where().eq("memberId", memberId).and()
					.eq("startTime", start).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		int size = list != null ? list.size() : 0;
		if (size > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 根据月查询
	 *
	 * @param year
	 * @param month
	 * @param memberId
	 */
	public List<Analysis> queryMonthData(int year, int month, int memberId) {
		try {
			return dao.queryBuilder().where().eq("memberId", memberId).and()
					.eq("year", year).and().eq("month", month).query();
		} catch (SQLException e) {
			e.printStackTrace();
			// Callers get null on a database error but an empty list when no rows match.
			return null;
		}

	}

	/**
	 * 根据周查询
	 *
	 * @param weekYear
	 * @param week
	 * 			周数
	 * @param memberId
	 */
	public List<Analysis> queryWeekData(int weekYear, int week, String memberId) {
		try {
			return dao.queryBuilder().where().eq("memberId", memberId).and()
					.eq("weekYear", weekYear).and().eq("week", week).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}

	}

	public void setAutoCommit(boolean b) {
	}

}
