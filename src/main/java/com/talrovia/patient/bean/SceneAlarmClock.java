/*
 * Models one alarm: its start time, repeat days, snooze, smart-wake offset and device-side
 * settings such as volume, light and music source. fillBuffer writes these in a fixed byte order,
 * and deviceType decides which optional bytes are included. The time checks build a Calendar for
 * today from startHour and startMinute and compare it with the clock. They use ringDate and lazy
 * for snoozes and smartOffset for an earlier start window. weekday is a seven-bit mask decoded by
 * getWeekRepeat, getSelectDay and isCurWeekDayEnable. One-time alarms keep their state in
 * SharedPreferences under keys built from seqid, so seqid must be set before those methods run.
 */
package com.talrovia.patient.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.talrovia.patient.R;
import com.talrovia.patient.interfs.INoxManager;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.TimeUtill;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;

public class SceneAlarmClock extends BaseBean {
    /**
     * Compared with smartFlag, and used as the isOpen value by the init methods in place of raw 0
     * and 1.
     */
    public static final int FLAG_ENABLE = 1;
    public static final int FLAG_DISABLE = 0;
    public static final byte DEFAULT_VOLUME = 12; //默认音量值
    public static final short DEFAULT_MUSIC_ID = 2; //默认音乐id

    /**
     * Prefix of the SharedPreferences key for the today flag; seqid is appended, so alarm 7 uses
     * the key once_alarm_today7.
     */
    public static final String KEY_ONECE_ALRM_TAG = "once_alarm_today";

    public long seqid;// 闹钟实体内用seqid表示其id
    public int flag;
    public int startHour;
    public int startMinute;// min
    /**
     * Bit 0 is Monday up to bit 6 Sunday: 31 means Monday to Friday, 96 the weekend, 127 every day
     * and 0 a one-time alarm.
     */
    public int weekday;// 每位为1则该天启用，每位为0 则该天不启用
    public int sceneId;
    public String deviceId;
    public short deviceType;
    public long userId;
    public int cycle;

    /**
     * Snooze interval in minutes. After a ring at ringDate, isAlarmCanRingNow allows a new ring
     * only once this many minutes pass, and 0 or less blocks it.
     */
    public int lazy;

    /**
     * Starts equal to DEFAULT_VOLUME; fillBuffer narrows it to one byte.
     */
    public int volum = 12;
    public int lightIntensity;
    public int oscillatorFlag;
    public int musicPlayType;
    public int musicType;
    /**
     *闹钟音乐id或者播放音乐的频道,根据配置的不同,相当于不同的含义
     */
    public int musicSeqid;
    /**
     * Included in hashCode and toString, but neither copied by copy nor written by fillBuffer.
     */
    public int musicChannel  =0;
    public INoxManager.AromatherapySpeed aromatherapySpeed=INoxManager.AromatherapySpeed.FAST;//香薰机速度，默认快

    //精灵使用的字段
    public Music.MusicFrom musicFrom;
    public Music.MusicFromConfig musicFromConfig;

    public int isOpen; //是否开启闹钟 0 关 1 开
    public boolean isOperationSwitch;

    public int smartFlag;   //智能标识 1 开启 0 关闭
    public int smartOffset;//智能闹钟偏移量

    //标记当天有效的一次性闹钟,这个属性不能通过构造函数设置, 保存在share_prefer中
    private boolean onceAlarmToday;
    //创建时间
    public Date createDate;
    //更新时间
    private Date updateDate;
    /**
     * Seconds since the epoch when set through setUpdateDate; fillBuffer sends it as the update
     * time whenever it is nonzero.
     */
    public int updateTimeStamp;
    //闹钟响铃时间,用于记录该闹钟在ringDate时间点已经执行过,避免在同1分钟的时间内重复执行
    // 同时用于贪睡计时
    public Date ringDate;

    public SceneAlarmClock(){

    }

    public SceneAlarmClock(SceneAlarmClock s) {
        super();
        copy(s);
    }

