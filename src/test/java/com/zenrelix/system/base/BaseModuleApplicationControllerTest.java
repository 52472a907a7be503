/*
 * Drives the module-application API end to end. Two records are created and listed with the
 * default order, a custom sort and a keyword; then one is updated, read back and deleted, with
 * checks through the API and, where the stored row matters, through the mapper. A second test
 * compares the monitor endpoint's memory total with the JVM's own reading of physical memory.
 */
package com.zenrelix.system.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrelix.ApiTest;
import com.zenrelix.system.base.mapper.BaseModuleApplicationMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.lang.management.ManagementFactory;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

class BaseModuleApplicationControllerTest extends ApiTest {

    @Autowired
    private BaseModuleApplicationMapper mapper;

    private JSONArray list(String body) throws Exception {
        return call(post("/api/system/BaseModuleApplication/getList"), body).getJSONArray("data");
    }

    @Test
    void createListUpdateDelete() throws Exception {
        // A null wrapper puts no condition on the delete, so the table starts empty and the list
        // sizes below are exact.
        mapper.delete(null);
        call(post("/api/system/BaseModuleApplication"), "{\"encode\":\"a1\",\"fullName\":\"甲\",\"sortCode\":\"2\",\"enabledMark\":1}");
        call(post("/api/system/BaseModuleApplication"), "{\"encode\":\"b2\",\"fullName\":\"乙\",\"sortCode\":\"1\",\"enabledMark\":1}");

        // The default order follows sortCode: b2 has "1" and a1 has "2", so b2 comes first even
        // though it was created second.
        assertThat(list("{}").stream().map(o -> ((JSONObject) o).getString("encode"))).containsExactly("b2", "a1");
        // sidx and sort override the default order, and ascending encode puts a1 first.
        assertThat(list("{\"sidx\":\"encode\",\"sort\":\"asc\"}").getJSONObject(0).getString("encode")).isEqualTo("a1");
        JSONArray filtered = list("{\"keyword\":\"a1\"}");
        assertThat(filtered).hasSize(1);
        String id = filtered.getJSONObject(0).getString("id");

        assertThat(call(put("/api/system/BaseModuleApplication/" + id), "{\"encode\":\"a1\",\"fullName\":\"丙\"}").getString("msg")).isEqualTo("更新成功");
        assertThat(call(get("/api/system/BaseModuleApplication/detail/" + id), "").getJSONObject("data").getString("fullName")).isEqualTo("丙");
        // The update must also stamp the last-modify time on the stored row.
        assertThat(mapper.selectById(id).getLastModifyTime()).isNotNull();
        // Updating an id that doesn't exist answers with a message in the body rather than a
        // failure.
        assertThat(call(put("/api/system/BaseModuleApplication/unknown"), "{\"fullName\":\"x\"}").getString("msg")).isEqualTo("更新失败，数据不存在");

        call(delete("/api/system/BaseModuleApplication/" + id), "");
        assertThat(mapper.selectById(id)).isNull();
        // After the delete, the plain get by id returns null data.
        assertThat(call(get("/api/system/BaseModuleApplication/" + id), "").get("data")).isNull();
    }

    @Test
    void monitorReadsThisMachine() throws Exception {
        JSONObject data = call(get("/api/system/Monitor"), "").getJSONObject("data");
        long totalMemory = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize();
        // The endpoint is expected to divide bytes by 1024 three times and keep two decimals, so
        // 17179869184 bytes reads "16.00G".
        assertThat(data.getJSONObject("memory").getString("total")).isEqualTo(String.format("%.2fG", totalMemory / 1024.0 / 1024 / 1024));
        assertThat(data.getJSONArray("disk")).isNotEmpty();
        assertThat(data.getLong("time")).isPositive();
    }
}
