package com.zenrelix.logistics.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;
import com.zenrelix.logistics.mapper.BasDeviceAlertMapper;
import com.zenrelix.logistics.service.BasDeviceAlertService;

import org.springframework.stereotype.Service;

/**
 * 传感器报警记录表
 */
@Service
public class BasDeviceAlertServiceImpl extends ServiceImpl<BasDeviceAlertMapper, DatDeviceAlertEntity> implements BasDeviceAlertService {

}
