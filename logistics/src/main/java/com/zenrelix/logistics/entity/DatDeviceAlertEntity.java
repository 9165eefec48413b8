package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 设备告警
 *
 */
@Data
@TableName("dat_device_alert")
public class DatDeviceAlertEntity {
    
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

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
     * 告警类型
     */
    @TableField("ALERT_TYPE")
    private String alertType;

    /**
     * 告警值
     */
    @TableField("ALERT_VALUE")
    private String alertValue;

    /**
     * 数据值
     */
    @TableField("DATA_VALUE")
    private String dataValue;

    /**
     * 告警时间
     */
    @TableField("ALERT_TIME")
    private Date alertTime;

    /**
     * 处理方法
     */
    @TableField("ALERT_ACTION")
    private String alertAction;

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
     * 是否有效
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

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

}
