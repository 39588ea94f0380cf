/*
 * Scans a text for bracketed emotion names and lays each known one over its characters as a scaled
 * picture, keeping the characters themselves.
 */
package com.calrilia.emotionkeyboard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 表情文字转换. Turns every "[name]" of the given emotion type in a text into its picture,
 * sized to the text of the TextView that will show it. Spans already on the text stay.
 */
public class SpanStringUtils {

    /**
     * A "[", one or more word characters or characters of the given Unicode range, then "]";
     * matches never nest.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");

    public static SpannableString getEmotionContent(int emotion_map_type, Context context, TextView tv, CharSequence source) {
        SpannableString spannableString = new SpannableString(source);
        // The cast binds to getTextSize alone: 42.5 px text gives 42 * 13 / 10 = 54 px pictures.
        int size = (int) tv.getTextSize() * 13 / 10;
        Matcher matcher = EMOTION_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            // The match includes its brackets, so names are looked up with them; -1 means no such
            // name, and the text there stays as it is.
            int imgRes = EmotionUtils.getImgByName(emotion_map_type, matcher.group());
            if (imgRes == -1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgRes);
            if (bitmap == null) {
                continue;
            }
            // Each hit decodes and scales its own bitmap, so the same name twice makes two.
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, size, size, true));
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
