/*
 * Request body for creating or updating an area group, which Jackson binds from JSON. Lombok
 * generates the accessors. The field areaList carries the area ids to attach to the group.
 */
package com.zenrelix.system.base.model.areagroup;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class AreagroupCrForm {

    /**
     * No annotation here, so Jackson binds it as "id" through the Lombok getter and setter.
     */
    private String id;

    @JsonProperty("fullName")
    @ApiModelProperty("名称")
    private String fullName;

    @JsonProperty("encode")
    @ApiModelProperty("编码")
    private String encode;

    @JsonProperty("type")
    @ApiModelProperty("类型")
    private String type;

    @JsonProperty("companyId")
    @ApiModelProperty("所属公司")
    private String companyId;

    @JsonProperty("organizeId")
    @ApiModelProperty("所属组织")
    private String organizeId;

    /**
     * A boxed Integer, so it stays null when the JSON omits it.
     */
    @JsonProperty("sortCode")
    @ApiModelProperty("排序")
    private Integer sortCode;

    @JsonProperty("description")
    @ApiModelProperty("说明")
    private String description;

    /**
     * Ids only; null when absent, empty when sent as [].
     */
    @JsonProperty("areaList")
    @ApiModelProperty("区域id列")
    private List<String> areaList;

    @JsonProperty("directlyOrgId")
    @ApiModelProperty("直接部门")
    private String directlyOrgId;
}
