/*
 * Data access for message receive records: inherited BaseMapper CRUD plus three grouped summary
 * queries, each filtered by a caller-built wrapper.
 */
package com.zenrelix.system.msgcenter.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 消息接收记录
 *
 */
public interface McTaskMsgReceiveMapper extends BaseMapper<McTaskMsgReceiveEntity> {

    /**
     * Each group comes back as a column-keyed map, with the wrapper bound as ew.
     */
    List<Map<String, Object>> selectGroupByEnabledMark(@Param("ew") Wrapper wrapper);

    /**
     * Same ew binding and map-per-group result shape.
     */
    List<Map<String, Object>> selectGroupByChannelType(@Param("ew") Wrapper wrapper);

    /**
     * 按时间分组
     */
    List<Map<String, Object>> selectGroupBySendTime(@Param("ew") Wrapper wrapper);
}
