/*
 * Data holder pairing an interface authentication id with data interface ids; Lombok generates
 * accessors.
 */
package com.zenrelix.system.base.model.InterfaceOauth;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

/**
 * 认证接口清单
 *
 */
@Data
public class IdentInterfaceListModel {
    @Schema(description = "接口认证id")
    private String interfaceIdentId;

    @Schema(description = "接口id")
    private String dataInterfaceIds;
}
