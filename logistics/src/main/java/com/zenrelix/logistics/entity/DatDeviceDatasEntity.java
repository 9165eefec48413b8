package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 设备数据
 *
 */
@Data
@TableName("dat_device_datas")
public class DatDeviceDatasEntity {    
 
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

    /**
     * 系统ID
     */
    @TableField("SYS_ID")
    private String sysId;

    /**
     * 设备id
     */
    @TableField("DEVICE_ID")
    private String deviceId;

    /**
     * 传感器id
     */
    @TableField("SENSOR_ID")
    private String sensorId;

    /**
     * 数据时间
     */
    @TableField("DATAS_TIME")
    private Date datasTime;

    /**
     * 数据校验码
     */
    @TableField("DATAS_CHECK_CODE")
    private String datasCheckCode;

    /**
     * 数据Json格式记录
     */
    @TableField("_DATAS_JSON")
    private String DatasJson;

    /**
     * 数据来源
     */
    @TableField("DATAS_FROM")
    private String datasFrom;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 创建者ID
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 最后更新者ID
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后更新时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 删除者ID
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 是否有效
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

}
