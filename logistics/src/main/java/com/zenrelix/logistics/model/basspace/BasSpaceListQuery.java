/*
 * Holds string query criteria plus paging fields inherited from Pagination, with Lombok-generated
 * accessors.
 */
package com.zenrelix.logistics.model.basspace;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class BasSpaceListQuery extends Pagination {

    /**
     * Lombok names this field's accessors getPSpaceId and setPSpaceId.
     */
    private String pSpaceId;
    private String createUser;
    private String spaceType;
    private String spaceName;
    private String spaceNote;
    private String areId;
    private String menuId;

}
