package com.zenrelix.system.permission.service;

import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.system.permission.entity.UserEntity;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform: the users set under platform.users.
 */
@Service
public class UserService {

    private final ConfigValueUtil configValueUtil;

    public UserService(ConfigValueUtil configValueUtil) {
        this.configValueUtil = configValueUtil;
    }

    /**
     * The user with that id, or null.
     */
    public UserEntity getInfo(String id) {
        ConfigValueUtil.User user = id == null ? null : configValueUtil.getUsers().get(id);
        if (user == null) {
            return null;
        }
        UserEntity entity = new UserEntity();
        entity.setId(id);
        entity.setAccount(user.getAccount());
        entity.setRealName(user.getRealName());
        return entity;
    }
}
