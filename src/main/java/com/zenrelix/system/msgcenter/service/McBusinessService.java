/*
 * Service contract for McBusinessEntity on top of MyBatis-Plus IService: paged and typed listing,
 * lookup by id or encode, delete, create and update from separate form types, keyword retrieval by
 * encode, and two uniqueness checks.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McBusinessEntity;
import com.zenrelix.system.msgcenter.entity.McBusinessKeywordEntity;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessCrForm;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessInfoVO;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessPagination;
import com.zenrelix.system.msgcenter.model.mcbusiness.McBusinessUpForm;

import java.util.List;

public interface McBusinessService extends IService<McBusinessEntity> {

    List<McBusinessEntity> getList(McBusinessPagination pagination);

    List<McBusinessEntity> getTypeList(McBusinessPagination pagination, String dataType);

    McBusinessEntity getInfo(String id);

    /**
     * Unlike getInfo, which takes an id and returns the entity, this takes an encode and returns
     * an McBusinessInfoVO view object.
     */
    McBusinessInfoVO getInfoByEnCode(String enCode);

    void delete(McBusinessEntity entity);

    void create(McBusinessCrForm crForm);

    /**
     * create returns nothing, while update reports a boolean and takes the target id separately
     * from its form.
     */
    boolean update(String id, McBusinessUpForm upForm);

    List<McBusinessKeywordEntity> getMcBusinessKeywordList(String enCode);

    boolean checkEnCodeUnique(String entityEnCode, String entityId);

    boolean checkFullNameUnique(String entityFullName, String entityId);

}
