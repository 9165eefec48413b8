/*
 * Collects each BasSpacePlugin bean into a map keyed by bean name when Spring calls
 * setApplicationContext. getAll exposes that map, which is null until the callback runs.
 */
package com.zenrelix.logistics.plugin;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class BasSpacePluginServiceLocator implements ApplicationContextAware {
    private Map<String,BasSpacePlugin> basSpacePluginMap;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // If no plugin bean is defined, the result is an empty map, not null.
        basSpacePluginMap = applicationContext.getBeansOfType(BasSpacePlugin.class);
    }

    public Map<String, BasSpacePlugin> getAll(){
        // Returns the field reference itself, not a copy.
        return basSpacePluginMap;
    }

    private BasSpacePlugin getByName(String beanName) {
        return basSpacePluginMap.get(beanName);
    }
}
