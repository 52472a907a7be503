package com.zenrelix.system.msgcenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.msgcenter.entity.McTaskMsgContentEntity;
import com.zenrelix.system.msgcenter.model.mctaskmsgcontent.McTaskMsgContentCrForm;
import com.zenrelix.system.msgcenter.model.mctaskmsgcontent.McTaskMsgContentListQuery;
import com.zenrelix.system.msgcenter.model.mctaskmsgcontent.McTaskMsgContentPagination;
import com.zenrelix.system.msgcenter.model.mctaskmsgcontent.McTaskMsgContentUpForm;

import java.util.List;

public interface McTaskMsgContentService extends IService<McTaskMsgContentEntity> {

    List<McTaskMsgContentEntity> getList(McTaskMsgContentPagination pagination);
    List<McTaskMsgContentEntity> getList(McTaskMsgContentListQuery listQuery);

    List<McTaskMsgContentEntity> getTypeList(McTaskMsgContentPagination pagination, String dataType);

    McTaskMsgContentEntity getInfo(String id);

    void delete(McTaskMsgContentEntity entity);

    void create(McTaskMsgContentCrForm crForm);

    boolean update(String id, McTaskMsgContentUpForm upForm);

}
