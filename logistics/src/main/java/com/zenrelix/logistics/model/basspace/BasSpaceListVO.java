/*
 * Holds one storage-space row for list query results: its place in a tree (parent id, all parent
 * ids, tree names), its organization and company, display fields, and audit data for create,
 * modify and delete. Lombok @Data generates getters, setters, equals, hashCode and toString, and
 * Jackson reads and writes the fields through them. The JSON key set by each @JsonProperty equals
 * its field name. Each of the three Date fields is written and parsed as "yyyy-MM-dd HH:mm:ss" in
 * GMT+8. The sort code and both marks are typed as String, so no numeric or boolean check is
 * applied to them.
 */
package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 仓位查询VO
 *
 */
@Data
public class BasSpaceListVO {

    private String id;

    /**
     * 父级id
     */
    @JsonProperty(value = "parentId")
    private String parentId;

    /**
     * 全部父级
     */
    @JsonProperty(value = "parentIds")
    private String parentIds;

    /**
     * 组织机构id
     */
    @JsonProperty(value = "orgId")
    private String orgId;

    /**
     * 公司id
     */
    @JsonProperty(value = "companyId")
    private String companyId;

    /**
     * 仓位名称
     */
    @JsonProperty(value = "spaceName")
    private String spaceName;

    /**
     * 名称
     */
    @JsonProperty(value = "treeNames")
    private String treeNames;
    
    /**
     * 代码
     */
    @JsonProperty(value = "spaceNote")
    private String spaceNote;

    /**
     * 仓位属性
     */
    @JsonProperty(value = "spaceType")
    private String spaceType;

    /**
     * 备注
     */
    @JsonProperty(value = "description")
    private String description;

    /**
     * 排序
     */
    @JsonProperty(value = "sortCode")
    private String sortCode;

    /**
     * 创建用户
     */
    @JsonProperty(value = "creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty(value = "creatorTime")
    private Date creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty(value = "lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty(value = "lastModifyTime")
    private Date lastModifyTime;

    /**
     * 删除用户
     */
    @JsonProperty(value = "deleteUserId")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty(value = "deleteTime")
    private Date deleteTime;

    /**
     * 有效标志
     */
    @JsonProperty(value = "enabledMark")
    private String enabledMark;

    /**
     * 删除标志
     */
    @JsonProperty(value = "deleteMark")
    private String deleteMark;

}
