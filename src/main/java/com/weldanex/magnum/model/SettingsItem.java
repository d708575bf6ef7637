/*
 * Immutable pair of a label and a Drawable, both fixed by the constructor.
 */
package com.weldanex.magnum.model;

import android.graphics.drawable.Drawable;

public class SettingsItem {
    private final String name;
    private final Drawable image;

    public SettingsItem(String name, Drawable image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }
}
