/*
 * Carries one space to clients as JSON: its own fields, names looked up for its parent,
 * organization and users, formatted times, and an optional nested list of child spaces, so one
 * object can hold a whole subtree.
 */
package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class BasSpaceInfoVO {

    private String id;

    @JsonProperty("parentId")
    private String parentId;

    /**
     * Comma-joined ids; when the service creates a space, this also includes the space's own id.
     */
    @JsonProperty("parentIds")
    private String parentIds;

    @JsonProperty("parentName")
    private String parentName;

    @JsonProperty("createUser")
    private String createUser;

    @JsonProperty("spaceType")
    private String spaceType;

    @JsonProperty("spaceTypeName")
    private String spaceTypeName;

    @JsonProperty("spaceName")
    private String spaceName;

    /**
     * Slash-joined space names along the path to this space.
     */
    @JsonProperty("treeNames")
    private String treeNames;

    @JsonProperty("spaceNote")
    private String spaceNote;

    @JsonProperty("orgId")
    private String orgId;

    @JsonProperty("orgName")
    private String orgName;

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;

    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

    /**
     * The service's tree builders set this only when a node has children, so a leaf keeps null.
     */
    @JsonProperty("children")
    private List<BasSpaceInfoVO> children;

    /**
     * Starts false unless a caller sets it.
     */
    @JsonProperty("ifShow")
    private boolean ifShow = false;

}
