package com.zenrelix.system.base.model.systemconfig;

import lombok.Data;

/**
 * 系统设置
 *
 */
@Data
public class SystemInfo {
    /**
     * Public fields can be read or set directly, as well as through the generated getters and
     * setters.
     */
    public String sysName;
    public String sysVersion;
    public String copyright;
    public String companyName;
    private String companyCode;
    private String companyAddress;
    private String companyContacts;
    private String companyTelePhone;
    private String companyEmail;
    private String sysComputerUrl;
    private String sysMobileUrl;
    public String loginIcon;
    public String navigationIcon;
    public String logoIcon;
    public String appIcon;
}
