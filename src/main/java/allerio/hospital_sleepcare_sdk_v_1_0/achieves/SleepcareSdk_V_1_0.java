/*
 * Wraps each sleep-care server operation in one asynchronous call that reports through a
 * caller-supplied listener, turning local check failures and transport errors into a numeric code
 * on a typed result object. The constructor and ModifyServerSetting write the server address,
 * ports and app credentials into static fields of Constants, so every instance shares them. Each
 * operation creates its result holder and runs CheckSDKInit and CheckNullParam in turn. It then
 * passes its arguments and an anonymous SCResponseListener to the shared transport object
 * GloablVariable.Gloabl_HttServer. A successful response reaches the caller unchanged, while
 * onError copies only the error code into the holder. In the methods that catch, a
 * SleepcareException maps SDKUnInit to 101 and ArgsIsNull to 102, and any other exception maps to
 * 999. Login, LoginAccount and ModifyServerSetting skip the initialisation check.
 */
package allerio.hospital_sleepcare_sdk_v_1_0.achieves;

import android.util.Base64;

import allerio.hospital_sleepcare_sdk_v_1_0.GloablVariable;
import allerio.hospital_sleepcare_sdk_v_1_0.exception.ExceptionEnum;
import allerio.hospital_sleepcare_sdk_v_1_0.exception.SleepcareException;
import allerio.hospital_sleepcare_sdk_v_1_0.interfaces.ISleepcareSdk;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.common.Constants;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.model.SCResult;
import allerio.hospital_sleepcare_sdk_v_1_0.serverhttptransfer.sc.SCResponseListener;

import java.net.URLEncoder;

/**
 * Holds no instance fields of its own: configuration lives in static fields of Constants and the
 * transport in GloablVariable. Two instances built with different servers therefore both use
 * whichever values were written last.
 */
public class SleepcareSdk_V_1_0 extends BaseSdkHandle implements ISleepcareSdk {

    /**
     * Does no validation and contacts no server. Null strings and any port value are stored as
     * given, and a later ModifyServerSetting call overwrites them.
     */
    public SleepcareSdk_V_1_0(String serverIP, int sleepcareApiPort,int sleepcarePushMessagePort, String appKey, String appSecret)
    {
        InitSDK(serverIP,sleepcareApiPort,sleepcarePushMessagePort,appKey,appSecret);
    }

    /**
     * Plain assignments to static fields. Their order has no effect because nothing reads the
     * fields between them.
     */
    private void InitSDK(String serverIP, int sleepcareApiPort,int sleepcarePushMsgPort, String appKey, String appSecret)
    {
        Constants.APPKEY = appKey;
        Constants.APPSECRET = appSecret;
        Constants.SERVER_IP = serverIP;
        Constants.PUSH_SERVER_PORT = sleepcarePushMsgPort;
        Constants.API_SERVER_PORT = sleepcareApiPort;
    }

    @Override
    public void ModifyServerSetting(String serverIP, int sleepcareApiPort, int sleepcarePushMsgPort, String appKey, String appSecret,final SleepcareSdkResultListener resultListener) {
        // The holder is used only on the onError path. On success the listener receives the
        // transport's own response object instead.
        SCResult.Result sdkResult = new SCResult().new Result();

        // These writes happen before login is started, so the login request below runs after the
        // switch to the new server values.
        Constants.SERVER_IP = serverIP;//server ip
        Constants.API_SERVER_PORT = sleepcareApiPort;//httpserver port
        Constants.PUSH_SERVER_PORT = sleepcarePushMsgPort;//tcp server port
        Constants.APPKEY = appKey;//appkey
        Constants.APPSECRET = appSecret;//appsecret

        GloablVariable.Gloabl_HttServer.login("1.0", 4, new SCResponseListener() {

            @Override
            public void onResult(Object error) {
                // Despite the parameter name, this is the success callback: the object is
                // forwarded untouched and may be any type the transport produces.
                resultListener.onResult(error);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only the numeric code is kept and errorMessage is discarded, so callers can tell
                // failures apart by number alone.
                sdkResult.code = errorCode;

                resultListener.onResult(sdkResult);
            }
        });
    }

