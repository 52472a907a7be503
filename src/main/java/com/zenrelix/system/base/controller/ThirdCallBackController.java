/*
 * Handles WeCom callback requests for a corporation id taken from the path. It first looks that
 * corporation up in the "weCom" system config. A request with no body is answered as URL
 * verification. Any other request has its encrypted body decrypted into a string map, which is
 * passed to a user or organization sync. A new WXBizMsgCrypt is built for each request from the
 * matching entry's token, EncodingAESKey and corp id.
 */
package com.zenrelix.system.base.controller;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.base.controller.aes.AesException;
import com.zenrelix.system.base.controller.aes.WXBizMsgCrypt;
import com.zenrelix.system.base.model.systemconfig.QyChatModel;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.base.util.aes.ConstantUtil;
import com.zenrelix.system.base.util.aes.QyWxConfig;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.service.SynThirdQyService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;

import io.swagger.annotations.Api;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "企业微信回调", value = "WeComCallBack")
@RestController
@RequestMapping("/api/white/WeComCallBack")
public class ThirdCallBackController {

    @Autowired
    QyWxConfig qyWxConfig;
    @Autowired
    private UserService userService;
    @Autowired
    private SynThirdInfoService synThirdInfoService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private SynThirdQyService synThirdQyService;
    @Autowired
    private SysConfigService sysConfigService;

    static Charset CHARSET = Charset.forName("utf-8");	                                                              //指定解码格式
    Base64 base64 = new Base64();	                                                                                //base64解码
    byte[] aesKey;
    String token;                                                                                //验证时发送的token
    String receiveid;

    /**
     * Returns the decrypted echo string when verifying, and "success" in every other case. That
     * includes a corp id with no matching config entry, which is acknowledged without any
     * processing. For example, a call to /abc/getCallBack with no entry whose qyhCorpId equals
     * "abc" returns "success" at once.
     */
    @RequestMapping("/{qyhCorpId}/getCallBack")
    public Object CompanyWeChatChangeNotice(HttpServletRequest request, @RequestBody(required = false) String body, @PathVariable("qyhCorpId") String qyhCorpId) throws Exception {
        // The config value is read as a JSON array holding one QyChatModel per corporation.
        // Matching is exact string equality with the path id, so entries with a null qyhCorpId
        // never match.
        List<QyChatModel> weCom = JsonUtil.getJsonToList(sysConfigService.getConfigByKeyName("weCom").getKeyValue(), QyChatModel.class);
        List<QyChatModel> collectCrop = weCom.stream().filter(v -> qyhCorpId.equals(v.getQyhCorpId())).collect(Collectors.toList());
        if (!ObjectUtil.isEmpty(collectCrop)) {
            // If several entries share the same corp id, only the first one in config order is
            // used.
            QyChatModel qyChatModel = collectCrop.get(0);
            Map<String, String[]> parameterMap = request.getParameterMap();
            JSONObject.toJSONString(parameterMap);

            // 无请求体时为回调地址校验
            if (body == null) {
                Object result = verificationUrl(request, qyChatModel);
                System.out.println("body=====>" + body);
                return result;
            }
            Map<String, String> resultMap = getRequestParameter(request, body, qyChatModel);
            // A UserID key marks a member change. Every other event, including one with neither
            // key, takes the organization path.
            if (resultMap.containsKey("UserID")) {
                userChange(resultMap);
            } else {
                orgChange(resultMap);
            }
        }
        return "success";
    }


    public void userChange(Map<String, String> resultMap) throws Exception {
        System.out.println("人员=====================》");
        String Id = resultMap.get("UserID");
        // The message's ToUserName value is passed on as the company id for the sync.
        String companyId = resultMap.get("ToUserName");
        synThirdQyService.synQyToUserSys(Id, companyId);
    }


    public void orgChange(Map<String, String> resultMap) throws Exception {
        System.out.println("组织=====================》");
        // If the decrypted message has no Id key, null is passed to the organization sync.
        String Id = resultMap.get("Id");
        String companyId = resultMap.get("ToUserName");
        synThirdQyService.synQyToOrganizeSys(Id, companyId);
    }


    /**
     * All four inputs come from the query string. VerifyURL checks the signature against the
     * configured token and returns the decrypted echostr, which becomes the response body.
     */
    public Object verificationUrl(HttpServletRequest request, QyChatModel qyChatModel) throws Exception {

        try {

            //定义加解密类实例
            WXBizMsgCrypt wxcpt = new WXBizMsgCrypt(qyChatModel.getToken(), qyChatModel.getEncodingAESKey(), qyChatModel.getQyhCorpId());

            String msgSignature = request.getParameter("msg_signature");

            String timeStamp = request.getParameter("timestamp");

            String nonce = request.getParameter("nonce");

            String echostr = request.getParameter("echostr");
            System.out.println("msgSignature1111=========>" + msgSignature);
            System.out.println("timeStamp111=========>" + timeStamp);
            System.out.println("nonce11=========>" + nonce);
            System.out.println("echoStr111=========>" + echostr);
            String sEchoStr = wxcpt.VerifyURL(msgSignature, timeStamp, nonce, echostr);
            System.out.println("sEchoStr111=========>" + sEchoStr);
            return sEchoStr;
        } catch (AesException e) {
            // Only the error code from the original exception is carried into the new one.
            throw new AesException(e.getCode());
        }

    }

    /**
     * Decrypts an event callback. The signature, timestamp and nonce come from the query string,
     * while the encrypted XML comes from the request body. DecryptMsg checks the signature before
     * returning the plaintext XML.
     */
    public Map<String, String> getRequestParameter(HttpServletRequest request, String body, QyChatModel qyChatModel) throws Exception {
        try {
            WXBizMsgCrypt wxcpt = new WXBizMsgCrypt(qyChatModel.getToken(), qyChatModel.getEncodingAESKey(), qyChatModel.getQyhCorpId());
            String msgSignature = request.getParameter("msg_signature");
            String timeStamp = request.getParameter("timestamp");
            String nonce = request.getParameter("nonce");
            System.out.println("msgSignature====>" + msgSignature);
            System.out.println("timeStamp====>" + timeStamp);
            System.out.println("nonce====>" + nonce);
            System.out.println("qyWxConfig.getCorpid()====>" + qyChatModel.getQyhCorpId());
            System.out.println("企业微信加密签名: {},时间戳: {},随机数: {}" + msgSignature + "时间戳: {}" + timeStamp + "随机数: {}" + nonce);
            String sMsg = wxcpt.DecryptMsg(msgSignature, timeStamp, nonce, body);
            // 解析xml格式
            Map<String, String> resultMap = new HashMap<>(16);
            // The parser fills the map it is given, and its return value replaces the local
            // reference. The flat string map is what the caller inspects for the UserID or Id key.
            resultMap = ConstantUtil.parseXmlToMap(sMsg, resultMap);
            return resultMap;
        } catch (AesException e) {
            throw new AesException(e.getCode());
        }
    }

}
