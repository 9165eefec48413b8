/*
 * Holds the JSON fields of a space record as plain strings, with each field bound by Jackson to a
 * key of the same name. Timestamps, sort order and the status and delete marks are all kept as
 * strings and are not parsed or checked here.
 */
package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BasSpaceCrForm {
    /**
     * 父级id
     */
    @JsonProperty("parentId")
    private String parentId;
    /**
     * The raw string from the JSON is kept as received, and this class does not split it or
     * compare it with parentId.
     */
    @JsonProperty("parentIds")
    private String parentIds;
    /**
     * 所属组织id
     */
    @JsonProperty("orgId")
    private String orgId;
    /**
     * 所属公司id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 应用空间名称
     */
    @JsonProperty("spaceName")
    private String spaceName;
    /**
     * 树父级名称集合
     */
    @JsonProperty("treeNames")
    private String treeNames;
    /**
     * 备注说明
     */
    @JsonProperty("spaceNote")
    private String spaceNote;
    /**
     * 类型
     */
    @JsonProperty("spaceType")
    private String spaceType;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 排序
     */
    @JsonProperty("sortCode")
    private String sortCode;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private String deleteTime;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private String deleteMark;
}
