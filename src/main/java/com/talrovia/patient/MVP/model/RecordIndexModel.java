/*
 * Holds display flags and text for a record screen, plus titleary, a list of RecordModel entries.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class RecordIndexModel {
    public String num;//显示右上角加号时，用来判断是否有选项
    public String type;//显示右上角加号时，用来判断是显示加号还是显示=号 1显示 0不显示
    public String tips;//显示右上角加号时，显示弹窗的内容
    public String needpop;//显示右上角加号时，用来判断是否要弹窗
    public String isbind;//显示饮水杯
    public String mallproduct;//跳转的地址
    public List<RecordModel> titleary;//影响记录的类型数组

    /**
     * Parameter order matches field order. All values except the list are Strings, so flag checks
     * compare text such as "1".
     */
    public RecordIndexModel(String num, String type, String tips, String needpop, String isbind, String mallproduct, List<RecordModel> titleary) {
        this.num = num;
        this.type = type;
        this.tips = tips;
        this.needpop = needpop;
        this.isbind = isbind;
        this.mallproduct = mallproduct;
        this.titleary = titleary;
    }

    public RecordIndexModel() {
    }
}
