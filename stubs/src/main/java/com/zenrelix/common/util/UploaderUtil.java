package com.zenrelix.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the platform: the download address of a stored file.
 */
public class UploaderUtil {

    public static String uploaderFile(String token) {
        return uploaderFile("/api/file/Download?encryption=", token);
    }

    public static String uploaderFile(String urlPrefix, String token) {
        return urlPrefix + Base64.getUrlEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
    }
}
