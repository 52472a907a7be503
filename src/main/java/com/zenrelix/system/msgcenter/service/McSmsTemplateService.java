package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.msgcenter.entity.McSmsTemplateEntity;
import com.zenrelix.system.msgcenter.model.MySmsModel;

import java.util.List;

/**
 * 短信模板 服务类
 *
 */
public interface McSmsTemplateService extends IService<McSmsTemplateEntity> {

    /**
     * 所有
     *
     * @return
     */
    List<McSmsTemplateEntity> getList();

    /**
     * 列表
     * @param pagination
     * @return
     */
    List<McSmsTemplateEntity> getList(Pagination pagination);

    /**
     * 详情
     * @param id
     * @return
     */
    McSmsTemplateEntity getInfo(String id);

    /**
     * 新建
     *
     * @param entity
     */
    void create(McSmsTemplateEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, McSmsTemplateEntity entity);

    /**
     * 删除
     * @param entity
     */
    void delete(McSmsTemplateEntity entity);

    /**
     * Name and code uniqueness are separate checks, so a caller that needs both must call each.
     */
    boolean isExistByTemplateName(String templateName, String id);

    boolean isExistByEnCode(String enCode, String id);

    /**
     * Takes no arguments, so the returned settings are not tied to any single template.
     */
    MySmsModel getSmsConfig();
}
