package com.a.a;

/**
 * Stand-in for the barcode library's barcode format (shrunk names). The app uses it only as a
 * type argument, always with no formats given, which means any format.
 */
public final class a_2 {
    private a_2() {
    }
}
