/*
 * Update form that declares no fields of its own, so it carries exactly what McSmsTemplateCrForm
 * declares.
 */
package com.zenrelix.system.msgcenter.model.mcSmsTemplate;

import lombok.Data;

import java.io.Serializable;

@Data
public class McSmsTemplateUpForm extends McSmsTemplateCrForm implements Serializable {
}
