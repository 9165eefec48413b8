/*
 * Collects the filters for a paged sensor list, with Pagination supplying the paging fields and
 * Lombok @Data generating accessors for the filter fields added here.
 */
package com.zenrelix.logistics.model.bassensor;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Generated equals and hashCode cover only these filters, not the inherited paging fields.
 */
@Data
public class BasSensorListQuery extends Pagination {

    /**
     * 传感器型号主键
     */
    private String sensorTypeId;

    /**
     * 传感器编码
     */
    private String sensorCode;

    /**
     * 传感器名称
     */
    private String sensorName;

    /**
     * 传感器物理地址
     */
    private String sensorCrc;

    /**
     * 描述
     */
    private String description;

    /**
     * 创建人主键
     */
    private String creatorUserId;

    /**
     * 当前菜单id
     */
    private String menuId;
}
