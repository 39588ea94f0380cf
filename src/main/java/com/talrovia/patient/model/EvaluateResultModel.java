/*
 * Holds the values for one evaluation outcome: a maximum and a current progress value as floats,
 * text content, a result label and a color string. Nothing here checks that currentProgress lies
 * between 0 and maxProgress. progressColor is kept as plain text and is not parsed into a color by
 * this class.
 */
package com.talrovia.patient.model;

public class EvaluateResultModel {

    /**
     * Both progress values are 0.0f when the empty constructor is used.
     */
    private float  maxProgress;
    private float  currentProgress;
    private String content;
    private String evaluateResult;
    private String progressColor;

    public EvaluateResultModel(float maxProgress, float currentProgress, String content, String evaluateResult, String progressColor) {
        this.maxProgress = maxProgress;
        this.currentProgress = currentProgress;
        this.content = content;
        this.evaluateResult = evaluateResult;
        this.progressColor = progressColor;
    }
    /**
     * Leaves the floats at 0 and the strings null until the setters run.
     */
    public EvaluateResultModel() {

    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public void setEvaluateResult(String evaluateResult) {
        this.evaluateResult = evaluateResult;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    @Override
    public String toString() {
        return "EvaluateResultModel{" + "maxProgress=" + maxProgress + ", currentProgress="
                + currentProgress + ", content='" + content + '\'' + ", evaluateResult='"
                + evaluateResult + '\'' + ", progressColor='" + progressColor + '\'' + '}';
    }
}
