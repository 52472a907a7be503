/*
 * REST endpoints under /api/msgCenter/mcMessageTemplate that list, look up, create, update,
 * delete, enable or disable and test-send message templates. Each handler passes the request to
 * McMessageTemplateService, then reshapes the entity into a view object through JsonUtil and wraps
 * the result in ActionResult. The user, SMS-template and WeChat-template services are used only to
 * turn stored ids into display names and, for SMS templates, to fetch variable names from the
 * provider. The controller keeps no state between requests other than these injected services.
 */
package com.zenrelix.system.msgcenter.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.constant.MsgCode;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McSmsTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McWxTemplateEntity;
import com.zenrelix.system.msgcenter.model.MySmsModel;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplateCrForm;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplateListVO;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplatePagination;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplateSelector;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplateUpForm;
import com.zenrelix.system.msgcenter.model.mcMessageTemplate.McMessageTemplateVO;
import com.zenrelix.system.msgcenter.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.service.McMessageTemplateService;
import com.zenrelix.system.msgcenter.service.McSmsTemplateService;
import com.zenrelix.system.msgcenter.service.McWxTemplateService;
import com.zenrelix.system.msgcenter.util.SmsSentUtil;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息模板
 *
 */
@Api(value = "McMessageTemplateController", tags = {"消息中心-消息模板控制类"})
@RestController
@RequestMapping("/api/msgCenter/mcMessageTemplate")
public class McMessageTemplateController {

    // Used only by list, to replace each row's creator id with that user's real name.
    @Autowired
    private UserService userService;
    @Autowired
    private McMessageTemplateService mcMessageTemplateService;
    // Supplies the SMS template name in info and the SMS configuration and template details in
    // getParameter.
    @Autowired
    private McSmsTemplateService mcSmsTemplateService;
    // Looked up twice in info, once for the mini-program template and once for the
    // official-account template.
    @Autowired
    private McWxTemplateService mcWxTemplateService;

    /**
     * 列表
     *
     * @param page 分页模型
     * @return ignore
     */
    @ApiOperation("消息模板列表")
    @GetMapping
    public ActionResult<PageListVO<McMessageTemplateListVO>> list(McMessageTemplatePagination page) {
        // The same pagination object is converted into the PaginationVO after the query, so any
        // paging totals the service writes into it reach the response.
        List<McMessageTemplateEntity> list = mcMessageTemplateService.getList(page);
        List<McMessageTemplateListVO> listVO = JsonUtil.getJsonToList(list, McMessageTemplateListVO.class);
        for (McMessageTemplateListVO mesTempListVO : listVO) {
            // Builds the channel label by adding a "、" before every channel whose flag equals 1.
            // Any other flag value leaves that channel out.
            StringBuffer noticeMethod = new StringBuffer();
            if (mesTempListVO.getIsDingTalk() == 1) {
                noticeMethod.append("、阿里钉钉");
            }
            if (mesTempListVO.getIsEmail() == 1) {
                noticeMethod.append("、电子邮箱");
            }
            if (mesTempListVO.getIsSms() == 1) {
                noticeMethod.append("、短信");
            }
            if (mesTempListVO.getIsStationLetter() == 1) {
                noticeMethod.append("、站内信");
            }
            if (mesTempListVO.getIsWecom() == 1) {
                noticeMethod.append("、企业微信");
            }
            if (mesTempListVO.getIsWxMiniapp() == 1) {
                noticeMethod.append("、微信小程序");
            }
            if (mesTempListVO.getIsWxMp() == 1) {
                noticeMethod.append("、微信公众号");
            }
            // Example: with only the email and SMS flags set, the buffer holds "、电子邮箱、短信", and
            // replaceFirst drops the leading separator to give "电子邮箱、短信". When no flag is set,
            // noticeMethod keeps whatever value came from the entity mapping.
            if (noticeMethod.length() > 0) {
                mesTempListVO.setNoticeMethod(noticeMethod.toString().replaceFirst("、", ""));
            }
            // Category codes "1" to "3" are replaced by their display labels. Any other value,
            // including null, is passed through unchanged.
            if ("1".equals(mesTempListVO.getCategory())) {
                mesTempListVO.setCategory("普通");
            } else if ("2".equals(mesTempListVO.getCategory())) {
                mesTempListVO.setCategory("重要");
            } else if ("3".equals(mesTempListVO.getCategory())) {
                mesTempListVO.setCategory("紧急");
            }
            // Makes one user lookup per row. The creatorUserId field is reused to carry the real
            // name, and it becomes null when no user matches.
            UserEntity entity = userService.getInfo(mesTempListVO.getCreatorUserId());
            mesTempListVO.setCreatorUserId(entity!=null? entity.getRealName():null);
        }
        PaginationVO paginationVO = JsonUtil.getJsonToBean(page, PaginationVO.class);
        return ActionResult.page(listVO, paginationVO);
    }

