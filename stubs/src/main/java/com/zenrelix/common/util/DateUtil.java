package com.zenrelix.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the platform: date formatting.
 */
public class DateUtil {

    public static String daFormat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String dateNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static Date getNowDate() {
        return new Date();
    }
}
