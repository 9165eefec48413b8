package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasSensorEntity;

/**
 * 传感器模型
 *
 */
public interface BasSensorMapper extends BaseMapper<BasSensorEntity> {
}
