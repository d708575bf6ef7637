/*
 * Reads the hardware address of the wlan0 interface and returns it as uppercase hex, with or
 * without colons. A missing interface, a missing address or any exception gives an empty string,
 * which callers then put into URLs and checksums.
 */
package com.weldanex.magnum.util;

import android.content.Context;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacAddress {

    public static String getMacString(Context context) {
        String mac = readMacAddress(context).replaceAll(":", "");
        Log.e("---", "--------mac11 = " + mac);
        return mac;
    }

    public static String readMacAddress(Context context) {
        String macHex = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // The name match ignores case, and the first matching interface ends the loop.
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : macBytes) {
                        // %02X prints each byte as two uppercase hex digits and treats negative
                        // bytes as unsigned; e.g. bytes 0x0A and 0xFF give "0A:FF:" before the
                        // trailing colon is removed.
                        buf.append(String.format("%02X:", aMac));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    macHex = buf.toString();
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return macHex;
    }
}
