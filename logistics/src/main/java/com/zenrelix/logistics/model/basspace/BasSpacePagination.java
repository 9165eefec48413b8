package com.zenrelix.logistics.model.basspace;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 空间分页查询
 */
@Data
public class BasSpacePagination extends Pagination {
    /**
     * 所属公司id
     */
    private String companyId;
    /**
     * 所属组织id
     */
    private String orgId;
    /**
     * 父级id
     */
    private String parentId;
    /**
     * 类型
     */
    private String spaceType;
    /**
     * 空间名称
     */
    private String spaceName;
    /**
     * 备注说明
     */
    private String spaceNote;
    /**
     * 菜单id
     */
    private String menuId;
}
