/*
 * Exercises the message receive endpoints against a stub that stands in for the outside messaging
 * services. seed builds one message m1, a WeCom account, a mini program account, third-party id
 * mappings and five receive rows, creating the rows through the POST endpoint. Each test then
 * drives resend, read marking or CRUD and checks the tables and the requests the stub recorded.
 * Tests change receive rows in place, so each one relies on the seed being rebuilt before it runs.
 */
package com.zenrelix.system.msgcenter;

import com.alibaba.fastjson.JSONArray;
import com.zenrelix.ApiTest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

class McMessageReceiveControllerTest extends ApiTest {

    @BeforeEach
    void seed() throws Exception {
        startStub();
        seedUsersAndTemplate();
        // Mappings s1 and s2 tie WeCom userids to u1 and u2 under corp wwcorp1. s3 and s4 are mini
        // program openids with no corp id. The final update points the seeded template at wx
        // template w1, whose template id tmplA the resend must use.
        sql("delete from MC_MESSAGE", "delete from MC_MESSAGE_RECEIVE", "delete from MC_MSG_ACCOUNT", "delete from base_sync_third_info",
                "delete from MC_WX_TEMPLATE",
                "insert into MC_MESSAGE(ID,TEMPLATE_CODE,CONTENT,CONTENT_TYPE,PARAMETER_MAP) values('m1','tpl1','您好','1','{\"thing\":\"会议\"}')",
                // 企业微信账号（企业id、通讯录secret、应用id、应用secret）与小程序账号
                "insert into MC_MSG_ACCOUNT(ID,CATEGORY,ENTERPRISE_ID,APP_KEY,AGENT_ID,BEARER,PROGRAM_STATE,ENABLED_MARK) values"
                        + "('a1','5','wwcorp1','wwcorp1-contact-secret','1000002','wwcorp1-agent-1000002-secret','false',1)",
                "insert into MC_MSG_ACCOUNT(ID,CATEGORY,APP_ID,APP_SECRET,ENABLED_MARK) values('a2','6','wxapp1','wxapp1-secret',1)",
                "insert into base_sync_third_info(ID,CROP_ID,THIRD_TYPE,DATA_TYPE,SYSTEM_OBJECT_ID,THIRD_OBJECT_ID) values"
                        + "('s1','wwcorp1',1,2,'u1','zhangsan'),('s2','wwcorp1',1,2,'u2','nobody'),('s3',null,3,2,'u2','o_wxapp1_lisi'),"
                        + "('s4',null,3,2,'u3','o_unknown')",
                "insert into MC_WX_TEMPLATE(ID,APPID,TEMPLATE_ID) values('w1','wxapp1','tmplA')",
                "update MC_MESSAGE_TEMPLATE set WX_MINIAPP_ID = 'w1'");
        // Each pair is a channel type and a receive user id. For channels 5 and 6 the receive user
        // id is the mapping row id (s1 to s4), not a system user, while the channel 1 row goes to
        // u2.
        for (String[] row : new String[][]{{"5", "s1"}, {"5", "s2"}, {"6", "s3"}, {"6", "s4"}, {"1", "u2"}}) {
            call(post("/api/msgCenter/mcMessageReceive"), "{\"messageId\":\"m1\",\"channelType\":\"" + row[0]
                    + "\",\"receiveUserId\":\"" + row[1] + "\",\"enabledMark\":0,\"isRead\":0}");
        }
    }

    /**
     * Assumes one receive row per receive user id, which the seed provides; queryForObject throws
     * on zero or several matches.
     */
    private String receiveId(String receiveUserId) {
        return jdbc.queryForObject("select ID from MC_MESSAGE_RECEIVE where RECEIVE_USER_ID = ?", String.class, receiveUserId);
    }

