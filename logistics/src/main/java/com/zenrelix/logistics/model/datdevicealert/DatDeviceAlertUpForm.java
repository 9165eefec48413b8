/*
 * Holds the values of a device alert sent in for update, which Jackson fills from JSON through the
 * annotated setters. Every value is a String, so thresholds, readings and times arrive unparsed,
 * and nothing here checks their form. equals, hashCode and toString all walk the same nine fields
 * in the same order. A new field must be added to equals and hashCode together so that equal
 * objects keep equal hashes.
 */
package com.zenrelix.logistics.model.datdevicealert;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No constructor is declared, so Jackson creates instances with the implicit no-argument one and
 * then calls setters. Every field starts as null and stays null if its key is missing from the
 * JSON.
 */
public class DatDeviceAlertUpForm {

    private String id;
    //设备ID
    @JsonProperty("deviceId")
    private String deviceId;
    //传感器ID
    @JsonProperty("sensorId")
    private String sensorId;
    //预警类型[超阀值,超指定范围]
    @JsonProperty("alertType")
    private String alertType;
    //阀值或预警范围,和预警类别有关
    @JsonProperty("alertValue")
    private String alertValue;
    //报警数据
    @JsonProperty("dataValue")
    private String dataValue;
    //预警时间
    @JsonProperty("alertTime")
    private String alertTime;
    //处理结果
    @JsonProperty("alertAction")
    private String alertAction;
    //创建用户
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * equals, hashCode and toString read fields through these getters rather than directly. A
     * subclass that overrides a getter therefore also changes how instances compare, hash and
     * print.
     */
    public String getId() {
        return id;
    }

    public String getDeviceId(){
        return deviceId;
    }
    public String getSensorId(){
        return sensorId;
    }
    public String getAlertType(){
        return alertType;
    }
    public String getAlertValue(){
        return alertValue;
    }
    public String getDataValue(){
        return dataValue;
    }
    public String getAlertTime(){
        return alertTime;
    }
    public String getAlertAction(){
        return alertAction;
    }
    public String getCreatorUserId(){
        return creatorUserId;
    }
    /**
     * Setters store what they are given, with no trimming or validation, so null and blank strings
     * are kept as they are.
     */
    public void setId(String id) {
        this.id = id;
    }


    @JsonProperty("deviceId")
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    @JsonProperty("sensorId")
    public void setSensorId(String sensorId){
        this.sensorId = sensorId;
    }
    /**
     * Nothing ties alertType to the form of alertValue, so any pair of strings is accepted.
     */
    @JsonProperty("alertType")
    public void setAlertType(String alertType){
        this.alertType=alertType;
    }
    @JsonProperty("alertValue")
    public void setAlertValue(String alertValue){
        this.alertValue=alertValue;
    }
    @JsonProperty("dataValue")
    public void setDataValue(String dataValue){
        this.dataValue=dataValue;
    }
    @JsonProperty("alertTime")
    public void setAlertTime(String alertTime){
        this.alertTime=alertTime;
    }
    @JsonProperty("alertAction")
    public void setAlertAction(String alertAction){
        this.alertAction=alertAction;
    }
    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId){
        this.creatorUserId=creatorUserId;
    }

    /**
     * Compares the nine fields in declaration order and returns false at the first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DatDeviceAlertUpForm)) return false;
        final DatDeviceAlertUpForm other = (DatDeviceAlertUpForm) o;
        // Asking the other object's canEqual, and not only testing instanceof, keeps equality
        // symmetric. If a subclass overrides canEqual to reject plain instances, the comparison
        // then fails in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // A null matches only another null; otherwise String.equals decides, and it is
        // case-sensitive. The same test repeats for every field below.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        final Object this$sensorId = this.getSensorId();
        final Object other$sensorId = other.getSensorId();
        if (this$sensorId == null ? other$sensorId != null : !this$sensorId.equals(other$sensorId)) return false;
        final Object this$alertType = this.getAlertType();
        final Object other$alertType = other.getAlertType();
        if (this$alertType == null ? other$alertType != null : !this$alertType.equals(other$alertType)) return false;
        final Object this$alertValue = this.getAlertValue();
        final Object other$alertValue = other.getAlertValue();
        if (this$alertValue == null ? other$alertValue != null : !this$alertValue.equals(other$alertValue))
            return false;
        final Object this$dataValue = this.getDataValue();
        final Object other$dataValue = other.getDataValue();
        if (this$dataValue == null ? other$dataValue != null : !this$dataValue.equals(other$dataValue)) return false;
        final Object this$alertTime = this.getAlertTime();
        final Object other$alertTime = other.getAlertTime();
        if (this$alertTime == null ? other$alertTime != null : !this$alertTime.equals(other$alertTime)) return false;
        final Object this$alertAction = this.getAlertAction();
        final Object other$alertAction = other.getAlertAction();
        if (this$alertAction == null ? other$alertAction != null : !this$alertAction.equals(other$alertAction))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        return true;
    }

    /**
     * Protected so that a subclass which adds fields can override it to accept only its own type,
     * and equals then honours that from both sides.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DatDeviceAlertUpForm;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds that field's hash, or 43 for
     * null. With id and deviceId both null, the first two steps give 1*59+43=102 and
     * 102*59+43=6061. Overflow on later steps wraps silently, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // The fixed 43 is used for a null field so that hashCode is never called on null, which
        // would throw.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $sensorId = this.getSensorId();
        result = result * PRIME + ($sensorId == null ? 43 : $sensorId.hashCode());
        final Object $alertType = this.getAlertType();
        result = result * PRIME + ($alertType == null ? 43 : $alertType.hashCode());
        final Object $alertValue = this.getAlertValue();
        result = result * PRIME + ($alertValue == null ? 43 : $alertValue.hashCode());
        final Object $dataValue = this.getDataValue();
        result = result * PRIME + ($dataValue == null ? 43 : $dataValue.hashCode());
        final Object $alertTime = this.getAlertTime();
        result = result * PRIME + ($alertTime == null ? 43 : $alertTime.hashCode());
        final Object $alertAction = this.getAlertAction();
        result = result * PRIME + ($alertAction == null ? 43 : $alertAction.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        return result;
    }

    /**
     * Prints every field, with null ones shown as the word null and the alert values exactly as
     * received.
     */
    @Override
    public String toString() {
        return "DatDeviceAlertUpForm(id=" + this.getId() + ", deviceId=" + this.getDeviceId() + ", sensorId=" + this.getSensorId() + ", alertType=" + this.getAlertType() + ", alertValue=" + this.getAlertValue() + ", dataValue=" + this.getDataValue() + ", alertTime=" + this.getAlertTime() + ", alertAction=" + this.getAlertAction() + ", creatorUserId=" + this.getCreatorUserId() + ")";
    }
}
