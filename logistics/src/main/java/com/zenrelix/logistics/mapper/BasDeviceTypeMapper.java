package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasDeviceTypeEntity;

/**
 * 设备模型
 *
 */
public interface BasDeviceTypeMapper extends BaseMapper<BasDeviceTypeEntity> {
}
