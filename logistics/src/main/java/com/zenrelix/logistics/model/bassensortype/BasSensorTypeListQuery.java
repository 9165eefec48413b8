/*
 * Holds the filter values for a paged sensor type list request, adding seven optional String
 * criteria to what Pagination already carries. Nothing here has @JsonProperty, so Jackson derives
 * each key from the getter and setter names, which equal the field names. Each criterion starts as
 * null until set.
 */
package com.zenrelix.logistics.model.bassensortype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class BasSensorTypeListQuery extends Pagination {


    /**
     * 传感器类型代码
     */
    private String sensorTypeCode;

    /**
     * 传感器类型名称
     */
    private String sensorTypeName;

    /**
     * 传感器高级配置信息
     */
    private String sensorTypeSchema;

    /**
     * 传感器内部程序配置信息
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
     * 菜单id
     */
    private String menuId;

    public String getSensorTypeCode() {
        return sensorTypeCode;
    }

    public String getSensorTypeName() {
        return sensorTypeName;
    }

    public String getSensorTypeSchema() {
        return sensorTypeSchema;
    }

    public String getSensorTypeNote() {
        return sensorTypeNote;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatorUserId() {
        return creatorUserId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setSensorTypeCode(String sensorTypeCode) {
        this.sensorTypeCode = sensorTypeCode;
    }

    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    public void setSensorTypeSchema(String sensorTypeSchema) {
        this.sensorTypeSchema = sensorTypeSchema;
    }

    public void setSensorTypeNote(String sensorTypeNote) {
        this.sensorTypeNote = sensorTypeNote;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * Only this query class among the sensor type models holds menuId, and it is stored unchanged.
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

}
