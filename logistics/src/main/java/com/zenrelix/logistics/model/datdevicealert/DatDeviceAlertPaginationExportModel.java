/*
 * Adds a select key, a JSON string and a data type to the same per-column alert filters and
 * inherited paging fields, but without a menu id.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class DatDeviceAlertPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String deviceId;
    private String sensorId;
    private String alertType;
    private String alertValue;
    private String dataValue;
    private String alertTime;
    private String alertAction;
    private String creatorUserId;
}
