/*
 * Groups one service order's details: the order summary as a DoctorServiceBean, a list of rights
 * as strings, and a list of ServiceOrderDetailBean rows. The setters store the given references as
 * they are, so callers share those lists with whoever set them.
 */
package com.talrovia.patient.model;

import com.talrovia.patient.packagelv.entity.DoctorServiceBean;
import com.talrovia.patient.packagelv.entity.ServiceOrderDetailBean;

import java.util.List;

public class DoctorServiceDetailsData {

    private DoctorServiceBean        order_info;
    private List<String>             rights;
    private List<ServiceOrderDetailBean> order_detail;

    public DoctorServiceBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(DoctorServiceBean order_info) {
        this.order_info = order_info;
    }

    public List<String> getRights() {
        return rights;
    }

    public void setRights(List<String> rights) {
        this.rights = rights;
    }

    public List<ServiceOrderDetailBean> getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(List<ServiceOrderDetailBean> order_detail) {
        this.order_detail = order_detail;
    }
}
