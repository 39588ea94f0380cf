/*
 * Describes one sleep music track through public fields for id, name, size, duration, file and
 * image URLs and download progress, with default ids and volume as constants. Its static download
 * fields are shared by all instances: downedIdList and waitDownList start as null and isDowning as
 * false, so code reading them must handle null.
 */
package com.talrovia.patient.bean;

import java.util.List;

public class SleepMusic extends BaseBean {

	public static final String SP_DOWNED_MUSIC = "downed_music";

	/** 默认闹钟铃声ID */
	public static final short DEFAULT_ALARM_MUSIC_ID = 2;
	/** 默认睡眠音乐ID */
	public static final short DEFAULT_MUSIC_ID = 1;
	/** 默认音量 */
	public static final byte DEFAULT_VOLUME = 9;

	/** 已下载ID列表 */
	public static List<Integer> downedIdList = null;
	/** 等待下载列表 */
	public static List<SleepMusic> waitDownList = null;
	/** 正在下载的标记 */
	public static boolean isDowning = false;


	public static void initDownIdList() {
	}

	/**
	 * @return true 是已下载音乐
	 */
	public static boolean isLoaded(int id) {
		return false;
	}

	/**
	 * 清空下载清单
	 */
	public static void clearDownloadList() {

	}

	public boolean isWaiting4Load() {
		return false;
	}

	public int id;
	public String name;

	/** 文件大小 */
	public int size;
	public int duration;
	public long seqId;
	public String fileUrl, imgUrl, musicDescribe;
	/**
	 * Typed as Object, so code using it must cast to the real track type.
	 */
	public Object track;

	public int isInit;

	public int crc32;

	/** 加载进度 */
	public int loadProgress;
	/** 下载失败 */
	public static final int DOWNLOAD_FAILED = -2;


	/**
	 * 音乐是否已加载
	 */
	public boolean isLoaded() {
		return false;
	}

	/**
	 * 删除音乐文件
	 */
	public void deleteMusicFile() {

	}

	/**
	 * 将已加载的id保存到SP中
	 */
	public void saveLoaded() {

	}

	/** 音乐加载进度 */
	public interface ProgressListener {
	}
}
