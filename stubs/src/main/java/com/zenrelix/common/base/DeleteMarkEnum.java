package com.zenrelix.common.base;

/**
 * Stand-in for the platform: the delete mark; the logistics rows store 1 while live and 0 once
 * deleted.
 */
public enum DeleteMarkEnum {
    NOT_DELETE(1),
    DELETED(0);

    private final int code;

    DeleteMarkEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
