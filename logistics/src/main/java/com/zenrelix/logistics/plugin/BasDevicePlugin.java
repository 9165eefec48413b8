/*
 * Declares a single device hook that takes a data string and returns a string.
 */
package com.zenrelix.logistics.plugin;

public interface BasDevicePlugin {
    String checkDeviceExistData(String data);
}
