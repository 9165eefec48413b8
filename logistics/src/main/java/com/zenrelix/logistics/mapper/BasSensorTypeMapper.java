package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasSensorTypeEntity;

/**
 * 传感器类型
 *
 */
public interface BasSensorTypeMapper extends BaseMapper<BasSensorTypeEntity> {
}
