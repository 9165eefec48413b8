/*
 * Holds the values a client sends to record one piece of device sensor data; Jackson fills it from
 * a JSON body through the annotated setters. There is no id here, unlike DatDeviceDatasInfoVO,
 * which adds a key to the same eight fields. Every value is a String, including the time, the
 * check code and the embedded JSON text. equals, hashCode and toString cover the same eight fields
 * in the same order.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With no declared constructor, Jackson uses the implicit no-argument one; every field starts as
 * null and stays null when its key is absent.
 */
public class DatDeviceDatasCrForm{

    //系统Id名称
    @JsonProperty("sysId")
    private String sysId;
    //设备Id
    @JsonProperty("deviceId")
    private String deviceId;
    //传感器Id
    @JsonProperty("sensorId")
    private String sensorId;
    //数据时间
    @JsonProperty("datasTime")
    private String datasTime;
    //校验码
    @JsonProperty("datasCheckCode")
    private String datasCheckCode;
    //数据JSON串
    @JsonProperty("DatasJson")
    private String DatasJson;
    //数据来源
    @JsonProperty("datasFrom")
    private String datasFrom;
    //说明
    @JsonProperty("description")
    private String description;

    /**
     * equals, hashCode and toString go through these getters, so overriding one in a subclass
     * changes comparison and hashing too.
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

    /**
     * Returns the embedded JSON as raw text. Nothing here parses it, so malformed JSON passes
     * through unchanged.
     */
    public String getDatasJson() {
        return DatasJson;
    }

    public String getDatasFrom() {
        return datasFrom;
    }

    public String getDescription() {
        return description;
    }

    @JsonProperty("sysId")
    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    @JsonProperty("deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("sensorId")
    public void setSensorId(String sensorId) {
        this.sensorId= sensorId;
    }
    @JsonProperty("datasTime")
    public void setDatasTime(String datasTime) {
        this.datasTime = datasTime;
    }
    /**
     * The check code is stored as given; nothing here computes it or compares it with DatasJson.
     */
    @JsonProperty("datasCheckCode")
    public void setDatasCheckCode(String datasCheckCode) {
        this.datasCheckCode = datasCheckCode;
    }
    /**
     * The annotations on this setter and on its field bind the value to the key "DatasJson" with a
     * capital D, unlike the lowercase first letter of the other keys. The parameter shares the
     * field's name, which is why the this. prefix is needed.
     */
    @JsonProperty("DatasJson")
    public void setDatasJson(String DatasJson) {
        this.DatasJson = DatasJson;
    }
    @JsonProperty("datasFrom")
    public void setDatasFrom(String datasFrom) {
        this.datasFrom = datasFrom;
    }
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Compares the eight fields in declaration order and stops at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DatDeviceDatasCrForm)) return false;
        final DatDeviceDatasCrForm other = (DatDeviceDatasCrForm) o;
        // Calling canEqual on the other object keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$sysId = this.getSysId();
        final Object other$sysId = other.getSysId();
        // A null equals only a null; other values go through String.equals, which is
        // case-sensitive. The pattern repeats for each field.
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
        return true;
    }

    /**
     * Protected so that subclasses can restrict which types count as comparable.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DatDeviceDatasCrForm;
    }

    /**
     * Folds each field in turn: result = result*59 + hash, with 43 for null. An all-null form
     * gives 102 after sysId and 6061 after deviceId, so all-null forms always share one hash. Int
     * overflow wraps without error.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $sysId = this.getSysId();
        // The fixed 43 avoids calling hashCode on a null field.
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
        return result;
    }

    /**
     * Lists all eight fields, null ones as null, including the full DatasJson text.
     */
    @Override
    public String toString() {
        return "DatDeviceDatasCrForm(sysId=" + this.getSysId() + ", deviceId=" + this.getDeviceId() + ", sensorId=" + this.getSensorId() + ", datasTime=" + this.getDatasTime() + ", datasCheckCode=" + this.getDatasCheckCode() + ", DatasJson=" + this.getDatasJson() + ", datasFrom=" + this.getDatasFrom() + ", description=" + this.getDescription() + ")";
    }
}
