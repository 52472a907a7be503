/*
 * Covers the message-center API on top of the shared fixture of four users, two organizations and
 * template tpl1. A message is created from the template for u1, u2 and organization o1, then
 * listed, read, updated, deleted, sent and exported. Each step checks the API reply or the
 * MC_MESSAGE and MC_MESSAGE_RECEIVE rows. The send test adds an enterprise WeChat account and one
 * binding to see per-channel results.
 */
package com.zenrelix.system.msgcenter;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

class McMessageControllerTest extends ApiTest {

    /**
     * parameterMap is itself a JSON string inside the JSON body, which is why its quotes are
     * escaped twice.
     */
    private static final String CREATE = "{\"taskCode\":\"oa\",\"msgType\":\"1\",\"contentType\":\"1\",\"templateCode\":\"tpl1\","
            + "\"parameterMap\":\"{\\\"name\\\":\\\"张三\\\",\\\"thing\\\":\\\"会议改期\\\"}\",\"toUserIds\":\"u1,u2\",\"toDeptIds\":\"o1\"}";

    @BeforeEach
    void seed() {
        seedUsersAndTemplate();
        // Messages and receipts are emptied so that createMessage finds exactly one MC_MESSAGE
        // row.
        sql("delete from MC_MESSAGE", "delete from MC_MESSAGE_RECEIVE");
    }

    private String createMessage() throws Exception {
        assertThat(call(post("/api/msgCenter/mcMessage"), CREATE).getString("msg")).isEqualTo("创建成功");
        // queryForObject expects a single row, which holds because seed emptied the table.
        return jdbc.queryForObject("select ID from MC_MESSAGE", String.class);
    }

    @Test
    void createFromTemplateListAndRead() throws Exception {
        String id = createMessage();
        JSONObject row = call(post("/api/msgCenter/mcMessage/getList"), "{\"taskCode\":\"oa\"}")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // Template parameters fill the title: "{name}的通知" with name 张三 gives "张三的通知", and the
        // content likewise becomes "您好张三，会议改期".
        assertThat(row.getString("title")).isEqualTo("张三的通知");
        assertThat(row.getString("content")).isEqualTo("您好张三，会议改期");
        // The list shows names, not ids: u1,u2 become 张三,李四 and o1 becomes 研发部.
        assertThat(row.getString("toUserIds")).isEqualTo("张三,李四");
        assertThat(row.getString("toDeptIds")).isEqualTo("研发部");
        // The detail link is the sysMobileUrl config value plus ?msg_id= and the message id.
        assertThat(row.getString("detailUrl")).isEqualTo("http://m.example/msg?msg_id=" + id);
        assertThat(call(get("/api/msgCenter/mcMessage/" + id), "").getJSONObject("data").getString("templateName")).isEqualTo("通知模板");

        // Without a template the title is required, and an unknown templateCode is rejected with
        // its own message.
        assertThat(call(post("/api/msgCenter/mcMessage"), "{\"taskCode\":\"oa\",\"msgType\":\"1\",\"contentType\":\"1\",\"toUserIds\":\"u1\"}")
                .getString("msg")).isEqualTo("创建失败：未使用模板，title不能为空");
        assertThat(call(post("/api/msgCenter/mcMessage"), CREATE.replace("tpl1", "none")).getString("msg"))
                .isEqualTo("创建失败：templateCode不存在，请确定消息模板编码");
    }

    @Test
    void updateAndDelete() throws Exception {
        String id = createMessage();
        call(put("/api/msgCenter/mcMessage/" + id), "{\"title\":\"新标题\"}");
        assertThat(call(get("/api/msgCenter/mcMessage/detail/" + id), "").getJSONObject("data").getString("title")).isEqualTo("新标题");
        // An unknown id on update gives a message rather than a failure, just as for module
        // applications.
        assertThat(call(put("/api/msgCenter/mcMessage/none"), "{}").getString("msg")).isEqualTo("更新失败，数据不存在");
        call(delete("/api/msgCenter/mcMessage/" + id), "");
        assertThat(jdbc.queryForObject("select count(*) from MC_MESSAGE", Integer.class)).isZero();
    }

