// Stand-in for BlurDialogFragment (not served): a DialogFragment that lays a blurred snapshot of the activity behind itself while shown.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

public class BlurDialogFragment extends DialogFragment {
    private static final String TAG = "BlurDialogFragment";
    /**
     * The down-scale factor is fixed at 4 here, and only the content or decor view is drawn, on
     * the main thread, when the dialog starts. The library's fragment exposes its own down-scale
     * override and blurs in a background task.
     */
    private static final int DOWN_SCALE = 4;

    private ImageView blurView;

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            if (isDimmingEnable()) {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        showBlur();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        removeBlur();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        removeBlur();
        super.onDestroyView();
    }

    private void showBlur() {
        Activity activity = getActivity();
        if (activity == null || blurView != null) {
            return;
        }
        long start = System.currentTimeMillis();
        // Without a blurred action bar only the content area is covered.
        View source = isActionBarBlurred() ? activity.getWindow().getDecorView() : activity.findViewById(android.R.id.content);
        if (!(source instanceof ViewGroup) || source.getWidth() == 0 || source.getHeight() == 0) {
            return;
        }
        Bitmap small = Bitmap.createBitmap(Math.max(1, source.getWidth() / DOWN_SCALE), Math.max(1, source.getHeight() / DOWN_SCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
        source.draw(canvas);
        boxBlur(small, Math.max(1, getBlurRadius() / DOWN_SCALE));
        blurView = new ImageView(activity);
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurView.setImageBitmap(small);
        ((ViewGroup) source).addView(blurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isDebugEnable()) {
            Log.d(TAG, "blur radius " + getBlurRadius() + " done in " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    private void removeBlur() {
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
    }

    /** Horizontal then vertical running-average blur, in place. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs lines of length len (step between pixels), lines count (stride between line starts). */
    private static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
