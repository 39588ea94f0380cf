/*
 * Carries a device-scan request: the function name "scan" and a parameter object holding the
 * device name, shaped like the trailing comment.
 */
package com.talrovia.patient.socket.nox;

//UDP 搜索设备
public class UDPRequest{
    private String func = "scan";
    private Param param = new Param();
    class Param
    {
        String devname;
    }
    public UDPRequest( String UDIDName) {
        // Hyphens are removed, so "AB-CD-12" is stored as "ABCD12".
        param.devname = UDIDName.replace("-","");
    }
    public String getFunc() {
        return func;
    }

    public Param getParam() {
        return param;
    }
    public void setFunc(String func) {
        this.func = func;
    }

    public void setParam(Param param) {
        this.param = param;
    }
    /*
    { 	  	devname 	: "机器设备名称" 	}
     */
}
