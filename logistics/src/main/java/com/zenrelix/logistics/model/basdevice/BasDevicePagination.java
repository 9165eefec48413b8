package com.zenrelix.logistics.model.basdevice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 设备分页查询
 */
@Data
public class BasDevicePagination extends Pagination {
    /**
     * 设备类型ID
     */
    private String deviceTypeId;
    /**
     * 设备编号
     */
    private String deviceCode;
    /**
     * 空间ID
     */
    private String spaceId;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 设备位置
     */
    private String deviceLocation;
    /**
     * 描述
     */
    private String description;
    /**
     * 菜单id
     */
    private String menuId;
}
