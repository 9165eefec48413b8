package com.zenrelix.logistics.model.bassensortype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 视联数据传感器类型表
 *
 */
@Data
public class BasSensorTypePaginationExportModel extends Pagination {
    /**
     * 选中的数据
     */
    private String selectKey;
    /**
     * 数据
     */
    private String json;
    /**
     * 导出Execl数据类型
     */
    private String dataType;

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
}
