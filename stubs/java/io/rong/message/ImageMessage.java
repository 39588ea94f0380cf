// Stand-in for the RongCloud IM SDK (not served): an image message (thumbnail, local file, remote copy) with extra data.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private String extra;

    /**
     * isFull is ignored here. The SDK's ImageMessage keeps it to send the full-size original
     * image.
     */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    /** The remote copy once sent, else the local file. */
    public Uri getMediaUrl() {
        return remoteUri != null ? remoteUri : localUri;
    }

    public String getExtra() {
        return extra;
    }
}
