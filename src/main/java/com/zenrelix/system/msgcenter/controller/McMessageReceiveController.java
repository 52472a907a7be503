/*
 * REST endpoints under /api/msgCenter/mcMessageReceive for message receive records: a paged list,
 * a resend to chosen records, create, read, update and delete, and read marking with a read count.
 * Each endpoint hands its data work to McMessageReceiveService. McMessageService loads the parent
 * message, BaseDataUtil turns stored user ids into display values, and UserProvider supplies the
 * current user whose id is stamped on created and updated rows. The create, update, delete and
 * resend endpoints run under @DSTransactional.
 */
package com.zenrelix.system.msgcenter.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.model.mcMessage.McMessageInfoVO;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveCrForm;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveInfoVO;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveListQuery;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveListVO;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceivePagination;
import com.zenrelix.system.msgcenter.model.mcMessageReceive.McMessageReceiveUpForm;
import com.zenrelix.system.msgcenter.service.McMessageReceiveService;
import com.zenrelix.system.msgcenter.service.McMessageService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.validation.Valid;

import me.chanjar.weixin.common.error.WxErrorException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 消息接收记录表
 *
 */
@RestController
@Api(tags = "消息接收记录表", value = "McMessageReceiveController")
@RequestMapping("/api/msgCenter/mcMessageReceive")
public class McMessageReceiveController {

    /**
     * Only the failure paths of againSend and isRead write to this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(McMessageReceiveController.class);
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private McMessageReceiveService mcMessageReceiveService;
    @Autowired
    private McMessageService mcMessageService;

    /**
     * 列表
     *
     * @param mcMessageReceivePagination 接收记录表分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody McMessageReceivePagination mcMessageReceivePagination) throws IOException {
        // The same pagination object is later copied into the response's pagination block, so the
        // response reports whatever paging fields it holds after this call.
        List<McMessageReceiveEntity> list = mcMessageReceiveService.getList(mcMessageReceivePagination);
        //处理id字段转名称，若无需转或者为空可删除该段
        List<McMessageReceiveListVO> listVO = JsonUtil.getJsonToList(list, McMessageReceiveListVO.class);
        // The three user id fields are overwritten in place with userSelectValue results, so the
        // fields named ...UserId carry the converted value rather than the raw id. Each row also
        // costs its own getInfo call to attach the parent message, so ten rows mean ten message
        // lookups.
        for (McMessageReceiveListVO mcMessageReceiveVO : listVO) {
            mcMessageReceiveVO.setSendUserId(baseDataUtil.userSelectValue(mcMessageReceiveVO.getSendUserId()));
            mcMessageReceiveVO.setAgainUserId(baseDataUtil.userSelectValue(mcMessageReceiveVO.getAgainUserId()));
            mcMessageReceiveVO.setSysUserId(baseDataUtil.userSelectValue(mcMessageReceiveVO.getSysUserId()));
            McMessageEntity info = mcMessageService.getInfo(mcMessageReceiveVO.getMessageId());
            McMessageInfoVO messageInfoVO = JsonUtil.getJsonToBean(info, McMessageInfoVO.class);
            mcMessageReceiveVO.setMessageInfoVO(messageInfoVO);
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(mcMessageReceivePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 重新发送消息给指定的接收记录
     *
     * @param msgId 消息id
     * @param ids 接收记录ids
     * @return
     */
    @GetMapping("/againSend/{msgId}/{ids}")
    @DSTransactional
    public ActionResult againSend(@PathVariable("msgId") String msgId,
                                  @PathVariable("ids") String[] ids) {
        // The checks run in this order: msgId present, message found, ids present, then records
        // found. The first check that fails returns a failure, and nothing is sent.
        if (StringUtils.isEmpty(msgId)) {
            return ActionResult.fail("参数msgId为空");
        }

        McMessageEntity info = mcMessageService.getInfo(msgId);
        if (ObjectUtil.isEmpty(info)) {
            return ActionResult.fail("消息内容表不存在");
        }

        if (ObjectUtil.isEmpty(ids)) {
            return ActionResult.fail("参数ids为空");
        }

        McMessageReceiveListQuery mcMessageReceiveListQuery = new McMessageReceiveListQuery();
        // Spring fills ids from the last path segment by splitting on commas, so /againSend/m1/a,b
        // gives the array ["a","b"], which becomes the query's id filter.
        mcMessageReceiveListQuery.setIds(Arrays.asList(ids));
        List<McMessageReceiveEntity> list = mcMessageReceiveService.getList(mcMessageReceiveListQuery);

        // If none of the given ids match a record, the call fails here instead of passing an empty
        // list to againSendMessage.
        if (CollectionUtil.isEmpty(list)) {
            return ActionResult.fail("接收人记录不存在");
        }

        // Only WxErrorException is caught and returned as a failure message; any other exception
        // propagates out of this transactional method.
        try {
            mcMessageReceiveService.againSendMessage(info, list);
            return ActionResult.success("重发成功");
        } catch (WxErrorException e) {
            e.printStackTrace();
            String message = "发送失败：" + e.getMessage();
            log.error(message);
            return ActionResult.fail(message);
        }
    }

