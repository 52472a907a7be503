/*
 * Calls two jobs of BaseSystemLogTask directly against the test database, without HTTP. One test
 * seeds logs of several categories and ages and checks which ones survive the clean-up. The other
 * seeds a three-level menu with a bad parent path and checks that the job rebuilds the path.
 */
package com.zenrelix.system.base;

import cn.hutool.core.date.DateUtil;
import com.zenrelix.system.base.entity.LogEntity;
import com.zenrelix.system.base.entity.ModuleEntity;
import com.zenrelix.system.base.mapper.LogMapper;
import com.zenrelix.system.base.mapper.ModuleMapper;
import com.zenrelix.system.base.task.BaseSystemLogTask;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

import java.util.Date;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@ActiveProfiles("test")
class BaseSystemLogTaskTest {

    @Autowired
    private BaseSystemLogTask task;
    @Autowired
    private LogMapper logMapper;
    @Autowired
    private ModuleMapper moduleMapper;

    @Test
    void autoDeleteLogDeletesOldLoginAndRequestLogsOnly() throws Exception {
        logMapper.delete(null);
        // 主键、分类、距今天数
        Object[][] rows = {{"oldLogin", 1, 31}, {"oldRequest", 5, 31}, {"newLogin", 1, 29}, {"oldOther", 3, 31}};
        for (Object[] row : rows) {
            LogEntity log = new LogEntity();
            log.setId((String) row[0]);
            log.setCategory((Integer) row[1]);
            // A negative offset moves the creation time back that many days from now.
            log.setCreatorTime(DateUtil.offsetDay(new Date(), -(Integer) row[2]));
            logMapper.insert(log);
        }

        task.autoDeleteLog();

        // Order is not asserted, only which ids remain.
        assertThat(logMapper.selectList(null)).extracting(LogEntity::getId).containsExactlyInAnyOrder("newLogin", "oldOther");
    }

    @Test
    void updateModuleParentIdsRepairsThreeLevelMenu() {
        moduleMapper.delete(null);
        String[][] rows = {{"m1", "0"}, {"m2", "m1"}, {"m3", "m2"}};
        for (String[] row : rows) {
            ModuleEntity module = new ModuleEntity();
            module.setId(row[0]);
            module.setParentId(row[1]);
            // Every row starts with the same wrong path, so a passing test shows the job overwrote
            // each one.
            module.setParentIds("wrong");
            moduleMapper.insert(module);
        }

        task.updateModuleParentIds();

        assertThat(moduleMapper.selectById("m1").getParentIds()).isEmpty();
        assertThat(moduleMapper.selectById("m2").getParentIds()).isEqualTo("m1");
        // The path lists ancestors from the root down, comma separated, without the "0" root
        // marker: m3's parent is m2, whose parent is m1, giving "m1,m2".
        assertThat(moduleMapper.selectById("m3").getParentIds()).isEqualTo("m1,m2");
    }
}
