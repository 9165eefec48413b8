package com.zenrelix.logistics.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.logistics.entity.DatDeviceDatasEntity;

/**
 * 设备数据采集记录
 *
 */
public interface DatDeviceDatasMapper extends BaseMapper<DatDeviceDatasEntity> {

}
