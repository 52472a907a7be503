/*
 * Covers the message template endpoints: create with name and code uniqueness, list labels, lookup
 * by id and by code, the enable toggle, update, delete and test sending into the in-app message
 * tables. The parameter listing merges in variables of vendor SMS templates fetched from the stub.
 * seed registers an Alibaba Cloud and a Tencent Cloud SMS template whose endpoints point at the
 * stub, plus the config keys their clients read. create builds each template from the shared
 * channel flags.
 */
package com.zenrelix.system.msgcenter;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

class McMessageTemplateControllerTest extends ApiTest {

    /**
     * Shared fields for every created template: category 2, station letter and WeCom on, the other
     * channels off, and a templateJson declaring one parameter a, which reappears as a key in the
     * parameter test.
     */
    private static final String FLAGS = "\"category\":\"2\",\"title\":\"t\",\"content\":\"c\",\"isStationLetter\":1,\"isEmail\":0,\"isWecom\":1,"
            + "\"isDingTalk\":0,\"isWxMiniapp\":0,\"isWxMp\":0,\"enabledMark\":1,\"templateJson\":\"{\\\"a\\\":\\\"\\\"}\"";

    @BeforeEach
    void seed() throws Exception {
        startStub();
        seedUsersAndTemplate();
        sql("delete from MC_SMS_TEMPLATE", "delete from base_message", "delete from base_message_receive",
                "insert into base_sys_config(ID,KEY_NAME,KEY_VALUE) values('c2','aliAccessKey','LTAIstubkey0001'),('c3','aliSecret','s'),"
                        + "('c4','tencentSecretId','AKIDstubkey0001'),('c5','tencentSecretKey','s')",
                // 短信平台 1 阿里云、2 腾讯云，访问地址指向替身
                "insert into MC_SMS_TEMPLATE(ID,FULL_NAME,COMPANY,TEMPLATE_ID,ENDPOINT,REGION) values"
                        + "('sms1','阿里短信',1,'SMS_001','http://127.0.0.1:" + STUB_PORT + "','cn-hangzhou'),('sms2','腾讯短信',2,'1001','http://127.0.0.1:" + STUB_PORT + "','ap-guangzhou')");
    }

    /**
     * A null sms turns SMS off; otherwise SMS is on and smsId is sent as given, even when no SMS
     * template has that id. Returns the response msg.
     */
    private String create(String fullName, String enCode, String sms) throws Exception {
        return call(post("/api/msgCenter/mcMessageTemplate"), "{\"fullName\":\"" + fullName + "\",\"enCode\":\"" + enCode + "\","
                + (sms == null ? "\"isSms\":0," : "\"isSms\":1,\"smsId\":\"" + sms + "\",") + FLAGS + "}").getString("msg");
    }

    private String idOf(String enCode) {
        return jdbc.queryForObject("select ID from MC_MESSAGE_TEMPLATE where ENCODE = ?", String.class, enCode);
    }

    @Test
    void createIsUniqueAndListShowsLabels() throws Exception {
        assertThat(create("阿里模板", "ali", "sms1")).isEqualTo("新建成功");
        // Name and code are checked separately: a repeated name fails even with a new code, and a
        // repeated code fails even with a new name.
        assertThat(create("阿里模板", "other", null)).isEqualTo("新建失败，名称不能重复");
        assertThat(create("另一个", "ali", null)).isEqualTo("新建失败，编码不能重复");
        JSONObject row = call(get("/api/msgCenter/mcMessageTemplate?keyword=ali"), "").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The notice method label joins the enabled channels in a fixed order: SMS from isSms,
        // then station letter and WeCom from FLAGS. Category 2 shows as 重要 and the creator id as a
        // user name.
        assertThat(row.getString("noticeMethod")).isEqualTo("短信、站内信、企业微信");
        assertThat(row.getString("category")).isEqualTo("重要");
        assertThat(row.getString("creatorUserId")).isEqualTo("张三");
        // Two entries: the template created here and t1, which is found below by code tpl1 and so
        // comes from the shared seed.
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/Selector"), "").getJSONObject("data").getJSONArray("list")).hasSize(2);
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/" + idOf("ali")), "").getJSONObject("data").getString("smsTemplateName")).isEqualTo("阿里短信");
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/none"), "").getString("msg")).isEqualTo("模板不存在");
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/getMessageTemplateByEncode/tpl1"), "").getJSONObject("data").getString("id")).isEqualTo("t1");
    }

