/*
 * Request body carrying a single avatar string with Lombok accessors.
 */
package com.zenrelix.system.permission.model.user.form;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

@Data
public class UserUpAvatarForm {
    @Schema(description = "头像")
    private String headIcon;
}
