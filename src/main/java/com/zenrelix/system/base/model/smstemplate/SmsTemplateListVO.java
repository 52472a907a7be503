/*
 * Serializable value object carrying an SMS template's id, vendor, enabled flag, name and code,
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.zenrelix.system.base.model.smstemplate;

import java.io.Serializable;

import lombok.Data;

@Data
public class SmsTemplateListVO implements Serializable {
    /**
     * 主键
     */
    private String id;
    /**
     * 短信厂家
     */
    private String company;
    /**
     * 有效标志
     */
    private Integer enabledMark;
    /**
     * 短信模板名称
     */
    private String fullName;
    /**
     * 短信模板编号
     */
    private String enCode;
}
