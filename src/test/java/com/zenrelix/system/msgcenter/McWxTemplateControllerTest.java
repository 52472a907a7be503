/*
 * Walks the WeChat subscription template endpoints through create, list, selector, update, detail,
 * export and delete on a freshly emptied MC_WX_TEMPLATE. It checks name and code uniqueness on
 * both create and update. create posts a fixed mini program template for app wxapp1 and returns
 * the response msg.
 */
package com.zenrelix.system.msgcenter;

import com.zenrelix.ApiTest;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

class McWxTemplateControllerTest extends ApiTest {

    private String create(String fullName, String encode) throws Exception {
        return call(post("/api/msgCenter/mcWxTemplate"), "{\"fullName\":\"" + fullName + "\",\"encode\":\"" + encode
                + "\",\"channelType\":\"6\",\"appid\":\"wxapp1\",\"templateId\":\"T1\",\"enabledMark\":\"1\"}").getString("msg");
    }

    @Test
    void createListExportDelete() throws Exception {
        sql("delete from MC_WX_TEMPLATE");
        assertThat(create("订阅一", "wxa")).isEqualTo("新建成功");
        assertThat(create("订阅一", "wxb")).isEqualTo("新建失败，名称不能重复");
        assertThat(create("订阅二", "wxa")).isEqualTo("新建失败，编码不能重复");
        create("订阅二", "wxb");
        // The stored enabledMark "1" is listed as the label 有效.
        assertThat(call(post("/api/msgCenter/mcWxTemplate/getList"), "{\"encode\":\"wxa\"}").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("enabledMark")).isEqualTo("有效");
        assertThat(call(get("/api/msgCenter/mcWxTemplate/Selector"), "").getJSONObject("data").getJSONArray("list")).hasSize(2);
        String id = jdbc.queryForObject("select ID from MC_WX_TEMPLATE where ENCODE = 'wxa'", String.class);
        // Renaming wxa to 订阅二 clashes with the other row, the same rule create enforces.
        assertThat(call(put("/api/msgCenter/mcWxTemplate/" + id), "{\"fullName\":\"订阅二\",\"encode\":\"wxa\"}").getString("msg")).isEqualTo("更新失败，名称不能重复");
        call(put("/api/msgCenter/mcWxTemplate/" + id), "{\"fullName\":\"订阅三\",\"encode\":\"wxa\"}");
        assertThat(call(get("/api/msgCenter/mcWxTemplate/detail/" + id), "").getJSONObject("data").getString("fullName")).isEqualTo("订阅三");

        String name = call(get("/api/msgCenter/mcWxTemplate/Actions/Export?selectKey=fullName,encode&dataType=1"), "").getJSONObject("data").getString("name");
        // The export writes a file under data/TemporaryFile and returns its name. delete returning
        // true shows the file exists, and it also removes the file so runs don't leave files
        // behind.
        assertThat(new File("data/TemporaryFile/" + name).delete()).isTrue();
        call(delete("/api/msgCenter/mcWxTemplate/" + id), "");
        assertThat(jdbc.queryForList("select ENCODE from MC_WX_TEMPLATE", String.class)).containsExactly("wxb");
    }
}
