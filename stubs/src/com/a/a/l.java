package com.a.a;

/**
 * Stand-in for the barcode library's scan result (shrunk names): the decoded text.
 */
public final class l {
    private final String text;

    public l(String text) {
        this.text = text;
    }

    /** The decoded text. */
    public String a() {
        return text;
    }
}
