package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasDeviceSensorEntity;

/**
 * 传感器实例
 *
 */
public interface BasDeviceSensorMapper extends BaseMapper<BasDeviceSensorEntity> {
}
