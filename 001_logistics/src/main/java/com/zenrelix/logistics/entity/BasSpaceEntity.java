package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Maps one row of bas_space, a tree node that keeps both its direct parent in PARENT_ID and stored
 * path columns in PARENT_IDS and TREE_NAMES. Nothing here keeps those columns in step, so a change
 * to a node's parent or name must also rewrite them. As in the other entities, the creator and
 * last-modify columns are filled only on insert. The delete columns, ENABLED_MARK and DELETE_MARK
 * are left to the caller.
 */
@Data
@TableName("bas_space")
public class BasSpaceEntity {
    /**
     * 库区Id
     */
    @TableId("ID")
    private String id;

    /**
     * 父级Id
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 父级Ids
     */
    @TableField("PARENT_IDS")
    private String parentIds;

    /**
     * 机构Id
     */
    @TableField("ORG_ID")
    private String orgId;

    /**
     * 区域名称
     */
    @TableField("SPACE_NAME")
    private String spaceName;

    /**
     * 名称树
     */
    @TableField("TREE_NAMES")
    private String treeNames;

    /**
     * 区域备注
     */
    @TableField("SPACE_NOTE")
    private String spaceNote;

    /**
     * 区域类型
     */
    @TableField("SPACE_TYPE")
    private Integer spaceType;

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
