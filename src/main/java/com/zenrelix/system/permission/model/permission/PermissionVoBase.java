/*
 * Holds one boxed Boolean flag, which can be null; Lombok @Data generates accessors.
 */
package com.zenrelix.system.permission.model.permission;

import lombok.Data;

@Data
public class PermissionVoBase {
    public Boolean majorMark;
}
