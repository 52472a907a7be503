/*
 * Adds two operations to the generic MyBatis-Plus CRUD that IService gives
 * McBusinessKeywordEntity: a single boolean check over a whole list of models, and a name lookup
 * by id.
 */
package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McBusinessKeywordEntity;
import com.zenrelix.system.msgcenter.model.mcbusinesskeyword.McBusinessKeywordModel;

import java.util.List;

public interface McBusinessKeywordService extends IService<McBusinessKeywordEntity> {

    boolean checkEnCodeUnique(List<McBusinessKeywordModel> modelList);

    List<String> getKeywordNames(String id);
}
