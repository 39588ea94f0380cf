/*
 * Stores per-member sleep summary rows through an ORMLite DAO and reads them back in calendar
 * slices. On insert, year, month, week, day and week-year columns are derived from each row's
 * start time and timezone. The reads filter by those columns, or step through rows by start time.
 * Several reads fold a period into one integer key, such as year*100+month or weekYear*100+week,
 * for listing and range checks. Most failures are caught and printed, and the method then returns
 * null, an empty list, false, or whatever it has built so far.
 */
package com.talrovia.patient.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.talrovia.patient.App.App;
import com.talrovia.patient.bean.DataBean;
import com.talrovia.patient.bean.Summary;
import com.talrovia.patient.utils.SleepUtil;
import com.talrovia.patient.utils.TimeUtill;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SummaryDao {
	/**
	 * Set once in the constructor from a helper built on the application instance; left null if
	 * getDao throws.
	 */
	private Dao<Summary, String> dao;

	public SummaryDao() {
		try {
			dao = new SleepDBHelper(App.getInstance()).getDao(Summary.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void setAutoCommit(boolean autoCommit) {
	}

	/**
	 * Inserts at most one row per member and start time; the calendar columns are filled in just
	 * before the insert, so callers need not set them.
	 */
	public void create(Summary data) {
		if (data != null) {
			// An existing row with the same memberId and startTime ends the call without writing
			// anything.
			Summary tmp = queryData(data.getMemberId(), data.getStartTime());
			if (null != tmp) {//数据已存在，去除
				return;
			}
			// The returned array is read by position: index 0 is the year, 1 the month, 2 the
			// week, 3 the day and 4 the week-year; indexes 1 to 3 are narrowed to byte.
			short[] arg = TimeUtill.getSleepTimeInfo(data.getStartTime(),
					data.getTimezone());
			data.setYear(arg[0]);
			data.setMonth((byte) arg[1]);// month
			data.setWeek((byte) arg[2]);// week
			data.setDay((byte) arg[3]);// day
			data.setWeekYear(arg[4]);
		}

		try {
			dao.create(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
    /**
     * Deletes every row whose memberId differs from the given one, so only that member's rows
     * remain.
     */
    public void deleteFriendData(int memberId) {
		try {
			DeleteBuilder<Summary, String> db=dao.deleteBuilder();
			Where<Summary, String>  wh=db.where();
			wh.ne("memberId", memberId);
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Rows come back oldest first; when the flag is false, rows whose startTime equals one fixed
	 * value are left out. Returns null if the query throws.
	 */
	public List<Summary> getAllSummary(String memberId,boolean isshowNapDatas) {
		try {
			if (isshowNapDatas) {
				return dao.queryBuilder().orderBy("startTime", true).where()
						.eq("memberId", memberId).query();
			} else {
				return dao.queryBuilder().orderBy("startTime", true).where()
						.eq("memberId", memberId).and().ne("startTime", 973955349).query();
			}
		} catch (SQLException e) {
		}
		return null;
	}
	/**
	 * Returns one bean per night-length summary in the given month, each paired with the analysis
	 * row that has the same member and start time. The list is empty when the DAO is missing or
	 * nothing matches.
	 */
	public List<DataBean> getDataBean(int year, int month,String memberId) {
		List<DataBean> database = new ArrayList<DataBean>();
		if (dao != null) {
			List<Summary> rawResults;
			try {
				rawResults = dao.queryBuilder().orderBy("startTime", true)
						.where().eq("year", year).and().eq("month", month)
						.and().eq("memberId", memberId).query();
				if (rawResults != null && rawResults.size() > 0) {
					AnalysisDao adao = new AnalysisDao();
					for (Summary iter : rawResults) {
						// The record count is multiplied by 60 before the night test, e.g. a count
						// of 480 is passed as 28800.
						if (SleepUtil.judgeNight(iter.getRecordCount() * 60)) {
							DataBean bean = new DataBean();
							// The id is replaced with the day number on the in-memory object only;
							// nothing is written back here.
							iter.setId(iter.getDay());
							bean.setSumm(iter);
							bean.setAnaly(adao.queryData(memberId, iter.getStartTime()));
							database.add(bean);
						}
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return database;
	}

	/**
	 * Lists distinct year/month pairs newest first, but only the first pair is used. Its year and
	 * month are returned in that order, and any value that is not positive is dropped.
	 */
	public List<Integer> getLastMonthData(int memberId) {
		List<Integer> database = new ArrayList<Integer>();
		List<String[]> results = null;
		try {
			String sql = "SELECT distinct year,month FROM summary where memberId = "+memberId+" ORDER BY year DESC, month DESC ";
			GenericRawResults<String[]> rawResults;
			rawResults = dao.queryRaw(sql);
			if (rawResults != null) {
				results = rawResults.getResults();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		int length = results != null ? results.size() : 0;
		if (length <= 0) {
			return database;
		}
		String[] first = results.get(0);
		for (String i : first) {
			int tmpI = Integer.valueOf(i);
			if (tmpI > 0) {
				database.add(tmpI);
			}
		}
		return database;
	}

	/**
	 * Each month with data is encoded as year*100+month, e.g. year 50 with month 4 gives 5004.
	 */
	public List<Integer> getMonthWithData(int year,int memberId) {
		List<Integer> database = new ArrayList<Integer>();
		List<String[]> results = null;
		try {
			String sql = "select distinct month from "
					+ Summary.class.getSimpleName() + " where year = " + year
					+ " and memberId = "+memberId;
			GenericRawResults<String[]> rawResults = dao.queryRaw(sql);
			results = rawResults.getResults();
			for (int i = 0; i < results.size(); i++) {
				String[] ires = results.get(i);
				for (int j = 0; j < ires.length; j++) {
					database.add(year * 100
							+ Integer.parseInt(ires[j]));
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return database;

	}

	/**
	 * Loads one week's rows oldest first, then keeps a single row per day: the one with the larger
	 * record count.
	 */
	public List<Summary> getSummarysByYearAndWeek(int weekYear2, int week,String memberId) {
		List<Summary> rawResults;
		int i;
		try {
			QueryBuilder<Summary, String> qb = dao.queryBuilder();
			qb.where().eq("weekYear", weekYear2).and().eq("week", week).and()
					.eq("memberId", memberId);
			qb.orderBy("startTime", true);
			rawResults = qb.query();
			Summary summT, summTT;
			// keep only the record with the larger record count for each day
			for (i = 0; i < rawResults.size(); i++) {
				summT = rawResults.get(i);
				if (summT == null) {
					continue;
				}
				// On equal counts the else branch drops the earlier row, so the later one
				// survives. summT is still compared after its slot is nulled. Example: counts 5,
				// 3, 7 on one day null the 3, then the 5, leaving the 7.
				for (int j = i + 1; j < rawResults.size(); j++) {
					summTT = rawResults.get(j);
					if (summTT == null) {
						continue;
					}
					if (summT.getDay() == summTT.getDay()) {
						if (summT.getRecordCount() > summTT.getRecordCount()) {
							rawResults.set(j, null);
						} else {
							rawResults.set(i, null);
						}
					}
				}
			}
			i = 0;
			// Removes the nulled slots in place; stepping i back after a removal keeps the element
			// that moved into that slot from being skipped.
			for (i = 0; i < rawResults.size();) {
				if (rawResults.get(i) == null) {
					rawResults.remove(i);
					i--;
				}
				i++;
			}
			return rawResults;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each week with data is encoded as weekYear*100+week, e.g. week-year 50 and week 12 give
	 * 5012.
	 */
	public List<Integer> getWeekWithData(int weekYear,int memberId) {
		List<Integer> database = new ArrayList<Integer>();
		List<String[]> results = null;
		try {
			String sql = "select distinct week from "
					+ Summary.class.getSimpleName() + " where weekYear = " + weekYear
					+ " and memberId = " + memberId;
			GenericRawResults<String[]> rawResults = dao.queryRaw(sql);
			results = rawResults.getResults();
			for (int i = 0; i < results.size(); i++) {
				String[] ires = results.get(i);
				for (int j = 0; j < ires.length; j++) {
					database.add(weekYear * 100
							+ Integer.parseInt(ires[j]));
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return database;

	}

	/**
	 * Returns the row with exactly this member and start time, or null.
	 */
	public Summary queryData(String memberId, int startTime) {// 每次都要查，只取一个数据
		Summary finish = null;
		try {
			finish = dao.queryBuilder().orderBy("startTime", false).where()
					.eq("memberId", memberId).and()
					.eq("startTime", startTime).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return finish;
	}

	/**
	 * When a day holds several rows, the one with the latest startTime is returned.
	 */
	public Summary queryDayData(String memberId, short year, byte month,
			byte day) {
		Summary sum = null;
		try {
			sum = dao.queryBuilder().orderBy("startTime", false).where()
					.eq("memberId", memberId).and().eq("year", year).and()
					.eq("month", month).and().eq("day", day).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sum;
	}

	/**
	 * Returns the encoded periods that hold data, in ascending order. The member id is bound as a
	 * query parameter rather than joined into the SQL.
	 */
	public List<Integer> queryExitDataOfDate(String memberId,
			boolean isGroupAsWeek, boolean isNoNap) {
		List<String[]> rawResults = null;
		String sql;
		if (isGroupAsWeek) {
			sql = "select distinct  weekYear*100+week from Summary where memberId = ?";

		} else {
			sql = "select distinct  year*100+month from Summary where memberId = ?";

		}
		// When isNoNap is false, the same fixed startTime value that getAllSummary can exclude is
		// excluded here.
		if(!isNoNap)
		{
			sql+=" and startTime != 973955349";
		}
		if (isGroupAsWeek) {
			sql += " order by weekYear*100+ week";
		} else {
			sql += " order by year*100+ month";
		}
		GenericRawResults<String[]> rawResultsTmp;
		try {
			rawResultsTmp = dao.queryRaw(sql, memberId);
			if (rawResultsTmp != null) {
				rawResults = rawResultsTmp.getResults();
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		List<Integer> allDate = new ArrayList<Integer>();
		int dateTmp;
		int length = rawResults != null ? rawResults.size() : 0;
		if (length <= 0) {
			return allDate;
		}
		for (int i = 0; i < length; i++) {
			String[] idh = rawResults.get(i);
			// The query has a single column, the encoded key; keys of zero or less are skipped.
			dateTmp = Integer.valueOf(idh[0]);
			if (dateTmp > 0) {
				allDate.add(dateTmp);
			}
		}
		return allDate;
	}

	/**
	 * Returns the newest row; with the flag set, only rows whose year column is above zero count.
	 */
	public Summary queryLastData(String memberId, boolean isMustHasDate) {
		Summary finish = null;
		try {
			if (isMustHasDate) {
				finish = dao.queryBuilder()
						.orderBy("startTime", false).where()
						.eq("memberId", memberId).and().gt("year", 0)
						.queryForFirst();
			} else {
				finish = dao.queryBuilder().orderBy("startTime", false)
						.where()
						.eq("memberId", memberId)
						.queryForFirst();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return finish;
	}

	/**
	 * Finds the nearest row before startTime. Both branches give the same row, but the loop branch
	 * loads the whole list first. An exception is swallowed and null is returned.
	 */
	public Summary queryLastDataByStartTime(String memberId, int startTime,
			boolean isLoop) {
		Summary finish = null;
		List<Summary> list = null;
		try {
			if (isLoop) {
				list = dao.queryBuilder().orderBy("startTime", false).where()
						.lt("startTime", startTime).and()
						.eq("memberId", memberId).query();
				if (list == null) {
					return null;
				}
				if (!list.isEmpty()) {
					finish = list.get(0);
				}
			} else {
				finish = dao.queryBuilder().orderBy("startTime", false)
						.where().lt("startTime", startTime).and()
						.eq("memberId", memberId).queryForFirst();
			}
		} catch (SQLException e) {
		}
		return finish;
	}

	/**
	 * Both bounds are exclusive, e.g. month1 5003 and month2 5006 count only rows keyed 5004 or
	 * 5005. The result is true when that count is above zero.
	 */
	public boolean queryMonthBetweenArgs(int month1, int month2, int memberId) {
		List<String[]> rawResults = null;

		String sql = "select count(*) from Summary as a where a.[year]*100+a.[month] > "
				+ month1
				+ " and a.[year]*100+a.[month]< "
				+ month2
				+ " and a.memberId=" + memberId;
		try {
			GenericRawResults<String[]> rawResultsTmp;
			rawResultsTmp = dao.queryRaw(sql);
			if (rawResultsTmp != null) {
				rawResults = rawResultsTmp.getResults();
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		int length = rawResults != null ? rawResults.size() : 0;
		if (length <= 0) {
			return false;
		}
		String[] first = rawResults.get(0);
		int tmpI = Integer.parseInt(first[0]);
		if (tmpI > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Finds the nearest row after startTime, the mirror of queryLastDataByStartTime, with the same
	 * two equivalent branches.
	 */
	public Summary queryNextDataByStartTime(String memberId, int startTime,
			boolean isLoop) {
		Summary finish = null;
		try {
			if (isLoop) {
				List<Summary> next = dao.queryBuilder()
						.orderBy("startTime", true)
						.where()
						.gt("startTime",
								startTime)
						.and()
						.eq("memberId",
								memberId)
						.query();
				if (next != null && !next.isEmpty()) {
					finish = next.get(0);
				}
			} else {
				finish = dao
						.queryBuilder()
						.orderBy("startTime", true)
						.where()
						.gt("startTime",
								startTime)
						.and()
						.eq("memberId",
								memberId)
						.queryForFirst();
			}
		} catch (SQLException e) {
		}
		return finish;
	}

	/**
	 * Rows after timeIn are sorted newest first, so this returns the newest such row rather than
	 * the one nearest to timeIn.
	 */
	public Summary querySummary(String memberId, int timeIn) {
		Summary sum = null;
		List<Summary> rawResults;
		try {
			rawResults = dao.queryBuilder().orderBy("startTime", false)
					.where().gt("startTime", timeIn).and()
					.eq("memberId", memberId).query();

			if (rawResults == null) {
				return sum;
			}
			Iterator<Summary> it = rawResults.iterator();
			if (it.hasNext()) {
				sum = it.next();
			}

		} catch (SQLException e) {
			return null;
		}

		return sum;
	}

	/**
	 * The week counterpart of queryMonthBetweenArgs, on weekYear*100+week keys with the same
	 * exclusive bounds.
	 */
	public boolean queryWeekBetweenArgs(int week1, int week2, int memberId) {
		List<String[]> rawResults = null;

		String sql = "select count(*) from Summary as a where a.[weekYear]*100+a.[week] > "
				+ week1
				+ " and a.[weekYear]*100+a.[week]< "
				+ week2
				+ " and memberId=" + memberId;
		try {
			GenericRawResults<String[]> rawResultsTmp;
			rawResultsTmp = dao.queryRaw(sql);
			if (rawResultsTmp != null) {
				rawResults = rawResultsTmp.getResults();
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		int length = rawResults != null ? rawResults.size() : 0;
		if (length <= 0) {
			return false;
		}
		String[] first = rawResults.get(0);
		int tmpI = Integer.parseInt(first[0]);
		if (tmpI > 0) {
			return true;
		}
		return false;
	}
}
