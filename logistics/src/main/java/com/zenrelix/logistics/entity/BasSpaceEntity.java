package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 区域信息表
 */
@Data
@TableName("BAS_SPACE")
public class BasSpaceEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 父层级Id
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 父层级Id串
     */
    @TableField("PARENT_IDS")
    private String parentIds;

    /**
     * 组织机构Id
     */
    @TableField("ORG_ID")
    private String orgId;

    /**
     * 所属企业id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 区域名称
     */
    @TableField("SPACE_NAME")
    private String spaceName;

    /**
     * 区域名称串
     */
    @TableField("TREE_NAMES")
    private String treeNames;

    /**
     * 区域备注
     */
    @TableField("SPACE_NOTE")
    private String spaceNote;

    /**
     * 区域类别
     */
    @TableField("SPACE_TYPE")
    private Integer spaceType;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 有效标记
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
}
