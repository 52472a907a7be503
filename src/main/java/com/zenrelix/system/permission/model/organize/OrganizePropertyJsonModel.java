/*
 * Carries descriptive properties of an organization, such as contacts, bank details, industry and
 * founding time, all kept as plain strings, with a factory for an empty instance.
 */
package com.zenrelix.system.permission.model.organize;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class OrganizePropertyJsonModel {

    /**
     * 银行账号
     */
    private String bankAccount;
    /**
     * 经理电话
     */
    private String managerTelePhone;
    /**
     * 地址
     */
    private String address;
    /**
     * 经理手机
     */
    private String managerMobilePhone;
    /**
     * 开户行
     */
    private String bankName;
    /**
     * 所属行业
     */
    private String industry;
    /**
     * 经理姓名
     */
    private String managerName;
    /**
     * 联系电话
     */
    private String telePhone;
    /**
     * 企业性质
     */
    private String enterpriseNature;
    /**
     * 网址
     */
    private String webSite;
    /**
     * 业务范围
     */
    private String businessscope;
    /**
     * 传真
     */
    private String fax;
    /**
     * 机构简称
     */
    private String shortName;
    /**
     * 成立时间
     */
    private String foundedTime;
    /**
     * 管理邮箱
     */
    private String manageEmail;

    /**
     * Each call returns a fresh object whose fields are all null, since none has an initializer,
     * so callers can fill it without sharing state.
     */
    public static OrganizePropertyJsonModel defaultValue(){
        return new OrganizePropertyJsonModel();
    }

}
