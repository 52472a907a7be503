package com.zenrelix.system.base.model.dingding;

import lombok.Data;

/**
 * 钉钉部门
 */
@Data
public class DingDeptModel {

    /**
     * 钉钉部门ID（根部门为 1）
     */
    private String dept_id;

    /**
     * 上级部门ID（根部门为 0）
     */
    private String parent_id;

    /**
     * 部门名称
     */
    private String name;
}
