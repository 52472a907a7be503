/*
 * Reuses all create-form fields unchanged as the update form's data.
 */
package com.zenrelix.system.msgcenter.model.mcMessageTemplate;

import lombok.Data;

import java.io.Serializable;

@Data
public class McMessageTemplateUpForm extends McMessageTemplateCrForm implements Serializable {

}