    @Override
    public void GetAllHospital(final SleepcareSdkResultListener resultListener) {
        SCResult.HospitalResult sdkResult = new SCResult().new HospitalResult();

        try {
            // Runs first so that an uninitialised SDK never reaches the transport. CheckSDKInit is
            // inherited from BaseSdkHandle.
            CheckSDKInit();

            GloablVariable.Gloabl_HttServer.getallhospital(new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    // Unlike the query methods further down, a null response is still forwarded
                    // here, so the listener can receive null.
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });
        } catch (SleepcareException se) {
            // Only SDKUnInit is mapped here. Any other SleepcareException still reaches the
            // listener, with the code left as the new holder had it. For example, a call made
            // before initialisation delivers a HospitalResult with code 101, and no request is
            // sent.
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }

            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            // 999 covers everything that is not a SleepcareException, such as a runtime exception
            // thrown while the transport call is being started.
            sdkResult.code = 999;

            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetSleepchart(String bedEquipMentCode, String date, final SleepcareSdkResultListener resultListener) {
        SCResult.SleepchartResult sdkResult = new SCResult().new SleepchartResult();

        try {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(date);
            // The date string is passed on unparsed; nothing in this class checks its format, so a
            // malformed date only fails if the transport or server rejects it.
            GloablVariable.Gloabl_HttServer.getSleepchart(bedEquipMentCode, date,new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The holder is captured by the anonymous listener, so this write happens
                    // later on whatever thread delivers the error, after GetSleepchart has already
                    // returned.
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });
        } catch (SleepcareException se) {
            // The else-if means exactly one of 101 or 102 is set. Null bedEquipMentCode and
            // uninitialised state together give 101, because the init check throws first.
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            } else if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }

            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;

            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void Login(String version,int cmdId,final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();

        try {
            CheckNullParam(version);
            // Forwards the caller's version and cmdId unchanged; ModifyServerSetting uses this
            // same transport call with fixed values.
            GloablVariable.Gloabl_HttServer.login(version,cmdId,new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });
        } catch (SleepcareException se) {
            // SDKUnInit cannot come from the checks in this method, so only ArgsIsNull is mapped.
            // For example, Login(null, 4, listener) delivers a Result with code 102 without
            // contacting the server.
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }

            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;

            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void Logout(final SleepcareSdkResultListener resultListener) {

        SCResult.Result sdkResult = new SCResult().new Result();

        try {
            CheckSDKInit();

            // The request starts only after the init check passes; an uninitialised SDK gets code
            // 101 synchronously, before this method returns.
            GloablVariable.Gloabl_HttServer.logout(new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    // Same error path as the other operations: the message text is dropped and
                    // only errorCode reaches the caller.
                    resultListener.onResult(sdkResult);
                }
            });

        } catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }

            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;

            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void LoginAccount(String userName, String psd, int platformType, String pushServerId,final SleepcareSdkResultListener resultListener) {
        SCResult.LoginAccountResult sdkResult = new SCResult().new LoginAccountResult();
        try
        {
            CheckNullParam(userName);
            CheckNullParam(psd);
            // Null and empty are treated alike. A pushServerId of "" or null takes the
            // four-argument overload below, while "abc" is passed as a fifth argument.
            if(pushServerId != null && !pushServerId.equals("")) {
                GloablVariable.Gloabl_HttServer.loginaccount(userName, psd, platformType, pushServerId, new SCResponseListener() {

                    @Override
                    public void onResult(Object response) {
                        resultListener.onResult(response);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        sdkResult.code = errorCode;

                        resultListener.onResult(sdkResult);
                    }
                });
            }else
            {
                // This branch sends no push server id at all, rather than an empty one.
                GloablVariable.Gloabl_HttServer.loginaccount(userName, psd, platformType, new SCResponseListener() {

                    @Override
                    public void onResult(Object response) {
                        resultListener.onResult(response);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        sdkResult.code = errorCode;

                        resultListener.onResult(sdkResult);
                    }
                });
            }
        }catch (SleepcareException se) {
            // Without an init check, a SleepcareException here can only produce 102 or leave the
            // code as the LoginAccountResult was built.
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }

            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;

            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void SetNoticeURL(String urlAddress,final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(urlAddress);
            // URLEncoder uses form encoding: spaces become "+", and ":" and "/" become %3A and
            // %2F, so "a b" becomes "a+b". UTF-8 is a charset every Java runtime must support, so
            // the checked UnsupportedEncodingException is only caught below as a formality (999).
            String url = URLEncoder.encode(urlAddress, "UTF-8");
            // The URL-encoded text is pure ASCII, so getBytes with the platform default charset
            // yields the same bytes UTF-8 would.
            byte[] aes = url.getBytes();
            // Base64.DEFAULT wraps long output and ends it with a line terminator, and that
            // terminator is part of what is sent. For "a+b" (bytes 0x61 0x2B 0x62) the result is
            // "YSti" followed by a newline.
            String urlCode = new String(Base64.encode(aes, Base64.DEFAULT));
            GloablVariable.Gloabl_HttServer.setNoticeURL(urlCode,new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });
        }catch (SleepcareException se) {
            // Null urlAddress gives 102 only once initialised; before that the init check wins and
            // gives 101.
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetAlarmSets(String bedEquipMentCode,final SleepcareSdkResultListener resultListener) {
        SCResult.AlarmSetResult sdkResult = new SCResult().new AlarmSetResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            GloablVariable.Gloabl_HttServer.getAlarmSets(bedEquipMentCode, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // errorCode is copied as is, so server-side codes and the local 101, 102 and
                    // 999 share one field and the caller must tell them apart by value.
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void AddAlarmSet(String bedEquipMentCode, String alarmsetName, int alarmType,String startTime,String endTime, int breathupperlimit, int heartRatelowerlimit, final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(alarmsetName);
            CheckNullParam(startTime);
            CheckNullParam(endTime);
            // Calls the seven-value transport overload; the eight-argument AddAlarmSet below
            // differs only in also sending weekDay.
            GloablVariable.Gloabl_HttServer.addAlarmSet(bedEquipMentCode, alarmsetName, alarmType,startTime,endTime, breathupperlimit, heartRatelowerlimit, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            // Whichever string is null, the result is the same 102, so the caller cannot tell
            // which argument was missing.
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void AddAlarmSet(String bedEquipMentCode, String alarmsetName, int alarmType,String startTime,String endTime, int breathupperlimit, int heartRatelowerlimit, int weekDay, final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(alarmsetName);
            CheckNullParam(startTime);
            CheckNullParam(endTime);
            GloablVariable.Gloabl_HttServer.addAlarmSet(bedEquipMentCode, alarmsetName, alarmType,startTime,endTime, breathupperlimit, heartRatelowerlimit,weekDay, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void ModifyAlarmSet(String bedEquipMentCode, String alarmSetCode, int alarmType,String startTime,String endTime, int breathupperlimit, int heartRatelowerlimit, final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(alarmSetCode);
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startTime);
            CheckNullParam(endTime);
            // No alarm set name is sent when modifying, unlike AddAlarmSet; the set is named only
            // by its code.
            GloablVariable.Gloabl_HttServer.modifyAlarmSet(bedEquipMentCode, alarmSetCode, alarmType,startTime,endTime, breathupperlimit, heartRatelowerlimit, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void ModifyAlarmSet(String bedEquipMentCode, String alarmSetCode, int alarmType, String startTime, String endTime, int breathupperlimit, int heartRatelowerlimit, int weekDay, final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(alarmSetCode);
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startTime);
            CheckNullParam(endTime);
            GloablVariable.Gloabl_HttServer.modifyAlarmSet(bedEquipMentCode, alarmSetCode, alarmType,startTime,endTime, breathupperlimit, heartRatelowerlimit,weekDay, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void DeleteAlarmSet(String bedEquipMentCode, String alarmSetCode,final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(alarmSetCode);
            GloablVariable.Gloabl_HttServer.deleteAlarmSet(bedEquipMentCode, alarmSetCode, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetUnhandleAlarms(String bedEquipMentCode,final SleepcareSdkResultListener resultListener) {
        SCResult.UnhandleAlarmResult sdkResult = new SCResult().new UnhandleAlarmResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            GloablVariable.Gloabl_HttServer.getUnhandleAlarms(bedEquipMentCode, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    // A null response is dropped without calling the listener, so the caller gets
                    // no callback at all for it. Transport errors still arrive through onError.
                    if(response!=null)
                    resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetEquipmentID(String hospitalCode, String bedNo,final SleepcareSdkResultListener resultListener) {
        SCResult.EquipmentIDResult sdkResult = new SCResult().new EquipmentIDResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(hospitalCode);
            CheckNullParam(bedNo);
            GloablVariable.Gloabl_HttServer.getEquipmentID(hospitalCode,bedNo, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    // As above, a null response means the listener is never invoked, so a caller
                    // waiting for the id must not rely on a callback arriving.
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetDaySignHistory(String bedEquipMentCode,String startDate,String endDate,String page, final SleepcareSdkResultListener resultListener) {
        SCResult.SignDayHistoryResult sdkResult = new SCResult().new SignDayHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            CheckNullParam(page);
            // All four strings are forwarded in the order received; no check here that startDate
            // precedes endDate.
            GloablVariable.Gloabl_HttServer.getDaySignHistory(bedEquipMentCode,startDate,endDate,page, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetDaySignHistory(String bedEquipMentCode, String startDate, String endDate, final SleepcareSdkResultListener resultListener) {
        SCResult.SignDayHistoryResult sdkResult = new SCResult().new SignDayHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            GloablVariable.Gloabl_HttServer.getDaySignHistory(bedEquipMentCode,startDate,endDate, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetHourSignHistory(String bedEquipMentCode, String startDate, String endDate, String page, final SleepcareSdkResultListener resultListener) {
        SCResult.SignHourHistoryResult sdkResult = new SCResult().new SignHourHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            CheckNullParam(page);
            GloablVariable.Gloabl_HttServer.getHourSignHistory(bedEquipMentCode,startDate,endDate,page, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetHourSignHistory(String bedEquipMentCode, String startDate, String endDate, final SleepcareSdkResultListener resultListener) {
        SCResult.SignHourHistoryResult sdkResult = new SCResult().new SignHourHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            GloablVariable.Gloabl_HttServer.getHourSignHistory(bedEquipMentCode,startDate,endDate, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetLeavebedHistory(String bedEquipMentCode, String startDate, String endDate, String page, final SleepcareSdkResultListener resultListener) {
        SCResult.LeavebedHistoryResult sdkResult = new SCResult().new LeavebedHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            CheckNullParam(page);
            GloablVariable.Gloabl_HttServer.getBedHistory(bedEquipMentCode,startDate,endDate,page, new SCResponseListener() {
                @Override
                public void onResult(Object response) {
                    // Null responses are swallowed here as in the other history queries.
                    if (response != null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                     resultListener.onResult(sdkResult);
                }
            });
        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            } else if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetLeavebedHistory(String bedEquipMentCode, String startDate, String endDate, final SleepcareSdkResultListener resultListener) {
        SCResult.LeavebedHistoryResult sdkResult = new SCResult().new LeavebedHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            GloablVariable.Gloabl_HttServer.getBedHistory(bedEquipMentCode,startDate,endDate,new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetAlarmHistory(String bedEquipMentCode, String alarmType,int page,int pageSize,String startDate,String endDate, final SleepcareSdkResultListener resultListener) {
        SCResult.AlarmHistoryResult sdkResult = new SCResult().new AlarmHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(alarmType);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            // Note that alarmType comes before the paging values here, while the overload below
            // has no type argument at all.
            GloablVariable.Gloabl_HttServer.getAlarmHistory(bedEquipMentCode, alarmType, page, pageSize, startDate, endDate, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetAlarmHistory(String bedEquipMentCode, int page, int pageSize, String startDate, String endDate, final SleepcareSdkResultListener resultListener) {
        SCResult.AlarmHistoryResult sdkResult = new SCResult().new AlarmHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);

            GloablVariable.Gloabl_HttServer.getAlarmHistory(bedEquipMentCode, page, pageSize, startDate, endDate, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetSleepHistory(String bedEquipMentCode, String startDate, String endDate, final SleepcareSdkResultListener resultListener) {
        SCResult.SleepHistoryResult sdkResult = new SCResult().new SleepHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(startDate);
            CheckNullParam(endDate);
            GloablVariable.Gloabl_HttServer.getSleepHistory(bedEquipMentCode, startDate, endDate, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetSleepHistory(String bedEquipMentCode, String sleepType, final SleepcareSdkResultListener resultListener) {
        SCResult.SleepHistoryResult sdkResult = new SCResult().new SleepHistoryResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            CheckNullParam(sleepType);
            GloablVariable.Gloabl_HttServer.getSleepHistory(bedEquipMentCode, sleepType, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetBedInfo(String bedCode,final SleepcareSdkResultListener resultListener) {
        SCResult.BedInfoResult sdkResult = new SCResult().new BedInfoResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedCode);
            GloablVariable.Gloabl_HttServer.getBedInfo(bedCode, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetHospitalParts(String hospitalCode, final SleepcareSdkResultListener resultListener) {
        SCResult.HospitalPartsResult sdkResult = new SCResult().new HospitalPartsResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(hospitalCode);
            GloablVariable.Gloabl_HttServer.getHospitalParts(hospitalCode, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetBedInfosOfPart(String partNo, final SleepcareSdkResultListener resultListener) {
        SCResult.BedInfosResult sdkResult = new SCResult().new BedInfosResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(partNo);
            GloablVariable.Gloabl_HttServer.getBedInfosOfPart(partNo, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void GetSpecificBedInfo(String partNo, String bedNo,final SleepcareSdkResultListener resultListener) {
        SCResult.SpecificBedInfoResult sdkResult = new SCResult().new SpecificBedInfoResult();
        try
        {
            CheckSDKInit();
            CheckNullParam(partNo);
            CheckNullParam(bedNo);
            GloablVariable.Gloabl_HttServer.getSpecificBedInfo(partNo, bedNo, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void DeleteAlarm(String bedEquipMentCode, String alarmIdsStr, final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try
        {
            CheckSDKInit();
            CheckNullParam(bedEquipMentCode);
            GloablVariable.Gloabl_HttServer.deleteAlarm(bedEquipMentCode, alarmIdsStr, new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                    resultListener.onResult(sdkResult);

                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void OpenNotification(String pushServerId,String registrationId,String noticeUrl,String remark, final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try
        {
            CheckSDKInit();
            CheckNullParam(registrationId);
            CheckNullParam(noticeUrl);
            GloablVariable.Gloabl_HttServer.openNotification(pushServerId, registrationId, noticeUrl, remark,new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    // A null success response produces no callback here either, so enabling
                    // notifications can finish without the listener hearing of it.
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    sdkResult.code = errorCode;
                        resultListener.onResult(sdkResult);
                }
            });

        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }

    @Override
    public void CloseNotification(String pushClientId,String registrationId,final SleepcareSdkResultListener resultListener) {
        SCResult.Result sdkResult = new SCResult().new Result();
        try {
            CheckSDKInit();
            CheckNullParam(registrationId);
            GloablVariable.Gloabl_HttServer.closeNotification(pushClientId,registrationId,new SCResponseListener() {

                @Override
                public void onResult(Object response) {
                    if(response!=null)
                        resultListener.onResult(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // On failure the caller receives a plain Result carrying the transport's code,
                    // the same shape as for the other write operations in this class.
                    sdkResult.code = errorCode;

                    resultListener.onResult(sdkResult);
                }
            });
        }catch (SleepcareException se) {
            if (se.getExceptionEnum() == ExceptionEnum.SDKUnInit) {
                sdkResult.code = 101;
            }else
            if (se.getExceptionEnum() == ExceptionEnum.ArgsIsNull) {
                sdkResult.code = 102;
            }
            resultListener.onResult(sdkResult);
        } catch (Exception ex) {
            sdkResult.code = 999;
            resultListener.onResult(sdkResult);
        }
    }
}
