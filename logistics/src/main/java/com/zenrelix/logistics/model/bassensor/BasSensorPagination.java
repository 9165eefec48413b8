package com.zenrelix.logistics.model.bassensor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 传感器分页查询
 *
 */
@Data
public class BasSensorPagination extends Pagination {
    /**
     * 传感器类型定义
     */
    private String sensorTypeId;
    /**
     * 传感器代码
     */
    private String sensorCode;
    /**
     * 传感器名称
     */
    private String sensorName;
    /**
     * 通信校验码
     */
    private String sensorCrc;
    /**
     * 描述
     */
    private String description;
    /**
     * 操作人
     */
    private String creatorUserId;
    /**
     * 菜单id
     */
    private String menuId;
}
