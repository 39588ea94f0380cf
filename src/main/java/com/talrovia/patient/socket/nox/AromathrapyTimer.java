/*
 * Holds one aromatherapy timer setting: an enable flag, a start hour and minute, a weekday
 * bitmask, a duration in minutes, a speed, and a sequence id. Instances can be built from another
 * timer, copied into, compared, hashed, and written into a ByteBuffer in a fixed field order.
 * Copying, equals and hashCode all leave out seqId, so two timers that differ only in seqId are
 * equal.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.bean.BaseBean;
import com.talrovia.patient.interfs.INoxManager;

import java.nio.ByteBuffer;

public class AromathrapyTimer extends BaseBean{

        public byte enable;
        public long seqId;
        /** 开始时间，小时，0-23*/
        public byte startHour;
        /** 开始，分钟，0-59*/
        public byte startMin;
        /** 用按位填充：bit0-星期日, bit1-星期一,...,bit6-星期六,bit0-bit6有效*/
        public byte week;
        /**
         * This is a short, so it takes two bytes in the buffer. The default is 90.
         */
        public short countMin;
        public INoxManager.AromatherapySpeed aromatherapySpeed;

        public AromathrapyTimer() {
        }

        /**
         * A null source falls back to the defaults. In both cases seqId is not copied and stays 0.
         */
        public AromathrapyTimer(AromathrapyTimer alarmClock) {
            if(alarmClock!=null){
                this.enable=alarmClock.enable;
                this.startHour=alarmClock.startHour;
                this.startMin=alarmClock.startMin;
                this.week=alarmClock.week;
                this.countMin=alarmClock.countMin;
                this.aromatherapySpeed=alarmClock.aromatherapySpeed;
            }else {
                initToDefault();
            }
        }
        /**
         * The source must be non-null. This object's own seqId is left unchanged.
         */
        public void copy(AromathrapyTimer alarmClock) {
                this.enable=alarmClock.enable;
                this.startHour=alarmClock.startHour;
                this.startMin=alarmClock.startMin;
                this.week=alarmClock.week;
                this.countMin=alarmClock.countMin;
                this.aromatherapySpeed=alarmClock.aromatherapySpeed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AromathrapyTimer that = (AromathrapyTimer) o;

            if (enable != that.enable) return false;
            if (startHour != that.startHour) return false;
            if (startMin != that.startMin) return false;
            if (week != that.week) return false;
            if (countMin != that.countMin) return false;
            return aromatherapySpeed == that.aromatherapySpeed;

        }

        /**
         * Writes 8 + 1 + 1 + 1 + 1 + 2 + 1 = 15 bytes, so the buffer needs at least 15 bytes
         * remaining. aromatherapySpeed must be set, and the buffer's own byte order applies to
         * seqId and countMin.
         */
        public void fillbuffer(ByteBuffer buffer) {
            buffer.putLong(this.seqId);
            buffer.put(this.enable);
            buffer.put(this.startHour);
            buffer.put(this.startMin);
            buffer.put(this.week);
            buffer.putShort(this.countMin);
            buffer.put(this.aromatherapySpeed.value);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal timers always get equal
            // hashes.
            int result = enable;
            result = 31 * result + (int) startHour;
            result = 31 * result + (int) startMin;
            result = 31 * result + (int) week;
            result = 31 * result + (int) countMin;
            result = 31 * result + (aromatherapySpeed != null ? aromatherapySpeed.hashCode() : 0);
            return result;
        }

        public void initToDefault() {
            this.enable = (byte) 1;
            this.startHour = (byte) 21;
            this.startMin = (byte) 0;
            // Bits 0 through 6 are set, giving 0x7F = 127, so the default repeats every day of the
            // week.
            this.week = (byte) (1 << 6 | 1 << 5 | 1 << 4 | 1 << 3 | 1 << 2 | 1 << 1 | 1 << 0);
            this.countMin = (short) 90;
            this.aromatherapySpeed = INoxManager.AromatherapySpeed.COMMON;
        }

        @Override
        public String toString() {
            return "AromathrapyTimer{" +
                    "enable=" + enable +
                    ", startHour=" + startHour +
                    ", startMin=" + startMin +
                    ", week=" + week +
                    ", countMin=" + countMin +
                    ", aromatherapySpeed=" + aromatherapySpeed +
                    ", seqId=" + seqId +
                    '}';
        }
}
