/*
 * Builds the intents for picking a gallery image or taking a photo into a fixed cache file, turns
 * the result back into a file path, and blurs bitmaps with RenderScript. A camera result is
 * resolved from the intent that started it, because the photo always lands in the upload
 * directory's capture.jpg.
 */
package com.talrovia.patient.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsicBlur;

import com.talrovia.patient.PelrerexApplication;

import java.io.File;

/**
 * Pictures for the device web pages' file chooser (gallery or camera) and the blurred album
 * background.
 */
public class ImageUtil {
    private static final String CAPTURE_NAME = "capture.jpg";

    /** where camera pictures for upload are written */
    public static String getDirPath() {
        return new File(PelrerexApplication.getInstance().getExternalCacheDir(), "upload").getPath();
    }

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    public static Intent takeBigPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight into this file, so each capture replaces the one before.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getDirPath(), CAPTURE_NAME)));
        return intent;
    }

    /**
     * The file of the picture chosen: the camera's output file, or the gallery item's file.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
        // For a camera capture the returned data is not read; the path is the file named in
        // takeBigPicture.
        if (sourceIntent != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(sourceIntent.getAction())) {
            return new File(getDirPath(), CAPTURE_NAME).getPath();
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content URI is resolved through the media store's DATA column of the first row; no row
        // gives null, and the cursor is closed on every path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** a blurred copy (radius up to 25) */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // The blur works on a mutable ARGB_8888 copy, so the caller's bitmap is left unchanged.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Allocation in = Allocation.createFromBitmap(PelrerexApplication.rs, out);
        Allocation result = Allocation.createTyped(PelrerexApplication.rs, in.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(PelrerexApplication.rs, Element.U8_4(PelrerexApplication.rs));
        // Clamped to the range 0.1 to 25: a radius of 40 blurs as 25, and 0 blurs as 0.1.
        blur.setRadius(Math.min(25f, Math.max(0.1f, radius)));
        blur.setInput(in);
        blur.forEach(result);
        result.copyTo(out);
        return out;
    }
}
