/*
 * Holds one episode's id, name, number, season and link as strings; only name and link have
 * getters, and the other three fields are set through setters alone.
 */
package com.weldanex.magnum.model;

public class Episode {
    private String id;
    private String name;
    private String number;
    private String season;
    private String link;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
