package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the accessors; the id field takes its JSON name from getId.
 */
@Data
public class BasSpaceUpForm {
    private String id;
    /**
     * Without this name, Jackson would read the Lombok getter getPSpaceId as property "pspaceId",
     * so clients sending "pSpaceId" would leave the field null.
     */
    @JsonProperty("pSpaceId")
    private String pSpaceId;
    @JsonProperty("parentIds")
    private String parentIds;
    @JsonProperty("createUser")
    private String createUser;
    @JsonProperty("spaceType")
    private String spaceType;
    @JsonProperty("spaceName")
    private String spaceName;
    @JsonProperty("treeNames")
    private String treeNames;
    @JsonProperty("spaceNote")
    private String spaceNote;
    @JsonProperty("areId")
    private String areId;
}
