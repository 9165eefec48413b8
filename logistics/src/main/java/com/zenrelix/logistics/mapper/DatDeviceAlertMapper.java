package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;

/**
 * 设备报警记录
 */
public interface DatDeviceAlertMapper extends BaseMapper<DatDeviceAlertEntity> {

}
