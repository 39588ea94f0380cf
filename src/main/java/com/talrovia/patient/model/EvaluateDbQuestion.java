/*
 * Holds one evaluation question with its stored answer and makes it Parcelable. It has two long
 * ids, followed by title, description, question text, default answer, answer and answer type as
 * strings. The Parcel constructor reads the two longs and six strings in exactly the order
 * writeToParcel writes them. A Parcel carries no field names, so reordering either side silently
 * shifts values. The eight-argument constructor takes the same order, and the empty one leaves the
 * longs at 0 and the strings null.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateDbQuestion implements Parcelable {
    private long   question_id;
    private long   evaluate_type;
    private String evaluate_title;
    private String evaluate_des;
    private String question_content;
    private String answer_default;
    private String answer;
    private String answer_type;

    /**
     * Parameter order matches the parcel order. A new field belongs in the same position here, in
     * writeToParcel and in the Parcel constructor.
     */
    public EvaluateDbQuestion(long question_id, long evaluate_type, String evaluate_title,
            String evaluate_des, String question_content, String answer_default, String answer,
            String answer_type) {
        this.question_id = question_id;
        this.evaluate_type = evaluate_type;
        this.evaluate_title = evaluate_title;
        this.evaluate_des = evaluate_des;
        this.question_content = question_content;
        this.answer_default = answer_default;
        this.answer = answer;
        this.answer_type = answer_type;
    }

    public EvaluateDbQuestion() {

    }

    /**
     * question_id is a primitive long, so an unset question reads as 0, not null.
     */
    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public long getEvaluate_type() {
        return evaluate_type;
    }

    public void setEvaluate_type(long evaluate_type) {
        this.evaluate_type = evaluate_type;
    }

    public String getEvaluate_title() {
        return evaluate_title;
    }

    public void setEvaluate_title(String evaluate_title) {
        this.evaluate_title = evaluate_title;
    }

    public String getEvaluate_des() {
        return evaluate_des;
    }

    public void setEvaluate_des(String evaluate_des) {
        this.evaluate_des = evaluate_des;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getAnswer_default() {
        return answer_default;
    }

    public void setAnswer_default(String answer_default) {
        this.answer_default = answer_default;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    @Override
    public String toString() {
        return "EvaluateDbQuestion{" + "question_id=" + question_id + ", evaluate_type="
                + evaluate_type + ", evaluate_title='" + evaluate_title + '\''
                + ", evaluate_des='" + evaluate_des + '\'' + ", question_content='"
                + question_content + '\'' + ", answer_default='" + answer_default + '\''
                + ", answer='" + answer + '\'' + ", answer_type='" + answer_type + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs go first, so the reader must call readLong twice before any readString.
        dest.writeLong(this.question_id);
        dest.writeLong(this.evaluate_type);
        dest.writeString(this.evaluate_title);
        dest.writeString(this.evaluate_des);
        dest.writeString(this.question_content);
        dest.writeString(this.answer_default);
        dest.writeString(this.answer);
        dest.writeString(this.answer_type);
    }

    /**
     * Protected, so instances are rebuilt from a Parcel through CREATOR or a subclass. No read may
     * be skipped, since each read advances the parcel position.
     */
    protected EvaluateDbQuestion(Parcel in) {
        this.question_id = in.readLong();
        this.evaluate_type = in.readLong();
        this.evaluate_title = in.readString();
        this.evaluate_des = in.readString();
        this.question_content = in.readString();
        this.answer_default = in.readString();
        this.answer = in.readString();
        this.answer_type = in.readString();
    }

    /**
     * Android finds this instance by the CREATOR field name, so renaming the field breaks
     * unparceling.
     */
    public static final Parcelable.Creator<EvaluateDbQuestion> CREATOR = new Parcelable
            .Creator<EvaluateDbQuestion>() {
        @Override
        public EvaluateDbQuestion createFromParcel(Parcel source) {
            return new EvaluateDbQuestion(source);
        }

        @Override
        public EvaluateDbQuestion[] newArray(int size) {
            return new EvaluateDbQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
