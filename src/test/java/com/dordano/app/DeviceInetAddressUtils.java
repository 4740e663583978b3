package com.dordano.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host support: libcore's numeric-address check as a device does it. Robolectric's own shadow answers it
 * with InetAddress.getByName, which also resolves host names, so that "localhost" counts as an IP literal
 * (android.net.InetAddresses.isNumericAddress("localhost") is true only under Robolectric). The Aliyun OSS
 * SDK relies on this check to tell an IP endpoint from a named one.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class DeviceInetAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null) {
            return null;
        }
        String a = address.startsWith("[") && address.endsWith("]") ? address.substring(1, address.length() - 1) : address;
        // an IPv4 literal (digits and dots) or an IPv6 one (hex digits and colons); no names
        if (!a.matches("[0-9.]+") && !a.matches("[0-9A-Fa-f:.%a-zA-Z0-9]*:[0-9A-Fa-f:.%a-zA-Z0-9]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(a);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
