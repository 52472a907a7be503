/*
 * Keeps a second entity type in MyBatis-Plus with the same shape of operations: an enabled-only
 * list, a keyword-filtered page, lookup by id, create and update stamped with the current user's
 * id, delete by id, and name and code existence checks that leave out a given id. It also builds a
 * MySmsModel by flattening every system config row into a key-to-value map and converting that map
 * with JsonUtil.
 */
package com.zenrelix.system.msgcenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.entity.McSmsTemplateEntity;
import com.zenrelix.system.msgcenter.mapper.McSmsTemplateMapper;
import com.zenrelix.system.msgcenter.model.MySmsModel;
import com.zenrelix.system.msgcenter.service.McSmsTemplateService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 短信模板
 */
@Service
public class McSmsTemplateServiceImpl extends ServiceImpl<McSmsTemplateMapper, McSmsTemplateEntity> implements McSmsTemplateService {

    /**
     * Used only by getSmsConfig to read every system config row.
     */
    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private UserProvider userProvider;

    @Override
    public List<McSmsTemplateEntity> getList() {
        QueryWrapper<McSmsTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McSmsTemplateEntity::getEnabledMark, 1);
        queryWrapper.lambda().orderByDesc(McSmsTemplateEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Unlike the message template list, there is no permission condition and no caller-chosen
     * sort. The keyword matches template id, full name or code, and order is always newest creator
     * time first.
     */
    @Override
    public List<McSmsTemplateEntity> getList(Pagination pagination) {
        QueryWrapper<McSmsTemplateEntity> queryWrapper = new QueryWrapper<>();
        if (!StringUtils.isEmpty(pagination.getKeyword())) {
            queryWrapper.lambda().and(
                    t -> t.like(McSmsTemplateEntity::getTemplateId, pagination.getKeyword()).or()
                            .like(McSmsTemplateEntity::getFullName, pagination.getKeyword()).or()
                            .like(McSmsTemplateEntity::getEnCode, pagination.getKeyword())
            );
        }
        queryWrapper.lambda().orderByDesc(McSmsTemplateEntity::getCreatorTime);
        Page<McSmsTemplateEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<McSmsTemplateEntity> userPage = this.page(page, queryWrapper);
        // The total is read from page rather than userPage. this.page fills in the same Page
        // object it was given, so both carry the count.
        return pagination.setData(userPage.getRecords(), page.getTotal());
    }

    @Override
    public McSmsTemplateEntity getInfo(String id) {
        QueryWrapper<McSmsTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McSmsTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(McSmsTemplateEntity entity) {
        // Any id the caller set is overwritten with a new uuId.
        entity.setId(RandomUtil.uuId());
        entity.setCreatorUserId(userProvider.get().getUserId());
        this.save(entity);
    }

    @Override
    public boolean update(String id, McSmsTemplateEntity entity) {
        // The id argument wins over any id in the body. Modifier time and user are refreshed on
        // every call.
        entity.setId(id);
        entity.setLastModifyTime(new Date());
        entity.setLastModifyUserId(userProvider.get().getUserId());
        return this.updateById(entity);
    }

    @Override
    public void delete(McSmsTemplateEntity entity) {
        // Only the entity's id is used for the delete.
        this.removeById(entity.getId());
    }

    @Override
    public boolean isExistByTemplateName(String templateName, String id) {
        QueryWrapper<McSmsTemplateEntity> queryWrapper = new QueryWrapper<>();
        // Template name is matched against the full name column. An empty id means no row is left
        // out, as on create.
        queryWrapper.lambda().eq(McSmsTemplateEntity::getFullName, templateName);
        if (!StringUtils.isEmpty(id)) {
            queryWrapper.lambda().ne(McSmsTemplateEntity::getId, id);
        }
        return this.count(queryWrapper) > 0;
    }

    @Override
    public boolean isExistByEnCode(String enCode, String id) {
        QueryWrapper<McSmsTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McSmsTemplateEntity::getEnCode, enCode);
        // On edit, passing the record's own id stops a code check matching the record itself.
        if (!StringUtils.isEmpty(id)) {
            queryWrapper.lambda().ne(McSmsTemplateEntity::getId, id);
        }
        return this.count(queryWrapper) > 0;
    }

    @Override
    public MySmsModel getSmsConfig() {
        List<SysConfigEntity> configList = sysConfigService.getList();
        // Each config row becomes one entry, key name to key value. If two rows share a key name,
        // the later row in the list wins. The keys then serve as the property names in the
        // JSON-to-bean conversion.
        Map<String, String> objModel = new HashMap<>(16);
        for (SysConfigEntity entity : configList) {
            objModel.put(entity.getKeyName(), entity.getKeyValue());
        }
        return JsonUtil.getJsonToBean(objModel, MySmsModel.class);
    }

}
