/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a web link to share, with
 * its title and description.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The text that goes to the platform's app: title, description and link. */
    public String toText() {
        return title + "\n" + description + "\n" + url;
    }
}
