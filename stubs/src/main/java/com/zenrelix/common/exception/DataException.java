package com.zenrelix.common.exception;

/**
 * Stand-in for the platform: a data error a controller may throw.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
