/*
 * Query filters for paging third-party sync records, adding string criteria to the inherited
 * paging fields.
 */
package com.zenrelix.system.base.model.baseSyncThirdInfo;

import com.zenrelix.common.base.Pagination;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper, equals and hashCode also compare the inherited Pagination state, not only these
 * filters.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class BaseSyncThirdInfoPagination extends Pagination {

    /**
     * 第三方类型
     */
    private String thirdType;

    /**
     * 同步状态
     */
    private String synState;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 系统对象主键
     */
    private String systemObjectId;

    /**
     * 第三方对象主键
     */
    private String thirdObjectId;

    private String menuId;

}
