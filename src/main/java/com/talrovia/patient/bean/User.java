/*
 * Keeps one account's profile, its bound devices and third-party logins, and a set of scene and
 * sleep-helper settings. Every device check goes through the private devices list, matching
 * Device.deviceType against a type code, and the has… and getNox… helpers wrap hasDevice and
 * getDevice. The alarm list, Reston and Milky configs and sleepHelperConfigs are static, so every
 * User instance shares them and clear() resets them for all. setSceneConfigAlarmArrayList reads
 * GlobalInfo.user, so that user and its devices must be in place before alarms are loaded.
 */
package com.talrovia.patient.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrovia.patient.R;
import com.talrovia.patient.socket.nox.Nox;
import com.talrovia.patient.utils.Device;
import com.talrovia.patient.utils.DeviceType;
import com.talrovia.patient.utils.GlobalInfo;
import com.talrovia.patient.utils.reportUtils.BleDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 存放用户信息
 */
public class User extends BaseBean {
  public static final int SEX_MALE = 1;
  public static final int SEX_FEMALE = 2;
  public static final int GROUP_FRIENDS = 1;
  public static final int GROUP_MEMBER = 2;
  public static final int BIND_STATUS_NO_BIND = 0;// 未绑定状态
  public static final int BIND_STATUS_BINDED = 1;// 已绑定状态
  public String email;// 邮箱
  public String password;
  public String nickname;
  public String remarkName;
  public int gender;
  public int height;// 身高
  public int weight;// 体重
  public String birthday;// 生日
  public String mobile;// 手机号码
  public String avatar;// 头像链接
  public String createTime;// 帐户创建时间
  public int weightType = 1;// 体重单位类型
  public int heightType = 1;// 身高单位类型

  public Device phoneDevice;// 当前手机的设备对象
  public Device nullDevice;// 空设备

  private String userId;
  /**
   * Owned list behind every device query; setDevices copies into it, while getDevices hands out
   * this same list, so a caller changing the returned list changes the user's devices.
   */
  private final ArrayList<Device> devices = new ArrayList<>();
  public final ArrayList<ThirdPlatform> platforms = new ArrayList<>(); // 第三方登陆集合
  public int userGroup;// 1好友 2家人或伴侣
  public int relationShip;
  public int emailStatus = 0;// 邮箱状态
  public int mobileStatus = 0;// 手机状态

  /**
   * Static, so one alarm list serves all User objects; setSceneConfigAlarmArrayList replaces it
   * and clear() empties it.
   */
  private static List<SceneAlarmClock> sceneConfigAlarmArrayList = new ArrayList<>();
  /**
   * Static and set to null by clear(), so code reading it after clear() sees null until it is
   * assigned again.
   */
  public static SceneConfigReston sceneConfigReston = new SceneConfigReston();
  public static SceneConfigMilky sceneConfigMilky = new SceneConfigMilky();
  public static List<SceneConfigBase> sleepHelperConfigs = new ArrayList<>();
  public SceneDevice phoneAlarmSceneDevice;// 手机的闹钟配置
  public SceneDevice phoneSleepHelpSceneDevice;// 手机的助眠配置
  public SceneConfigMobile sceneConfigMobile;// 手机的场景配置



  /**
   * Any value other than SEX_FEMALE, including the 0 left by clear(), maps to the male string.
   */
  public static int getSexResId(int sex) {
    if (sex == SEX_FEMALE) {
      return R.string.userinfo_female;
    }

    return R.string.userinfo_man;
  }

  public static List<SceneAlarmClock> getSceneConfigAlarmArrayList() {
    return sceneConfigAlarmArrayList;
  }

  public static void setSceneConfigAlarmArrayList(List<SceneAlarmClock> alarmArrayList) {
    // Matches are collected first and removed afterwards, because removing while the for-each loop
    // walks the list would throw ConcurrentModificationException.
    List<SceneAlarmClock> removeList = new ArrayList<>();
    for (SceneAlarmClock alarm : alarmArrayList) {
      // 去掉用户没有的设备的闹钟，-1 的闹钟保留
      if (!GlobalInfo.user.hasDevice(alarm.deviceType) && alarm.deviceType != -1) {
        removeList.add(alarm);
      }
    }
    alarmArrayList.removeAll(removeList);
    // Stores the caller's list itself, already trimmed, so later changes to that list show up
    // here.
    sceneConfigAlarmArrayList = alarmArrayList;
  }

  // 解析第三方数据
  public static class ThirdPlatform {
    private static final long serialVersionUID = 1L;

    public int userId; // 用户id
    public String account; // 第三方账户名
    public String nickname; // 第三方账户昵称
    public int platform; // 第三方平台id
    public String uid; // 第三方账户id
    public String otherInfo; // 第三方账户其它信息
    public String createTime; // 创建时间

    @Override
    public String toString() {
      return "[platform:" + this.platform + ",uid:" + this.uid + "]";
    }
  }

  public User() {
  }