    @Test
    void parametersIncludeTheVendorTemplateVariables() throws Exception {
        create("阿里模板", "ali", "sms1");
        create("腾讯模板", "tx", "sms2");
        // The keys merge the template's own parameter a with the variables of its vendor template.
        // The Alibaba one adds code and minute; the Tencent one adds the numbered slots 1 and 2.
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/getTemplate/" + idOf("ali")), "").getJSONObject("data").keySet())
                .containsExactlyInAnyOrder("a", "code", "minute");
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/getTemplate/" + idOf("tx")), "").getJSONObject("data").keySet())
                .containsExactlyInAnyOrder("a", "1", "2");
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/getTemplate/none"), "").getString("msg")).isEqualTo("模板不存在");
        // Creation accepts the unknown smsId none; the failure only shows up when the parameters
        // are requested.
        create("无短信模板", "nosms", "none");
        assertThat(call(get("/api/msgCenter/mcMessageTemplate/getTemplate/" + idOf("nosms")), "").getString("msg")).isEqualTo("短信模板不存在");
    }

    @Test
    void stateUpdateDelete() throws Exception {
        create("模板一", "one", null);
        String id = idOf("one");
        // The State action flips ENABLED_MARK, here from the 1 in FLAGS to 0.
        call(put("/api/msgCenter/mcMessageTemplate/" + id + "/Actions/State"), "");
        assertThat(jdbc.queryForObject("select ENABLED_MARK from MC_MESSAGE_TEMPLATE where ID = ?", Integer.class, id)).isZero();
        // Only 模板一 is created in this test, so 通知模板 must belong to another existing template, and
        // renaming to it clashes.
        assertThat(call(put("/api/msgCenter/mcMessageTemplate/" + id), "{\"fullName\":\"通知模板\",\"enCode\":\"one\"}").getString("msg"))
                .isEqualTo("更新失败，名称不能重复");
        assertThat(call(put("/api/msgCenter/mcMessageTemplate/" + id), "{\"fullName\":\"模板二\",\"enCode\":\"one\"}").getString("msg")).isEqualTo("更新成功");
        assertThat(call(delete("/api/msgCenter/mcMessageTemplate/" + id), "").getString("msg")).isEqualTo("删除成功");
        // A second delete of the same id reports missing data instead of succeeding.
        assertThat(call(delete("/api/msgCenter/mcMessageTemplate/" + id), "").getString("msg")).isEqualTo("删除失败，数据不存在");
    }

    @Test
    void testSendWritesOneMessageAndUnreadRows() throws Exception {
        assertThat(call(post("/api/msgCenter/mcMessageTemplate/testSendMessage"), "{\"toUserIds\":[],\"templateId\":\"t1\"}").getString("msg"))
                .isEqualTo("测试发送失败，接收人不可为空！");
        call(post("/api/msgCenter/mcMessageTemplate/testSendMessage"),
                "{\"toUserIds\":[\"u2\",\"u3\"],\"templateId\":\"t1\",\"templateJson\":\"{\\\"name\\\":\\\"李四\\\",\\\"thing\\\":\\\"测试\\\"}\"}");
        // One base_message row is written for all receivers, with title and body placeholders
        // filled from templateJson. Each receiver gets its own unread base_message_receive row.
        assertThat(jdbc.queryForList("select concat(TITLE, '|', BODY_TEXT) from base_message", String.class)).containsExactly("李四的通知|您好李四，测试");
        assertThat(jdbc.queryForList("select USER_ID from base_message_receive where IS_READ = 0 order by USER_ID", String.class)).containsExactly("u2", "u3");
    }
}
