package com.zenrelix.system.base.model.monitor;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 系统监控
 */
@Data
public class MonitorListVO {
    /**
     * 系统
     */
    private Map<String, Object> system;
    /**
     * CPU
     */
    private Map<String, Object> cpu;
    /**
     * 内存
     */
    private Map<String, Object> memory;
    /**
     * 硬盘
     */
    private List<Map<String, Object>> disk;
    /**
     * 当前时间
     */
    private Long time;
}
