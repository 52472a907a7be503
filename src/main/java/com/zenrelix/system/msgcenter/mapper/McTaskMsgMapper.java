/*
 * Data access for task message rows: inherited BaseMapper CRUD plus one grouped summary query.
 */
package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McTaskMsgEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 业务下发任务
 *
 */
public interface McTaskMsgMapper extends BaseMapper<McTaskMsgEntity> {

    /**
     * Each group comes back as a column-keyed map; the caller's filter wrapper is bound under the
     * name ew.
     */
    List<Map<String, Object>> selectGroupByEnabledMark(@Param("ew") Wrapper wrapper);

}
