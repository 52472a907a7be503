/*
 * Exposes a POST endpoint that takes a task message, checks it and hands it to a thread pool for
 * sending. The checks run in a fixed order: task code, send code, business key, then receivers.
 * Each helper returns null on a pass or a formatted error text, and the first error ends the
 * request as a failure. A success reply only means the send was queued, not that it finished.
 */
package com.zenrelix.system.msgcenter.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.msgcenter.constant.DictConsts;
import com.zenrelix.system.msgcenter.model.BusinessKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.service.McMsgSendService;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.concurrent.Executor;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@Tag(name = "业务消息发送接口服务")
@RequestMapping("/api/outer/messageService")
public class MsgCenterService {

    @Autowired
    private Executor threadPoolExecutor;
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    @Autowired
    private McMsgSendService mcMsgSendService;
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Every failure reply uses the same text pattern. Only the null-body case also writes it to
     * the error log, because the other checks get plain strings from buildFailedMsg.
     */
    @PostMapping("/taskMsg/send")
    public ActionResult create(@RequestBody @Valid TaskMsg taskMsg) throws DataException {
        final String operation = "业务消息发送";
        if (ObjectUtil.isEmpty(taskMsg)) {
            return buildFailedResult(operation, "请求参数不能为空");
        }
        String error = validateTaskCode(taskMsg.getTaskCode(), operation);
        if (error != null) {
            return ActionResult.fail(error);
        }
        error = validateSendCode(taskMsg.getSendCode(), operation);
        if (error != null) {
            return ActionResult.fail(error);
        }
        error = validateBusinessKey(taskMsg.getBusinessKey(), operation);
        if (error != null) {
            return ActionResult.fail(error);
        }
        error = validateReceivers(taskMsg.getToUserIds(), taskMsg.getToDeptIds(), operation);
        if (error != null) {
            return ActionResult.fail(error);
        }
        // This is reached only after every check passes. The call returns before sending starts,
        // so a send error never reaches this caller.
        submitAsyncSendTask(taskMsg);
        return ActionResult.success("发送成功");
    }

    /**
     * 异步处理发送消息
     * @param taskMsg 任务消息
     */
    private void submitAsyncSendTask(TaskMsg taskMsg) {
        threadPoolExecutor.execute(() -> {
            try {
                sendTaskMsgUtils.sendTaskMsg(taskMsg);
            } catch (Exception e) {
                // The exception is caught inside the task, so it is logged with its stack trace
                // instead of escaping on the pool thread; no retry is made.
                log.error("消息发送失败: {}", e.getMessage(), e);
            }
        });
    }
    /**
     * 统一构建失败结果并记录日志
     */
    private ActionResult buildFailedResult(String operation, String reason) {
        String errorMsg = String.format("%s，失败：%s", operation, reason);
        log.error(errorMsg);
        return ActionResult.fail(errorMsg);
    }

    private String validateTaskCode(String taskCode, String operation) {
        if (StringUtils.isEmpty(taskCode)) {
            return buildFailedMsg(operation, "taskCode不能为空");
        }
        // A code passes only if it resolves to a non-empty name in the TASK_CODE dictionary; an
        // unknown code gets the 未授权 message.
        if (StringUtils.isEmpty(baseDataUtil.getDictName(taskCode, DictConsts.TASK_CODE))) {
            return buildFailedMsg(operation, "taskCode未授权");
        }
        return null;
    }

    private String validateSendCode(String sendCode, String operation) {
        if (StringUtils.isEmpty(sendCode)) {
            return buildFailedMsg(operation, "sendCode不能为空");
        }
        // The check passes only when getValidInfo returns a non-empty result.
        if (ObjectUtil.isEmpty(mcMsgSendService.getValidInfo(sendCode))) {
            return buildFailedMsg(operation, "sendCode不存在或禁用");
        }
        return null;
    }

    private String validateBusinessKey(BusinessKeys businessKey, String operation) {
        if (ObjectUtil.isEmpty(businessKey)) {
            return buildFailedMsg(operation, "businessKey不能为空");
        }
        return null;
    }

    private String validateReceivers(String userIds, String deptIds, String operation) {
        // Either receiver field is enough. The check fails only when both are empty, for example
        // userIds "" and deptIds null.
        if (StringUtils.isEmpty(userIds) && StringUtils.isEmpty(deptIds)) {
            return buildFailedMsg(operation, "无效的接收人");
        }
        return null;
    }

    /**
     * For example, operation 业务消息发送 and reason sendCode不能为空 give 业务消息发送，失败：sendCode不能为空.
     */
    private String buildFailedMsg(String operation, String reason) {
        return String.format("%s，失败：%s", operation, reason);
    }
}
