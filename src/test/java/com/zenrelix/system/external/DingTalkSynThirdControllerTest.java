/*
 * Exercises the four DingTalk sync jobs against the stub: pushing local organizations and users to
 * DingTalk, and pulling departments and users back. The corp id in the URL selects the message
 * account seeded for each test. Local organizations carry the account's company name in
 * DESCRIPTION, and only those are pushed. Results are checked three ways: the counts in the reply,
 * the stub's recorded departments and users, and mapping rows in base_sync_third_info with
 * THIRD_TYPE 2.
 */
package com.zenrelix.system.external;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class DingTalkSynThirdControllerTest extends ApiTest {

    private static final String API = "/api/external/dingTalk/dingcorp1/app1/";

    @BeforeEach
    void seed() throws Exception {
        // Resets the stub before every test, so departments pushed by one test don't show up in
        // the next.
        startStub();
        // 钉钉账号：企业 dingcorp1，应用 dingapp1，公司名称“本地公司”；本地三级组织（另有一个别的公司的组织）
        sql("delete from base_organize", "delete from base_user", "delete from base_sync_third_info", "delete from MC_MSG_ACCOUNT",
                "insert into MC_MSG_ACCOUNT(ID,CATEGORY,FULL_NAME,ENTERPRISE_ID,APP_ID,APP_SECRET,ENABLED_MARK) values"
                        + "('d1','4','本地公司','dingcorp1','dingapp1','dingapp1-secret',1)",
                "insert into base_organize(ID,PARENT_ID,CATEGORY,FULL_NAME,DESCRIPTION,SORT_CODE) values"
                        + "('o1','-1','company','本地公司','本地公司',1),('o2','o1','department','产品部','本地公司',1),"
                        + "('o3','o2','department','设计组','本地公司',1),('o4','o2','department','测试组','本地公司',2),"
                        + "('o9','-1','company','别的公司','别的公司',1)");
    }

    /**
     * Collects the names in one section of the stub's dingtalk state, such as departments or
     * users.
     */
    private List<String> stubNames(String section) throws Exception {
        return stubState().getJSONObject("dingtalk").getJSONArray(section).stream()
                .map(t -> ((JSONObject) t).getString("name")).collect(Collectors.toList());
    }

    @Test
    void pushOrganizations() throws Exception {
        JSONObject total = call(post(API + "synAllOrganizeSysToDing"), "").getJSONObject("data");
        // Four is o1 to o4, the tree of 本地公司; o9 belongs to 别的公司 and is left out.
        assertThat(total.getInteger("synSuccessCount")).isEqualTo(4);
        JSONArray departments = stubState().getJSONObject("dingtalk").getJSONArray("departments");
        JSONObject design = departments.stream().map(t -> (JSONObject) t).filter(t -> "设计组".equals(t.getString("name"))).findFirst().get();
        // The mapping row for o3 (DATA_TYPE 1, organizations) must hold the dept_id the stub
        // assigned to 设计组.
        assertThat(jdbc.queryForObject("select THIRD_OBJECT_ID from base_sync_third_info where THIRD_TYPE = 2 and DATA_TYPE = 1"
                + " and CROP_ID = 'dingcorp1' and SYSTEM_OBJECT_ID = 'o3'", String.class)).isEqualTo(design.getString("dept_id"));
        assertThat(stubNames("departments")).contains("本地公司", "产品部", "设计组", "测试组").doesNotContain("别的公司");

        sql("update base_organize set DELETE_MARK = 1 where ID = 'o4'");
        // With o4 marked deleted, the job counts three records and 测试组 disappears from DingTalk.
        assertThat(call(post(API + "synAllOrganizeSysToDing"), "").getJSONObject("data").getInteger("recordTotal")).isEqualTo(3);
        assertThat(stubNames("departments")).contains("设计组").doesNotContain("测试组");
    }

    @Test
    void pushUsers() throws Exception {
        // Organizations are pushed first so that every user's department already has a DingTalk
        // id.
        call(post(API + "synAllOrganizeSysToDing"), "");
        sql("insert into base_user(ID,ACCOUNT,REAL_NAME,MOBILE_PHONE,ORGANIZE_ID,DESCRIPTION) values"
                + "('u1','a1','甲一','13800000001','o1','本地公司'),('u2','a2','乙二','13800000002','o2','本地公司'),"
                + "('u3','a3','丙三','13800000003','o3','本地公司'),('u4','a4','丁四','13800000004','o3','本地公司')");
        assertThat(call(post(API + "synAllUserSysToDing"), "").getJSONObject("data").getInteger("synSuccessCount")).isEqualTo(4);
        assertThat(stubNames("users")).contains("甲一", "乙二", "丙三", "丁四");
        // Each of the four pushed users gets a mapping row with DATA_TYPE 2 and a filled
        // THIRD_OBJECT_ID.
        assertThat(jdbc.queryForObject("select count(*) from base_sync_third_info where THIRD_TYPE = 2 and DATA_TYPE = 2"
                + " and CROP_ID = 'dingcorp1' and THIRD_OBJECT_ID is not null", Integer.class)).isEqualTo(4);

        // A hard delete of u4 is enough for the next push to drop 丁四 from the stub.
        sql("delete from base_user where ID = 'u4'");
        call(post(API + "synAllUserSysToDing"), "");
        assertThat(stubNames("users")).contains("丙三").doesNotContain("丁四");
    }

    @Test
    void pullDepartmentsWithAndWithoutFilter() throws Exception {
        sql("delete from base_organize");
        // With a filter, only the named department and its ancestors come in: 后端组, 研发中心 and
        // 钉钉示例公司, three records.
        assertThat(call(post(API + "synDingToAllOrganizeSys"), "{\"filter\":\"后端组\"}").getJSONObject("data").getInteger("recordTotal")).isEqualTo(3);
        assertThat(jdbc.queryForList("select FULL_NAME from base_organize", String.class)).containsExactlyInAnyOrder("钉钉示例公司", "研发中心", "后端组");

        // The unfiltered pull adds only 市场部, so departments pulled earlier are not duplicated.
        call(post(API + "synDingToAllOrganizeSys"), "");
        assertThat(jdbc.queryForList("select FULL_NAME from base_organize", String.class))
                .containsExactlyInAnyOrder("钉钉示例公司", "研发中心", "市场部", "后端组");
        // Pulled departments keep the DingTalk hierarchy and are stamped with the local account's
        // company name in DESCRIPTION.
        assertThat(jdbc.queryForObject("select p.FULL_NAME from base_organize o join base_organize p on p.ID = o.PARENT_ID"
                + " where o.FULL_NAME = '后端组' and o.DESCRIPTION = '本地公司'", String.class)).isEqualTo("研发中心");
    }

    @Test
    void pullUsersOverPages() throws Exception {
        // 市场部（钉钉部门 3）共 106 人，用户列表每页 100 人
        JSONObject dingtalk = stubState().getJSONObject("dingtalk");
        // Adds 105 users to department 3, and the stub already holds one there, making 106.
        // Mobiles are built from the index, so i = 104 gives "13700001104".
        for (int i = 0; i < 105; i++) {
            dingtalk.getJSONArray("users").add(new JSONObject().fluentPut("userid", "m" + i).fluentPut("name", "员工" + i)
                    .fluentPut("mobile", "1370000" + (1000 + i)).fluentPut("dept_id_list", List.of(3)));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("test.stub.port", 30901) + "/_stub/state").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().fluentPut("dingtalk", dingtalk).toJSONString().getBytes(StandardCharsets.UTF_8));
        // Closing the input stream sends the POST and waits until the stub has stored the new
        // state.
        connection.getInputStream().close();

        call(post(API + "synDingToAllOrganizeSys"), "");
        // 110 is every stub user: the 105 added plus the five already there. Department 3's 106
        // users span two pages of 100, so the count of 106 below holds only if the second page is
        // fetched.
        assertThat(call(post(API + "synDingToAllUserSys"), "").getJSONObject("data").getInteger("recordTotal")).isEqualTo(110);
        assertThat(jdbc.queryForObject("select count(*) from base_user u join base_organize o on o.ID = u.ORGANIZE_ID"
                + " where o.FULL_NAME = '市场部' and u.DESCRIPTION = '本地公司'", Integer.class)).isEqualTo(106);
        // m104 is the last user added, checked by account and name.
        assertThat(jdbc.queryForObject("select REAL_NAME from base_user where ACCOUNT = 'm104'", String.class)).isEqualTo("员工104");
    }

    @Test
    void unknownCorpId() throws Exception {
        for (String job : new String[]{"synAllOrganizeSysToDing", "synAllUserSysToDing", "synDingToAllOrganizeSys", "synDingToAllUserSys"}) {
            // Every job answers with the same message naming the unknown corp id.
            assertThat(call(post("/api/external/dingTalk/nocorp/app1/" + job), "").getString("msg")).isEqualTo("未找到钉钉配置 corpId=nocorp");
        }
    }
}
