/*
 * Template service for McMsgTemplateEntity in the same shape as the business service: paged and
 * typed listing, lookups, delete, create and update from forms, field retrieval, two uniqueness
 * checks and a count, all on MyBatis-Plus IService.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McMsgTemplateFieldEntity;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateCrForm;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplatePagination;
import com.zenrelix.system.msgcenter.model.mcmsgtemplate.McMsgTemplateUpForm;

import java.util.List;

public interface McMsgTemplateService extends IService<McMsgTemplateEntity> {

    List<McMsgTemplateEntity> getList(McMsgTemplatePagination pagination);

    List<McMsgTemplateEntity> getTypeList(McMsgTemplatePagination pagination, String dataType);

    /**
     * Despite the single-info name, one messageSource string maps to a list of entities, so
     * callers must handle zero or several matches.
     */
    List<McMsgTemplateEntity> getInfoByCode(String messageSource);

    McMsgTemplateEntity getInfo(String id);

    void delete(McMsgTemplateEntity entity);

    void create(McMsgTemplateCrForm crForm);

    boolean update(String id, McMsgTemplateUpForm upForm);

    /**
     * Field entities are fetched here by an id, whereas the business service fetches its keyword
     * list by encode.
     */
    List<McMsgTemplateFieldEntity> getMcMsgTemplateFieldList(String id);

    boolean checkEnCodeUnique(String entityEnCode, String entityId);

    boolean checkFullNameUnique(String entityFullName, String entityId);

    /**
     * Returns a long count keyed by the same messageSource value that getInfoByCode takes.
     */
    long getCountByMessageSource(String messageSource);

}
