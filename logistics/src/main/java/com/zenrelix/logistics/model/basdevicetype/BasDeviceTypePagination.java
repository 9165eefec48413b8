package com.zenrelix.logistics.model.basdevicetype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 设备类型分页查询
 */
@Data
public class BasDeviceTypePagination extends Pagination {
    /**
     * 主键
     */
    private String id;
    /**
     * 设备类型编码
     */
    private String deviceTypeCode;
    /**
     * 设备类型名称
     */
    private String deviceTypeName;
    /**
     * 菜单id
     */
    private String menuId;
}
