package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.BasDeviceEntity;

/**
 * 设备信息
 *
 */
public interface BasDeviceMapper extends BaseMapper<BasDeviceEntity> {

}
