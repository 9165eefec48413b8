/*
 * Shared JSON output shape carrying a record id and creator and last-modifier audit values.
 * Lombok's @Data generates the accessors, equals, hashCode and toString, and each @JsonProperty
 * fixes the JSON key.
 */
package com.zenrelix.logistics.util;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BaseOutputModel {

    @JsonProperty("id")
    private String id;

    @JsonProperty("creatorUser")
    private String creatorUser;

    /**
     * Held as a boxed Long, so an unset time stays null rather than zero.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("lastModifyUser")
    private String lastModifyUser;

    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;

    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

}
