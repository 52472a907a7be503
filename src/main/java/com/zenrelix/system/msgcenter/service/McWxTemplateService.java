package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McWxTemplateEntity;
import com.zenrelix.system.msgcenter.model.mcwxtemplate.McWxTemplatePagination;

import java.util.List;

/**
 * 微信模板管理 服务类
 *
 */
public interface McWxTemplateService extends IService<McWxTemplateEntity> {

    /**
     * 列表
     *
     * @param mcWxTemplatePagination
     * @return
     */
    List<McWxTemplateEntity> getList(McWxTemplatePagination mcWxTemplatePagination);

    /**
     * 列表
     *
     * @param mcWxTemplatePagination
     * @return
     */
    List<McWxTemplateEntity> getTypeList(McWxTemplatePagination mcWxTemplatePagination, String dataType);

    /**
     * 详情
     *
     * @param id
     * @return
     */
    McWxTemplateEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(McWxTemplateEntity entity);

    /**
     * 新建
     *
     * @param entity
     */
    void create(McWxTemplateEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, McWxTemplateEntity entity);

    /**
     * Name and code uniqueness are separate checks, so a caller that needs both must call each.
     */
    boolean isExistByFullName(String fullName, String id);

    /**
     * Spelled isExistByEncode here, unlike isExistByEnCode in the other template services. Match
     * it exactly when calling.
     */
    boolean isExistByEncode(String enCode, String id);
}
