/*
 * Channel entry that adds nothing to MediaItem's fields.
 */
package com.weldanex.magnum.model;

public class Channel extends MediaItem {
}
