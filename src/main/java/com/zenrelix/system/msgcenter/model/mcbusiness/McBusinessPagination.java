package com.zenrelix.system.msgcenter.model.mcbusiness;

import com.zenrelix.common.base.Pagination;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 运营中心-业务配置
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class McBusinessPagination extends Pagination {
    /**
     * 业务编号
     */
    private String category;
    /**
     * 业务名称
     */
    private String fullName;
    /**
     * 业务标识
     */
    private String enCode;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 删除标记
     */
    private String deleteMark;
    /**
     * 业务公司
     */
    private List<String> companyId;
    /**
     * 菜单id
     */
    private String menuId;
}
