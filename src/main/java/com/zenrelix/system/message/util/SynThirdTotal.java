package com.zenrelix.system.message.util;

import lombok.Data;

/**
 * 同步统计
 */
@Data
public class SynThirdTotal {

    /**
     * 同步记录总数
     */
    private Integer recordTotal;

    /**
     * 同步成功条数
     */
    private Integer synSuccessCount;

    /**
     * 同步失败条数
     */
    private Integer synFailCount;

    /**
     * 未同步条数
     */
    private Integer unSynCount;
}
