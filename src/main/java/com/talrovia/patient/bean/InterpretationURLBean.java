/*
 * Stores the help-page list as delivered. To find the address for a type, scan
 * getData().getDescriptions() for a matching getType() and read content. There are no setters, so
 * the fields are filled only by field-level deserialization.
 */
package com.talrovia.patient.bean;

import java.util.List;

/**
 * The device cloud's help pages: for each type (e.g. "sleepdot_no_report") the page address.
 */
public class InterpretationURLBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DescriptionsBean> descriptions;

        public List<DescriptionsBean> getDescriptions() {
            return descriptions;
        }

        public static class DescriptionsBean {
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
