/*
 * Plays the enterprise WeChat side against both callback endpoints. Each test starts from a reset
 * stub, one message account for corp wwcorp1, and a system config entry holding the multi-corp
 * token and key. Messages are encrypted and signed with WxCryptUtil and sent through MockMvc, and
 * their effect is read from base_user, base_organize and base_sync_third_info. Between notices,
 * changeStub edits the stub's directory so that the next notice meets the new data.
 */
package com.zenrelix.system.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTest;
import com.zenrelix.system.base.controller.aes.AesException;
import me.chanjar.weixin.common.util.crypto.WxCryptUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 企业微信回调：两个回调地址（多企业 ThirdCallBackController、单企业 WeComCallBackController）的校验，
 * 通讯录变更通知按替身里的成员、部门同步本系统。企业微信一方用 WxCryptUtil 加密。
 */
class WeComCallBackControllerTest extends ApiTest {

    /**
     * Must equal the token in the seeded weCom config, since the multi-corp URL checks signatures
     * with it.
     */
    private static final String TOKEN = "wwcorp1-callback-token";
    private static final String AES_KEY = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFG";
    private static final String MULTI = "/api/white/WeComCallBack/wwcorp1/getCallBack";
    private static final String SINGLE = "/api/white/WeComCallBack/getCallBack";

    /**
     * Built with the same token, key and corp id the server is configured with, so its ciphertexts
     * and signatures are the ones the server expects.
     */
    private final WxCryptUtil weCom = new WxCryptUtil(TOKEN, AES_KEY, "wwcorp1");

    @BeforeEach
    void seed() throws Exception {
        // Starts the stub if needed and clears its state, so edits made by changeStub in one test
        // don't carry over into the next.
        startStub();
        sql("delete from base_user", "delete from base_organize", "delete from base_sync_third_info", "delete from base_sys_config",
                "delete from MC_MSG_ACCOUNT",
                "insert into MC_MSG_ACCOUNT(ID,CATEGORY,ENTERPRISE_ID,APP_KEY,AGENT_ID,BEARER,PROGRAM_STATE,ENABLED_MARK) values"
                        + "('a1','5','wwcorp1','wwcorp1-contact-secret','1000002','wwcorp1-agent-1000002-secret','false',1)",
                // 多企业回调的 Token、EncodingAESKey（单企业的在 application-test.yml 的 qywx）
                "insert into base_sys_config(ID,KEY_NAME,KEY_VALUE) values('c1','weCom','[{\"qyhCorpId\":\"wwcorp1\",\"token\":\""
                        + TOKEN + "\",\"encodingAESKey\":\"" + AES_KEY + "\"}]')");
    }

