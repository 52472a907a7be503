/*
 * Adds search filters to the paging fields inherited from Pagination. @EqualsAndHashCode(callSuper
 * = true) makes equality and hashing also use Pagination's own equals and hashCode.
 */
package com.zenrelix.system.base.model.baseSyncThirdInfo;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseSyncThirdInfoListQuery extends Pagination{
    private String thirdType;
    private String dataType;
    private String systemObjectId;
    private String thirdObjectId;
    private String menuId;
}
