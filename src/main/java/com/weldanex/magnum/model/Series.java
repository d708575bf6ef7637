package com.weldanex.magnum.model;

public class Series extends MediaItem {
}
