/*
 * Holds the advice of one report: a comment text that is set directly, and a list of SleepAdviceVo
 * items that only grows through addSleepAdviceVo, which drops nulls.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.SleepAdviceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The advice of a week or month report: one comment and the advices for the factors found.
 */
public class ReportAdvice {
    private String comment;
    private final List<SleepAdviceVo> risks = new ArrayList<>();

    /** null entries (an advice key the dictionary lacks) are skipped */
    public void addSleepAdviceVo(SleepAdviceVo vo) {
        if (vo != null) {
            risks.add(vo);
        }
    }

    public List<SleepAdviceVo> getRisks() {
        // Returns the list field itself, so anything a caller does to it changes this report.
        return risks;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
