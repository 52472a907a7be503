/*
 * Verifies that data authorization turns a role's scheme into query conditions. The test inserts a
 * user u1 holding roles r0 and r1, a scheme for module m1 granted to r1 only, and three
 * application rows. It binds a mock request naming u1, applies getCondition to a QueryWrapper and
 * runs the query. clearRequest unbinds the thread-bound request after each test so it does not
 * leak into other tests.
 */
package com.zenrelix.system.permission;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.system.base.entity.BaseModuleApplicationEntity;
import com.zenrelix.system.base.entity.ModuleDataAuthorizeSchemeEntity;
import com.zenrelix.system.base.mapper.BaseModuleApplicationMapper;
import com.zenrelix.system.base.mapper.ModuleDataAuthorizeSchemeMapper;
import com.zenrelix.system.permission.entity.AuthorizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.AuthorizeMapper;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@ActiveProfiles("test")
class AuthorizeServiceImplTest {

    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private AuthorizeMapper authorizeMapper;
    @Autowired
    private ModuleDataAuthorizeSchemeMapper schemeMapper;
    @Autowired
    private BaseModuleApplicationMapper applicationMapper;

    /**
     * Runs even when an assertion fails, unlike the reset near the end of the test.
     */
    @AfterEach
    void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void roleSchemeNarrowsQueryToItsMenu() {
        userMapper.delete(null);
        authorizeMapper.delete(null);
        schemeMapper.delete(null);
        applicationMapper.delete(null);
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setRoleId("r0,r1");
        userMapper.insert(user);
        ModuleDataAuthorizeSchemeEntity scheme = new ModuleDataAuthorizeSchemeEntity();
        scheme.setId("s1");
        scheme.setModuleId("m1");
        // Both conditions must hold. @userId is replaced by the current user's id, so the query
        // keeps rows created by u1 in category c1.
        scheme.setConditionJson("[{\"field\":\"CREATOR_USER_ID\",\"value\":\"@userId\"},{\"field\":\"CATEGORY\",\"value\":\"c1\"}]");
        schemeMapper.insert(scheme);
        AuthorizeEntity authorize = new AuthorizeEntity();
        authorize.setId("a1");
        authorize.setItemType("resource");
        authorize.setItemId("s1");
        // The grant targets r1; u1 gets the scheme through the second of its comma-separated
        // roles.
        authorize.setObjectId("r1");
        authorizeMapper.insert(authorize);
        for (String[] row : new String[][]{{"x1", "u1", "c1"}, {"x2", "u1", "c2"}, {"x3", "u2", "c1"}}) {
            BaseModuleApplicationEntity app = new BaseModuleApplicationEntity();
            app.setId(row[0]);
            app.setCreatorUserId(row[1]);
            app.setCategory(row[2]);
            applicationMapper.insert(app);
        }
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The header value u1 is what identifies the current user in this test.
        request.addHeader("Authorization", "u1");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

        QueryWrapper<BaseModuleApplicationEntity> wrapper = new QueryWrapper<>();
        Object condition = authorizeService.getCondition(new AuthorizeConditionModel<>(wrapper, "m1", "BASE_MODULE_APPLICATION"));
        List<BaseModuleApplicationEntity> rows = applicationMapper.selectList(wrapper);
        assertThat(condition).isSameAs(wrapper);
        // getCondition narrows the wrapper in place and returns it. Of the three rows only x1
        // matches, since x2 has category c2 and x3 was created by u2.
        assertThat(rows).extracting(BaseModuleApplicationEntity::getId).containsExactly("x1");

        // A module with no granted scheme gives null instead of a wrapper.
        assertThat(authorizeService.getCondition(new AuthorizeConditionModel<>(new QueryWrapper<>(), "m2", "x"))).isNull();
        RequestContextHolder.resetRequestAttributes();
        // With no request bound, getCondition returns null even for m1, which does have a granted
        // scheme.
        assertThat(authorizeService.getCondition(new AuthorizeConditionModel<>(new QueryWrapper<>(), "m1", "x"))).isNull();
    }
}
