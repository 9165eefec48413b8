/*
 * Carries paging fields inherited from Pagination plus one optional string filter per alert column
 * and a menu id.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class DatDeviceAlertPagination extends Pagination {
    private String deviceId;
    private String sensorId;
    private String alertType;
    private String alertValue;
    private String dataValue;
    private String alertTime;
    private String alertAction;
    private String creatorUserId;
    private String menuId;
}
