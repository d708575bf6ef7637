package com.weldanex.magnum.model;

/**
 * A favourite: the item's id and the request type it came from.
 */
public class Favourite {
    private String id;
    /**
     * The request type the favourite was listed under.
     */
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
