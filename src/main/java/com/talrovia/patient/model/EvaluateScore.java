/*
 * Bean for one scored assessment result. It holds an id, a shorthand, an image URL, a maximum and
 * an achieved score and a title, all as strings, plus a nested EvaluateServerity. It is
 * Parcelable: writeToParcel flattens the six strings and then the nested severity, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same order.
 * Getters and setters apply no checks, so any field may be null.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateScore implements Parcelable {

    private String eva_id;
    private String medicalshorthand;
    private String imageurl;
    /**
     * maxscore and score are stored as text, so any comparison or arithmetic on them needs a parse
     * first.
     */
    private String maxscore;
    private String title;
    private String score;
    private EvaluateServerity severity;


    public String getEva_id() {
        return eva_id;
    }

    public void setEva_id(String eva_id) {
        this.eva_id = eva_id;
    }

    public String getMedicalshorthand() {
        return medicalshorthand;
    }
    public void setMedicalshorthand(String medicalshorthand) {
        this.medicalshorthand = medicalshorthand;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(String maxscore) {
        this.maxscore = maxscore;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public EvaluateServerity getSeverity() {
        return severity;
    }
    public void setSeverity(EvaluateServerity severity) {
        this.severity = severity;
    }

    @Override
    public String toString() {
        return "EvaluateScore{" +
                "eva_id='" + eva_id + '\'' +
                ", medicalshorthand='" + medicalshorthand + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", maxscore='" + maxscore + '\'' +
                ", title='" + title + '\'' +
                ", score='" + score + '\'' +
                ", severity=" + severity +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor must read the same fields in
        // the same sequence, or values shift into the wrong fields.
        dest.writeString(eva_id);
        dest.writeString(medicalshorthand);
        dest.writeString(imageurl);
        dest.writeString(maxscore);
        dest.writeString(title);
        dest.writeString(score);
        // A null severity is written as a null marker, so readParcelable returns null for it
        // instead of failing.
        dest.writeParcelable(severity,flags);
    }

    public EvaluateScore() {
    }

    protected EvaluateScore(Parcel in) {
        eva_id = in.readString();
        medicalshorthand = in.readString();
        imageurl = in.readString();
        maxscore = in.readString();
        title = in.readString();
        score = in.readString();
        // Passing EvaluateServerity's class loader lets the Parcel resolve that type's CREATOR
        // while unmarshalling the nested object.
        severity = in.readParcelable(EvaluateServerity.class.getClassLoader());
    }

    /**
     * Parcel looks up this static field by name to rebuild instances, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<EvaluateScore> CREATOR = new Creator<EvaluateScore>() {
        @Override
        public EvaluateScore createFromParcel(Parcel source) {
            return new EvaluateScore(source);
        }

        @Override
        public EvaluateScore[] newArray(int size) {
            return new EvaluateScore[size];
        }
    };
}
