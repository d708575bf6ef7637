/*
 * TV series entry, a MediaItem with no extra fields or methods.
 */
package com.weldanex.magnum.model;

public class TvSeries extends MediaItem {
}
