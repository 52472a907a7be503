/*
 * Paging query with one organization id; Lombok's equals and hashCode also compare the inherited
 * Page fields.
 */
package com.zenrelix.system.permission.model.user.page;

import com.zenrelix.common.base.Page;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PageUser extends Page implements Serializable {

    /**
     * 组织id
     */
    private String organizeId;

}
