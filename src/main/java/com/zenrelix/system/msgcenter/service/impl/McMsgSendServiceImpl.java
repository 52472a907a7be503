/*
 * Looks up an enabled send configuration by its code and, for the detail view, attaches its
 * enabled send templates. getInfoByEnCode builds on getValidInfo, so both methods apply the same
 * code and enabled-mark rule.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.msgcenter.entity.McMsgSendEntity;
import com.zenrelix.system.msgcenter.entity.McMsgSendTemplateEntity;
import com.zenrelix.system.msgcenter.mapper.McMsgSendMapper;
import com.zenrelix.system.msgcenter.mapper.McMsgSendTemplateMapper;
import com.zenrelix.system.msgcenter.model.mcmsgsend.McMsgSendInfoVO;
import com.zenrelix.system.msgcenter.model.mcmsgsendtemplate.McMsgSendTemplateModel;
import com.zenrelix.system.msgcenter.service.McMsgSendService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息发送配置
 */
@Service
public class McMsgSendServiceImpl extends ServiceImpl<McMsgSendMapper, McMsgSendEntity> implements McMsgSendService {

    @Autowired
    private McMsgSendTemplateMapper mcMsgSendTemplateMapper;

    @Override
    public McMsgSendInfoVO getInfoByEnCode(String enCode) {
        McMsgSendEntity entity = getValidInfo(enCode);
        // When no enabled configuration has this code, the method returns null and the template
        // query is never run.
        if (entity == null) {
            return null;
        }
        // The entity is converted to the VO through JsonUtil, and the template list is filled in
        // afterwards.
        McMsgSendInfoVO vo = JsonUtil.getJsonToBean(entity, McMsgSendInfoVO.class);
        // 启用的发送模板
        QueryWrapper<McMsgSendTemplateEntity> queryWrapper = new QueryWrapper<>();
        // Selects this configuration's templates with enabledMark 1, sorted by sortCode ascending;
        // for example, three templates with one disabled give a list of two.
        queryWrapper.lambda().eq(McMsgSendTemplateEntity::getSendConfigId, entity.getId())
                .eq(McMsgSendTemplateEntity::getEnabledMark, 1).orderByAsc(McMsgSendTemplateEntity::getSortCode);
        vo.setSendTemplateList(JsonUtil.getJsonToList(mcMsgSendTemplateMapper.selectList(queryWrapper), McMsgSendTemplateModel.class));
        return vo;
    }

    @Override
    public McMsgSendEntity getValidInfo(String enCode) {
        QueryWrapper<McMsgSendEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McMsgSendEntity::getEnCode, enCode).eq(McMsgSendEntity::getEnabledMark, 1);
        // With false, getOne does not throw when several rows match and returns the first one;
        // when nothing matches it returns null.
        return this.getOne(queryWrapper, false);
    }
}
