package com.zenrelix.logistics.model.bassensortype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 视联数据传感器类型表
 *
 */
@Data
public class BasSensorTypePagination extends Pagination {
    /**
     * 类型编码
     */
    private String sensorTypeCode;
    /**
     * 类型名称
     */
    private String sensorTypeName;
    /**
     * 字段Schema
     */
    private String sensorTypeSchema;
    /**
     * 备注
     */
    private String sensorTypeNote;
    /**
     * 描述
     */
    private String description;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 目录
     */
    private String menuId;
}
