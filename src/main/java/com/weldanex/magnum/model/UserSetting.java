/*
 * Immutable title and value row; the constructor fixes both strings and does not check them for
 * null.
 */
package com.weldanex.magnum.model;

public class UserSetting {
    private final String title;
    private final String value;

    public UserSetting(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