  /**
   * 获取用户头像默认图片
   */
  public int getDefaultAvatarResId() {
    if (gender == SEX_FEMALE) {
      return R.drawable.me_pic_defaulthead_women;
    }

    return R.drawable.me_pic_defaulthead_men;
  }

  /**
   * As a side effect, a null avatar, birthday, mobile or nickname is replaced with "" on this
   * object. userId is written without quotes, so it needs numeric text to come out as a JSON
   * number. The text fields are written as JSON strings, and a null email as null.
   */
  public String getJsonString() {
    if (avatar == null) {
      avatar = "";
    }
    if (birthday == null) {
      birthday = "";
    }
    if (mobile == null) {
      mobile = "";
    }
    if (nickname == null) {
      nickname = "";
    }
    return "{" +
        "\"avatar\":" + JSON.toJSONString(avatar) + ","
        + "\"birthday\":" + JSON.toJSONString(birthday) + ","
        + "\"email\":" + JSON.toJSONString(email) + ","
        + "\"gender\":" + gender + ","
        + "\"height\":" + height + ","
        + "\"mobile\":" + JSON.toJSONString(mobile) + ","
        + "\"nickname\":" + JSON.toJSONString(nickname) + ","
        + "\"userId\":" + userId + ","
        + "\"weight\":" + weight
        + "}";
  }

  /**
   * Resets the account to an empty state, and because the scene configs are static this reaches
   * every User instance. userId becomes "0" rather than null, so getJsonString afterwards writes
   * "userId":0. heightType, weightType, password, remarkName and createTime keep their values.
   */
  public void clear() {
    sleepHelperConfigs.clear();
    sceneConfigReston = null;
    sceneConfigMilky = null;

    sceneConfigAlarmArrayList.clear();
    phoneDevice = null;
    phoneAlarmSceneDevice = null;
    phoneSleepHelpSceneDevice = null;
    sceneConfigMobile = null;

    devices.clear();
    userId = "0";
    email = null;
    nickname = null;
    gender = 0;
    height = 0;
    weight = 0;
    birthday = null;
    mobile = null;
    avatar = null;

    userGroup = 0;
    relationShip = 0;
    platforms.clear();
    emailStatus = 0;
    mobileStatus = 0;
  }

  public void addDevice(Device device) {
    // Duplicates are judged by Device.equals through contains, so a device equal to one already
    // held is not added again.
    if (!devices.contains(device)) {
      devices.add(device);
    }
  }

  /**
   * True when any linked third-party account has this platform id; an empty platforms list gives
   * false.
   */
  public boolean bindPlatform(int platform) {
    for (ThirdPlatform tp : platforms) {
      if (tp.platform == platform) {
        return true;
      }
    }
    return false;
  }

  public void clearDevice() {
    devices.clear();
  }

  public void deleteAlarm(short deviceType) {
    // Iterator.remove lets entries be dropped while walking the shared list; every alarm with the
    // given type is removed, not just the first.
    synchronized (this) {
      Iterator<SceneAlarmClock> iterator = sceneConfigAlarmArrayList.iterator();
      while (iterator.hasNext()) {
        SceneAlarmClock alarmTime = iterator.next();
        if (alarmTime.deviceType == deviceType) {
          iterator.remove();
        }
      }
    }
  }

  public void deleteDevice(Device device) {
    devices.remove(device);
  }

