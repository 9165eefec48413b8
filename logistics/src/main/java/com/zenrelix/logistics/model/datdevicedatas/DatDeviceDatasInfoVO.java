/*
 * Presents one stored sensor-data record with its key, using the same fields as the create form
 * plus id. Jackson reads and writes each value under the key named on its field and setter. Every
 * value is kept as a String, so the time, check code and embedded JSON are not parsed here. equals
 * and hashCode include id, so two views holding identical data under different keys are not equal.
 */
package com.zenrelix.logistics.model.datdevicedatas;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No constructor is declared; the implicit no-argument one gives a view with every field null
 * until setters run.
 */
public class DatDeviceDatasInfoVO{
    //主键
    @JsonProperty("id")
    private String id;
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
     * The key comes first among the getters that equals, hashCode and toString read. Overriding
     * any of these getters in a subclass alters comparison.
     */
    public String getId() {
        return id;
    }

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
     * Returns the embedded JSON as raw text, unparsed and unchecked.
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
    /**
     * id is annotated here, unlike in DatDeviceAlertUpForm, but it maps to the same key "id"
     * either way. Setters accept null and store values unchanged.
     */
    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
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
    @JsonProperty("datasCheckCode")
    public void setDatasCheckCode(String datasCheckCode) {
        this.datasCheckCode = datasCheckCode;
    }
    /**
     * Binds the capitalised key "DatasJson", matching DatDeviceDatasCrForm, so the same spelling
     * works for both classes. The parameter shares the field name, hence this.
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
     * Compares nine fields, id first, and returns false at the first one that differs.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DatDeviceDatasInfoVO)) return false;
        final DatDeviceDatasInfoVO other = (DatDeviceDatasInfoVO) o;
        // Checking the other side's canEqual keeps a.equals(b) and b.equals(a) in agreement when a
        // subclass restricts canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Records with different keys fail here before any other field is read. A null id equals
        // only a null id.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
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
        return true;
    }

    /**
     * Protected so that a subclass adding state can refuse comparison with plain views.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DatDeviceDatasInfoVO;
    }

    /**
     * Starts at 1 and, for each of the nine fields, multiplies by 59 and adds the field's hash, or
     * 43 when it is null. For example, a null id and a null sysId give 1*59+43=102, then
     * 102*59+43=6061. Overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Uses the same fields as equals, so two equal views always get the same hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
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
        return result;
    }

    /**
     * Prints all nine fields, nulls as null, with DatasJson in full.
     */
    @Override
    public String toString() {
        return "DatDeviceDatasInfoVO(id=" + this.getId() + ", sysId=" + this.getSysId() + ", deviceId=" + this.getDeviceId() + ", sensorId=" + this.getSensorId() + ", datasTime=" + this.getDatasTime() + ", datasCheckCode=" + this.getDatasCheckCode() + ", DatasJson=" + this.getDatasJson() + ", datasFrom=" + this.getDatasFrom() + ", description=" + this.getDescription() + ")";
    }
}
