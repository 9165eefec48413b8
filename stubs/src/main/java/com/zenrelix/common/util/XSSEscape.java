package com.zenrelix.common.util;

/**
 * Stand-in for the platform: makes a file path safe to write to.
 */
public class XSSEscape {

    /**
     * The path with its parent-directory steps taken out.
     */
    public static String escapePath(String path) {
        return path.replace("..", "");
    }
}