  public String getAvatar() {
    return avatar;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getCreateTime() {
    return createTime;
  }

  public int getDeviceCount() {
    return devices.size();
  }

  public ArrayList<Device> getDevices() {
    return devices;
  }

  /**
   * Returns the first device with this type; with no match it returns a fresh Device instead of
   * null, so a null test on the result cannot tell whether the user owns one.
   */
  public Device getDevice(short deviceType) {
    for (Device device : devices) {
      if (device.deviceType == deviceType) {
        return device;
      }
    }
    Device currDevice = new Device();
    return currDevice;
  }

  /**
   * Picks the first non-empty of remarkName, nickname and mobile, then the first platform's
   * nickname, then email; a mobile of "+86 555" is shown as "555". The platform nickname and email
   * are returned unchecked, so the result can be empty or null.
   */
  public String getDisplayName() {
    if (!TextUtils.isEmpty(remarkName)) {
      return remarkName;
    }

    if (!TextUtils.isEmpty(nickname)) {
      return nickname;
    }

    if (!TextUtils.isEmpty(mobile)) {
      return mobile.replace("+86 ", "");
    }

    if (platforms.size() > 0) {
      return platforms.get(0).nickname;
    }

    return email;
  }

  public String getEmail() {
    return email;
  }

  public int getEmailStatus() {
    return emailStatus;
  }

  public int getGender() {
    return gender;
  }

  public int getHeight() {
    return height;
  }

  public int getHeightType() {
    return heightType;
  }

  public String getMobile() {
    // String.replace removes every occurrence of "+86 ", not only a leading one; a null mobile is
    // returned as null.
    if (mobile != null) {
      return mobile.replace("+86 ", "");
    }
    return mobile;
  }

  public int getMobileStatus() {
    return mobileStatus;
  }

  public String getNickname() {
    return nickname;
  }

  public Nox getNox1() {
    // getDevice never returns null and its fallback is a plain Device, which fails this instanceof
    // check, so this returns null both when no device of this type exists and when the match is
    // not a Nox.
    Device device = getDevice((short) 2);
    if (device instanceof Nox) {
      return (Nox) device;
    }
    return null;
  }

  public Nox getNox2() {
    Device device = getDevice((short) 11);
    if (device instanceof Nox) {
      return (Nox) device;
    }
    return null;
  }

  public Nox getNox2W() {
    Device device = getDevice((short) 12);
    if (device instanceof Nox) {
      return (Nox) device;
    }
    return null;
  }

  public Nox getNoxSaW() {
    Device device = getDevice((short) 23);
    if (device instanceof Nox) {
      return (Nox) device;
    }
    return null;
  }

  public String getPassword() {
    return password;
  }

  public String getRemarkName() {
    return remarkName;
  }

  public int getUserGroup() {
    return userGroup;
  }

  public String getUserId() {
    return userId;
  }

  public int getWeight() {
    return weight;
  }

  public int getWeightType() {
    return weightType;
  }


  /**
   * Linear scan comparing deviceType; an empty list gives false.
   */
  public boolean hasDevice(short deviceType) {
    for (Device device : devices) {
      if (device.deviceType == deviceType) {
        return true;
      }
    }
    return false;
  }

  public boolean hasEW201W() {
    return hasDevice((short) 30);
  }

  public boolean hasNOXSAB() {
    return hasDevice((short) 24);
  }

  public boolean hasNOXSAW() {
    return hasDevice((short) 23);
  }

  /**
   * True if any of the five Nox-family checks finds a device.
   */
  public boolean hasNox() {
    return hasNox1() || hasNox2() || hasNox2W() || hasNOXSAW() || hasNOXSAB();
  }

  public boolean hasNox1() {
    return hasDevice((short) 2);
  }

  public boolean hasNox2() {
    return hasDevice((short) 11);
  }

  public boolean hasNox2W() {
    return hasDevice((short) 12);
  }

  public boolean hasRestOn() {
    return hasZ1() || hasZ2() || hasZ4();
  }

  public boolean hasSleepDot() {
    return hasDevice((short) 10) || hasDevice((short) 16) || hasDevice((short) 17);
  }

  public boolean hasSleepHelperDevice() {
    // Null entries are skipped before reading isHelper; the first helper device found ends the
    // search.
    for (Device device : devices) {
      if (device != null) {
        if (device.isHelper) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean hasZ1() {
    return hasDevice((short) 1);
  }

  public boolean hasZ2() {
    return hasDevice((short) 9);
  }

  public boolean hasZ4() {
    return hasDevice((short) 22);
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDevices(ArrayList<Device> devices) {
    // The current list is emptied before copying, so passing null or an empty list removes all
    // devices; the argument's elements are copied into the owned list rather than the argument
    // list being kept.
    this.devices.clear();
    if (devices != null && devices.size() > 0) {
      this.devices.addAll(devices);
    }
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setEmailStatus(int emailStatus) {
    this.emailStatus = emailStatus;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setHeightType(int heightType) {
    this.heightType = heightType;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setMobileStatus(int mobileStatus) {
    this.mobileStatus = mobileStatus;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setRemarkName(String remarkName) {
    this.remarkName = remarkName;
  }

  public void setUserGroup(int userGroup) {
    this.userGroup = userGroup;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public void setWeightType(int weightType) {
    this.weightType = weightType;
  }


  public boolean hasBleDevice() {
    // Derived from getBleDevice, so it is true when any device's type passes
    // DeviceType.isBleDevice.
    return getBleDevice() != null;
  }

  public BleDevice getBleDevice() {
    for (Device device : devices) {
      // The first device whose type DeviceType.isBleDevice accepts is cast to BleDevice and
      // returned; later matches are not considered.
      if (DeviceType.isBleDevice(device.deviceType)) {
        return (BleDevice) device;
      }
    }
    return null;
  }

  public boolean hasBleMonitorDevice() {
    for (Device device : devices) {
      // Both checks must hold: the object must be a BleDevice and its type must pass
      // DeviceType.isMonitorDevice.
      if (device instanceof BleDevice && DeviceType.isMonitorDevice(device.deviceType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "User{" +
        "userId=" + userId +
        ", email='" + email + '\'' +
        ", password='" + password + '\'' +
        ", nickname='" + nickname + '\'' +
        ", remarkName='" + remarkName + '\'' +
        ", gender=" + gender +
        ", height=" + height +
        ", weight=" + weight +
        ", birthday='" + birthday + '\'' +
        ", mobile='" + mobile + '\'' +
        ", avatar='" + avatar + '\'' +
        ", createTime='" + createTime + '\'' +
        ", weightType=" + weightType +
        ", heightType=" + heightType +
        ", nox=2131821945" +
        ", platforms=" + platforms +
        ", userGroup=" + userGroup +
        ", relationShip=" + relationShip +
        ", emailStatus=" + emailStatus +
        ", mobileStatus=" + mobileStatus +
        '}';
  }

}
