// Stand-in for XDanmuku (not served): builds the view of one danmu line item.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M> {
    public abstract View getView(M model, View convertView);

    /** The kinds of item views this adapter makes. */
    public abstract int[] getViewTypeArray();

    /** Height in px of one danmu line. */
    public abstract int getSingleLineHeight();
}
