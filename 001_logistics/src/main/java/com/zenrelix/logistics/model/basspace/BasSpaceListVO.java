package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BasSpaceListVO {
    private String id;
    /**
     * Lombok names the getter getPSpaceId, from which Jackson would derive "pspaceId"; this
     * annotation keeps the JSON key as "pSpaceId".
     */
    @JsonProperty("pSpaceId")
    private String pSpaceId;
    @JsonProperty("createUser")
    private String createUser;
    @JsonProperty("spaceType")
    private String spaceType;
    @JsonProperty("spaceTypeName")
    private String spaceTypeName;
    @JsonProperty("spaceName")
    private String spaceName;
    @JsonProperty("spaceNote")
    private String spaceNote;
    @JsonProperty("areId")
    private String areId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * The time is held as a Long, with a separate formatted string field beside it.
     */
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

}