    /**
     * True when today's start time, taken at the current seconds, is already behind the clock.
     */
    private boolean isPastAlarm(){
        return getStartCalendar().getTimeInMillis() - System.currentTimeMillis() < 0;
    }

    /**
     * Removes the flag that setOnceAlarmToday stored, after which isOnceAlarmToday returns false
     * for this seqid; commit writes synchronously.
     */
    public void clearOnceAlarmTodayTag(SharedPreferences prefer){
        SharedPreferences.Editor editor = prefer.edit();
        editor.remove(KEY_ONECE_ALRM_TAG + seqid);
        editor.commit();
    }

    /**
     * Copies field by field with references shared, so createDate, updateDate, musicFrom and
     * musicFromConfig point at the same objects as in s. musicPlayType, musicChannel,
     * aromatherapySpeed, isOperationSwitch, onceAlarmToday and ringDate are not copied and keep
     * this object's values.
     */
    public void copy(SceneAlarmClock s) {
        this.seqid = s.seqid;
        this.flag = s.flag;
        this.startHour = s.startHour;
        this.startMinute = s.startMinute;
        this.weekday = s.weekday;
        this.sceneId = s.getSceneId();
        this.deviceId = s.getDeviceId();
        this.deviceType = s.getDeviceType();
        this.userId = s.getUserId();
        this.cycle = s.getCycle();
        this.lazy = s.getLazy();
        this.volum = s.getVolum();
        this.lightIntensity = s.getLightIntensity();
        this.oscillatorFlag = s.getOscillatorFlag();
        this.musicSeqid = s.getMusicSeqid();
        this.isOpen = s.getIsOpen();
        this.smartFlag = s.getSmartFlag();
        this.smartOffset = s.getSmartOffset();
        this.updateDate = s.getUpdateDate();
        this.updateTimeStamp = s.getUpdateTime();
        this.createDate = s.getCreateDate();
        this.musicType = s.musicType;
        this.musicFrom = s.musicFrom;
        this.musicFromConfig = s.musicFromConfig;
    }

    /**
     * Appends the alarm at the buffer's position in this order: seqid as 8 bytes, ten fields cast
     * to one byte each, the device-dependent bytes, the music source config, one zero byte and a
     * 4-byte time. Casting keeps only the low 8 bits, so a volum of 300 goes out as 44. The buffer
     * needs room for everything, or ByteBuffer throws BufferOverflowException. The same buffer is
     * returned.
     */
    public ByteBuffer fillBuffer(ByteBuffer buf) {
        buf.putLong(seqid);
        buf.put((byte) isOpen);
        buf.put((byte) smartFlag);
        buf.put((byte) smartOffset);
        buf.put((byte) startHour);
        buf.put((byte) startMinute);
        buf.put((byte) weekday);
        buf.put((byte) cycle);
        buf.put((byte) lazy);
        buf.put((byte) volum);
        buf.put((byte) lightIntensity);

        // 香薰机型号额外写入香薰速度
        if (deviceType == 23||deviceType == 24)
        {
            buf.put(aromatherapySpeed.value);
        }
        // Type 30 leaves out oscillatorFlag and the music source byte, so every other type needs
        // musicFrom set; musicFromConfig is written for all types.
        if(deviceType!=30){
            buf.put((byte) oscillatorFlag);
            buf.put(musicFrom.value);
        }
        musicFromConfig.fillBuffer(buf);
        // Fixed zero byte between the music config and the time stamp.
        buf.put((byte) 0);
        // The time is chosen in order: a nonzero updateTimeStamp as is, otherwise 0 when seqid is
        // 0, otherwise the current time from TimeUtill. An alarm with seqid 5 and no stamp sends
        // the current time; one with seqid 0 sends 0.
        if(getUpdateTime()!=0){
            buf.putInt(getUpdateTime());
        }else{
            if(seqid==0){
                buf.putInt(0);
            }else{
                buf.putInt(TimeUtill.getCurrentTimeInt());
            }
        }
        return buf;
    }

    public INoxManager.AromatherapySpeed getAromatherapySpeed() {
        return aromatherapySpeed;
    }

