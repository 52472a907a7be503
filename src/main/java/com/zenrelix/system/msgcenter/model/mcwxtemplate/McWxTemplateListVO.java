package com.zenrelix.system.msgcenter.model.mcwxtemplate;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 微信模板消息
 *
 */
@Data
public class McWxTemplateListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 名称
     */
    @JsonProperty("fullName")
    private String fullName;
    /**
     * 编码
     */
    @JsonProperty("encode")
    private String encode;
    /**
     * 渠道类型
     */
    @JsonProperty("channelType")
    private String channelType;
    /**
     * 渠道标识（公众号或者小程序appid）
     */
    @JsonProperty("appid")
    private String appid;
    /**
     * 模板ID
     */
    @JsonProperty("templateId")
    private String templateId;
    /**
     * 模板JSON
     */
    @JsonProperty("templateJson")
    private String templateJson;
    /**
     * 模板类型
     */
    @JsonProperty("templateType")
    private String templateType;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern ="yyyy-MM-dd HH:mm:ss" ,timezone = "GMT+8")
    private Date creatorTime;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern ="yyyy-MM-dd HH:mm:ss" ,timezone = "GMT+8")
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
}
