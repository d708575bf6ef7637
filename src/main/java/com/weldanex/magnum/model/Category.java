package com.weldanex.magnum.model;

public class Category extends MediaItem {
}
