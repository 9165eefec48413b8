package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's data permissions: adds no conditions.
 */
@Service
public class AuthorizeService {

    /**
     * The query wrapper it was given.
     */
    public Object getCondition(AuthorizeConditionModel conditionModel) {
        return conditionModel.getObj();
    }
}
