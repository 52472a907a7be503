package com.zenrelix.system.msgcenter.model.mcbusiness;

import com.zenrelix.system.msgcenter.model.mcbusinesskeyword.McBusinessKeywordModel;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 信息收集 - 业务表
 */
@Data
public class McBusinessCrForm {

    /**
     * 业务类型
     */
    @JsonProperty("category")
    private String category;
    /**
     * 业务名称
     */
    @JsonProperty("fullName")
    private String fullName;
    /**
     * 业务编码
     */
    @JsonProperty("enCode")
    private String enCode;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private String deleteTime;
    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private String deleteMark;
    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 关键词设置信息
     */
    @JsonProperty("keywordList")
    private List<McBusinessKeywordModel> keywordList;
}
