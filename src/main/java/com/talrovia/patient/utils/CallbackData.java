/*
 * Carries one device command's outcome from a device manager to its BaseCallback listeners: who
 * sent it, which command it was, how it ended and the decoded result.
 */
package com.talrovia.patient.utils;

/**
 * Result of one device command: the manager's sender tag, the command type code, the status
 * (0 success, 1 timeout, 2 not connected, 3 failure, 4 not supported) and the decoded result.
 */
public class CallbackData {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_TIMEOUT = 1;
    public static final int STATUS_DISCONNECT = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_NO_SUPPORT = 4;

    private String sender;
    private int type;
    private int notifyType;
    /**
     * status starts as failed, so a result whose status is never set reports failure, not success.
     */
    private int status = STATUS_FAILED;
    private short deviceType;
    /**
     * result is declared as Object, so receivers cast it to whatever the command produced.
     */
    private Object result;

    /**
     * Used for a command the device cannot do: sender and type are set, status is 4 and result
     * stays null.
     */
    public static CallbackData noSupportData(String sender, int type) {
        CallbackData data = new CallbackData();
        data.setSender(sender);
        data.setType(type);
        data.setStatus(STATUS_NO_SUPPORT);
        return data;
    }

    /**
     * Only status 0 counts as success; timeout, disconnect, failure and no-support all give false.
     */
    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The device's own error code: a failed command carries it as its status.
     */
    public int getErrorCode() {
        return status;
    }

    public short getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CallbackData{sender=" + sender + ", type=" + type + ", notifyType=" + notifyType
                + ", status=" + status + ", result=" + result + "}";
    }
}
