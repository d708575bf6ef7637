package com.weldanex.magnum.model;

/**
 * Series detail: no video link of its own, its episodes carry them.
 */
public class SeriesDetail extends VideoDetail {
}
