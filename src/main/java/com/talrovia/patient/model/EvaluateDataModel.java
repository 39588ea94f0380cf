/*
 * Serializable carrier for one question, so the whole object can be written out with Java
 * serialization. The answers field stays a raw JSON string that readers must parse themselves, and
 * no field is checked.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

/**
 * One question of the native questionnaire: answers is the JSON list of EvaluateAnswer, default_answer the default picker indexes.
 */
public class EvaluateDataModel implements Serializable {
    private String question_id;
    private String eva_id;
    private String question_title;
    /**
     * Kept as unparsed text, so each reader must decode it into EvaluateAnswer items, and a
     * malformed string fails only at that point.
     */
    private String answers;
    private String answer_type;
    /**
     * Typed Object, so callers must check its runtime type before casting it to the shape they
     * expect, or the cast fails at runtime.
     */
    private Object default_answer;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getEva_id() {
        return eva_id;
    }

    public void setEva_id(String eva_id) {
        this.eva_id = eva_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public Object getDefault_answer() {
        return default_answer;
    }

    public void setDefault_answer(Object default_answer) {
        this.default_answer = default_answer;
    }
}
