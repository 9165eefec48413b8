package com.zenrelix.common.util;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the platform: reads the current request.
 */
public class ServletUtils {

    /**
     * The header's value, or null when there is no header or no current request.
     */
    public static String getHeader(String name) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return attributes == null ? null : attributes.getRequest().getHeader(name);
    }
}
