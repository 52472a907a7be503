package com.zenrelix.system.msgcenter.service.context;

import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 过滤结果
 * 包含过滤后的有效消息和被过滤掉的消息
 */
@AllArgsConstructor
@Data
public class FilterResult {
    /**
     * 有效的消息
     */
    private List<McTaskMsgReceiveEntity> valid;

    /**
     * 被过滤掉的消息
     */
    private List<McTaskMsgReceiveEntity> invalid;
}
