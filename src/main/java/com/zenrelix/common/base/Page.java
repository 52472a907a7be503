package com.zenrelix.common.base;

import lombok.Data;

/**
 * 查询关键字
 */
@Data
public class Page {
    /**
     * 关键字
     */
    private String keyword = "";
}
