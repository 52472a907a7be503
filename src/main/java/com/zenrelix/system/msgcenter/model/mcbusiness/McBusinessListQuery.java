package com.zenrelix.system.msgcenter.model.mcbusiness;

import com.zenrelix.common.base.Pagination;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 信息收集 - 业务表
*/
@Data
@EqualsAndHashCode(callSuper = true)
public class McBusinessListQuery extends Pagination {
    /**
    * 业务类型
    */
    private String category;
    /**
    * 业务名称
    */
    private String fullName;
    /**
    * 业务编码
    */
    private String enCode;
    /**
    * 创建时间
    */
    private List<String> creatorTime;
    /**
    * 删除标志
    */
    private String deleteMark;
    /**
    * 所属公司
    */
    private List<String> companyId;

    /**
     * 菜单Id
     */
    private String menuId;
}
