/*
 * Create-form payload for a WeChat template, which Jackson binds from JSON. Each field has an
 * explicit @JsonProperty name equal to its Java name, so renaming a field does not change its JSON
 * key.
 */
package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Every field, including the enabled flag and the creator and modifier times, is a String, so
 * values are kept as text and this class does no number or date parsing.
 */
@Data
public class McWxTemplateCrForm{
    /**
     * 名称
     */
    @JsonProperty("fullName")
    private String fullName;
    /**
     * 编号
     */
    @JsonProperty("encode")
    private String encode;
    /**
     * 通道类型
     */
    @JsonProperty("channelType")
    private String channelType;
    /**
     * 小程序id
     */
    @JsonProperty("appid")
    private String appid;
    /**
     * 模板id
     */
    @JsonProperty("templateId")
    private String templateId;
    /**
     * 模板json
     */
    @JsonProperty("templateJson")
    private String templateJson;
    /**
     * 模板类型
     */
    @JsonProperty("templateType")
    private String templateType;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;


}
