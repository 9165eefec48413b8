/*
 * Maps one row of the bas_sensor_type table to a Java object for MyBatis-Plus, with the ID column
 * as primary key and each other column bound by its named column; Lombok generates the accessors,
 * equals, hashCode and toString.
 */
package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * The creator and last-modify ids and times carry FieldFill.INSERT, so MyBatis-Plus asks its
 * registered meta-object handler to fill them only when a row is inserted; the delete id, delete
 * time and both integer marks get no automatic fill, so callers must set them.
 */
@Data
@TableName("bas_sensor_type")
public class BasSensorTypeEntity {
    /**
     * 传感器类型Id
     */
    @TableId("ID")
    private String id;

    /**
     * 参数类型
     */
    @TableField("SENSOR_TYPE_CODE")
    private String sensorTypeCode;

    /**
     * 参数名称
     */
    @TableField("SENSOR_TYPE_NAME")
    private String sensorTypeName;

    /**
     * 参数格式
     */
    @TableField("SENSOR_TYPE_SCHEMA")
    private String sensorTypeSchema;

    /**
     * 参数备注
     */
    @TableField("SENSOR_TYPE_NOTE")
    private String sensorTypeNote;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 创建人主键
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人主键
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.INSERT)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.INSERT)
    private Date lastModifyTime;

    /**
     * 删除人主键
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
}