    /**
     * Replaces only the hour and minute of the calendar that TimeUtill.getCalendar returns,
     * keeping its other fields.
     */
    public long getClockTime() {
        Calendar calendar = TimeUtill.getCalendar(-100.0f);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        return calendar.getTimeInMillis();
    }

    public Date getCreateDate() {
        return createDate;
    }

    public int getCycle() {
        return cycle;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public short getDeviceType() {
        return deviceType;
    }

    public int getHour() {
        return startHour;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getLazy() {
        return lazy;
    }

    public int getLightIntensity() {
        return lightIntensity;
    }

    public int getMinute() {
        return startMinute;
    }

    public int getMusicSeqid() {
        return musicSeqid;
    }

    public int getOscillatorFlag() {
        return oscillatorFlag;
    }

    public int getSceneId() {
        return sceneId;
    }

    /**
     * Builds the repeat label from R.array.arr_week, whose first seven entries are taken in the
     * same Monday-to-Sunday order as getWeekRepeat.
     */
    public String getSelectDay(Context context) {
        StringBuilder res = new StringBuilder();
        Resources res_1 = context.getResources();
        String[] week = res_1.getStringArray(R.array.arr_week);
        int[] weekdayAry = getWeekRepeat();
        int weekCount = 0;
        for (int w = 0; w < 7; w++) {
            if (weekdayAry[w] == 1) {
                res.append(week[w] + "、");
                weekCount++;
            }
        }
        // Named sets replace the joined list: all seven bits give the everyday string, bits 0 to 4
        // alone the weekday string, bits 5 and 6 alone the weekend string, and no bits the once
        // string.
        if (weekCount == 7) {
            res.delete(0, res.length());
            res.append(res_1.getString(R.string.evertyday));
        } else if (weekCount == 5 && weekdayAry[5] == 0 && weekdayAry[6] == 0) {
            res.delete(0, res.length());
            res.append(res_1.getString(R.string.weekday));
        } else if (weekCount == 2 && weekdayAry[5] == 1 && weekdayAry[6] == 1) {
            res.delete(0, res.length());
            res.append(res_1.getString(R.string.weekend));
        } else if (weekCount > 0) {
            // Any other set keeps the joined names and drops the trailing separator, so a mask of
            // 5 (bits 0 and 2) gives the first and third day names with one separator between
            // them.
            int index = res.lastIndexOf("、");
            if(index!=-1){
                res.deleteCharAt(index);
            }
        } else {
            res.delete(0, res.length());
            res.append(res_1.getString(R.string.only_once));
        }
        return res.toString();
    }

    public long getSeqid() {
        return seqid;
    }

    public int getSmartFlag() {
        return smartFlag;
    }

    public int getSmartOffset() {
        return smartOffset;
    }

    /**
     * Returns today's start time with seconds and milliseconds zeroed, moved earlier by
     * smartOffset minutes when smartFlag is FLAG_ENABLE. A 07:30 alarm with offset 20 gives 07:10;
     * with the flag off it stays 07:30.
     */
    public long getSmartOffsetTime(){
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, startHour);
        c.set(Calendar.MINUTE, startMinute);
        if(smartFlag==FLAG_ENABLE){
            c.add(Calendar.MINUTE, -smartOffset);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**<p> 获取闹钟的时间的Calendar对象
     */
    public Calendar getStartCalendar(){
        // Only the hour and minute are replaced, so the date, seconds and milliseconds are those
        // of the moment of the call.
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        alarmCalendar.set(Calendar.MINUTE, startMinute);
        return alarmCalendar;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Logs updateDate on every read; fillBuffer and copy both call this.
     */
    public int getUpdateTime() {
        LogUtil.logE(TAG+"  获取闹钟更新时间："+updateDate);
        return updateTimeStamp;
    }

    public long getUserId() {
        return userId;
    }

    public int getVolum() {
        return volum;
    }

    /**
     * Bit i of weekday becomes element i; for weekday 31 the result is [1,1,1,1,1,0,0].
     */
    public int[] getWeekRepeat() {
        int[] ary = new int[7];//周一到周日
        for (int i = 0; i < ary.length; i++) {
            ary[i] = (weekday >> i) & 1;
        }
        return ary;
    }

    public int getWeekday() {
        return weekday;
    }

    /**<p> 将byte数组形式转换为int整形数据*/
    public int getWeekday(byte[] ary) {
        // Reverses getWeekRepeat when each element is 0 or 1: {1,0,1} gives 1 | 4 = 5.
        int result = 0;
        for (int i = 0; i < ary.length; i++) {
            result |= (ary[i] << i);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes every field with multiplier 31, including ringDate and onceAlarmToday, so the hash
        // changes whenever a ring or the today flag is recorded.
        int result = (int) (seqid ^ (seqid >>> 32));
        result = 31 * result + flag;
        result = 31 * result + musicPlayType;
        result = 31 * result + startHour;
        result = 31 * result + weekday;
        result = 31 * result + startMinute;
        result = 31 * result + sceneId;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + deviceType;
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + cycle;
        result = 31 * result + lazy;
        result = 31 * result + volum;
        result = 31 * result + lightIntensity;
        result = 31 * result + oscillatorFlag;
        result = 31 * result + musicType;
        result = 31 * result + musicSeqid;
        result = 31 * result + musicChannel;
        result = 31 * result + (musicFrom != null ? musicFrom.hashCode() : 0);
        result = 31 * result + (musicFromConfig != null ? musicFromConfig.hashCode() : 0);
        result = 31 * result + isOpen;
        result = 31 * result + smartFlag;
        result = 31 * result + smartOffset;
        result = 31 * result + (aromatherapySpeed != null ? aromatherapySpeed.hashCode() : 0);
        result = 31 * result + (onceAlarmToday ? 1 : 0);
        result = 31 * result + (createDate != null ? createDate.hashCode() : 0);
        result = 31 * result + (updateDate != null ? updateDate.hashCode() : 0);
        result = 31 * result + updateTimeStamp;
        result = 31 * result + (ringDate != null ? ringDate.hashCode() : 0);
        return result;
    }

    /**
     * weekday 127 sets all seven bits, so this closed alarm repeats every day, and deviceType 30
     * makes fillBuffer skip the oscillator and music source bytes. Other fields are left as they
     * were.
     */
    public void initEW201WDefaultAlarm(){
        deviceType = 30;
        isOpen =  FLAG_DISABLE;
        startHour = 8;
        startMinute = 0;
        weekday = 127;
        lightIntensity = 100;
    }

    /**
     * Gives fillBuffer a music source and config to write and sets the speed to CLOSE.
     * updateTimeStamp is not touched, so any stamp set earlier is still what fillBuffer sends.
     */
    public void initNullAlarm(){
        updateDate =null;
        volum = 0;
        musicFrom =Music.MusicFrom.LOCAL;
        musicFromConfig =new Music.MusicFromConfigLocalOther(0);
        aromatherapySpeed =INoxManager.AromatherapySpeed.CLOSE;
    }
    /**
     * GlobalInfo.user must be set and its user id must parse as a long, or Long.parseLong throws
     * NumberFormatException. The result is an open 08:00 alarm with a 9-minute snooze and smart
     * offset 20, so the isAlarmRunningNow window opens at 07:40. musicFromConfig gets 2, the same
     * value as DEFAULT_MUSIC_ID.
     */
    public void initPhoneDefaultAlarm() {
        setUserId(Long.parseLong(GlobalInfo.user.getUserId()));
        setDeviceId("" + GlobalInfo.user.getUserId());
        setDeviceType((short) -1);
        //加入默认音乐
        setMusicSeqid((int)DEFAULT_MUSIC_ID);
        setSceneId(100);
        setLazy(9);
        musicFrom =Music.MusicFrom.LOCAL;
        musicFromConfig =new Music.MusicFromConfigLocalOther(2);
        flag = 1;
        startHour = 8;
        startMinute = 00;
        setIsOpen(SceneAlarmClock.FLAG_ENABLE);
        setSmartFlag(1);
        setSmartOffset(20);
    }

    /**<p> 是否在指定时间段*/
    public boolean isAlarmCanRingNow() {
        // Neither ring check can pass while GlobalInfo.getSceneStatus() is false.
        if(!GlobalInfo.getSceneStatus()){
            return false;
        }
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        alarmCalendar.set(Calendar.MINUTE, startMinute);
        alarmCalendar.set(Calendar.SECOND, 0);
        // Only the seconds are zeroed, so alarmMillis keeps the current milliseconds; for a 07:00
        // alarm the window runs from 07:00:00 to 07:01:00.
        long alarmMillis = alarmCalendar.getTimeInMillis();
        long nowTime = System.currentTimeMillis();
        //宽容至1分钟内
        boolean canRing = nowTime >= alarmMillis && nowTime <= alarmMillis + 1000 * 60;
        //已响过则按贪睡间隔判断
        if(ringDate!=null&&(ringDate==null||alarmMillis-ringDate.getTime()<=24*60*60*1000)){
            // With ringDate at 07:00 and lazy 9, this is true only after 07:09; with lazy 0 it is
            // always false.
            canRing = lazy > 0 && nowTime > ringDate.getTime()+lazy*60*1000;
        }
        LogUtil.logE(TAG+"---ringDate:"+ringDate+"---nowTime:"+nowTime+"----alarmMillis:"+alarmMillis);

        return canRing;
    }

    /**<p> 是否在指定时间段*/
    public boolean isAlarmRunningNow() {
        if(!GlobalInfo.getSceneStatus()){
            return false;
        }
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        alarmCalendar.set(Calendar.MINUTE, startMinute);
        alarmCalendar.set(Calendar.SECOND, 0);
        long alarmMillis = alarmCalendar.getTimeInMillis();
        long nowTime = System.currentTimeMillis();
        //宽容至1分钟内
        boolean canRing = false;
        // Checks the window only when no ring is recorded or today's alarm time is more than 24
        // hours after ringDate; otherwise the result stays false.
        if(ringDate==null||(ringDate!=null&&(alarmMillis-ringDate.getTime()-24*60*60*1000>0))){
            // With smartFlag on, the window opens smartOffset minutes early: for 07:30 and offset
            // 20 it spans 07:10 to 07:31.
            if(smartFlag==FLAG_ENABLE){
                //开启相对应的智能闹钟
                canRing =  nowTime >= getSmartOffsetTime() && nowTime<= alarmMillis + 1000 * 60;
            }else{
                //关闭无智能闹钟
                canRing = nowTime >= alarmMillis && nowTime<= alarmMillis + 1000 * 60;
            }
        }
        return canRing;
    }

    /**<p> 判断当前星期几是否被设定在闹钟的weekday属性中*/
    public boolean isCurWeekDayEnable(int curWeekDay) {
        // Takes Calendar.DAY_OF_WEEK numbers 1 to 7, where Sunday is 1 and Monday is 2. Sunday
        // becomes 8 so it reads bit 6, and Monday reads bit 0, matching getWeekRepeat.
        if (curWeekDay == 1) {
            curWeekDay = 8;
        }
        return ((weekday >> (curWeekDay - 2)) & 1) == 1;
    }

    /**<p> 判断是否是一次性闹钟*/
    public boolean isOnceAlarm() {
        // A weekday of 0 means no repeat bits, the same case getSelectDay labels as once.
        return weekday == 0;
    }

    public boolean isOnceAlarmToday(SharedPreferences prefer){
        // Reads the stored preference rather than the onceAlarmToday field, and gives false when
        // nothing was saved for this seqid.
        return prefer.getBoolean(KEY_ONECE_ALRM_TAG + seqid, false);
    }

    /**<p> 是否是有效的一次性闹钟
     * @param perfer 存储闹钟对应一次性提醒的时间的SharePreference
     */
    public boolean isValidForOnceAlarm(SharedPreferences perfer){
        // Reads the time that saveOnceAlarmTime stored under the plain seqid key; with no entry,
        // the default 0 makes this false.
        return weekday == 0 && Calendar.getInstance().getTimeInMillis() < perfer.getLong("" + seqid, 0);
    }

    public void saveOnceAlarmTime(SharedPreferences prefer) {
        Calendar updateTime = Calendar.getInstance();
        // updateDate must be non-null here.
        updateTime.setTime(updateDate);
        Calendar alarmCalendar = getStartCalendar();
        LogUtil.e(TAG, "saveOnceAlarmTime================== alarmCalendar.before(updateTime):" + alarmCalendar.before(updateTime));
        // If today's start time is before the update, the alarm moves to the next day and the
        // today flag is false. An update at 22:00 for a 07:00 alarm saves tomorrow at 07:00; an
        // update at 06:00 keeps today at 07:00 and sets the flag.
        if (alarmCalendar.before(updateTime)) {
            alarmCalendar.add(Calendar.DAY_OF_MONTH, 1);
            setOnceAlarmToday(false, prefer);
        } else {
            setOnceAlarmToday(true, prefer);
        }
        prefer.edit().putLong("" + seqid, alarmCalendar.getTimeInMillis()).commit();
    }

    public void setAromatherapySpeed(INoxManager.AromatherapySpeed aromatherapySpeed) {
        this.aromatherapySpeed = aromatherapySpeed;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public void setHour(int hour) {
        this.startHour = hour;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLazy(int lazy) {
        this.lazy = lazy;
    }

    public void setLightIntensity(int lightIntensity) {
        this.lightIntensity = lightIntensity;
    }

    public void setMinute(int minute) {
        this.startMinute = minute;
    }

    public void setMusicSeqid(int musicSeqid) {
        this.musicSeqid = musicSeqid;
    }

    public void setOnceAlarmToday(boolean b, SharedPreferences prefer) {
        // Sets the field and mirrors it to SharedPreferences under the prefix plus seqid, which is
        // the key isOnceAlarmToday reads back.
        onceAlarmToday = b;
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_ONECE_ALRM_TAG + seqid, b);
        editor.commit();
    }

    public void setOscillatorFlag(int oscillatorFlag) {
        this.oscillatorFlag = oscillatorFlag;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSeqid(long seqid) {
        this.seqid = seqid;
    }

    public void setSmartFlag(int smartFlag) {
        this.smartFlag = smartFlag;
    }

    public void setSmartOffset(int smartOffset) {
        this.smartOffset = smartOffset;
    }

    public void setUpdateDate(Date updateDate) {
        LogUtil.logE(TAG+"  设置闹钟升级时间："+updateDate);
        this.updateDate = updateDate;
        // Keeps the stamp in whole seconds, so 5,500 ms becomes 5; updateDate must be non-null, or
        // getTime throws NullPointerException after the log line.
        this.updateTimeStamp = (int)(updateDate.getTime()/1000);
    }

    /**
     * Changes only the stamp; updateDate keeps its old value.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTimeStamp = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVolum(int volum) {
        this.volum = volum;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    @Override
    public String toString() {
        return "SceneAlarmClock{" +
                "seqid=" + seqid +
                ", isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", weekday=" + weekday +
                ", startMinute=" + startMinute +
                ", sceneId=" + sceneId +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType=" + deviceType +
                ", userId=" + userId +
                ", cycle=" + cycle +
                ", lazy=" + lazy +
                ", volum=" + volum +
                ", lightIntensity=" + lightIntensity +
                ", oscillatorFlag=" + oscillatorFlag +
                ", musicType=" + musicType +
                ", musicSeqid=" + musicSeqid +
                ", musicFrom=" + musicFrom +
                ", musicFromConfig=" + musicFromConfig +
                ", isOpen=" + isOpen +
                ", smartFlag=" + smartFlag +
                ", smartOffset=" + smartOffset +
                ", onceAlarmToday=" + onceAlarmToday +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", updateTimeStamp=" + updateTimeStamp +
                ", musicChannel=" + musicChannel +
                ", musicFrom=" + musicFrom +
                ", ringDate=" + ringDate +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
