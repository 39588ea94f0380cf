// Stand-in for the RongCloud IM SDK (not served): an information line in a conversation, with extra data.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Lacks the SDK's message text and obtain(String).
 */
@MessageTag("RC:InfoNtf")
public class InformationNotificationMessage extends MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
