/*
 * Carries one advertisement entry as plain public fields with no logic beyond toString: an id,
 * channel id, content text and its status, two image fields, an overall status and a sortNum.
 */
package com.talrovia.patient.bean;

/**
 * 广告的数据
 */
public class UserAdBean extends BaseBean {
    public long id;
    public String channelId;
    public String content;
    public int contentStatus;
    public String imageHref;
    public String imageUrl;
    public int status;
    public int sortNum;

    @Override
    public String toString() {
        return "UserAdBean{" +
                "status='" + status + '\'' +
                "channelId='" + channelId + '\'' +
                ", content='" + content + '\'' +
                ", contentStatus=" + contentStatus +
                ", id=" + id +
                ", imageHref='" + imageHref + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", sortNum=" + sortNum +
                '}';
    }
}
