package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * Stand-in for the platform: unique row ids.
 */
public class RandomUtil {

    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
