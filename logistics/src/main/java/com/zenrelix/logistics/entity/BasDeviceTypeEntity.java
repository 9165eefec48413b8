/*
 * Maps one row of the bas_device_type table to a plain object for MyBatis-Plus, with Lombok
 * generating getters, setters, equals, hashCode and toString. Each field is bound to its
 * upper-case column by name, and ID is the table key.
 */
package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("bas_device_type")
public class BasDeviceTypeEntity {

    @TableId("ID")
    private String id;
    @TableField("DEVICE_TYPE_CODE")
    private String deviceTypeCode;
    @TableField("DEVICE_TYPE_NAME")
    private String deviceTypeName;
    @TableField("PARENT_ID")
    private String parentId;
    @TableField("DESCRIPTION")
    private String description;
    /**
     * These four audit fields are marked for insert fill only, so MyBatis-Plus sets them through a
     * registered meta-object handler when a row is inserted, not when it is updated.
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
     * Boxed Integer lets null mean "not set", and MyBatis-Plus's default field strategy then
     * leaves the column out of updates.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("DELETE_MARK")
    private Integer deleteMark;

}
