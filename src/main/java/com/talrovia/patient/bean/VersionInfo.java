/*
 * Holds a device's current and newest version data, update type, checksums and download details,
 * and answers whether an update applies. The float version codes drive the hasNewVersion checks,
 * while the ';'-separated ext strings decide minor versus major updates. The networked
 * hasNewVersion overload posts the device id and type.
 */
package com.talrovia.patient.bean;

import android.text.TextUtils;

import com.talrovia.patient.configs.WebUrlConfig;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.NetUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放版本升级相关的信息
 */
public class VersionInfo extends BaseBean {

  public float curVerCode;
  public String curVerName;
  public float newVerCode;
  public String newVerName;
  public String updateInfo;// 更新说明
  public String fileUrl;
  public String newExt;
  public String curExt;
  public int updateType;
  public long crcBin;// 运行包校验码
  public long crcDes;
  public short deviceType;

  public int fileLen;// 下载文件大小

  public VersionInfo() {
  }

  public VersionInfo(short deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * updateType and deviceType reset to -1, the rest to 0 or null; fileLen, newExt and curExt keep
   * their values.
   */
  public void clear() {
    curVerCode = 0;
    curVerName = null;
    newVerCode = 0;
    newVerName = null;
    updateInfo = null;
    fileUrl = null;
    updateType = -1;
    crcBin = 0;
    crcDes = 0;
    deviceType = -1;
  }

  /**
   * 判断小版本升级还是大版本升级
   * 1 小更新
   * 2 大更新
   * 3 版本号格式错误或无法判断
   */
  public byte getExtUpdateType() {
    // Both strings need exactly three ';'-separated parts, and the first part is never compared:
    // against curExt "1;2;3", newExt "4;2;3" gives 1, "4;5;3" gives 2 and "4;2;9" gives 3.
    if (!TextUtils.isEmpty(newExt) && !TextUtils.isEmpty(curExt)) {
      String[] newExts = newExt.split(";");
      String[] curExts = curExt.split(";");
      if (newExts.length != 3 || curExts.length != 3 ) {
        LogUtil.logE(TAG + "   小版本号格式错误，当前小版本：" + curExt + "   最新小版本：" + newExt);
        return 3;
      } else {
        if (newExts[2].equals(curExts[2])) {
          if (newExts[1].equals(curExts[1])) {
            return 1;
          } else {
            return 2;
          }
        } else {
          return 3;
        }
      }
    }else {
      LogUtil.logE(TAG + "   小版本号是空的，当前小版本：" + curExt + "   最新小版本：" + newExt + "默认返回3");
    }
    return 3;
  }

  /**
   * 同步请求版本号
   * 返回-1为获取版本号异常
   */
  public int hasNewVersion(String deviceId, int deviceType, float curVerCode) {
    // Only the thread name is checked, so any thread named "main" is refused with a
    // RuntimeException before the request is sent.
    if ("main".equals(Thread.currentThread().getName())) {
      throw new RuntimeException("这个方法涉及请求网络，只能在子线程内调用");
    }
    HashMap<String, Object> paramsMap = new HashMap<>();
    paramsMap.put("deviceId", deviceId);
    paramsMap.put("deviceType", deviceType);
    String response = NetUtils.post(WebUrlConfig.URL_GET_DEVICE_NEW_VERSION, paramsMap);
    int code = -1;
    // A null response returns -1, and so does unparseable JSON, since code is set only after
    // parsing; once parsed, the result is 1 when the passed curVerCode is positive and below the
    // newVerCode field, else 0.
    if (response != null) {
      try {
        JSONObject object = new JSONObject(response);
        code = object.optInt("status");
      } catch (JSONException e) {
        e.printStackTrace();
        return code;
      }
      if (curVerCode > 0 && newVerCode > curVerCode) {
        // has new version
        return 1;
      } else {
        // has not new version
        return 0;
      }
    }
    return code;
  }

  /**
   * 判断服务器端是否有新版本
   */
  public boolean hasNewVersion() {
    // A current code of 0, the unset default, gives false; 1.2 current with 1.3 new gives true.
    return curVerCode > 0 && newVerCode > curVerCode;
  }

  public boolean hasNewVersion(float verCode) {
    return verCode > 0 && newVerCode > verCode;
  }

  @Override
  public String toString() {
    return "curV:" + curVerCode + ",newV:" + newVerCode + ",uT:" + updateType + ",dT:" + deviceType +
        ",fileLen:" + fileLen + ",fileUrl:" + fileUrl;
  }

}
