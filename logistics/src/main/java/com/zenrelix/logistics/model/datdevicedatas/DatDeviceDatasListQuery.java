/*
 * Carries the filter values for a paged listing of sensor-data records, with the paging state
 * inherited from Pagination. The filters mirror the record's fields, and menuId is added. No field
 * or setter carries @JsonProperty, so any binder that fills this object works from the bean
 * accessor names alone. equals, hashCode and toString use only the nine fields declared here;
 * nothing inherited from Pagination takes part.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.zenrelix.common.base.Pagination;

/**
 * The class declares no constructor, so the implicit no-argument one leaves every filter null
 * until a setter sets it.
 */
public class DatDeviceDatasListQuery extends Pagination {

    //系统Id名称
    private String sysId;
    //设备Id
    private String deviceId;
    //传感器Id
    private String sensorId;
    //数据时间
    private String datasTime;
    //校验码
    private String datasCheckCode;
    //数据JSON串
    private String DatasJson;
    //数据来源
    private String datasFrom;
    //说明
    private String description;
    //菜单主键
    private String menuId;

    /**
     * Getters return filters as stored; a null means the value was never set, and what the listing
     * does with it is decided elsewhere.
     */
    public String getSysId() {
        return sysId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getDatasTime() {
        return datasTime;
    }

    public String getDatasCheckCode() {
        return datasCheckCode;
    }

    public String getDatasJson() {
        return DatasJson;
    }

    public String getDatasFrom() {
        return datasFrom;
    }

    public String getDescription() {
        return description;
    }

    /**
     * menuId exists only on the query, not on the create form or the record view.
     */
    public String getMenuId() {
        return menuId;
    }

    /**
     * Setters keep values unchanged, including null and blank strings.
     */
    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setDatasTime(String datasTime) {
        this.datasTime = datasTime;
    }

    public void setDatasCheckCode(String datasCheckCode) {
        this.datasCheckCode = datasCheckCode;
    }

    /**
     * Without an annotation, accessor-based binding sees this value under the name the setter
     * implies, not the capitalised "DatasJson" key used by the form and view.
     */
    public void setDatasJson(String DatasJson) {
        this.DatasJson = DatasJson;
    }

    public void setDatasFrom(String datasFrom) {
        this.datasFrom = datasFrom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Last of the setters; menuId takes part in equality like every other declared field.
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Compares the nine declared fields and returns false at the first difference. Paging state
     * from Pagination is not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DatDeviceDatasListQuery)) return false;
        final DatDeviceDatasListQuery other = (DatDeviceDatasListQuery) o;
        // canEqual is asked of the other object so that equality stays symmetric if a subclass
        // narrows it.
        if (!other.canEqual(this)) return false;
        final Object this$sysId = this.getSysId();
        final Object other$sysId = other.getSysId();
        if (this$sysId == null ? other$sysId != null : !this$sysId.equals(other$sysId)) return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        final Object this$sensorId = this.getSensorId();
        final Object other$sensorId = other.getSensorId();
        if (this$sensorId == null ? other$sensorId != null : !this$sensorId.equals(other$sensorId)) return false;
        final Object this$datasTime = this.getDatasTime();
        final Object other$datasTime = other.getDatasTime();
        if (this$datasTime == null ? other$datasTime != null : !this$datasTime.equals(other$datasTime)) return false;
        final Object this$datasCheckCode = this.getDatasCheckCode();
        final Object other$datasCheckCode = other.getDatasCheckCode();
        if (this$datasCheckCode == null ? other$datasCheckCode != null : !this$datasCheckCode.equals(other$datasCheckCode))
            return false;
        final Object this$DatasJson = this.getDatasJson();
        final Object other$DatasJson = other.getDatasJson();
        if (this$DatasJson == null ? other$DatasJson != null : !this$DatasJson.equals(other$DatasJson)) return false;
        final Object this$datasFrom = this.getDatasFrom();
        final Object other$datasFrom = other.getDatasFrom();
        if (this$datasFrom == null ? other$datasFrom != null : !this$datasFrom.equals(other$datasFrom)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        // menuId is checked last; a null matches only a null, and other values compare through
        // String.equals.
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) return false;
        return true;
    }

    /**
     * Protected so that a subclass can narrow which objects count as comparable.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DatDeviceDatasListQuery;
    }

    /**
     * For each declared field, multiplies by 59 and adds the field's hash, or 43 when it is null.
     * Two null filters give 1*59+43=102, then 102*59+43=6061. Inherited paging state does not
     * affect the result.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $sysId = this.getSysId();
        result = result * PRIME + ($sysId == null ? 43 : $sysId.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $sensorId = this.getSensorId();
        result = result * PRIME + ($sensorId == null ? 43 : $sensorId.hashCode());
        final Object $datasTime = this.getDatasTime();
        result = result * PRIME + ($datasTime == null ? 43 : $datasTime.hashCode());
        final Object $datasCheckCode = this.getDatasCheckCode();
        result = result * PRIME + ($datasCheckCode == null ? 43 : $datasCheckCode.hashCode());
        final Object $DatasJson = this.getDatasJson();
        result = result * PRIME + ($DatasJson == null ? 43 : $DatasJson.hashCode());
        final Object $datasFrom = this.getDatasFrom();
        result = result * PRIME + ($datasFrom == null ? 43 : $datasFrom.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $menuId = this.getMenuId();
        // menuId is folded in last, matching its position in equals so that equal queries hash
        // alike.
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        return result;
    }

    /**
     * Prints only the declared filters; page settings from Pagination do not appear.
     */
    @Override
    public String toString() {
        return "DatDeviceDatasListQuery(sysId=" + this.getSysId() + ", deviceId=" + this.getDeviceId() + ", sensorId=" + this.getSensorId() + ", datasTime=" + this.getDatasTime() + ", datasCheckCode=" + this.getDatasCheckCode() + ", DatasJson=" + this.getDatasJson() + ", datasFrom=" + this.getDatasFrom() + ", description=" + this.getDescription() + ", menuId=" + this.getMenuId() + ")";
    }
}
