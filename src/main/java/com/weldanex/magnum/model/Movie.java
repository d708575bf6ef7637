package com.weldanex.magnum.model;

public class Movie extends MediaItem {
}
