/*
 * Records one card-sorting answer as a mutable bean that can be stored under a nullable Long key
 * and passed between components as a Parcelable. The twelve-argument constructor delegates to the
 * full one with a null id, so a new answer has no key until it is stored. writeToParcel and the
 * Parcel constructor must list the thirteen fields in the same order with matching calls, because
 * a Parcel carries no field names. Android uses CREATOR to rebuild single instances and arrays of
 * them.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of the card-sorting test: the shown card (cardId and its colour, number and shape),
 * the stimulus card chosen (exciteId), the times, whether it matched the current rule, and the
 * step counters. Rows are kept in the greenDAO table until the test is sent, and travel inside
 * WskxServerResult as a Parcelable.
 */
public class WskxResult implements Parcelable {
    /**
     * A boxed Long so null can mean "not yet stored"; it is parcelled with writeValue because
     * writeLong takes a primitive and would throw on null.
     */
    private Long id;
    private String cardId;
    private String cardColor;
    /**
     * cardNum is the only int field and goes through writeInt/readInt; every other field except id
     * travels as a string.
     */
    private int cardNum;
    private String cardShape;
    /**
     * startTime and endTime are strings, so the caller must parse them before computing any
     * duration.
     */
    private String startTime;
    private String endTime;
    private String result;
    private String rule;
    private String step;
    private String stepPoint;
    private String exciteId;
    private String errorPoint;

    public WskxResult() {
    }

    public WskxResult(String cardId, String cardColor, int cardNum, String cardShape, String startTime, String endTime, String result, String rule, String step, String stepPoint, String exciteId, String errorPoint) {
        this(null, cardId, cardColor, cardNum, cardShape, startTime, endTime, result, rule, step, stepPoint, exciteId, errorPoint);
    }

    public WskxResult(Long id, String cardId, String cardColor, int cardNum, String cardShape, String startTime, String endTime, String result, String rule, String step, String stepPoint, String exciteId, String errorPoint) {
        this.id = id;
        this.cardId = cardId;
        this.cardColor = cardColor;
        this.cardNum = cardNum;
        this.cardShape = cardShape;
        this.startTime = startTime;
        this.endTime = endTime;
        this.result = result;
        this.rule = rule;
        this.step = step;
        this.stepPoint = stepPoint;
        this.exciteId = exciteId;
        this.errorPoint = errorPoint;
    }

    protected WskxResult(Parcel in) {
        // readValue returns Object, so the cast is needed; a null written by writeValue comes back
        // as null instead of failing.
        id = (Long) in.readValue(Long.class.getClassLoader());
        cardId = in.readString();
        cardColor = in.readString();
        // Read with readInt to match the writeInt on the write side; reading it as a string would
        // misalign every field after it.
        cardNum = in.readInt();
        cardShape = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        result = in.readString();
        rule = in.readString();
        step = in.readString();
        stepPoint = in.readString();
        exciteId = in.readString();
        errorPoint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: id, cardId, cardColor,
        // cardNum, cardShape, startTime, endTime, result, rule, step, stepPoint, exciteId,
        // errorPoint. A new field must go in at the same position in both places.
        dest.writeValue(id);
        dest.writeString(cardId);
        dest.writeString(cardColor);
        dest.writeInt(cardNum);
        dest.writeString(cardShape);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(result);
        dest.writeString(rule);
        dest.writeString(step);
        dest.writeString(stepPoint);
        dest.writeString(exciteId);
        dest.writeString(errorPoint);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<WskxResult> CREATOR = new Creator<WskxResult>() {
        @Override
        public WskxResult createFromParcel(Parcel in) {
            return new WskxResult(in);
        }

        @Override
        public WskxResult[] newArray(int size) {
            return new WskxResult[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardColor() {
        return cardColor;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardShape() {
        return cardShape;
    }

    public void setCardShape(String cardShape) {
        this.cardShape = cardShape;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStepPoint() {
        return stepPoint;
    }

    public void setStepPoint(String stepPoint) {
        this.stepPoint = stepPoint;
    }

    public String getExciteId() {
        return exciteId;
    }

    public void setExciteId(String exciteId) {
        this.exciteId = exciteId;
    }

    public String getErrorPoint() {
        return errorPoint;
    }

    public void setErrorPoint(String errorPoint) {
        this.errorPoint = errorPoint;
    }

}
