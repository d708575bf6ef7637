/*
 * VOD entry, typed apart from MediaItem but holding only its fields.
 */
package com.weldanex.magnum.model;

public class Vod extends MediaItem {
}
