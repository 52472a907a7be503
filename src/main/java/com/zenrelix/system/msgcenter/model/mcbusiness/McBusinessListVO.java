package com.zenrelix.system.msgcenter.model.mcbusiness;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import lombok.Data;

/**
 * 运营中心-业务配置
 */
@Data
public class McBusinessListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 业务编号
     */
    @JsonProperty("category")
    private String category;

    /**
     * 业务名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 业务标识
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
     * 创建者用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 最后修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("deleteTime")
    private Date deleteTime;

    /**
     * 删除标记
     */
    @JsonProperty("deleteMark")
    private String deleteMark;

    /**
     * 业务公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 关联关键字
     */
    @JsonProperty("keywordNames")
    private String keywordNames;
}
