/*
 * Receives the JSON body for creating a sensor record and holds it on top of the fields inherited
 * from BaseOutputModel. Each hand-written setter carries its own @JsonProperty, so Jackson binds
 * the incoming key through that setter. Lombok @Data finds those setters already present and
 * generates only the getters and the remaining methods.
 */
package com.zenrelix.logistics.model.bassensor;

import com.zenrelix.logistics.util.BaseOutputModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok's equals and hashCode leave out inherited state by default, so two forms with the same
 * sensor fields compare equal whatever BaseOutputModel holds.
 */
@Data
public class BasSensorCrForm extends BaseOutputModel {

    /**
     * Overrides the superclass setter, so a call made through a BaseOutputModel reference still
     * stores into the id field declared in this class.
     */
    @Override
    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("sensorTypeId")
    public void setSensorTypeId(String sensorTypeId) {
        this.sensorTypeId = sensorTypeId;
    }

    @JsonProperty("sensorTypeName")
    public void setSensorTypeName(String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    @JsonProperty("sensorCode")
    public void setSensorCode(String sensorCode) {
        this.sensorCode = sensorCode;
    }

    @JsonProperty("sensorName")
    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    @JsonProperty("sensorCrc")
    public void setSensorCrc(String sensorCrc) {
        this.sensorCrc = sensorCrc;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }
    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * 传感器配置信息表主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 传感器型号表主键关联
     */
    @JsonProperty("sensorTypeId")
    private String sensorTypeId;

    /**
     *  传感器型号名称
     */
    @JsonProperty("sensorTypeName")
    private String sensorTypeName;

    /**
     * 传感器编码
     */
    @JsonProperty("sensorCode")
    private String sensorCode;

    /**
     * 传感器名称
     */
    @JsonProperty("sensorName")
    private String sensorName;

    /**
     * 传感器物理地址
     */
    @JsonProperty("sensorCrc")
    private String sensorCrc;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人主键
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

}
