package com.landarex.education.model;

/**
 * One picture of a product.
 */
public class Banners {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
