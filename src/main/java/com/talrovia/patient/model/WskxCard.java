/*
 * Describes one card by id, color name, count and shape, and converts those into Android display
 * values. getColorInt maps the color name to a color resource. getImagePath builds a drawable name
 * from shape and count, looks up its resource id by name and caches the id in imageRes.
 */
package com.talrovia.patient.model;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.talrovia.patient.R;

public class WskxCard {
    //唯一标识
    private String cardId;
    //颜色
    private String color;
    //数量
    private int num;
    //形状
    private String shape;
    /**
     * Zero means the id has not been found yet; it is also what getIdentifier returns when no
     * drawable has that name.
     */
    private int imageRes = 0;
    public WskxCard() {
    }

    public WskxCard(String cardId, String color, int num, String shape) {
        this.cardId = cardId;
        this.color = color;
        this.num = num;
        this.shape = shape;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Only "blue", "green", "red" and "yellow" map to resources, compared case-sensitively, and
     * any other name gives Color.BLACK. A null color throws NullPointerException from the string
     * switch.
     */
    public int getColorInt(Context context) {
        switch (color){
            case "blue":
                return ContextCompat.getColor(context,R.color.game_card_blue);
            case "green":
                return ContextCompat.getColor(context,R.color.game_card_green);
            case "red":
                return ContextCompat.getColor(context,R.color.game_card_red);
            case "yellow":
                return ContextCompat.getColor(context,R.color.game_card_yello);
        }

        return Color.BLACK;
    }

    /**
     * Only a nonzero id is cached, so a missing drawable is searched for again on every call. Once
     * an id is found, it is kept even if shape or num change later.
     */
    public int getImagePath(Context context) {
        if(imageRes == 0){
            imageRes = context.getResources().getIdentifier(getDrawableName(), "drawable", context.getPackageName());
        }
        return imageRes;
    }

    /**
     * For shape "circle" and num 3, this returns "ic_circle_3".
     */
    private String getDrawableName() {
        return "ic_"+getShape()+"_"+getNum();
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    @Override
    public String toString() {
        return "WskxCard{" +
                "cardId='" + cardId + '\'' +
                ", color='" + color + '\'' +
                ", num=" + num +
                ", shape='" + shape + '\'' +
                '}';
    }
}
