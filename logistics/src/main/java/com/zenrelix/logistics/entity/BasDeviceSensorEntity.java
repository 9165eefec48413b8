/*
 * Maps one bas_device_sensor row, linking a device id to a sensor id with a state and description,
 * plus audit and flag columns; Lombok's @Data supplies accessors.
 */
package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 设备传感器
 */
@Data
@TableName("bas_device_sensor")
public class BasDeviceSensorEntity {
    /**
     * 设备传感器id
     */
    @TableId("ID")
    private String id;

    /**
     * Plain string ids; nothing here checks that the device or sensor exists.
     */
    @TableField("DEVICE_ID")
    private String deviceId;

    @TableField("SENSOR_ID")
    private String sensorId;

    @TableField("DEVICE_SENSOR_STATE")
    private Integer deviceSensorState;

    @TableField("DESCRIPTION")
    private String description;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Unlike the device entity, these last-modify columns are marked FieldFill.INSERT, so they are
     * offered for fill when the row is created, not on later updates.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT)
    private Date lastModifyTime;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("DELETE_MARK")
    private Integer deleteMark;
}
