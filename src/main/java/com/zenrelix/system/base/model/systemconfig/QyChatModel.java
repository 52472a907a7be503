/*
 * Holds corporate chat settings as plain properties: corp and agent IDs with their secrets, a
 * token and an EncodingAESKey. Lombok @Data generates the accessors, and no field is validated.
 */
package com.zenrelix.system.base.model.systemconfig;

import lombok.Data;

@Data
public class QyChatModel {
    /**
     * 企业号ID
     */
    private String qyhCorpId;
    /**
     * 通讯录Secret
     */
    private String qyhCorpSecret;
    /**
     * 应用Id
     */
    private String qyhAgentId;
    /**
     * 应用Secret
     */
    private String qyhAgentSecret;
    /**
     * Token(令牌)
     */
    private String token;
    /**
     * EncodingAESKey
     */
    private String encodingAESKey;
}
