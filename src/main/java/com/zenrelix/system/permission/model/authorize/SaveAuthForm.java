/*
 * Form with an item type, an object type and an array of object ids.
 */
package com.zenrelix.system.permission.model.authorize;

import lombok.Data;

@Data
public class SaveAuthForm {
    private String itemType;
    private String objectType;
    private String[] objectId;
}
