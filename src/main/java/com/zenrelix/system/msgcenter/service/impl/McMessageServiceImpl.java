/*
 * Manages message-center records: it lists messages with optional filters and sorting, saves new
 * messages built from a creation form, and fans each message out to delivery channels. addMessage
 * checks the form, fills template placeholders, shortens title and description, adds the message
 * id to the detail URL and saves the row. sendMessage must run after that save, because it writes
 * one receive record per recipient and channel under the message id. It then reads back the
 * pending records channel by channel, hands them to the dispatcher, and finally sets the message
 * status to 2.
 */
package com.zenrelix.system.msgcenter.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.msgcenter.constant.CommonConsts;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.ContentTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.exception.MsgCenterException;
import com.zenrelix.system.msgcenter.mapper.McMessageMapper;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageCrForm;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessagePagination;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveListQuery;
import com.zenrelix.system.msgcenter.service.McMessageReceiveService;
import com.zenrelix.system.msgcenter.service.McMessageService;
import com.zenrelix.system.msgcenter.service.McMessageTemplateService;
import com.zenrelix.system.msgcenter.util.SendMessageUtils;
import com.zenrelix.system.msgcenter.util.UrlUtils;
import com.zenrelix.system.msgcenter.util.WxCpMessageUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxErrorException;

import org.apache.commons.collections4.SetUtils;
import org.apache.commons.text.StringSubstitutor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MC消息中心业务类
 */
@Service
public class McMessageServiceImpl extends ServiceImpl<McMessageMapper, McMessageEntity> implements McMessageService {

    /**
     * Source of the current user, whose admin flag decides whether the data-permission filter is
     * applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns a permission-restricted query wrapper for a menu id and the mc_message table; an
     * empty result means the user may see no rows.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves templates by code, both when filling placeholders in addMessage and when choosing
     * channels in sendMessage.
     */
    @Autowired
    private McMessageTemplateService mcMessageTemplateService;
    /**
     * Expands the all-users marker and department ids into system user ids when receive records
     * are built.
     */
    @Autowired
    private UserService userService;
    /**
     * Maps system user ids to linked third-party accounts, so that third-party channels can
     * address each recipient.
     */
    @Autowired
    private SynThirdInfoService synThirdInfoService;
    @Autowired
    private WxCpConfiguration wxCpConfiguration;
    /**
     * Stores the per-channel receive records and later returns the pending ones for dispatch.
     */
    @Autowired
    private McMessageReceiveService mcMessageReceiveService;
    @Autowired
    private WxCpMessageUtils wxCpMessageUtils;
    /**
     * Delivers one channel's batch of receive records.
     */
    @Autowired
    private SendMessageUtils sendMessageUtils;
    /**
     * Supplies the sysMobileUrl setting, which becomes the detail link when a form gives none.
     */
    @Autowired
    private SysConfigService sysConfigService;

