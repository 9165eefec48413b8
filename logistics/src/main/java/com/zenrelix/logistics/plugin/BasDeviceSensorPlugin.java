/*
 * Declares a single device-sensor hook that takes a data string and returns a string.
 */
package com.zenrelix.logistics.plugin;

public interface BasDeviceSensorPlugin {
    String checkDeviceSensorExistData(String data);
}
