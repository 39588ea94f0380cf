// Stand-in for the Umeng share SDK (not served): a web link to share - URL, title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Kept with the link; the plain-text share of this build carries no picture. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The link as text: title, description, URL (one a line, empty parts left out). */
    public String toText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, url}) {
            if (part != null && part.length() > 0) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        return text.toString();
    }
}
