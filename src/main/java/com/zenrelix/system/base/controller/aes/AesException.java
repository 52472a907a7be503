/*
 * Checked exception carrying a WeCom callback error code. -40001 gets a fixed signature message;
 * any other code gets a decrypt message ending with the code, for example -40007.
 */
package com.zenrelix.system.base.controller.aes;

/**
 * 企业微信回调加解密异常
 */
public class AesException extends Exception {

    /**
     * 签名校验失败
     */
    public static final int VALIDATE_SIGNATURE_ERROR = -40001;
    /**
     * 解密失败
     */
    public static final int DECRYPT_AES_ERROR = -40007;

    private final int code;

    public AesException(int code) {
        super(code == VALIDATE_SIGNATURE_ERROR ? "企业微信回调签名校验失败" : "企业微信回调解密失败，错误码：" + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
