package com.zenrelix.system.permission.model.authorize;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Stand-in for the platform: asks for the data-permission conditions of a menu on a table.
 */
@Data
@AllArgsConstructor
public class AuthorizeConditionModel {

    private Object obj;

    private String moduleId;

    private String tableName;
}
