/*
 * List row: the BaseModuleApplicationCrForm fields plus id, which Jackson writes as "id"; equality
 * also compares the inherited fields.
 */
package com.zenrelix.system.base.model.basemoduleapplication;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseModuleApplicationListVO extends BaseModuleApplicationCrForm {
    private @JsonProperty("id")
    String id;
}
