/*
 * Holds area-group query parameters that are bound from JSON by the exact property names in each
 * @JsonProperty; Lombok generates accessors, and @EqualsAndHashCode compares all seven fields.
 */
package com.zenrelix.system.base.model.areagroup;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class AreagroupQuery {
    @JsonProperty("parentId")
    @ApiModelProperty(value = "上级ID")
    String parentId;
    /**
     * Held as one String value; this class does not split or check it.
     */
    @JsonProperty("ignoreIds")
    String ignoreIds;

    @JsonProperty("menuId")
    String menuId;
    @JsonProperty("companyId")
    String companyId;
    @JsonProperty("groupType")
    String groupType;
    @JsonProperty("organizeId")
    private String organizeId;
    @JsonProperty("directlyOrgId")
    private String directlyOrgId;
}
