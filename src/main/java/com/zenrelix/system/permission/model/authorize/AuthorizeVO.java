/*
 * Result object bundling five lists, for modules, buttons, columns, resources and forms, with
 * Lombok accessors.
 */
package com.zenrelix.system.permission.model.authorize;

import com.zenrelix.common.model.login.ModuleModel;
import com.zenrelix.system.base.model.button.ButtonModel;
import com.zenrelix.system.base.model.column.ColumnModel;
import com.zenrelix.system.base.model.form.ModuleFormModel;
import com.zenrelix.system.base.model.resource.ResourceModel;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthorizeVO {
    private List<ModuleModel> moduleList;
    private List<ButtonModel> buttonList;
    private List<ColumnModel> columnList;
    private List<ResourceModel> resourceList;
    private List<ModuleFormModel> formsList;
}
