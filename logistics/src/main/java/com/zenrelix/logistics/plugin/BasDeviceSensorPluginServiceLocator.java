/*
 * Spring passes the application context to setApplicationContext. That call collects every
 * BasDeviceSensorPlugin bean into a map keyed by bean name. getAll then exposes the map, which
 * stays null until the callback has run.
 */
package com.zenrelix.logistics.plugin;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class BasDeviceSensorPluginServiceLocator implements ApplicationContextAware {
    private Map<String, BasDeviceSensorPlugin> basDeviceSensorPluginMap;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // When no implementing bean is registered, getBeansOfType yields an empty map rather than
        // null.
        basDeviceSensorPluginMap = applicationContext.getBeansOfType(BasDeviceSensorPlugin.class);
    }

    public Map<String, BasDeviceSensorPlugin> getAll(){
        // Hands out the stored map directly, so changes made by one caller are visible to all
        // callers.
        return basDeviceSensorPluginMap;
    }

    private BasDeviceSensorPlugin getByName(String beanName){
        return basDeviceSensorPluginMap.get(beanName);
    }
}
