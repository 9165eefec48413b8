package com.zenrelix.common.config;

import java.util.Date;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.UserProvider;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Stand-in for the platform: what it sets up for MyBatis-Plus, paging and the filling of the
 * creator and last-modify fields as each field's fill says.
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler metaObjectHandler(UserProvider userProvider) {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                String userId = userId(userProvider);
                Date now = new Date();
                this.strictInsertFill(metaObject, "creatorUserId", String.class, userId);
                this.strictInsertFill(metaObject, "creatorTime", Date.class, now);
                this.strictInsertFill(metaObject, "lastModifyUserId", String.class, userId);
                this.strictInsertFill(metaObject, "lastModifyTime", Date.class, now);
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                this.strictUpdateFill(metaObject, "lastModifyUserId", String.class, userId(userProvider));
                this.strictUpdateFill(metaObject, "lastModifyTime", Date.class, new Date());
            }
        };
    }

    private static String userId(UserProvider userProvider) {
        UserInfo userInfo = userProvider.get();
        return userInfo == null ? null : userInfo.getUserId();
    }
}