    /**
     * Builds one query from the non-empty pagination fields, pages it, and returns the page's
     * records; pagination.setData also stores the total row count on the pagination object.
     */
    @Override
    public List<McMessageEntity> getList(McMessagePagination pagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcMessageNum = 0;
        // Every filter below is added to this wrapper with AND, so each extra field narrows the
        // result further.
        QueryWrapper<McMessageEntity> queryWrapper = new QueryWrapper<>();
        //是否是web端
        boolean isPc;
        boolean pcPermission = false;
        boolean appPermission = false;
        // 根据请求header判断请求来源
        isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //只有存在获取当前请求的列权限数据
            AuthorizeConditionModel<McMessageEntity> authorizeCondition = new AuthorizeConditionModel<>(queryWrapper, pagination.getMenuId(), "mc_message");
            Object mcMessageObj = authorizeService.getCondition(authorizeCondition);
            if(ObjectUtil.isEmpty(mcMessageObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<McMessageEntity>) mcMessageObj;
            mcMessageNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //只有存在获取当前请求的列权限数据
            AuthorizeConditionModel<McMessageEntity> authorizeCondition = new AuthorizeConditionModel<>(queryWrapper, pagination.getMenuId(), "mc_message");
            Object mcMessageObj = authorizeService.getCondition(authorizeCondition);
            if(ObjectUtil.isEmpty(mcMessageObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<McMessageEntity>) mcMessageObj;
            mcMessageNum++;
        }

        // Task code and template code match as substrings (SQL LIKE), while the other filters
        // below need an exact match.
        if (StringUtils.isNotEmpty(pagination.getTaskCode())) {
            mcMessageNum++;
            queryWrapper.lambda().like(McMessageEntity::getTaskCode,pagination.getTaskCode());
        }
        if (StringUtils.isNotEmpty(pagination.getMsgType())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getMsgType,pagination.getMsgType());
        }
        if (StringUtils.isNotEmpty(pagination.getTemplateCode())) {
            mcMessageNum++;
            queryWrapper.lambda().like(McMessageEntity::getTemplateCode,pagination.getTemplateCode());
        }
        if (StringUtils.isNotEmpty(pagination.getToUserIds())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getToUserIds,pagination.getToUserIds());
        }
        if (StringUtils.isNotEmpty(pagination.getToDeptIds())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getToDeptIds,pagination.getToDeptIds());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getEnabledMark,pagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getCreatorUserId,pagination.getCreatorUserId());
        }

        if (StringUtils.isNotEmpty(pagination.getCreatorTime())) {
            mcMessageNum++;
            /*区间*/
            List<String> CreatorTimeList =pagination.getCreatorTime();
            // The creator-time filter expects a list of at least two elements, start then end, and
            // both bounds are inclusive; a list with one element makes get(1) throw
            // IndexOutOfBoundsException.
            String fir = CreatorTimeList.get(0);
            String sec = CreatorTimeList.get(1);
            queryWrapper.lambda().ge(McMessageEntity::getCreatorTime, fir).le(McMessageEntity::getCreatorTime, sec);
        }
        if(AllIdList.size() > 0){
            queryWrapper.lambda().in(McMessageEntity::getId, AllIdList);
        }
        //排序
        if(StringUtils.isEmpty(pagination.getSidx())) {
            // With no sort field given, the newest messages come first.
            queryWrapper.lambda().orderByDesc(McMessageEntity::getCreatorTime);
        }else {
            try {
                String sidx = pagination.getSidx();
                McMessageEntity mcMessageEntity = new McMessageEntity();
                // sidx must be the Java field name of McMessageEntity, not a column name; the SQL
                // column comes from that field's @TableField value. An unknown name is caught
                // below, and then no ORDER BY is added at all.
                Field declaredField = mcMessageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // The sort direction is case-insensitive: "ASC" or "asc" sorts ascending, and any
                // other value sorts descending. getSort must not be null whenever sidx is set.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // MyBatis-Plus runs a count query and a limited select for the requested page and page
            // size.
            Page<McMessageEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<McMessageEntity> userIPage = this.page(page,queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<McMessageEntity> list=new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }
    /**
     * Uses the same filters and sorting as getList, but the web branch is active here. A non-admin
     * web request takes its base wrapper from the permission service, and dataType chooses between
     * a page and the full result.
     */
    @Override
    public List<McMessageEntity> getTypeList(McMessagePagination pagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int mcMessageNum = 0;
        QueryWrapper<McMessageEntity> queryWrapper = new QueryWrapper<>();
        //是否是web端
        boolean isPc;
        boolean pcPermission = true;
        boolean appPermission = false;
        // 根据请求header判断请求来源
        isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // For a non-admin web request, the wrapper returned by authorizeService replaces the local
        // one, so the filters below are added on top of the permission conditions.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //只有存在获取当前请求的列权限数据
            AuthorizeConditionModel<McMessageEntity> authorizeCondition = new AuthorizeConditionModel<>(queryWrapper, pagination.getMenuId(), "mc_message");
            Object mcMessageObj = authorizeService.getCondition(authorizeCondition);
            if(ObjectUtil.isEmpty(mcMessageObj)){
                // When no permission data comes back, an empty list is returned at once and the
                // pagination totals are left unset.
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<McMessageEntity>) mcMessageObj;
            mcMessageNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //只有存在获取当前请求的列权限数据
            AuthorizeConditionModel<McMessageEntity> authorizeCondition = new AuthorizeConditionModel<>(queryWrapper, pagination.getMenuId(), "mc_message");
            Object mcMessageObj = authorizeService.getCondition(authorizeCondition);
            if(ObjectUtil.isEmpty(mcMessageObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<McMessageEntity>) mcMessageObj;
            mcMessageNum++;
        }

        if (StringUtils.isNotEmpty(pagination.getTaskCode())) {
            mcMessageNum++;
            queryWrapper.lambda().like(McMessageEntity::getTaskCode,pagination.getTaskCode());
        }
        if (StringUtils.isNotEmpty(pagination.getMsgType())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getMsgType,pagination.getMsgType());
        }
        if (StringUtils.isNotEmpty(pagination.getTemplateCode())) {
            mcMessageNum++;
            queryWrapper.lambda().like(McMessageEntity::getTemplateCode,pagination.getTemplateCode());
        }
        if (StringUtils.isNotEmpty(pagination.getToUserIds())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getToUserIds,pagination.getToUserIds());
        }
        if (StringUtils.isNotEmpty(pagination.getToDeptIds())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getToDeptIds,pagination.getToDeptIds());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getEnabledMark,pagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            mcMessageNum++;
            queryWrapper.lambda().eq(McMessageEntity::getCreatorUserId,pagination.getCreatorUserId());
        }

        if (StringUtils.isNotEmpty(pagination.getCreatorTime())) {
            mcMessageNum++;
            /*区间*/
            List<String> CreatorTimeList =pagination.getCreatorTime();
            String fir = CreatorTimeList.get(0);
            String sec = CreatorTimeList.get(1);
            queryWrapper.lambda().ge(McMessageEntity::getCreatorTime, fir).le(McMessageEntity::getCreatorTime, sec);
        }
        if(AllIdList.size() > 0){
            queryWrapper.lambda().in(McMessageEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(McMessageEntity::getCreatorTime);
        }else {
            try {
                String sidx = pagination.getSidx();
                McMessageEntity mcMessageEntity = new McMessageEntity();
                Field declaredField = mcMessageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // If the field exists but has no @TableField annotation, getAnnotation returns
                // null, so the field must be annotated.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Only the string "0" returns a page; any other value, including null, returns every
        // matching row with no paging.
        if("0".equals(dataType)){
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                Page<McMessageEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<McMessageEntity> userIPage = this.page(page,queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<McMessageEntity> list=new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else{
            return this.list(queryWrapper);
        }
    }


    /**
     * Returns the one message with this id, or null when none exists.
     */
    @Override
    public McMessageEntity getInfo(String id){
        QueryWrapper<McMessageEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(McMessageEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(McMessageEntity entity){
        // A fresh random id and status 1 are always set, so any id or status already on the entity
        // is overwritten.
        entity.setId(RandomUtil.uuId());
        entity.setEnabledMark(1);
        this.save(entity);
    }

    /**
     * The id argument takes priority over any id on the entity; the result tells whether
     * updateById changed a row.
     */
    @Override
    public boolean update(String id, McMessageEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(McMessageEntity entity){
        // A null entity is ignored, so deleting something that is already gone causes no error.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * addMessage saves first, so sendMessage gets an entity with its id; if validation fails, the
     * exception stops the call before anything is sent.
     */
    @Override
    public void addAndSendMessage(McMessageCrForm messageCrForm) throws Exception {
        McMessageEntity mcMessageEntity = addMessage(messageCrForm);
        sendMessage(mcMessageEntity);
    }


    /**
     * The checks run in a fixed order and the first one that fails throws, so a form with several
     * problems reports only the earliest. A null or empty form is rejected in the final else.
     */
    @Override
    public McMessageEntity addMessage(McMessageCrForm messageCrForm) throws MsgCenterException {
        // 参数校验
        if (ObjectUtil.isNotEmpty(messageCrForm)) {
            String taskCode = messageCrForm.getTaskCode();
            if (StringUtils.isEmpty(taskCode)) {
                throw new MsgCenterException("taskCode不能为空");
            }
            String msgType = messageCrForm.getMsgType();
            if (StringUtils.isEmpty(msgType)) {
                throw new MsgCenterException("msgType不能为空");
            }
            String contentType = messageCrForm.getContentType();
            if (StringUtils.isEmpty(contentType)) {
                throw new MsgCenterException("contentType不能为空");
            }
            // An image-text message needs detailUrl, which later gets the message id appended to
            // it.
            if(ContentTypeEnum.IMG_TEXT_MSG.getCode().equals(contentType)){
                if(StringUtils.isEmpty(messageCrForm.getDetailUrl())){
                    throw new MsgCenterException("图文消息picurl不能为空");
                }
            }
            String toUserIds = messageCrForm.getToUserIds();
            String toDeptIds = messageCrForm.getToDeptIds();
            // At least one of user ids or department ids must be present; either one alone is
            // enough.
            if (StringUtils.isEmpty(toUserIds) && StringUtils.isEmpty(toDeptIds)) {
                throw new MsgCenterException("无效的接收人");
            }
            String templateCode;
            // 是否使用消息模板
            boolean isMsgTemplate = true;
            // The template code is assigned inside the condition. Without a template, the form
            // must carry title, description and content itself. With one, it must carry a JSON
            // parameterMap.
            if (StringUtils.isEmpty(templateCode = messageCrForm.getTemplateCode())) {
                isMsgTemplate = false;
                String title = messageCrForm.getTitle();
                if (StringUtils.isEmpty(title)) {
                    throw new MsgCenterException("未使用模板，title不能为空");
                }
                String description = messageCrForm.getDescription();
                if (StringUtils.isEmpty(description)) {
                    throw new MsgCenterException("未使用模板，description不能为空");
                }
                String content = messageCrForm.getContent();
                if (StringUtils.isEmpty(content)) {
                    throw new MsgCenterException("未使用模板，content不能为空");
                }
            }else{
                if(StringUtils.isEmpty(messageCrForm.getParameterMap())){
                    throw new MsgCenterException("使用模板，parameterMap不能为空");
                }
                if(!JsonUtil.isJSONString(messageCrForm.getParameterMap())){
                    throw new MsgCenterException("parameterMap非json格式");
                }
            }
            // 根据模板 替换参数
            if (isMsgTemplate) {
                // The template must exist here, whereas sendMessage falls back to a default
                // template when the code is blank.
                McMessageTemplateEntity messageTemplateEntity = mcMessageTemplateService.getInfoByEnCode(templateCode);
                if(ObjectUtil.isEmpty(messageTemplateEntity)){
                    throw new MsgCenterException("templateCode不存在，请确定消息模板编码");
                }
                String title = messageTemplateEntity.getTitle();
                String content = messageTemplateEntity.getContent();
                String stringMap = messageCrForm.getParameterMap();
                Map<String,Object> parameterMap = JsonUtil.stringToMap(stringMap);
                // Placeholders use braces: a template title "Hello {name}" with parameterMap
                // {"name":"Li"} becomes "Hello Li". When the template title or content is empty,
                // the parameterMap values for "title" or "content" are used instead, and a missing
                // key becomes the text "null" through String.valueOf.
                if (StringUtils.isNotEmpty(parameterMap)) {
                    if(StringUtils.isNotEmpty(title)){
                        StringSubstitutor strSubstitutor = new StringSubstitutor(parameterMap, "{", "}");
                        title = strSubstitutor.replace(title);
                    } else {
                        title = String.valueOf(parameterMap.get("title"));
                    }
                    if(StringUtils.isNotEmpty(content)){
                        StringSubstitutor strSubstitutor = new StringSubstitutor(parameterMap, "{", "}");
                        content = strSubstitutor.replace(content);
                    } else {
                        content = String.valueOf(parameterMap.get("content"));
                    }
                }
                // 参数替换完成
                messageCrForm.setTitle(title);
                //设置消息描述
                if (parameterMap.containsKey("desc") && ObjectUtil.isNotEmpty(parameterMap.get("desc"))){
                    // The description comes from a non-empty "desc" parameter; otherwise it is the
                    // whole resolved content, which is shortened just below.
                    messageCrForm.setDescription(parameterMap.get("desc").toString());
                }else {
                    messageCrForm.setDescription(content);
                }
                messageCrForm.setContent(content);
            }

            try {
                // Title and description are cut to 128 and 512 with UTF-8 as the encoding
                // argument. Any failure is rethrown as MsgCenterException with the cause's text,
                // so e.getCause() must not be null.
                messageCrForm.setTitle(StringUtils.substr(messageCrForm.getTitle(),128,"UTF-8"));
                messageCrForm.setDescription(StringUtils.substr(messageCrForm.getDescription(),512,"UTF-8"));
            }catch (Exception e){
                throw new MsgCenterException(e.getCause().toString());
            }
            // The form is set to status 1 before it is mapped, so every saved message starts at 1;
            // sendMessage later moves it to 2.
            messageCrForm.setEnabledMark("1");
            // 持久化消息到mc_message
            McMessageEntity entity = JsonUtil.getJsonToBean(messageCrForm,McMessageEntity.class);
            // The id is made before the URL step below, because the detail link has to carry it.
            entity.setId(RandomUtil.uuId());

            //追加查看消息记录
            Map<String,Object> map = new HashMap<>();
            // The message id is added to the detail link as a query parameter, so opening the link
            // identifies this message.
            map.put(CommonConsts.MSG_ID,entity.getId());
            if(StringUtils.isNotEmpty(entity.getDetailUrl())){
                entity.setDetailUrl(UrlUtils.addParameter(entity.getDetailUrl(),map));
            } else {
                try {
                    // With no detail URL on the form, the system mobile URL is used. A
                    // BaseException from the config lookup is only printed, so the message is
                    // still saved without a detail URL.
                    String sysMobileUrl = sysConfigService.getConfigByKeyName("sysMobileUrl").getKeyValue();
                    entity.setDetailUrl(UrlUtils.addParameter(sysMobileUrl,map));
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
            // 持久化实体
            save(entity);
            // The returned entity already has its generated id and final detail URL, which is what
            // sendMessage needs.
            return entity;
        } else {
            throw new MsgCenterException("请求参数不能为空");
        }
    }

    /**
     * Runs in a dynamic-datasource transaction, so the receive records and the status update are
     * rolled back together if an exception escapes. The channels come from the template, or from
     * the default template when the message has no template code.
     */
    @Override
    @DSTransactional
    public boolean sendMessage(McMessageEntity entity) throws WxErrorException {
        // 根据模板code消息模板
        String tempCode = StringUtils.isEmpty(entity.getTemplateCode()) ? CommonConsts.DEFAULT_TEMPLTATE : entity.getTemplateCode();
        // The lookup may return null; then only the station-letter channel is used.
        McMessageTemplateEntity templateEntity = mcMessageTemplateService.getInfoByEnCode(tempCode);
        // The TreeSet removes duplicates, so SYS_MSG is kept once even though it can be added
        // twice, and the channels are visited in string order of their codes.
        Set<String> channelSet = new TreeSet<>();
        // 根据消息模板发送通知
        //默认使用消息发送渠道 消息中心 站内信
        channelSet.add(ChannelTypeEnum.SYS_MSG.getCode());
        //存在模版时 追加模版的发送渠道
        if(templateEntity!=null){
            // Each template flag switches its channel on only when it equals 1; the flags are
            // unboxed, so each must be non-null.
            if (templateEntity.getIsStationLetter() == 1) {
                channelSet.add(ChannelTypeEnum.SYS_MSG.getCode());
            }
            if (templateEntity.getIsEmail() == 1) {
                channelSet.add(ChannelTypeEnum.MAIL_MSG.getCode());
            }
            if (templateEntity.getIsSms() == 1) {
                channelSet.add(ChannelTypeEnum.SMS_MSG.getCode());
            }
            if (templateEntity.getIsDingTalk() == 1) {
                channelSet.add(ChannelTypeEnum.DING_MSG.getCode());
            }
            if (templateEntity.getIsWecom() == 1) {
                channelSet.add(ChannelTypeEnum.QY_MSG.getCode());
            }
            if (templateEntity.getIsWxMiniapp() == 1) {
                channelSet.add(ChannelTypeEnum.WX_MINIAPP.getCode());
            }
            if (templateEntity.getIsWxMp() == 1) {
                channelSet.add(ChannelTypeEnum.WX_MP.getCode());
            }
        }

        // 添加需要发送的渠道信息到{@code mc_message_receive}
        addMsgReceive(entity, channelSet);
        // 根据接收表发送消息
        boolean sendRes = channelMsgSendByMsgReceive(entity, channelSet, EnabledMarkEnum.WAIT.getCode());
        //消息状态修改为已发送状态
        entity.setEnabledMark(2);
        // The status becomes 2 after dispatch and the whole entity is written back through update.
        update(entity.getId(), entity);
        return sendRes;
    }

    /**
     * 将需要发送的渠道信息添加到{@code mc_message_receive}
     *
     * @param info       消息
     * @param channelSet 待发送渠道
     * @return 是否保存成功
     */
    private boolean addMsgReceive(McMessageEntity info, Set<String> channelSet) {
        // Returns false without saving anything when the message is empty or there are no
        // channels.
        if (!ObjectUtil.isEmpty(info) && !CollectionUtil.isEmpty(channelSet)) {
            // 获取所有的接受人的uid（业务系统人员）
            boolean allUsers = false;
            Set<String> userSet = new HashSet<>();
            // 接收人
            String toUserIds = info.getToUserIds();
            if (StringUtils.isNotEmpty(toUserIds)) {
                // The all-users marker loads every user id and skips the department step, so it
                // cannot add anyone twice.
                if (CommonConsts.ALL_USERS.equals(toUserIds)) {
                    allUsers = true;
                    List<String> listId = userService.getListId();
                    userSet.addAll(listId);
                } else {
                    // Ids are split on commas and not trimmed: "a,b,a" gives {a, b}, but "a, b"
                    // gives {"a", " b"}.
                    String[] toUserArr = toUserIds.split(",");
                    Collections.addAll(userSet, toUserArr);
                }
            }
            // 接收部门
            String toDeptIds = info.getToDeptIds();
            if (!allUsers && StringUtils.isNotEmpty(toDeptIds)) {
                // Members of the listed departments are merged with the explicit users; the set
                // union means a person named directly and also in a department gets one record.
                List<String> orgIds = Arrays.asList(toDeptIds.split(","));
                List<UserEntity> userList = userService.getUserByOrgIds(orgIds);
                if (CollectionUtil.isNotEmpty(userList)) {
                    Set<String> deptUserSet = userList.stream().map(UserEntity::getId).collect(Collectors.toSet());
                    userSet = SetUtils.union(userSet, deptUserSet);
                }
            }
            // With no resolved recipients, nothing is saved and the method returns false.
            if (CollectionUtil.isNotEmpty(userSet)) {
                List<McMessageReceiveEntity> receiveEntityList = new ArrayList<>();
                // 业务系统用户的站内信接收记录
                List<McMessageReceiveEntity> sysList = new ArrayList<>();
                for (String channelType : channelSet) {
                    ChannelTypeEnum typeEnum = ChannelTypeEnum.getByCode(channelType);
                    switch (typeEnum) {
                        case SYS_MSG:
                            // One station-letter record per system user, with both the receiver
                            // and the system user set to the system id, marked pending and unread.
                            userSet.stream().forEach(s -> {
                                McMessageReceiveEntity receiveEntity = new McMessageReceiveEntity();
                                receiveEntity.setMessageId(info.getId());
                                receiveEntity.setTaskCode(info.getTaskCode());
                                receiveEntity.setChannelType(ChannelTypeEnum.SYS_MSG.getCode());
                                receiveEntity.setReceiveUserId(s);
                                receiveEntity.setSysUserId(s);
                                // 待下发
                                receiveEntity.setEnabledMark(EnabledMarkEnum.WAIT.getCode());
                                receiveEntity.setIsRead(CommonConsts.NOT_READ);
                                // 备注
                                receiveEntity.setRemark(null);
                                sysList.add(receiveEntity);
                            });
                            // sysList stays filled after this case, because every third-party case
                            // below builds its records from it. Third-party channels therefore
                            // depend on SYS_MSG coming earlier in the set's order.
                            receiveEntityList.addAll(sysList);
                            break;
                        default:
                            // 第三方渠道：业务系统用户绑定的第三方账号（企业微信 1、钉钉 2，其余渠道即其编码）
                            String thirdType = typeEnum == ChannelTypeEnum.QY_MSG ? SynThirdConsts.THIRD_TYPE_QY
                                    : typeEnum == ChannelTypeEnum.DING_MSG ? SynThirdConsts.THIRD_TYPE_DING : channelType;
                            // The channel is mapped to a third-party type: the enterprise-WeChat
                            // channel becomes THIRD_TYPE_QY, the DingTalk channel becomes
                            // THIRD_TYPE_DING, and any other channel uses its own code. Linked
                            // accounts are then fetched for all recipients at once.
                            List<SynThirdInfoEntity> thirdList = synThirdInfoService.getThirdInfoList(thirdType, SynThirdConsts.DATA_TYPE_USER, null, userSet);
                            // The third-party records are added alongside the station letters, and
                            // everything is saved in one batch after the loop.
                            receiveEntityList.addAll(settingThirdReceiveBySysList(sysList, thirdList, channelType));
                            break;
                    }
                }
                // 添加接受用户
                return mcMessageReceiveService.saveBatch(receiveEntityList);
            }
            return false;
        }
        return false;
    }


    /**
     * 根据业务系统接收记录设置第三方接收人员
     *
     * @param sysList     业务系统接收记录
     * @param thirdList   第三方同步信息
     * @param channelType 发送渠道
     * @return 第三方接收记录
     */
    private List<McMessageReceiveEntity> settingThirdReceiveBySysList(List<McMessageReceiveEntity> sysList, List<SynThirdInfoEntity> thirdList, String channelType) {
        // 可接收人员
        List<McMessageReceiveEntity> receiveEntities = new ArrayList<>();
        // Each system record is copied through JSON, so changes to the copy leave sysList as it
        // is, and the system receiver id is cleared.
        for (McMessageReceiveEntity sysReceive : sysList) {
            McMessageReceiveEntity thirdReceive = JsonUtil.getJsonToBean(sysReceive,McMessageReceiveEntity.class);
            // 设置待发送的第三方人员
            thirdReceive.setReceiveUserId(null);
            // Selects the accounts linked to this record's system user by comparing systemObjectId
            // with sysUserId; sysUserId must be non-null.
            List<SynThirdInfoEntity> tempList = thirdList.stream().filter(s -> sysReceive.getSysUserId().equals(s.getSystemObjectId())).collect(Collectors.toList());
            // 是否可同步
            if (CollectionUtil.isNotEmpty(tempList)) {
                // One record per linked account, with that account row's id as the receiver: a
                // user u1 with linked rows t1 and t2 gets two records for this channel.
                tempList.stream().forEach(s -> {
                    McMessageReceiveEntity receive = JsonUtil.getJsonToBean(thirdReceive, McMessageReceiveEntity.class);
                    // 待下发
                    receive.setEnabledMark(EnabledMarkEnum.WAIT.getCode());
                    receive.setRemark("创建，设置下发状态为‘待下发’");
                    receive.setChannelType(channelType);
                    receive.setReceiveUserId(s.getId());
                    receiveEntities.add(receive);
                });
            } else {
                // 待下发
                thirdReceive.setEnabledMark(EnabledMarkEnum.WAIT.getCode());
                thirdReceive.setRemark("创建，设置下发状态为‘待下发’");
                thirdReceive.setChannelType(channelType);
                receiveEntities.add(thirdReceive);
            }
        }
        return receiveEntities;
    }


    /**
     * 发送消息
     *
     * @param info        消息
     * @param channelSet  待发送渠道
     * @param enabledMark 接收记录状态
     * @return 是否发送完毕
     */
    private boolean channelMsgSendByMsgReceive(McMessageEntity info, Set<String> channelSet, Integer enabledMark) throws WxErrorException {
        // Returns false without sending when the message is empty or there are no channels.
        if (!ObjectUtil.isEmpty(info) && !CollectionUtil.isEmpty(channelSet)) {
            String infoId = info.getId();
            McMessageReceiveListQuery msgReceiveListQuery = new McMessageReceiveListQuery();
            msgReceiveListQuery.setMessageId(infoId);
            // The status filter is applied only when one is given; sendMessage passes the pending
            // code, so records in other states are not sent again.
            if (ObjectUtil.isNotEmpty(enabledMark)) {
                msgReceiveListQuery.setEnabledMark(enabledMark.toString());
            }
            // 分渠道发送消息
            for (String channelType : channelSet) {
                // The same query object is reused, and only the channel changes on each pass, so
                // the message id and status filters stay the same.
                msgReceiveListQuery.setChannelType(channelType);
                // 渠道接收人员
                List<McMessageReceiveEntity> list = mcMessageReceiveService.getList(msgReceiveListQuery);
                if (CollectionUtil.isNotEmpty(list) && ObjectUtil.isNotEmpty(info)) {
                    // Each channel's full list of records goes to the dispatcher in one call, and
                    // channels with no records are skipped.
                    sendMessageUtils.sendMessageByChannel(false,info,channelType, list);
                }
            }
            return false;
        }
        return false;
    }
}