    /**
     * 下拉框
     *
     * @param page 分页模型
     * @return ignore
     */
    @ApiOperation("消息模板下拉框")
    @GetMapping("/Selector")
    public ActionResult<PageListVO<McMessageTemplateSelector>> selector(McMessageTemplatePagination page) {
        // Runs the same query as list, but only the category is translated here. Channel labels
        // and creator names are not filled in.
        List<McMessageTemplateEntity> list = mcMessageTemplateService.getList(page);
        List<McMessageTemplateSelector> listSelector = JsonUtil.getJsonToList(list, McMessageTemplateSelector.class);
        for (McMessageTemplateSelector selector : listSelector) {
            if ("1".equals(selector.getCategory())) {
                selector.setCategory("普通");
            } else if ("2".equals(selector.getCategory())) {
                selector.setCategory("重要");
            } else if ("3".equals(selector.getCategory())) {
                selector.setCategory("紧急");
            }
        }
        PaginationVO paginationVO = JsonUtil.getJsonToBean(page, PaginationVO.class);
        return ActionResult.page(listSelector, paginationVO);
    }

    /**
     * 消息模板详情
     *
     * @param id 主键值
     * @return ignore
     */
    @ApiOperation("获取消息模板")
    @GetMapping("/{id}")
    public ActionResult<McMessageTemplateVO> info(@PathVariable("id") String id) {
        // A missing template fails the request before any related lookups are made.
        McMessageTemplateEntity entity = mcMessageTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("模板不存在");
        }
        McMessageTemplateVO vo = JsonUtil.getJsonToBean(entity, McMessageTemplateVO.class);
        // The three related templates are looked up independently. A missing one only leaves its
        // name null and does not fail the request.
        McSmsTemplateEntity info = mcSmsTemplateService.getInfo(vo.getSmsId());
        vo.setSmsTemplateName(info!=null? info.getFullName():null);
        McWxTemplateEntity wxMaTemplateEntity = mcWxTemplateService.getInfo(vo.getWxMiniappId());
        vo.setWxMiniappTemplateName(wxMaTemplateEntity!=null? wxMaTemplateEntity.getFullName():null);
        McWxTemplateEntity wxMpTemplateEntity = mcWxTemplateService.getInfo(vo.getWxMpId());
        vo.setWxMpTemplateName(wxMpTemplateEntity!=null? wxMpTemplateEntity.getFullName():null);
        return ActionResult.success(vo);
    }

    /**
     * 获取消息模板参数
     *
     * @return ignore
     */
    @ApiOperation("获取消息模板参数")
    @GetMapping("/getTemplate/{id}")
    public ActionResult<?> getParameter(@PathVariable("id") String id) {
        McMessageTemplateEntity entity = mcMessageTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("模板不存在");
        }
        String templateJson = entity.getTemplateJson();
        // The map starts with the keys stored in the template's JSON. For SMS-enabled templates,
        // the keys are then extended with the variables that the SMS provider reports.
        Map<String, Object> map = JsonUtil.stringToMap(templateJson);
        if (entity.getIsSms() == 1) {
            MySmsModel smsModel = mcSmsTemplateService.getSmsConfig();
            String smsId = entity.getSmsId();
            McSmsTemplateEntity info = mcSmsTemplateService.getInfo(smsId);
            // Unlike info, a missing SMS template here fails the whole request rather than being
            // skipped.
            if (info == null) {
                return ActionResult.fail("短信模板不存在");
            }
            // Each returned variable name is put with a null value. Example: stored JSON
            // {"code":"x"} plus provider variables [code, name] gives {"code":null,"name":null},
            // because put overwrites existing keys.
            List<String> list = SmsSentUtil.querySmsTemplateRequest(info.getCompany(), smsModel, info.getEndpoint(), info.getRegion(), info.getTemplateId());
            for (String key : list) {
                map.put(key, null);
            }
        }
        return ActionResult.success(map);
    }

    /**
     * 添加消息模板
     *
     * @param mcMessageTemplateCrForm 实体对象
     * @return ignore
     */
    @ApiOperation("新建")
    @PostMapping
    public ActionResult<String> create(@RequestBody @Valid McMessageTemplateCrForm mcMessageTemplateCrForm) {
        // The name is checked before the code, so a request that duplicates both reports only the
        // name conflict. Nothing is saved unless both checks pass.
        McMessageTemplateEntity entity = JsonUtil.getJsonToBean(mcMessageTemplateCrForm, McMessageTemplateEntity.class);
        if (mcMessageTemplateService.isExistByFullName(entity.getFullName(), entity.getId())) {
            return ActionResult.fail("新建失败，名称不能重复");
        }
        if (mcMessageTemplateService.isExistByEnCode(entity.getEnCode(), entity.getId())) {
            return ActionResult.fail("新建失败，编码不能重复");
        }
        mcMessageTemplateService.create(entity);
        return ActionResult.success(MsgCode.SU001.get());
    }

    /**
     * 更新消息模板
     *
     * @param mcMessageTemplateUpForm 实体对象
     * @return ignore
     */
    @ApiOperation("修改")
    @PutMapping("/{id}")
    public ActionResult<String> update(@PathVariable("id") String id, @RequestBody @Valid McMessageTemplateUpForm mcMessageTemplateUpForm) {
        // The id from the path, not one from the body, is used both to exclude this record from
        // the duplicate checks and to choose the row to update.
        McMessageTemplateEntity entity = JsonUtil.getJsonToBean(mcMessageTemplateUpForm, McMessageTemplateEntity.class);
        if (entity != null) {
            if (mcMessageTemplateService.isExistByFullName(entity.getFullName(), id)) {
                return ActionResult.fail("更新失败，名称不能重复");
            }
            if (mcMessageTemplateService.isExistByEnCode(entity.getEnCode(), id)) {
                return ActionResult.fail("更新失败，编码不能重复");
            }
            boolean flag = mcMessageTemplateService.update(id, entity);
            if (!flag) {
                return ActionResult.fail(MsgCode.FA002.get());
            }
            return ActionResult.success(MsgCode.SU004.get());
        }
        // Reached only when the form maps to null. This case returns the same FA002 message as a
        // failed update.
        return ActionResult.fail(MsgCode.FA002.get());
    }

    /**
     * 删除消息模板
     *
     * @param id 主键值
     * @return ignore
     */
    @ApiOperation("删除")
    @DeleteMapping("/{id}")
    public ActionResult<String> delete(@PathVariable("id") String id) {
        // The entity is loaded first so that an unknown id returns FA003, and the loaded entity
        // rather than the id is handed to delete.
        McMessageTemplateEntity entity = mcMessageTemplateService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail(MsgCode.FA003.get());
        }
        mcMessageTemplateService.delete(entity);
        return ActionResult.success(MsgCode.SU003.get());
    }

    /**
     * 修改状态
     *
     * @param id 主键值
     * @return ignore
     */
    @ApiOperation("修改状态")
    @PutMapping("/{id}/Actions/State")
    public ActionResult<String> update(@PathVariable("id") String id) {
        McMessageTemplateEntity entity = mcMessageTemplateService.getInfo(id);
        if (entity != null) {
            // Toggles the enabled mark: 0 becomes 1, and any other value becomes 0. The whole
            // loaded entity is then written back through the same update used by the edit form.
            if (entity.getEnabledMark() == 0) {
                entity.setEnabledMark(1);
            } else {
                entity.setEnabledMark(0);
            }
            boolean flag = mcMessageTemplateService.update(id, entity);
            if (!flag) {
                return ActionResult.fail(MsgCode.FA002.get());
            }
            return ActionResult.success(MsgCode.SU004.get());
        }
        // An unknown id returns FA002, the update-failure message, rather than a not-found
        // message.
        return ActionResult.fail(MsgCode.FA002.get());
    }

    /**
     * 测试发送消息
     *
     * @return 发送结果
     */
    @ApiOperation(value = "测试发送消息")
    @PostMapping("/testSendMessage")
    public ActionResult<String> sendMessage(@RequestBody @Valid SentMessageForm sentMessageForm) throws Exception {
        // Rejects an empty form, then an empty recipient list, before the service is called. Only
        // then is the message actually sent.
        if (ObjectUtil.isEmpty(sentMessageForm)) {
            return ActionResult.fail("测试发送失败，参数错误！");
        }
        if (CollectionUtil.isEmpty(sentMessageForm.getToUserIds())) {
            return ActionResult.fail("测试发送失败，接收人不可为空！");
        }
        mcMessageTemplateService.testSendMessage(sentMessageForm);
        return ActionResult.success(MsgCode.SU012.get());
    }

    /**
     * 根据编码获取消息模板
     *
     * @param enCode 编码
     * @return 消息模板
     */
    @GetMapping("/getMessageTemplateByEncode/{enCode}")
    public ActionResult getMessageTemplateByEncode(@PathVariable("enCode") String enCode) throws BaseException {
        // The service result is wrapped as a success as it stands. A BaseException from the
        // service propagates out of this handler.
        return ActionResult.success(mcMessageTemplateService.getMessageTemplateByEncode(enCode));
    }


}
