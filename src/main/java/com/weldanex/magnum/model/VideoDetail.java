/*
 * Detail record that adds a video link, a trailer link and a description to MediaItem's fields.
 * getImageUrl is another name for the inherited getLogoUrl, so the image comes from the picture
 * field.
 */
package com.weldanex.magnum.model;

public class VideoDetail extends MediaItem {
    private String videoLink;
    private String trailerLink;
    private String description;

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getTrailerLink() {
        return trailerLink;
    }

    public void setTrailerLink(String trailerLink) {
        this.trailerLink = trailerLink;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return getLogoUrl();
    }
}
