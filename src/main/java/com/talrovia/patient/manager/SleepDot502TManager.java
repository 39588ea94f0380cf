/*
 * Singleton sleep-device manager that overrides two SleepDotManager requests. environmentDataGet
 * sends request 67 on the shared executor and hands the result to dataCallback tagged with type
 * 10011. queryHistoryDetail pulls one recorded session's per-point data in blocks of up to 100
 * points with request 81. The block requests run one after another on the caller's thread, each
 * filling its own slice of five output arrays.
 */
package com.talrovia.patient.manager;

import android.content.Context;

import com.talrovia.patient.bean.Detail;
import com.talrovia.patient.utils.CallbackData;
import com.talrovia.patient.utils.LogUtil;

public class SleepDot502TManager extends SleepDotManager {
    private static SleepDot502TManager sManager;
    private SleepDot502TManager(Context context) {
        super(context);
    }

    public static SleepDot502TManager getInstance(Context context) {
        synchronized (SleepDot502TManager.class) {
            try {
                if (sManager == null) {
                    sManager = new SleepDot502TManager(context);
                }
                return sManager;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void environmentDataGet() {
        sTheadExecutor.execute(new Runnable() {
            public void run() {
                CallbackData callbackData = requestDevice((byte) 67);
                callbackData.setType(10011);
                dataCallback(callbackData);
            }
        });
    }

    @Override
    public Detail queryHistoryDetail(int sn, int duration) {
        // Reset at the start of every history query.
        hadGotClockRingFlag = false;
        // Splits the session into full 100-point blocks plus a remainder; for duration 250 this
        // gives dTimes 2 and dRemain 50, so requests cover offsets 0, 100 and 200 with lengths
        // 100, 100 and 50.
        int dTimes = duration / 100;
        int dRemain = duration % 100;
        // Every array holds one entry per point and starts at zero, so points from failed blocks
        // stay 0 unless marked below.
        int[] breathRate = new int[duration];
        int[] heartRate = new int[duration];
        int[] status = new int[duration];
        int[] eTem = new int[duration];
        int[] eHumidity = new int[duration];
        int len = 100;
        for (int i = 0; i <= dTimes; i++) {
            int offset = i * len;
            // no trailing partial block when duration is a multiple of 100
            if (i == dTimes && dRemain == 0) {
                break;
            }
            // Only the last block is shortened; len stays 100 for all earlier ones.
            if (i == dTimes && dRemain != 0) {
                len = dRemain;
            }
            // The offset is packed into the request as 16 bits and the length as one byte.
            CallbackData callbackData = requestDevice((byte) 81, new SleepDotPacket.SleepDotHistoryDetailQueryReq(sn, (short) (offset & 65535), (byte) (len & 255)));
            LogUtil.logE("收到  SleepDotHistoryDetailQueryRsp,总共：" + dTimes + "   第：" + i);
            if (callbackData != null && callbackData.getStatus() == 0) {
                SleepDotPacket.SleepDotHistoryDetailQueryRsp sleepDotHistoryDetailQueryRsp = (SleepDotPacket.SleepDotHistoryDetailQueryRsp) callbackData.getResult();
                SleepDotPacket.SleepDot502THistoryDetail[] sleepDotHistoryDetails = (SleepDotPacket.SleepDot502THistoryDetail[]) sleepDotHistoryDetailQueryRsp.responseMsg;
                if (sleepDotHistoryDetails != null) {
                    // Reads exactly len entries from the reply, so the array must hold at least
                    // len details.
                    for (int j = 0; j < len; j++) {
                        SleepDotPacket.SleepDot502THistoryDetail detail = sleepDotHistoryDetails[j];
                        breathRate[offset + j] = detail.feature1;
                        heartRate[offset + j] = detail.feature2;
                        // Temperature is stored scaled by 100.
                        eTem[offset + j] = detail.eTem * 100;
                        eHumidity[offset + j] = detail.eHumidity;
                        // The stored status comes from flag, given the session number, the point's
                        // absolute index, the session length and the raw status flag.
                        status[offset + j] = flag(sn, offset + j, duration, detail.statusFlag);
                    }
                } else {
                    // Points of a block with no details get status 32, never index 0 itself and
                    // only if status[0] is nonzero; since status[0] is set by the first block, a
                    // failed first block leaves every later failed block at 0.
                    for (int j = 0; j < len; j++) {
                        if ((offset + j) > 0) {
                            if (status[0] != 0) {
                                status[offset + j] = 32;
                            }
                        }
                    }
                    LogUtil.logTemp("这条数据又给我返回空的内容，内容在下面");
                }
            } else {
                // Same marking when the request fails or returns a nonzero status.
                for (int j = 0; j < len; j++) {
                    if ((offset + j) > 0) {
                        if (status[0] != 0) {
                            status[offset + j] = 32;
                        }
                    }
                }
                LogUtil.logTemp("这条数据返回空的");
            }
        }
        Detail deatil = new Detail();
        deatil.setBreathRate(breathRate);
        deatil.setHeartRate(heartRate);
        deatil.setStatus(status);
        deatil.seteTemp(eTem);
        deatil.seteHumidity(eHumidity);
        return deatil;
    }

    @Override
    public void release() {
        super.release();
        sManager = null;
    }
}
