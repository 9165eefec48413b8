package com.zenrelix.common.base;

import lombok.Data;

/**
 * Stand-in for the platform: the signed-in user.
 */
@Data
public class UserInfo {

    private String id;

    private String userId;

    private String organizeId;

    private String departmentId;

    private Boolean isAdministrator;
}
