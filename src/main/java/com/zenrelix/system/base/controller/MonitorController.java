/*
 * Serves GET /api/system/Monitor by building a new MonitorUtil on each request, converting it into
 * a MonitorListVO, stamping the current time on it and wrapping it in a success result.
 */
package com.zenrelix.system.base.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.base.model.monitor.MonitorListVO;
import com.zenrelix.system.base.util.MonitorUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统监控
 *
 */
@Tag(name = "系统监控")
@RestController
@RequestMapping("/api/system/Monitor")
public class MonitorController {

    @Operation(summary = "系统监控")
    @GetMapping
    public ActionResult<MonitorListVO> list() {
        MonitorUtil util = new MonitorUtil();
        // JsonUtil fills the response type from the util's data, so the VO only gets values the
        // util exposes.
        MonitorListVO vo = JsonUtil.getJsonToBean(util, MonitorListVO.class);
        // Set after the conversion so it overrides any time copied from the util, in epoch
        // milliseconds.
        vo.setTime(System.currentTimeMillis());
        return ActionResult.success(vo);
    }

}
