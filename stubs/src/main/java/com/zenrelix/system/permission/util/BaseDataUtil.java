package com.zenrelix.system.permission.util;

import java.util.Collections;

import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform: display values from the dictionaries, organisations and users set
 * under platform; a value with no entry comes back as it is.
 */
@Component
public class BaseDataUtil {

    private final ConfigValueUtil configValueUtil;

    private final UserService userService;

    public BaseDataUtil(ConfigValueUtil configValueUtil, UserService userService) {
        this.configValueUtil = configValueUtil;
        this.userService = userService;
    }

    public String getDictName(String value, String dictionary) {
        return configValueUtil.getDictionaries().getOrDefault(dictionary, Collections.emptyMap()).getOrDefault(value, value);
    }

    public String comSelectValues(String orgId) {
        return orgId == null ? null : configValueUtil.getOrganizes().getOrDefault(orgId, orgId);
    }

    public String userSelectValue(String userId) {
        UserEntity user = userService.getInfo(userId);
        return user == null ? userId : user.getRealName();
    }

    public String switchSelectValue(String value, String onText, String offText) {
        return "1".equals(value) ? onText : offText;
    }
}
