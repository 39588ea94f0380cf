/*
 * One chosen answer, tying answer_id to its question and scale. The four-argument constructor
 * fills everything in one call, and the empty constructor leaves all fields null.
 */
package com.talrovia.patient.model;

/**
 * An answer picked in the native questionnaire.
 */
public class EvaluateResult {
    private String answer_id;
    private String eva_id;
    private String content;
    private String question_id;

    public EvaluateResult() {
    }

    /**
     * All four parameters are String, so passing them in the wrong order compiles silently. The
     * order is answer, scale, content, question.
     */
    public EvaluateResult(String answer_id, String eva_id, String content, String question_id) {
        this.answer_id = answer_id;
        this.eva_id = eva_id;
        this.content = content;
        this.question_id = question_id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getEva_id() {
        return eva_id;
    }

    public void setEva_id(String eva_id) {
        this.eva_id = eva_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