    private String send(MockHttpServletRequestBuilder request, WxCryptUtil.EncryptContext context, String signature) throws Exception {
        // The timestamp and nonce must be the ones used when the signature was computed, because
        // the signature is derived from token, timestamp, nonce and the encrypted text together.
        return mockMvc.perform(request.param("msg_signature", signature).param("timestamp", context.getTimeStamp())
                .param("nonce", context.getNonce())).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * 企业微信发来的通讯录变更通知：UserID 或 Id 为变更的成员或部门
     */
    private void notice(String url, String element, String id) throws Exception {
        // Only the inner event XML is encrypted. The element name decides whether the id names a
        // member (UserID) or a department (Id).
        WxCryptUtil.EncryptContext context = weCom.encryptContext("<xml><ToUserName><![CDATA[wwcorp1]]></ToUserName><MsgType><![CDATA[event]]>"
                + "</MsgType><Event><![CDATA[change_contact]]></Event><" + element + ">" + id + "</" + element + "></xml>");
        String body = "<xml><ToUserName><![CDATA[wwcorp1]]></ToUserName><Encrypt><![CDATA[" + context.getEncrypt() + "]]></Encrypt></xml>";
        // The endpoint answers with the literal "success" once the notice has been handled.
        assertThat(send(post(url).content(body), context, context.getSignature())).isEqualTo("success");
    }

    /**
     * 替身里的成员或部门改名，name 为 null 时删除
     */
    private void changeStub(String list, String key, String id, String name) throws Exception {
        JSONObject wecom = stubState().getJSONObject("wecom");
        // The list of the first corp entry is edited in place, so the removal or rename below
        // changes the JSON posted back afterwards.
        JSONArray items = wecom.getJSONArray("corps").getJSONObject(0).getJSONArray(list);
        // orElseThrow fails the test at once if the stub holds no entry with that id.
        JSONObject item = items.stream().map(JSONObject.class::cast).filter(i -> id.equals(i.getString(key))).findFirst().orElseThrow();
        if (name == null) {
            items.remove(item);
        } else {
            item.put("name", name);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + STUB_PORT + "/_stub/state").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The whole edited wecom section is sent back, wrapped in an object under its own key.
        connection.getOutputStream().write(new JSONObject().fluentPut("wecom", wecom).toJSONString().getBytes(StandardCharsets.UTF_8));
        // Any reply other than 200 means the stub did not accept the new state.
        assertThat(connection.getResponseCode()).isEqualTo(200);
    }

    /**
     * The query is fixed to THIRD_TYPE 1 for this corp. dataType 1 looks up departments and 2
     * members, as followsWeCom passes them, and queryForObject throws when no mapping row exists.
     */
    private String localId(int dataType, String thirdId) {
        return jdbc.queryForObject("select SYSTEM_OBJECT_ID from base_sync_third_info where CROP_ID = 'wwcorp1' and THIRD_TYPE = 1"
                + " and DATA_TYPE = ? and THIRD_OBJECT_ID = ?", String.class, dataType, thirdId);
    }

    @Test
    void bothCallbackUrlsVerifySignedEchostr() throws Exception {
        for (String url : new String[]{MULTI, SINGLE}) {
            WxCryptUtil.EncryptContext echo = weCom.encryptContext("echo-123");
            // A valid signature makes the endpoint echo back the decrypted echostr. With a wrong
            // one the request fails and MockMvc rethrows the handler's exception, whose root cause
            // carries the message checked here.
            assertThat(send(get(url).param("echostr", echo.getEncrypt()), echo, echo.getSignature())).isEqualTo("echo-123");
            assertThatThrownBy(() -> send(get(url).param("echostr", echo.getEncrypt()), echo, "wrong"))
                    .hasRootCauseInstanceOf(AesException.class).hasRootCauseMessage("企业微信回调签名校验失败");
        }
    }

    /**
     * 成员（user）或部门的通知建本地行；替身里改名后再通知，本地行改名；从替身删除后再通知，本地行标记删除。返回本地行 id
     */
    private String followsWeCom(boolean user, String thirdId, String name, String newName) throws Exception {
        String element = user ? "UserID" : "Id";
        String row = user ? "select concat(REAL_NAME, '/', DELETE_MARK) from base_user where ID = ?"
                : "select concat(FULL_NAME, '/', DELETE_MARK) from base_organize where ID = ?";
        // The notices alternate SINGLE, MULTI, SINGLE, so one run covers creation, rename and
        // deletion across both endpoints.
        notice(SINGLE, element, thirdId);
        String id = localId(user ? 2 : 1, thirdId);
        // concat joins the name and DELETE_MARK, so "张三/0" is a live row. After removal the same
        // id reads "张三丰/1": the row is kept but marked deleted.
        assertThat(jdbc.queryForObject(row, String.class, id)).isEqualTo(name + "/0");

        // users are keyed by userid and departments by id in the stub's lists.
        changeStub(user ? "users" : "departments", user ? "userid" : "id", thirdId, newName);
        notice(MULTI, element, thirdId);
        assertThat(jdbc.queryForObject(row, String.class, id)).isEqualTo(newName + "/0");

        changeStub(user ? "users" : "departments", user ? "userid" : "id", thirdId, null);
        notice(SINGLE, element, thirdId);
        assertThat(jdbc.queryForObject(row, String.class, id)).isEqualTo(newName + "/1");
        return id;
    }

    @Test
    void userNoticeCreatesUpdatesAndMarksDeleted() throws Exception {
        String id = followsWeCom(true, "zhangsan", "张三", "张三丰");
        assertThat(jdbc.queryForObject("select concat(ACCOUNT, '/', MOBILE_PHONE) from base_user where ID = ?", String.class, id))
                .isEqualTo("zhangsan/13800000001");
        // Three notices about the same member still leave a single base_user row, so later notices
        // update the mapped row instead of inserting a new one.
        assertThat(jdbc.queryForObject("select count(*) from base_user", Integer.class)).isEqualTo(1);
    }

    @Test
    void departmentNoticeCreatesUpdatesAndMarksDeleted() throws Exception {
        // Department 1 is announced first so that its local row and mapping exist. The final
        // assertion then expects department 2's PARENT_ID to be that row's id.
        notice(MULTI, "Id", "1");
        String id = followsWeCom(false, "2", "研发部", "研发中心");
        assertThat(jdbc.queryForObject("select PARENT_ID from base_organize where ID = ?", String.class, id)).isEqualTo(localId(1, "1"));
    }
}
