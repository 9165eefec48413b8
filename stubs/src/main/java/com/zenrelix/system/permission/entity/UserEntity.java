package com.zenrelix.system.permission.entity;

import lombok.Data;

/**
 * Stand-in for the platform: a user.
 */
@Data
public class UserEntity {

    private String id;

    private String account;

    private String realName;
}
