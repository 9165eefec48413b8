package com.zenrelix.common.util;

/**
 * Stand-in for the platform: its string helpers, those of commons-lang3.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
