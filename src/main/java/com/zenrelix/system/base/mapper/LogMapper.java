/*
 * MyBatis-Plus mapper for log entities with added statistics queries; each grouping query takes a
 * condition wrapper and returns rows as column-name maps.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.LogEntity;
import com.zenrelix.system.base.model.logs.LoginUserStatistics;
import com.zenrelix.system.base.model.logs.LoginUserStatisticsQuery;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LogMapper extends BaseMapper<LogEntity> {
    /**
     * Bound as "ew", the name MyBatis-Plus SQL uses to splice in the wrapper's conditions.
     */
    List<Map<String, Object>> selectUserGroupByCreatorTime(@Param("ew") Wrapper qw);
    List<Map<String, Object>> selectModuleGroupByCreatorTime(@Param("ew") Wrapper qw);

    List<Map<String, Object>> selectGroupByCreatorTime(@Param("ew") Wrapper qw);

    List<Map<String, Object>> selectGroupByModule(@Param("ew") Wrapper qw);

    /**
     * Takes a query object instead of a wrapper and maps one result.
     */
    LoginUserStatistics loginUserStatistics(LoginUserStatisticsQuery loginUserStatistics);
}
