/*
 * Radio entry, a MediaItem subtype with no members of its own.
 */
package com.weldanex.magnum.model;

public class Radio extends MediaItem {
}
