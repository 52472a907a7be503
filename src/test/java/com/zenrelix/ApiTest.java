/*
 * Base class for the HTTP tests. Each subclass boots the whole application on the test profile,
 * sends requests through MockMvc and checks rows directly with JdbcTemplate. call sends JSON as
 * user u1 and parses the JSON reply, sql runs raw statements in order, and seedUsersAndTemplate
 * lays down a shared fixture. startStub launches one Python process per JVM that plays the outside
 * services and resets it before each use, while stubState reads back what that process has
 * recorded.
 */
package com.zenrelix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * 接口测试：整个程序连真实 MariaDB（zenrelix_test），请求头 Authorization 为当前用户
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class ApiTest {

    /**
     * Static, so one stub process serves every test class in the JVM; it stays null until the
     * first startStub call.
     */
    private static Process stub;
    /**
     * Integer.getInteger reads the system property test.stub.port and falls back to 30901 when the
     * property is absent or not a number.
     */
    protected static final int STUB_PORT = Integer.getInteger("test.stub.port", 30901);

    @Autowired
    protected MockMvc mockMvc;
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * The header value u1 is the id that seedUsersAndTemplate gives to the administrator 张三. Calls
     * without a payload pass an empty body.
     */
    protected JSONObject call(MockHttpServletRequestBuilder request, String body) throws Exception {
        String answer = mockMvc.perform(request.header("Authorization", "u1").contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(answer);
    }

    /**
     * 线程池上的工作：等到断言的状态成立（至多 10 秒）
     */
    public static void await(BooleanSupplier state) throws InterruptedException {
        // The state is checked before each sleep, so a state that already holds returns at once.
        // After 100 rounds of 100 ms the method returns anyway, and the caller's next assertion
        // reports the failure.
        for (int i = 0; i < 100 && !state.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    protected void sql(String... statements) {
        // Statements run one by one in the given order, so each delete empties its table before
        // the inserts that follow.
        for (String statement : statements) {
            jdbc.update(statement);
        }
    }

    /**
     * 四个用户：u1、u2 属总公司 o2，u3、u4 属研发部 o1；消息模板 tpl1 的标题、内容带 {name}、{thing} 参数
     */
    protected void seedUsersAndTemplate() {
        // Each table is emptied before its inserts, so fixed ids such as u1 and o1 don't collide
        // with rows left by an earlier test.
        sql("delete from base_user", "delete from base_organize", "delete from base_sys_config", "delete from MC_MESSAGE_TEMPLATE",
                "insert into base_user(ID,ACCOUNT,REAL_NAME,ORGANIZE_ID,IS_ADMINISTRATOR) values('u1','zhangsan','张三','o2',1),"
                        + "('u2','lisi','李四','o2',0),('u3','wangwu','王五','o1',0),('u4','zhaoliu','赵六','o1',0)",
                "insert into base_organize(ID,FULL_NAME,EN_CODE) values('o1','研发部','rd'),('o2','总公司','hq')",
                "insert into base_sys_config(ID,KEY_NAME,KEY_VALUE) values('c1','sysMobileUrl','http://m.example/msg')",
                "insert into MC_MESSAGE_TEMPLATE(ID,FULL_NAME,ENCODE,CATEGORY,TITLE,CONTENT,IS_STATION_LETTER,IS_EMAIL,IS_WE_COM,"
                        + "IS_DING_TALK,IS_SMS,IS_WX_MINIAPP,IS_WX_MP,ENABLED_MARK,TEMPLATE_JSON) values('t1','通知模板','tpl1','1',"
                        + "'{name}的通知','您好{name}，{thing}',1,0,0,0,0,0,0,1,'{\"name\":\"\",\"thing\":\"\"}')");
    }

    /**
     * 启动外部接口替身 stubs/outside_stub.py（端口取系统属性 test.stub.port，默认 30901，测试配置指向它），每次测试前重置其状态
     */
    protected static synchronized void startStub() throws Exception {
        // Only the first caller starts the process; synchronized keeps two threads from both
        // seeing null and starting two processes.
        if (stub == null) {
            stub = new ProcessBuilder("python3", "stubs/outside_stub.py", "--port", String.valueOf(STUB_PORT))
                    .redirectErrorStream(true).redirectOutput(new File("target/outside_stub.log")).start();
            // The shutdown hook ends the Python process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
            // Polls the port up to 100 times at 100 ms intervals and stops at the first accepted
            // connection, so requests aren't sent before the stub is listening.
            for (int i = 0; i < 100; i++) {
                try (Socket ignored = new Socket("127.0.0.1", STUB_PORT)) {
                    break;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + STUB_PORT + "/_stub/reset").openConnection();
        connection.setRequestMethod("POST");
        // Reading the input stream is what sends the POST and waits for the reply. Resetting
        // before each test keeps state recorded by one test out of the next.
        connection.getInputStream().close();
    }

    protected static JSONObject stubState() throws Exception {
        // Each call fetches a fresh snapshot of the stub's state; edits to the returned object
        // only reach the stub when posted back.
        try (InputStream in = new URL("http://127.0.0.1:" + STUB_PORT + "/_stub/state").openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
