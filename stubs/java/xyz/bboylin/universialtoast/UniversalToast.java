// Stand-in for UniversalToast (not served): a Toast whose text is marked as plain, success or warning.
package xyz.bboylin.universialtoast;

import android.content.Context;
import android.widget.Toast;

public class UniversalToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private final Toast toast;
    private final CharSequence text;

    private UniversalToast(Context context, CharSequence text, int duration) {
        this.text = text;
        this.toast = Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static UniversalToast makeText(Context context, CharSequence text, int duration) {
        return new UniversalToast(context, text, duration);
    }

    public UniversalToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        toast.show();
    }

    /**
     * Here the kind is only a text prefix on a plain Toast; the library shows a styled view with
     * an icon.
     */
    public void showSuccess() {
        toast.setText("✔ " + text);
        toast.show();
    }

    public void showError() {
        toast.setText("✖ " + text);
        toast.show();
    }

    public void showWarning() {
        toast.setText("⚠ " + text);
        toast.show();
    }
}
