package com.zenrelix.logistics.model.bassensor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 传感器导出
 *
 */
@Data
public class BasSensorPaginationExportModel extends Pagination {
    /**
     * 勾选
     */
    private String selectKey;
    /**
     * json
     */
    private String json;
    /**
     * 导出数据类型
     */
    private String dataType;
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
}
