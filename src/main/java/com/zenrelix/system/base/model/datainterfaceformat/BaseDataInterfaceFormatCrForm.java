/*
 * Carries the name, data type, sample text and sort order of a data interface format, bound from
 * JSON under the keys shown.
 */
package com.zenrelix.system.base.model.datainterfaceformat;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class BaseDataInterfaceFormatCrForm {

    @JsonProperty("name")
    private String name;

    /** 数据类型 */
    @JsonProperty("dataFormat")
    private String dataFormat;

    /** 数据示例 */
    @JsonProperty("dataSample")
    private String dataSample;

    /** 排序 */
    @JsonProperty("sortCode")
    private Long sortCode;
}
