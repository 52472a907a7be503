/*
 * Holds one DingTalk user as a Lombok data object with generated accessors; the upsert in
 * DIngTalkStream reads its userid, name, mobile, email and departmentId.
 */
package com.zenrelix.system.base.model.dingding;

import java.util.List;

import lombok.Data;

/**
 * 钉钉用户
 */
@Data
public class DingUserModel {

    /**
     * 钉钉用户ID
     */
    private String userid;

    private String unionid;

    /**
     * 姓名
     */
    private String name;

    /**
     * 手机
     */
    private String mobile;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 主部门ID（取所属部门的第一个）
     */
    private String departmentId;

    /**
     * 所属部门ID列表
     */
    private List<Long> dept_id_list;
}
