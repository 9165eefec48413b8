/*
 * Maps one row of the bas_device table to a MyBatis-Plus entity, with Lombok's @Data generating
 * accessors, equals, hashCode and toString; each field binds to the upper-case column named in its
 * annotation.
 */
package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 设备
 */
@Data
@TableName("bas_device")
public class BasDeviceEntity {
    /**
     * 设备id
     */
    @TableId("ID")
    private String id;

    /**
     * 设备类型
     */
    @TableField("DEVICE_TYPE_ID")
    private String deviceTypeId;

    /**
     * 空间
     */
    @TableField("SPACE_ID")
    private String spaceId;

    /**
     * 设备名称
     */
    @TableField("DEVICE_NAME")
    private String deviceName;

    /**
     * 设备地址
     */
    @TableField("DEVICE_LOCATION")
    private String deviceLocation;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * Creator columns are marked FieldFill.INSERT, so MyBatis-Plus offers them to its fill handler
     * only when a row is inserted.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Marked FieldFill.UPDATE, so these are offered for automatic fill on updates and not on
     * insert.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Deletion columns have no fill strategy, so whoever marks a row deleted must set them.
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("DELETE_MARK")
    private Integer deleteMark;

    @TableField("DEVICE_CODE")
    private String deviceCode;
}
