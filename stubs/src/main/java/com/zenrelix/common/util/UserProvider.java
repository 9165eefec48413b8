package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.config.ConfigValueUtil;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's sign-in: the user is the one whose id the request's Authorization
 * header names, among the users set under platform.users.
 */
@Component
public class UserProvider {

    private final ConfigValueUtil configValueUtil;

    public UserProvider(ConfigValueUtil configValueUtil) {
        this.configValueUtil = configValueUtil;
    }

    /**
     * The signed-in user, or null with no header or an id not set.
     */
    public UserInfo get() {
        String id = ServletUtils.getHeader("Authorization");
        ConfigValueUtil.User user = id == null ? null : configValueUtil.getUsers().get(id);
        if (user == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setId(id);
        userInfo.setUserId(id);
        userInfo.setOrganizeId(user.getOrganizeId());
        userInfo.setDepartmentId(user.getDepartmentId());
        userInfo.setIsAdministrator(user.isAdministrator());
        return userInfo;
    }
}
