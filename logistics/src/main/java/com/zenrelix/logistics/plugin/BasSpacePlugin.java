/*
 * Declares a single space hook that takes a data string and returns a string.
 */
package com.zenrelix.logistics.plugin;

public interface BasSpacePlugin {
    String checkSpaceExistData(String data);
}
