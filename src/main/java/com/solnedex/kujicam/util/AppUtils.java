package com.solnedex.kujicam.util;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public final class AppUtils {
    private AppUtils() {
    }

    /** The CRC32 of the text's UTF-8 bytes, in hex. */
    public static String checksum(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }
}
