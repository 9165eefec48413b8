/*
 * Maps one row of the bas_device_type table's sibling, bas_sensor, to a MyBatis-Plus object whose
 * accessors Lombok generates. SENSOR_TYPE_ID holds another record's key as a plain string, with no
 * join or constraint declared here.
 */
package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("bas_sensor")
public class BasSensorEntity {

    @TableId("ID")
    private String id;
    @TableField("SENSOR_TYPE_ID")
    private String sensorTypeId;
    @TableField("SENSOR_CODE")
    private String sensorCode;
    @TableField("SENSOR_NAME")
    private String sensorName;
    @TableField("SENSOR_CRC")
    private String sensorCrc;
    @TableField("DESCRIPTION")
    private String description;
    /**
     * MyBatis-Plus fills these four only on insert, through a registered meta-object handler. An
     * update keeps whatever values the caller has set.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.INSERT)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.INSERT)
    private Date lastModifyTime;
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * Both markers are boxed Integers, so a null field is skipped by MyBatis-Plus's default update
     * strategy instead of overwriting the column.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("DELETE_MARK")
    private Integer deleteMark;

}