    /**
     * 创建
     *
     * @param mcMessageReceiveCrForm 接收记录表模型
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid McMessageReceiveCrForm mcMessageReceiveCrForm) throws DataException {
        // The server sets the new UUID key, the send time, the read time and the sender, replacing
        // any values the client supplied for those form fields. Both times are set to the current
        // moment.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        mcMessageReceiveCrForm.setSendTime(DateUtil.getNow());
        mcMessageReceiveCrForm.setSendUserId(userInfo.getUserId());
        mcMessageReceiveCrForm.setReadTime(DateUtil.getNow());

        //主表模型
        McMessageReceiveEntity entity = JsonUtil.getJsonToBean(mcMessageReceiveCrForm, McMessageReceiveEntity.class);
        // The id is assigned after the JSON conversion, so the conversion cannot overwrite the
        // generated key.
        entity.setId(mainId);
        mcMessageReceiveService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<McMessageReceiveInfoVO> info(@PathVariable("id") String id){
        // An unknown id returns a failure result, not a null payload.
        McMessageReceiveEntity entity = mcMessageReceiveService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        McMessageReceiveInfoVO vo = JsonUtil.getJsonToBean(entity, McMessageReceiveInfoVO.class);

        if (vo.getSendTime() != null) {
            vo.setSendTime(vo.getSendTime());
        }

        //处理id字段转名称，若无需转或者为空可删除该段
        vo.setSendUserId(baseDataUtil.userSelectValue(vo.getSendUserId()));
        if (vo.getAgainTime() != null) {
            vo.setAgainTime(vo.getAgainTime());
        }

        // Like the sender, the resending user's id is replaced by its display value before the VO
        // is returned.
        vo.setAgainUserId(baseDataUtil.userSelectValue(vo.getAgainUserId()));
        if (vo.getReadTime() != null) {
            vo.setReadTime(vo.getReadTime());
        }

        //处理id字段转名称，若无需转或者为空可删除该段
        vo.setSysUserId(baseDataUtil.userSelectValue(vo.getSysUserId()));
        return ActionResult.success(vo);
    }

    /**
     * Unlike info, this endpoint converts only the sender and resending user fields; sysUserId is
     * returned as the stored raw value.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<McMessageReceiveInfoVO> detailInfo(@PathVariable("id") String id) {
        McMessageReceiveEntity entity = mcMessageReceiveService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        //转model
        McMessageReceiveInfoVO vo = JsonUtil.getJsonToBean(entity, McMessageReceiveInfoVO.class);
        //处理id字段转名称，若无需转或者为空可删除该段
        vo.setSendUserId(baseDataUtil.userSelectValue(vo.getSendUserId()));
        vo.setAgainUserId(baseDataUtil.userSelectValue(vo.getAgainUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键
     * @param mcMessageReceiveUpForm 接收记录表模型
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid McMessageReceiveUpForm mcMessageReceiveUpForm) throws DataException {
        // The current user is fetched before the existence check, so it is read even when the
        // record is missing and the update fails.
        UserInfo userInfo = userProvider.get();
        McMessageReceiveEntity entity = mcMessageReceiveService.getInfo(id);
        if (entity != null) {
            // The resend time and resending user are stamped with now and the current user,
            // overriding the form's values.
            mcMessageReceiveUpForm.setAgainTime(DateUtil.getNow());
            mcMessageReceiveUpForm.setAgainUserId(userInfo.getUserId());
            McMessageReceiveEntity subentity = JsonUtil.getJsonToBean(mcMessageReceiveUpForm, McMessageReceiveEntity.class);
            // Send time, sender and read time are copied from the stored row, so an update request
            // cannot change them; every other field comes from the form.
            subentity.setSendTime(entity.getSendTime());
            subentity.setSendUserId(entity.getSendUserId());
            subentity.setReadTime(entity.getReadTime());
            mcMessageReceiveService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Delete is idempotent: a missing record is skipped and the call still reports success.
        McMessageReceiveEntity entity = mcMessageReceiveService.getInfo(id);
        if (entity != null) {
            mcMessageReceiveService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 设置消息已读
     * @param isAll 是否全部已读
     * @param ids 需要已读消息的ids
     * @return
     */
    @GetMapping("/isRead/{isAll}/{ids}")
    public ActionResult isRead(@PathVariable("isAll") String isAll,
                               @PathVariable("ids") String[] ids) {
        // The service is bypassed only when both isAll and ids are empty, and the call still
        // reports success. If either one is present, the request goes to isRead.
        if (!StringUtils.isNotEmpty(isAll) && !ObjectUtil.isNotEmpty(ids)) {
            return ActionResult.success("已读成功");
        }

        // Any exception from isRead is caught, logged and returned as a failure carrying the
        // exception message, so the caller never sees a raw error.
        try {
            mcMessageReceiveService.isRead(isAll, ids);
            return ActionResult.success("已读成功");
        } catch (Exception e) {
            e.printStackTrace();
            String message = "已读失败：" + e.getMessage();
            log.error(message);
            return ActionResult.fail(message);
        }
    }

    /**
     * 已读统计
     *
     * @return
     */
    @GetMapping("/isReadCount")
    public ActionResult isReadCount() {
        // The count comes from the service unchanged and is returned as the success payload.
        return ActionResult.success(mcMessageReceiveService.isReadCount());
    }
}
