/*
 * Holds one evaluation result item and makes it Parcelable. Its fields are an id, title, text,
 * short name, image link, maximum score, severity text and a list of EvaluateScore entries. The
 * Parcel constructor reads the seven strings and then the score list in exactly the order
 * writeToParcel writes them, so both must change together or values land in the wrong fields. The
 * maximum score is stored as a String and is not parsed here.
 */
package com.talrovia.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvaluateBackResultInfo implements Parcelable {

    private String           eva_id;
    private String           title;
    private String           content;
    private String           medicalshorthand;
    private String           imageurl;
    private String           maxscore;
    private String           severitycondition;
    private List<EvaluateScore> sumScores;

    public EvaluateBackResultInfo() {

    }

    public String getEva_id() {
        return eva_id;
    }

    public void setEva_id(String eva_id) {
        this.eva_id = eva_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSeveritycondition() {
        return severitycondition;
    }

    public void setSeveritycondition(String severitycondition) {
        this.severitycondition = severitycondition;
    }

    public List<EvaluateScore> getSumScores() {
        return sumScores;
    }

    public void setSumScores(List<EvaluateScore> sumScores) {
        this.sumScores = sumScores;
    }

    @Override
    public String toString() {
        return "EvaluateBackResultInfo{" + "eva_id='" + eva_id + '\'' + ", title='" + title + '\''
                + ", content='" + content + '\'' + ", medicalshorthand='" + medicalshorthand + '\''
                + ", imageurl='" + imageurl + '\'' + ", maxscore='" + maxscore + '\''
                + ", severitycondition='" + severitycondition + '\'' + ", sumScores=" + sumScores
                + '}';
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected Parcel constructor, and newArray sizes typed arrays.
     */
    public static final Creator<EvaluateBackResultInfo> CREATOR = new Creator<EvaluateBackResultInfo>() {
        @Override
        public EvaluateBackResultInfo createFromParcel(Parcel source) {
            return new EvaluateBackResultInfo(source);
        }

        @Override
        public EvaluateBackResultInfo[] newArray(int size) {
            return new EvaluateBackResultInfo[size];
        }
    };

    protected EvaluateBackResultInfo(Parcel in) {
        this.eva_id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.medicalshorthand = in.readString();
        this.imageurl = in.readString();
        this.maxscore = in.readString();
        this.severitycondition = in.readString();
        // A fresh list is created first because readList fills an existing list rather than
        // returning one, so sumScores is non-null after unparceling.
        sumScores = new ArrayList<>();
        // The class loader lets readList rebuild each EvaluateScore element that writeList wrote.
        in.readList(sumScores, EvaluateScore.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eva_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.medicalshorthand);
        dest.writeString(this.imageurl);
        dest.writeString(this.maxscore);
        dest.writeString(this.severitycondition);
        // writeList tags each element with its own type, matching readList with the EvaluateScore
        // loader. The score list must stay last both here and in the Parcel constructor.
        dest.writeList(this.sumScores);
    }

}
