/*
 * Builds DingTalk app settings on each call from message-center accounts, mapping account fields
 * onto MyDingTalkModel; nothing is cached, so every lookup queries the account service again.
 */
package com.zenrelix.system.external.config.mutil;

import com.zenrelix.system.msgcenter.enums.ChannelTypeEnum;
import com.zenrelix.system.msgcenter.model.message.MyDingTalkModel;
import com.zenrelix.system.msgcenter.service.McMsgAccountService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DingTalkConfiguration {

  @Autowired
  private McMsgAccountService mcMsgAccountService;

  /**
   * 钉钉应用配置：消息中心账号（MC_MSG_ACCOUNT）中分类为钉钉（CATEGORY=4）的有效行，
   * ENTERPRISE_ID 为 corpId，APP_ID 为 clientId（应用 AppKey），APP_SECRET 为 clientSecrent（应用 AppSecret），
   * FULL_NAME 为 name（公司名称，本地组织、用户的 DESCRIPTION 与之相同）
   */
  public List<MyDingTalkModel> getDingTalkModels() {
    // The account category is taken from the DING_MSG channel code, so only accounts filed under
    // that channel become models.
    return mcMsgAccountService.getAccountByCategory(ChannelTypeEnum.DING_MSG.getCode()).stream()
            .map(a -> {
              MyDingTalkModel dingTalkModel = new MyDingTalkModel();
              dingTalkModel.setName(a.getFullName());
              dingTalkModel.setCorpId(a.getEnterpriseId());
              dingTalkModel.setClientId(a.getAppId());
              dingTalkModel.setClientSecrent(a.getAppSecret());
              return dingTalkModel;
            })
            .collect(Collectors.toList());
  }

  /**
   * 按 corpId 取钉钉应用配置，未配置时为 null
   */
  public MyDingTalkModel getDingTalkModel(String corpId) {
    // Objects.equals matches a null corpId against a model whose corpId is also null; with
    // duplicate corpIds the first account returned wins.
    return getDingTalkModels().stream().filter(t -> Objects.equals(corpId, t.getCorpId())).findFirst().orElse(null);
  }
}
