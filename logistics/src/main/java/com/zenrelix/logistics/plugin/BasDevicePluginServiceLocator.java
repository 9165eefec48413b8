/*
 * Gathers every Spring bean that implements BasDevicePlugin into a map keyed by bean name. Spring
 * fills the map through the setApplicationContext callback. Before that callback runs, the map is
 * null.
 */
package com.zenrelix.logistics.plugin;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class BasDevicePluginServiceLocator implements ApplicationContextAware {
    private Map<String, BasDevicePlugin> basDevicePluginMap;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // getBeansOfType returns an empty map, not null, when no plugin bean exists.
        basDevicePluginMap = applicationContext.getBeansOfType(BasDevicePlugin.class);
    }

    public Map<String, BasDevicePlugin> getAll(){
        // Returns the field itself without a copy, so every caller shares the same map.
        return basDevicePluginMap;
    }

    private BasDevicePlugin getByName(String beanName){
        return basDevicePluginMap.get(beanName);
    }
}
