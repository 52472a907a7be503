/*
 * Serializable list row for an SMS template; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.zenrelix.system.msgcenter.model.mcSmsTemplate;

import lombok.Data;

import java.io.Serializable;

@Data
public class McSmsTemplateListVO implements Serializable {
    private String  id          ;
    private String  company     ;
    private Integer enabledMark ;
    private String  fullName    ;
    private String  enCode      ;

}
