/*
 * Holds a flat set of string fields that Jackson binds from JSON, with Lombok's @Data generating
 * the getters, setters, equals, hashCode and toString; the class has no logic, so any parsing or
 * checking happens where it is used.
 */
package com.zenrelix.logistics.model.basspace;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BasSpaceUpForm {

        private String id;

        @JsonProperty("parentId")
        private String parentId;

        @JsonProperty("parentIds")
        private String parentIds;

        @JsonProperty("orgId")
        private String orgId;

        @JsonProperty("companyId")
        private String companyId;

        @JsonProperty("spaceName")
        private String spaceName;

        @JsonProperty("treeNames")
        private String treeNames;

        @JsonProperty("spaceNote")
        private String spaceNote;

        @JsonProperty("spaceType")
        private String spaceType;

        @JsonProperty("description")
        private String description;

        /**
         * Like the time and mark fields below, this is a String, so Jackson keeps whatever text
         * arrives with no numeric or date conversion.
         */
        @JsonProperty("sortCode")
        private String sortCode;

        @JsonProperty("creatorUserId")
        private String creatorUserId;

        @JsonProperty("creatorTime")
        private String creatorTime;

        @JsonProperty("lastModifyUserId")
        private String lastModifyUserId;

        @JsonProperty("lastModifyTime")
        private String lastModifyTime;

        @JsonProperty("deleteUserId")
        private String deleteUserId;

        @JsonProperty("deleteTime")
        private String deleteTime;

        @JsonProperty("enabledMark")
        private String enabledMark;

        @JsonProperty("deleteMark")
        private String deleteMark;

}
