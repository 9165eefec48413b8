package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasDeviceAlertEntity;

/**
 * 设备报警配置
 *
 */
public interface BasDeviceAlertMapper extends BaseMapper<BasDeviceAlertEntity> {
}
