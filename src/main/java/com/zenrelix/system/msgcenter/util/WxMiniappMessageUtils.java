/*
 * Sends a WeChat mini-program subscribe message to each receiver of a stored message and records
 * the outcome on every receive record. The message's template code leads to a message template,
 * then to a mini-program template, whose appid selects the channel account that getService turns
 * into a client. Receivers are resolved through the third-party sync records to their openids.
 * Failures are written one record at a time as they happen, and all successes together at the end.
 */
package com.zenrelix.system.msgcenter.util;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.bean.WxMaSubscribeMessage;
import cn.binarywang.wx.miniapp.config.impl.WxMaDefaultConfigImpl;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.msgcenter.entity.McMessageEntity;
import com.zenrelix.system.msgcenter.entity.McMessageReceiveEntity;
import com.zenrelix.system.msgcenter.entity.McMessageTemplateEntity;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.entity.McWxTemplateEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.enums.EnabledMarkEnum;
import com.zenrelix.system.msgcenter.service.McMessageReceiveService;
import com.zenrelix.system.msgcenter.service.McMessageTemplateService;
import com.zenrelix.system.msgcenter.service.McMsgAccountService;
import com.zenrelix.system.msgcenter.service.McWxTemplateService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxErrorException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 微信小程序订阅消息
 */
@Component
public class WxMiniappMessageUtils {
    private static final Logger log = LoggerFactory.getLogger(WxMiniappMessageUtils.class);

    /**
     * API host given to every client built in getService.
     */
    @Value("${config.wxMaApiUrl}")
    private String wxMaApiUrl;

    @Autowired
    private SynThirdInfoService synThirdInfoService;
    @Autowired
    private McMessageReceiveService mcMessageReceiveService;
    @Autowired
    private McMessageTemplateService mcMessageTemplateService;
    @Autowired
    private McWxTemplateService mcWxTemplateService;
    @Autowired
    private McMsgAccountService mcMsgAccountService;

    /**
     * 发送微信小程序订阅消息
     *
     * @param isAgain     是否重发
     * @param info        消息信息
     * @param receiveList 接收人列表（接收人为同步表 id，其第三方 id 即 openid）
     */
    public void sendMessage(boolean isAgain, McMessageEntity info, List<McMessageReceiveEntity> receiveList) {
        if (ObjectUtil.isEmpty(info) || CollectionUtil.isEmpty(receiveList)) {
            log.error("~·~·~·~调用了 微信小程序消息下发，但message info为空 或 接收人列表为空~·~·~·~");
            return;
        }
        // Prefix for every description written below, so retries can be told apart from first
        // sends.
        String fail = isAgain ? "重发失败：" : "下发失败：";
        // 消息模板对应的小程序模板
        McMessageTemplateEntity template = mcMessageTemplateService.getInfoByEnCode(info.getTemplateCode());
        McWxTemplateEntity wxTemplate = template == null || StringUtils.isEmpty(template.getWxMiniappId()) ? null
                : mcWxTemplateService.getInfo(template.getWxMiniappId());
        // A missing message template, mini-program template id, mini-program template or matching
        // account each leave the service null.
        WxMaService wxMaService = wxTemplate == null ? null : getService(wxTemplate.getAppid());
        if (wxMaService == null) {
            // Without a client the whole list fails with one description and nothing is sent.
            mcMessageReceiveService.updateByList(isAgain, receiveList, EnabledMarkEnum.FAIL.getCode(), fail + "未配置微信小程序模板或账号");
            return;
        }
        // The stored parameter JSON becomes the template data, each value as String.valueOf text.
        // For example, {"thing1":"Meeting"} gives one entry thing1=Meeting, and no parameters give
        // an empty list. The same list is shared by every receiver's message.
        Map<String, Object> parameterMap = StringUtils.isEmpty(info.getParameterMap()) ? null : JsonUtil.stringToMap(info.getParameterMap());
        List<WxMaSubscribeMessage.MsgData> data = new ArrayList<>();
        if (parameterMap != null) {
            parameterMap.forEach((k, v) -> data.add(new WxMaSubscribeMessage.MsgData(k, String.valueOf(v))));
        }
        // Receiver user ids are sync-record ids. Empty ones are dropped before a single batch
        // lookup, and the lookup is skipped if none are left.
        List<String> thirdInfoIds = receiveList.stream().map(McMessageReceiveEntity::getReceiveUserId)
                .filter(StringUtils::isNotEmpty).collect(Collectors.toList());
        Map<String, SynThirdInfoEntity> thirdInfoMap = thirdInfoIds.isEmpty() ? Map.of() : synThirdInfoService.listByIds(thirdInfoIds)
                .stream().collect(Collectors.toMap(SynThirdInfoEntity::getId, t -> t));
        List<McMessageReceiveEntity> successList = new ArrayList<>();
        for (McMessageReceiveEntity receive : receiveList) {
            // An id that is empty or has no sync record gets the no-binding failure; a record
            // without a third-party object id gets the no-openid failure.
            SynThirdInfoEntity thirdInfo = StringUtils.isEmpty(receive.getReceiveUserId()) ? null : thirdInfoMap.get(receive.getReceiveUserId());
            if (thirdInfo == null) {
                mcMessageReceiveService.updateByList(isAgain, List.of(receive), EnabledMarkEnum.FAIL.getCode(), fail + "无third绑定数据");
            } else if (StringUtils.isEmpty(thirdInfo.getThirdObjectId())) {
                mcMessageReceiveService.updateByList(isAgain, List.of(receive), EnabledMarkEnum.FAIL.getCode(), fail + "third无openid");
            } else {
                // The message's detail url becomes the page field of the subscribe message.
                WxMaSubscribeMessage message = WxMaSubscribeMessage.builder().toUser(thirdInfo.getThirdObjectId())
                        .templateId(wxTemplate.getTemplateId()).page(info.getDetailUrl()).data(data).build();
                try {
                    // Each receiver is sent separately, so one WeChat error fails only that
                    // record. WeChat's error message is appended to the failure prefix.
                    wxMaService.getMsgService().sendSubscribeMsg(message);
                    successList.add(receive);
                } catch (WxErrorException e) {
                    mcMessageReceiveService.updateByList(isAgain, List.of(receive), EnabledMarkEnum.FAIL.getCode(), fail + e.getError().getErrorMsg());
                }
            }
        }
        // Successes are written in one update, with the bare success prefix as their description.
        if (CollectionUtil.isNotEmpty(successList)) {
            mcMessageReceiveService.updateByList(isAgain, successList, EnabledMarkEnum.SUCCESS.getCode(), isAgain ? "重发成功：" : "下发成功：");
        }
    }

    /**
     * 小程序账号（消息渠道帐户：AppId、AppSecret）
     */
    private WxMaService getService(String appid) {
        // Accounts in the WX_MINIAPP category are loaded on each call and matched on appid. The
        // first match wins, and a new client is built every time.
        List<McMsgAccountEntity> accounts = mcMsgAccountService.getAccountByCategory(ChannelTypeEnum.WX_MINIAPP.getCode());
        McMsgAccountEntity account = accounts.stream().filter(a -> a.getAppId().equals(appid)).findFirst().orElse(null);
        if (account == null) {
            return null;
        }
        WxMaDefaultConfigImpl config = new WxMaDefaultConfigImpl();
        config.setAppid(account.getAppId());
        config.setSecret(account.getAppSecret());
        config.setApiHostUrl(wxMaApiUrl);
        WxMaService service = new WxMaServiceImpl();
        service.setWxMaConfig(config);
        return service;
    }
}
