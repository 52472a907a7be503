/*
 * Request body carrying a list of user id strings, with Lombok-generated accessors.
 */
package com.zenrelix.system.permission.model.user.form;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;

@Data
public class UserUpAdminForm {
    @Schema(description = "超级管理id集合")
    List<String> adminIds;
}
