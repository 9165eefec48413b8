/*
 * Holds the inherited Pagination settings plus plain string fields for one query; Lombok generates
 * every accessor.
 */
package com.zenrelix.logistics.model.basspace;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not those
 * inherited from Pagination.
 */
@Data
public class BasSpacePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * Lombok names this field's accessors getPSpaceId and setPSpaceId.
     */
    private String pSpaceId;
    private String createUser;
    private String spaceType;
    private String spaceName;
    private String spaceNote;
    private String areId;

}
