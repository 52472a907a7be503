/*
 * Update form with exactly the fields of BaseModuleApplicationCrForm, adding none of its own.
 */
package com.zenrelix.system.base.model.basemoduleapplication;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseModuleApplicationUpForm extends BaseModuleApplicationCrForm {
}
