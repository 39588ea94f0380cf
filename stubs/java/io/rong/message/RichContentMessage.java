// Stand-in for the RongCloud IM SDK (not served): a text-and-picture message with extra data.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Lacks the SDK's title, image URL and link fields.
 */
@MessageTag("RC:ImgTextMsg")
public class RichContentMessage extends MessageContent {
    private String content;
    private String extra;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
