/*
 * Adapts weixin-java's WxCryptUtil to the WeCom callback API. Each instance is bound to one token,
 * AES key and corp id and serves both URL verification and message decryption, with runtime
 * failures turned into AesException codes.
 */
package com.zenrelix.system.base.controller.aes;

import me.chanjar.weixin.common.util.crypto.WxCryptUtil;

/**
 * 企业微信回调消息加解密：签名校验与 AES 解密交给 weixin-java 的 WxCryptUtil
 */
public class WXBizMsgCrypt {

    private final WxCryptUtil wxCryptUtil;

    /**
     * @param token          回调 Token
     * @param encodingAesKey 回调 EncodingAESKey
     * @param receiveId      企业ID
     */
    public WXBizMsgCrypt(String token, String encodingAesKey, String receiveId) {
        this.wxCryptUtil = new WxCryptUtil(token, encodingAesKey, receiveId);
    }

    /**
     * 校验回调地址：验签后返回解密的 echostr
     */
    public String VerifyURL(String msgSignature, String timeStamp, String nonce, String echoStr) throws AesException {
        try {
            // echoStr is the encrypted string from the verification request; it is checked against
            // the signature and then decrypted.
            return wxCryptUtil.decryptContent(msgSignature, timeStamp, nonce, echoStr);
        } catch (RuntimeException e) {
            throw toAesException(e);
        }
    }

    /**
     * 解密回调消息：验签后返回明文 xml
     */
    public String DecryptMsg(String msgSignature, String timeStamp, String nonce, String postData) throws AesException {
        try {
            // postData is the whole encrypted callback XML body, not just the ciphertext.
            return wxCryptUtil.decryptXml(msgSignature, timeStamp, nonce, postData);
        } catch (RuntimeException e) {
            throw toAesException(e);
        }
    }

    /**
     * 签名不符时 WxCryptUtil 抛出不带原因的异常，其余为解密或解析失败
     */
    private static AesException toAesException(RuntimeException e) {
        // Only a RuntimeException reaches this mapping; any other throwable propagates unchanged
        // from the callers.
        return new AesException(e.getCause() == null ? AesException.VALIDATE_SIGNATURE_ERROR : AesException.DECRYPT_AES_ERROR);
    }
}
