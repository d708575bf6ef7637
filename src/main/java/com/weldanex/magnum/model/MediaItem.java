/*
 * Base record of the list entry types, with six string fields set one by one. Two getters read
 * fields under other names: getLogoUrl returns the picture field and getUrl returns the link
 * field. Code that shows or plays an item therefore goes through those two names.
 */
package com.weldanex.magnum.model;

public class MediaItem {
    private String id;
    private String name;
    private String category;
    private String language;
    private String picture;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLogoUrl() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
