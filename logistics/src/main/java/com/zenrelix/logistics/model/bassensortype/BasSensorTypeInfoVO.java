/*
 * Carries one sensor type record outward: the same six text fields as the create form, plus an id.
 * Every field and setter is tagged with @JsonProperty using its own name, so the serialized keys
 * match the Java names exactly. Values are plain Strings with no defaults, so unset fields stay
 * null.
 */
package com.zenrelix.logistics.model.bassensortype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BasSensorTypeInfoVO {


    /**
     * 主键，物联网-传感器类型表
     */
    @JsonProperty("id")
    private String id;

    /**
     * 传感器类型代码
     */
    @JsonProperty("sensorTypeCode")
    private String sensorTypeCode;

    /**
     * 传感器类型名称
     */
    @JsonProperty("sensorTypeName")
    private String sensorTypeName;

    /**
     * 传感器高级配置信息
     */
    @JsonProperty("sensorTypeSchema")
    private String sensorTypeSchema;

    /**
     * 传感器内部程序配置信息
     */
    @JsonProperty("sensorTypeNote")
    private String sensorTypeNote;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Returns the id exactly as stored; its String form is not parsed or checked, so any format
     * passes through.
     */
    public String getId() {
        return id;
    }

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

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("sensorTypeCode")
    public void setSensorTypeCode(String sensorTypeCode) {
        this.sensorTypeCode = sensorTypeCode;
    }

    @JsonProperty("sensorTypeName")
    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    @JsonProperty("sensorTypeSchema")
    public void setSensorTypeSchema(String sensorTypeSchema) {
        this.sensorTypeSchema = sensorTypeSchema;
    }

    @JsonProperty("sensorTypeNote")
    public void setSensorTypeNote(String sensorTypeNote) {
        this.sensorTypeNote = sensorTypeNote;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

}
