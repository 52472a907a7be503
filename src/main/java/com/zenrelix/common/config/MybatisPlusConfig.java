/*
 * Registers the MyBatis-Plus pagination interceptor and, as a MetaObjectHandler, stamps audit
 * fields on insert and update, using the current time and the user that UserProvider resolves from
 * the current request.
 */
package com.zenrelix.common.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zenrelix.common.util.UserProvider;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.Date;

/**
 * MyBatis-Plus 配置：分页插件、创建/修改信息自动填充
 */
@Configuration
public class MybatisPlusConfig implements MetaObjectHandler {

    @Autowired
    private UserProvider userProvider;

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MARIADB dialect decides how the interceptor writes the paging clause for paged
        // queries.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        // Strict fill only sets a field that the entity declares with this type and that is still
        // null, so entities without these columns are left alone.
        this.strictInsertFill(metaObject, "creatorTime", Date.class, new Date());
        // getUserId is null outside a request or when no user matches, and strict fill then leaves
        // the column unset.
        this.strictInsertFill(metaObject, "creatorUserId", String.class, userProvider.get().getUserId());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.strictUpdateFill(metaObject, "lastModifyTime", Date.class, new Date());
        this.strictUpdateFill(metaObject, "lastModifyUserId", String.class, userProvider.get().getUserId());
    }
}
