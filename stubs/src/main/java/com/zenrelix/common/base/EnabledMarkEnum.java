package com.zenrelix.common.base;

/**
 * Stand-in for the platform: the enabled mark of a row.
 */
public enum EnabledMarkEnum {
    ENABLE(1);

    private final int code;

    EnabledMarkEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
