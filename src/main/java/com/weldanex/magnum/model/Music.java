/*
 * Music entry with exactly MediaItem's fields and accessors.
 */
package com.weldanex.magnum.model;

public class Music extends MediaItem {
}