    @Test
    void againSendGoesToWeComAndMiniProgram() throws Exception {
        String ids = String.join(",", receiveId("s1"), receiveId("s2"), receiveId("s3"), receiveId("s4"));
        // The endpoint reports success as a whole even though two of the four targets fail;
        // per-row outcomes show only in ENABLED_MARK and REMARK.
        assertThat(call(get("/api/msgCenter/mcMessageReceive/againSend/m1/" + ids), "").getString("msg")).isEqualTo("重发成功");

        Map<String, Object> rows = new java.util.HashMap<>();
        jdbc.queryForList("select RECEIVE_USER_ID, ENABLED_MARK, REMARK from MC_MESSAGE_RECEIVE where CHANNEL_TYPE in ('5','6')")
                .forEach(r -> rows.put((String) r.get("RECEIVE_USER_ID"), r.get("ENABLED_MARK") + " " + r.get("REMARK")));
        // ENABLED_MARK 1 means delivered and 2 means failed, and the failure text is appended to
        // the remark; nobody and o_unknown are the ids that come back rejected.
        assertThat(rows).containsEntry("s1", "1 重发成功：").containsEntry("s2", "2 重发失败：不合法的userid")
                .containsEntry("s3", "1 重发成功：").containsEntry("s4", "2 重发失败：openid 不正确");
        JSONArray weCom = stubState().getJSONObject("received").getJSONArray("wecom");
        // Both WeCom rows go out in one request with the userids joined by a vertical bar, so the
        // last recorded WeCom body carries both.
        assertThat(weCom.getJSONObject(weCom.size() - 1).getJSONObject("body").getString("touser")).isEqualTo("zhangsan|nobody");
        JSONArray miniapp = stubState().getJSONObject("received").getJSONArray("miniapp");
        // The mini program payload must carry the openid, the wx template id and the value taken
        // from the message's PARAMETER_MAP.
        assertThat(miniapp.toJSONString()).contains("o_wxapp1_lisi", "tmplA", "会议");
    }

    @Test
    void markReadChangesCounts() throws Exception {
        String id = receiveId("u2");
        // Moves the channel 1 row to u1 so it is the only row the counting endpoint sees for the
        // caller.
        sql("update MC_MESSAGE_RECEIVE set RECEIVE_USER_ID = 'u1' where ID = '" + id + "'");
        assertThat(call(get("/api/msgCenter/mcMessageReceive/isReadCount"), "").getJSONArray("data").toJSONString())
                .isEqualTo("[{\"is_read\":0,\"total\":1}]");
        call(get("/api/msgCenter/mcMessageReceive/isRead/0/" + id), "");
        // Reading twice keeps the row in the read bucket but bumps READ_COUNT on each call, giving
        // 2 below.
        call(get("/api/msgCenter/mcMessageReceive/isRead/0/" + id), "");
        assertThat(call(get("/api/msgCenter/mcMessageReceive/isReadCount"), "").getJSONArray("data").toJSONString())
                .isEqualTo("[{\"is_read\":1,\"total\":1}]");
        assertThat(jdbc.queryForObject("select READ_COUNT from MC_MESSAGE_RECEIVE where ID = ?", Integer.class, id)).isEqualTo(2);
        // 全部已读只标记当前用户的
        sql("update MC_MESSAGE_RECEIVE set RECEIVE_USER_ID = 'u1' where RECEIVE_USER_ID = 's1'");
        // Mode 1 marks all of the caller's rows read. The id x matches no row, so s1's former row
        // being read comes from the all-read path, while s2, s3 and s4 stay unread because they
        // carry other receive user ids.
        call(get("/api/msgCenter/mcMessageReceive/isRead/1/x"), "");
        assertThat(jdbc.queryForList("select RECEIVE_USER_ID from MC_MESSAGE_RECEIVE where IS_READ = 0 order by RECEIVE_USER_ID", String.class))
                .containsExactly("s2", "s3", "s4");
    }

    @Test
    void listReadUpdateDelete() throws Exception {
        // The channel 5 filter yields the two WeCom rows, for s1 and s2.
        JSONArray list = call(post("/api/msgCenter/mcMessageReceive/getList"), "{\"channelType\":\"5\"}").getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(2);
        assertThat(list.getJSONObject(0).getJSONObject("messageInfoVO").getString("content")).isEqualTo("您好");
        String id = receiveId("u2");
        // User fields come back rendered as a name and an account joined by a slash, not as the
        // raw id.
        assertThat(call(get("/api/msgCenter/mcMessageReceive/" + id), "").getJSONObject("data").getString("sendUserId")).isEqualTo("张三/zhangsan");
        call(put("/api/msgCenter/mcMessageReceive/" + id), "{\"messageId\":\"m1\",\"channelType\":\"1\",\"remark\":\"改\"}");
        assertThat(call(get("/api/msgCenter/mcMessageReceive/detail/" + id), "").getJSONObject("data").getString("againUserId")).isEqualTo("张三/zhangsan");
        // Updating an id that matches no row returns an error message rather than creating a row.
        assertThat(call(put("/api/msgCenter/mcMessageReceive/none"), "{}").getString("msg")).isEqualTo("更新失败，数据不存在");
        call(delete("/api/msgCenter/mcMessageReceive/" + id), "");
        assertThat(jdbc.queryForObject("select count(*) from MC_MESSAGE_RECEIVE where ID = ?", Integer.class, id)).isZero();
    }
}
