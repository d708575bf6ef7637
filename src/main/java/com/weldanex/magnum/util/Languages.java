/*
 * Language codes for the lang URL parameter; ApiUrls persists an index into this array.
 */
package com.weldanex.magnum.util;

public class Languages {

    public static final String[] languageCodes = new String[]{
            "eng",
            "tr",
            "ar",
            "fr",
            "pe",
            "kr",
            "ru",
            "de"};
}
