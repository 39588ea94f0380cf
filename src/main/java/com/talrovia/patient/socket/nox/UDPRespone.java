/*
 * Holds one lamp's reply to the multicast scan. The fields are exposed only through getters.
 */
package com.talrovia.patient.socket.nox;

/**
 * A lamp's answer to the multicast scan: ret 0 and the lamp's address, or an error message.
 */
public class UDPRespone {
    private int ret;
    private String msg;
    private Info info;

    public static class Info {
        private String ip;

        public String getIp() {
            return ip;
        }
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Info getInfo() {
        return info;
    }

    @Override
    public String toString() {
        // An error reply may have no info, so the ip is then printed as null.
        return "UDPRespone{ret=" + ret + ", msg='" + msg + "', ip=" + (info == null ? null : info.ip) + "}";
    }
}
