/*
 * Adds no methods, so it offers only the generic IService CRUD over DatDeviceAlertEntity.
 */
package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;

public interface BasDeviceAlertService extends IService<DatDeviceAlertEntity> {


}