    @Test
    void sendMakesOneSentRowPerUserAndChannel() throws Exception {
        startStub();
        // 模板另走企业微信：u1 绑定企业微信 zhangsan，其余用户未绑定
        sql("delete from MC_MSG_ACCOUNT", "delete from base_sync_third_info", "update MC_MESSAGE_TEMPLATE set IS_WE_COM = 1",
                "insert into MC_MSG_ACCOUNT(ID,CATEGORY,ENTERPRISE_ID,APP_KEY,AGENT_ID,BEARER,PROGRAM_STATE,ENABLED_MARK) values"
                        + "('a1','5','wwcorp1','wwcorp1-contact-secret','1000002','wwcorp1-agent-1000002-secret','false',1)",
                "insert into base_sync_third_info(ID,CROP_ID,THIRD_TYPE,DATA_TYPE,SYSTEM_OBJECT_ID,THIRD_OBJECT_ID) values('s1','wwcorp1',1,2,'u1','zhangsan')");
        String id = createMessage();
        assertThat(call(put("/api/msgCenter/mcMessage/send/" + id), "").getString("msg")).isEqualTo("发送成功");
        // Station letters (channel 1) go to u1 and u2 directly, and to u3 and u4 as members of o1:
        // four unread rows in all.
        assertThat(jdbc.queryForList("select SYS_USER_ID from MC_MESSAGE_RECEIVE where CHANNEL_TYPE = '1' and ENABLED_MARK = 1 and IS_READ = 0 order by SYS_USER_ID", String.class))
                .containsExactly("u1", "u2", "u3", "u4");
        // Enterprise WeChat (channel 5) rows exist for every recipient, but only u1 has a binding
        // in base_sync_third_info. The others get ENABLED_MARK 2 and the reason in REMARK.
        assertThat(jdbc.queryForList("select concat(SYS_USER_ID, ':', ENABLED_MARK, ':', REMARK) from MC_MESSAGE_RECEIVE where CHANNEL_TYPE = '5' order by SYS_USER_ID", String.class))
                .containsExactly("u1:1:下发成功：", "u2:2:下发失败：无third绑定数据", "u3:2:下发失败：无third绑定数据", "u4:2:下发失败：无third绑定数据");
        // The stub must have received the filled-in content addressed to zhangsan, the enterprise
        // WeChat id bound to u1.
        assertThat(stubState().getJSONObject("received").getJSONArray("wecom").toJSONString()).contains("\"touser\":\"zhangsan\"", "您好张三，会议改期");
        // After sending, the message row itself carries ENABLED_MARK 2.
        assertThat(jdbc.queryForObject("select ENABLED_MARK from MC_MESSAGE", Integer.class)).isEqualTo(2);
    }

    @Test
    void exportWritesSelectedColumns() throws Exception {
        createMessage();
        // With no selectKey the export refuses and asks for fields.
        assertThat(call(get("/api/msgCenter/mcMessage/Actions/Export"), "").getString("msg")).isEqualTo("请选择导出字段");
        JSONObject data = call(get("/api/msgCenter/mcMessage/Actions/Export?selectKey=title,toUserIds&dataType=1"), "").getJSONObject("data");
        File file = new File("data/TemporaryFile/" + data.getString("name"));
        // The export is an xlsx file, which is a zip, and its cell text sits in
        // xl/sharedStrings.xml, so headers and values can be searched there.
        try (ZipFile zip = new ZipFile(file)) {
            String strings = new String(zip.getInputStream(zip.getEntry("xl/sharedStrings.xml")).readAllBytes(), StandardCharsets.UTF_8);
            // 标题 and 接收者 are the headers of the two chosen columns. Receivers are exported as the
            // raw ids u1,u2, and the header of the unselected content column, 正文, is absent.
            assertThat(strings).contains("标题", "接收者", "张三的通知", "u1,u2").doesNotContain("正文");
        }
        assertThat(call(get("/api/msgCenter/mcMessage/templateDownload"), "").getJSONObject("data").getString("url")).isNotEmpty();
        // Removes the generated file so the temporary folder doesn't grow across runs.
        file.delete();
    }
}
