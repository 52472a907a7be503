/*
 * Tests the outer business message API and the scheduled resend job. seed registers task code oa
 * in a dictionary and an enabled send config send1 with three send templates: SMS, WeChat official
 * account and a disabled WeCom one. It also adds two text templates with {name} and {code}
 * placeholders, matching accounts and third-party id mappings, and gives each user a phone number.
 * send posts to the outer endpoint and returns its msg. The resend test loads WeCom services and
 * the blacklist before running the job by hand.
 */
package com.zenrelix.system.msgcenter;

import com.zenrelix.ApiTest;
import com.zenrelix.system.external.config.mutil.WxCpConfiguration;
import com.zenrelix.system.msgcenter.entity.McTaskMsgReceiveEntity;
import com.zenrelix.system.msgcenter.util.BlacklistUtil;
import com.zenrelix.system.msgcenter.util.MsgScheduleTaskUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class MsgCenterServiceTest extends ApiTest {

    @Autowired
    private MsgScheduleTaskUtils msgScheduleTaskUtils;
    @Autowired
    private BlacklistUtil blacklistUtil;
    @Autowired
    private WxCpConfiguration wxCpConfiguration;

    @BeforeEach
    void seed() throws Exception {
        startStub();
        seedUsersAndTemplate();
        // The phone update appends the last character of each user id, so u1 gets 13800000001 and
        // u2 13800000002, which reappear below as SMS receive ids.
        sql("delete from base_dictionary_type", "delete from base_dictionary_data", "delete from MC_MSG_SEND", "delete from MC_MSG_SEND_TEMPLATE",
                "delete from MC_MSG_TEMPLATE", "delete from MC_TASK_MSG", "delete from MC_TASK_MSG_CONTENT", "delete from MC_TASK_MSG_RECEIVE",
                "delete from base_sync_third_info", "delete from MC_MSG_ACCOUNT",
                "update base_user set MOBILE_PHONE = concat('1380000000', right(ID, 1))",
                "insert into base_dictionary_type(ID,EN_CODE) values('dt1','taskCode')",
                "insert into base_dictionary_data(ID,DICTIONARY_TYPE_ID,EN_CODE,FULL_NAME) values('dd1','dt1','oa','OA系统')",
                "insert into MC_MSG_SEND(ID,EN_CODE,ENABLED_MARK) values('ms1','send1',1),('ms2','send2',0)",
                "insert into MC_MSG_TEMPLATE(ID,TITLE,CONTENT) values('mt1','{name}的验证码','验证码{code}'),('mt2','{name}的通知','您好{name}')",
                // 短信（3）、微信公众号（7）、企业微信（5）账号，同一企业的两个应用
                "insert into MC_MSG_ACCOUNT(ID,CATEGORY,APP_ID,ENTERPRISE_ID,APP_KEY,AGENT_ID,BEARER,PROGRAM_STATE,ENABLED_MARK) values"
                        + "('acc_sms','3',null,null,null,null,null,null,1),('acc_mp','7','mpapp',null,null,null,null,null,1),"
                        + "('acc_qy','5',null,'wwcorp1','wwcorp1-contact-secret','1000002','wwcorp1-agent-1000002-secret','false',1),"
                        + "('acc_qy2','5',null,'wwcorp1','wwcorp1-contact-secret','1000003','wwcorp1-agent-1000003-secret','false',1)",
                "insert into MC_MSG_SEND_TEMPLATE(ID,SEND_CONFIG_ID,MESSAGE_TYPE,TEMPLATE_ID,ACCOUNT_CONFIG_ID,ENABLED_MARK,SORT_CODE) values"
                        + "('st1','ms1','3','mt1','acc_sms',1,1),('st2','ms1','7','mt2','acc_mp',1,2),('st3','ms1','5','mt2','acc_qy',0,3)",
                "insert into base_sync_third_info(ID,CROP_ID,THIRD_TYPE,DATA_TYPE,SYSTEM_OBJECT_ID,THIRD_OBJECT_ID) values"
                        + "('mp1','mpapp',7,2,'u1','openid-u1'),('s1','wwcorp1',1,2,'u1','zhangsan'),('s2','wwcorp1',1,2,'u2','lisi')");
    }

    private String send(String body) throws Exception {
        return call(post("/api/outer/messageService/taskMsg/send"), body).getString("msg");
    }

    @Test
    void validationFailures() throws Exception {
        // Checks run in this order: task code in the dictionary, send config present and enabled,
        // businessKey present, then at least one valid receiver. Each body supplies the earlier
        // fields so the next check is reached.
        assertThat(send("{\"taskCode\":\"crm\",\"sendCode\":\"send1\"}")).isEqualTo("业务消息发送，失败：taskCode未授权");
        assertThat(send("{\"taskCode\":\"oa\",\"sendCode\":\"send2\"}")).isEqualTo("业务消息发送，失败：sendCode不存在或禁用");
        assertThat(send("{\"taskCode\":\"oa\",\"sendCode\":\"send1\"}")).isEqualTo("业务消息发送，失败：businessKey不能为空");
        assertThat(send("{\"taskCode\":\"oa\",\"sendCode\":\"send1\",\"businessKey\":{\"name\":\"张三\"}}")).isEqualTo("业务消息发送，失败：无效的接收人");
    }

    @Test
    void sendStoresTaskContentAndReceiveRows() throws Exception {
        // The response comes back before the task is stored, hence the wait below.
        assertThat(send("{\"taskCode\":\"oa\",\"sendCode\":\"send1\",\"businessKey\":{\"name\":\"张三\",\"code\":\"1234\"},\"toUserIds\":\"u1,u2\"}"))
                .isEqualTo("发送成功");
        // 任务在线程池中保存，接收表保存后任务记为 2
        await(() -> jdbc.queryForObject("select count(*) from MC_TASK_MSG where ENABLED_MARK = 2", Integer.class) == 1);
        assertThat(jdbc.queryForObject("select ENABLED_MARK from MC_TASK_MSG", Integer.class)).isEqualTo(2);
        // Only st1 and st2 produce content because st3 is disabled. Placeholders are filled from
        // businessKey, so {name} becomes 张三 and {code} becomes 1234.
        assertThat(jdbc.queryForList("select concat(TEMPLATE_ID, ':', TITLE, '/', CONTENT) from MC_TASK_MSG_CONTENT order by TEMPLATE_ID", String.class))
                .containsExactly("st1:张三的验证码/验证码1234", "st2:张三的通知/您好张三");
        // 短信：手机号；公众号：绑定的 openid，未绑定的记为未绑定；没有发送器的渠道留在待发送
        assertThat(jdbc.queryForList("select concat(TEMPLATE_ID, ':', SYS_USER_ID, ':', ifnull(RECEIVE_USER_ID, '-'), ':', ENABLED_MARK) "
                + "from MC_TASK_MSG_RECEIVE order by TEMPLATE_ID, SYS_USER_ID", String.class))
                .containsExactly("st1:u1:13800000001:0", "st1:u2:13800000002:0", "st2:u1:openid-u1:0", "st2:u2:-:0");
    }

    @Test
    void autoAgainSendResendsPendingRowsUpToTheirMaximum() throws Exception {
        // The config blacklists u2, so the job must mark u2's row failed instead of sending it.
        sql("insert into base_sys_config(ID,KEY_NAME,KEY_VALUE) values('c9','mcBlacklist','[\"u2\"]')",
                // tm2 与 tm1 共用企业微信模板 st3，其接收人为企业微信 userid（非系统用户）
                "insert into MC_TASK_MSG(ID,TO_TYPE) values('tm1','1'),('tm2','4')",
                "insert into MC_TASK_MSG_CONTENT(ID,MSG_ID,CONTENT_TYPE,CONTENT) values('ct1','tm1','1','请审批'),('ct2','tm1','1','验证码'),"
                        + "('ct3','tm2','1','请阅')",
                "insert into MC_TASK_MSG_RECEIVE(ID,MSG_ID,TEMPLATE_ID,CONTENT_ID,CHANNEL_TYPE,SYS_USER_ID,RECEIVE_USER_ID,ENABLED_MARK,AUTO_AGAIN_NUM,AUTO_AGAIN_MAX_NUM) values"
                        + "('r1','tm1','st3','ct1','5','u1','s1',0,0,3),('r2','tm1','st3','ct1','5','u2','s2',2,1,3),"
                        + "('r3','tm1','st1','ct2','3','u1','13800000001',0,0,3),('r4','tm1','st3','ct1','5','u1','s1',2,3,3),"
                        + "('r5','tm2','st3','ct3','5',null,'lisi',0,0,3),('r6','tm2','st3','ct3','5',null,'nobody',0,0,3)");
        // 两个应用的企业微信配置都能装载
        wxCpConfiguration.initServices();
        // The blacklist finishes loading only after this call returns. The test therefore polls
        // until the static filter gives a non-empty result for a u2 row before it runs the job.
        blacklistUtil.run(null);
        McTaskMsgReceiveEntity blacklisted = new McTaskMsgReceiveEntity();
        blacklisted.setSysUserId("u2");
        await(() -> !BlacklistUtil.receiveListFilter(new ArrayList<>(List.of(blacklisted))).isEmpty());

        // One pass handles each row by its status and counters. r1 and r5 go out and become sent,
        // r6's userid is rejected, and r2 fails as blacklisted. r3 on the SMS channel only has its
        // counter raised. r4, already at its maximum of 3, is left untouched. Each attempt adds
        // one to AUTO_AGAIN_NUM.
        msgScheduleTaskUtils.autoAgainSendMessageTask();
        Map<String, String> rows = new HashMap<>();
        jdbc.queryForList("select ID, ENABLED_MARK, AUTO_AGAIN_NUM, DESCRIPTION from MC_TASK_MSG_RECEIVE")
                .forEach(r -> rows.put((String) r.get("ID"), r.get("ENABLED_MARK") + ":" + r.get("AUTO_AGAIN_NUM") + ":" + r.get("DESCRIPTION")));
        assertThat(rows.get("r1")).startsWith("1:1:");
        assertThat(rows.get("r5")).startsWith("1:1:");
        assertThat(rows).containsEntry("r6", "2:1:不合法的userid").containsEntry("r2", "2:2:黑名单用户").containsEntry("r3", "0:1:null").containsEntry("r4", "2:3:null");
        // Rows are grouped per task: tm1's r1 goes to zhangsan alone, while tm2's two receivers go
        // together as lisi|nobody.
        assertThat(stubState().getJSONObject("received").getJSONArray("wecom").toJSONString()).contains("\"touser\":\"zhangsan\"", "请审批", "\"touser\":\"lisi|nobody\"", "请阅");

        msgScheduleTaskUtils.autoAgainSendMessageTask();
        msgScheduleTaskUtils.autoAgainSendMessageTask();
        // Two more passes take r3 from 1 to 3, its maximum.
        assertThat(jdbc.queryForObject("select AUTO_AGAIN_NUM from MC_TASK_MSG_RECEIVE where ID = 'r3'", Integer.class)).isEqualTo(3);
        // The blacklist is static state, so it is emptied here to keep u2 from being filtered in
        // later tests.
        blacklistUtil.init(List.of(), false);
    }
}
