/*
 * Builds and caches WxJava enterprise WeChat clients and message routers from the message-center
 * accounts of the QY_MSG channel, merged with sync settings stored under the "weCom" system config
 * key. Each getter reads its cache and, on a miss, calls initServices to rebuild everything before
 * reading once more. initServices replaces cpServices (keyed by corp id plus agent id, using the
 * agent secret) and corpServices (keyed by corp id, using the corp secret). It adds to routers and
 * weComModels without clearing them. Every router sends incoming messages to the injected handlers
 * in a fixed rule order.
 */
package com.zenrelix.system.external.config.mutil;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.common.model.external.bean.WeComModel;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.external.handler.ContactChangeHandler;
import com.zenrelix.system.external.handler.EnterAgentHandler;
import com.zenrelix.system.external.handler.LocationHandler;
import com.zenrelix.system.external.handler.LogHandler;
import com.zenrelix.system.external.handler.MenuHandler;
import com.zenrelix.system.external.handler.MsgHandler;
import com.zenrelix.system.external.handler.NullHandler;
import com.zenrelix.system.external.handler.SubscribeHandler;
import com.zenrelix.system.external.handler.UnsubscribeHandler;
import com.zenrelix.system.msgcenter.entity.McMsgAccountEntity;
import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.service.McMsgAccountService;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxRuntimeException;
import me.chanjar.weixin.cp.api.WxCpService;
import me.chanjar.weixin.cp.api.impl.WxCpServiceImpl;
import me.chanjar.weixin.cp.config.impl.WxCpDefaultConfigImpl;
import me.chanjar.weixin.cp.message.WxCpMessageRouter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class WxCpConfiguration {
  /**
   * 企业微信接口地址
   */
  @Value("${config.weComApiUrl}")
  private String weComApiUrl;

  @Autowired
  private LogHandler logHandler;

  @Autowired
  private NullHandler nullHandler;

  @Autowired
  private LocationHandler locationHandler;

  @Autowired
  private  MenuHandler menuHandler;

  @Autowired
  private MsgHandler msgHandler;

  @Autowired
  private  ContactChangeHandler contactChangeHandler;

  @Autowired
  private  UnsubscribeHandler unsubscribeHandler;
  @Autowired
  private  SubscribeHandler subscribeHandler;

  @Autowired
  private  SysConfigService sysConfigService;
  @Autowired
  private McMsgAccountService mcMsgAccountService;

  /**
   * Holds routers under two kinds of key, corp id plus agent id and corp id alone; entries are
   * overwritten but never removed, so routers for deleted accounts stay.
   */
  private Map<String, WxCpMessageRouter> routers = Maps.newConcurrentMap();
  private Map<String, WeComModel> weComModels = Maps.newConcurrentMap();
  /**
   * Both service maps are plain HashMaps that are replaced wholesale by initServices rather than
   * changed in place.
   */
  private Map<String, WxCpService> corpServices = Maps.newHashMap();
  private Map<String, WxCpService> cpServices = Maps.newHashMap();

  public Map<String, WxCpMessageRouter> getRouters() {
    return this.routers;
  }

  public Map<String, WeComModel> getWeComModels() {
    return weComModels;
  }

  /**
   * 是否是关联企业使用互联应用后台
   * @return 是否关联企业
   */
  public boolean getIsLinkedCorp(){
    //weComModels只有一个值且该值为true时才返回true
    if (CollectionUtil.isNotEmpty(weComModels) && weComModels.size() == 1) {
      Optional<WeComModel> firstValue = this.weComModels.values().stream().findFirst();
      if (firstValue.isPresent() && firstValue.get().getIsLinkedCorp()){
        return firstValue.get().getIsLinkedCorp();
      }
    }
    return false;
  }

  public WxCpService getCpService(String corpId,Integer agentId) {
    // Same key format as initServices: corp "ww1" with agent 1002 gives "ww11002"; a null agent id
    // gives "ww1null", which never matches.
    String key = corpId+agentId;
    WxCpService cpService = this.cpServices.get(key);
    // A miss reloads every account from the database under the initServices lock; if the key is
    // still absent afterwards, null is returned, and each later lookup of that key reloads again.
    if(ObjectUtil.isEmpty(cpService)){
      initServices();
      cpService = this.cpServices.get(key);
    }
    return cpService;
  }

  public WeComModel getWeComModel(String corpId) {
    // weComModels is filled only while corpServices is built, one model per corp id, the last
    // account of that corp winning.
    WeComModel weComModel = this.weComModels.get(corpId);
    if(ObjectUtil.isEmpty(weComModel)){
      initServices();
      weComModel = this.weComModels.get(corpId);
    }
    return weComModel;
  }

  public WxCpService getCorpService(String corpId) {
    WxCpService corpService = this.corpServices.get(corpId);
    if(ObjectUtil.isEmpty(corpService)){
      initServices();
      corpService = this.corpServices.get(corpId);
    }
    return corpService;
  }

  public synchronized void initServices() {
    try {
      // Each call re-reads the accounts, so edits to accounts take effect on the next rebuild.
      List<McMsgAccountEntity> account = mcMsgAccountService.getAccountByCategory(ChannelTypeEnum.QY_MSG.getCode());
      if(CollectionUtil.isEmpty(account)){
        // WxRuntimeException is not caught below, so an empty account list reaches the caller of
        // the getter.
        throw new WxRuntimeException("未添加企业微信相关应用配置！");
      }
      List<WeComModel> listModel = new ArrayList<>();

      account.stream()
              .forEach(a -> {
                WeComModel weComModel = new WeComModel();
                weComModel.setAccountConfigId(a.getId());
                weComModel.setName(a.getFullName());
                weComModel.setQyhCorpId(a.getEnterpriseId());
                weComModel.setQyhCorpSecret(a.getAppKey());
                weComModel.setQyhAgentId(a.getAgentId());
                weComModel.setQyhAgentSecret(a.getBearer());
                weComModel.setToken(a.getAppId());
                weComModel.setEncodingAESKey(a.getAppSecret());
                // Boolean.parseBoolean returns true only for "true" in any letter case; null or
                // any other text marks the corp as not linked.
                weComModel.setIsLinkedCorp(Boolean.parseBoolean(a.getProgramState()));
                weComModel.setQyhMobileUrl(a.getAddress());
                listModel.add(weComModel);
              });
      SysConfigEntity weComInfo = sysConfigService.getConfigByKeyName("weCom");
      // The stored value is a JSON list of WeComModel; for every entry, the accounts with the same
      // accountConfigId take its org-sync, user-sync and org-parent settings, and entries with no
      // matching account are ignored.
      if(ObjectUtil.isNotEmpty(weComInfo) && StringUtils.isNotEmpty(weComInfo.getKeyValue())){
        String keyValue = weComInfo.getKeyValue();
        List<WeComModel> sysConfig = JsonUtil.getJsonToList(keyValue, WeComModel.class);
        sysConfig.stream()
                .forEach(a -> {
                  listModel.stream().forEach(b -> {
                    if(b.getAccountConfigId().equals(a.getAccountConfigId())){
                      b.setQyhIsSynOrg(a.getQyhIsSynOrg());
                      b.setQyhIsSynUser(a.getQyhIsSynUser());
                      b.setOrgParent(a.getOrgParent());
                    }
                  });
                });
      }


      // One client per account, authenticating with the agent secret; toMap has no merge function,
      // so two accounts with the same corp and agent id throw IllegalStateException.
      this.cpServices = listModel.stream()
              .map((a) -> {
                String qyhCorpId = a.getQyhCorpId();
                // Integer.valueOf throws NumberFormatException when the stored agent id is not
                // numeric, which ends the rebuild.
                Integer agentId = Integer.valueOf(a.getQyhAgentId());
                WxCpDefaultConfigImpl configStorage = new WxCpDefaultConfigImpl();
                configStorage.setCorpId(qyhCorpId);
                configStorage.setAgentId(agentId);
                configStorage.setCorpSecret(a.getQyhAgentSecret());
                configStorage.setToken(a.getToken());
                configStorage.setAesKey(a.getEncodingAESKey());
                configStorage.setBaseApiUrl(weComApiUrl);
                WxCpServiceImpl service = new WxCpServiceImpl();
                service.setWxCpConfigStorage(configStorage);
                this.routers.put(qyhCorpId + agentId, newRouter(service));
                return service;
              })
              .collect(Collectors.toMap((service) -> service.getWxCpConfigStorage().getCorpId()+ service.getWxCpConfigStorage().getAgentId(), (a) -> a));

      // One client per corp, authenticating with the corp secret; duplicates keep the later
      // account. Example: accounts ww1/1001 and ww1/1002 give cpServices keys "ww11001" and
      // "ww11002", but corpServices and weComModels each hold only "ww1", built from 1002.
      this.corpServices = listModel.stream()
              .map((a) -> {
                String qyhCorpId = a.getQyhCorpId();
                Integer agentId = Integer.valueOf(a.getQyhAgentId());
                WxCpDefaultConfigImpl configStorage = new WxCpDefaultConfigImpl();
                configStorage.setCorpId(qyhCorpId);
                configStorage.setCorpSecret(a.getQyhCorpSecret());
                configStorage.setAgentId(agentId);
                configStorage.setToken(a.getToken());
                configStorage.setAesKey(a.getEncodingAESKey());
                configStorage.setBaseApiUrl(weComApiUrl);
                WxCpServiceImpl service = new WxCpServiceImpl();
                service.setWxCpConfigStorage(configStorage);
                // Like the model, this corp-level router is overwritten by each later account of
                // the same corp.
                this.routers.put(qyhCorpId, newRouter(service));
                this.weComModels.put(qyhCorpId, a);
                return service;
              })
              .collect(Collectors.toMap((service) -> service.getWxCpConfigStorage().getCorpId(), (a) -> a, (a, b) -> b));
    } catch (BaseException e) {
      e.printStackTrace();
    }
  }

  private WxCpMessageRouter newRouter(WxCpService wxCpService) {
    // Rules are tried in order: the logging rule ends with next(), so matching continues past it,
    // while every other rule ends with end(), so the first match stops. The last rule has no
    // conditions and catches everything left.
    final WxCpMessageRouter newRouter = new WxCpMessageRouter(wxCpService);
    // 记录所有事件的日志 （异步执行）
    newRouter.rule().handler(this.logHandler).next();

    // 自定义菜单事件
    newRouter.rule().async(false).msgType("event")
      .event("click").handler(this.menuHandler).end();
    // 点击菜单连接事件
    newRouter.rule().async(false).msgType("event")
      .event("view").handler(this.nullHandler).end();

    // 关注事件
    newRouter.rule().async(false).msgType("event").event("subscribe").handler(this.subscribeHandler).end();

    // 取消关注事件
    newRouter.rule().async(false).msgType("event").event("unsubscribe").handler(this.unsubscribeHandler).end();

    // 上报地理位置事件

    newRouter.rule().async(false).msgType("event")
      .event("LOCATION").handler(this.locationHandler).end();
    // Plain location messages, not just LOCATION events, also reach locationHandler.
    newRouter.rule().async(false).msgType("location").handler(this.locationHandler).end();
    //扫描带参数二维码事件
    newRouter.rule().async(false).msgType("event")
      .event("SCAN").handler(this.nullHandler).end();

    //通讯录变更事件
    newRouter.rule().async(false).msgType("event")
            .event("change_contact").handler(this.contactChangeHandler).end();

    // 进入应用事件
    newRouter.rule().async(false).msgType("event")
            .event("enter_agent").handler(new EnterAgentHandler()).end();

    // 默认
    newRouter.rule().async(false).handler(this.msgHandler).end();

    // EnterAgentHandler is a new instance for each router rather than an injected bean.
    return newRouter;
  }

}
