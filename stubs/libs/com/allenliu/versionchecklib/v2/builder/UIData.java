// Stand-in for CheckVersionLib (com.allenliu.versionchecklib:library, not served here): written from this app's callers.
package com.allenliu.versionchecklib.v2.builder;

/** What the update dialog shows. */
public class UIData {

    private String title;
    private String content;
    private String downloadUrl;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    String title() {
        return title;
    }

    String content() {
        return content;
    }

    String downloadUrl() {
        return downloadUrl;
    }
}
