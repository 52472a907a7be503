/*
 * Checks that the sensitive word filter loads words both from a word source of its own and from
 * the mcSensitive system config, then masks matches in text. The config table is emptied first so
 * that only 刷单 comes from config.
 */
package com.zenrelix.system.msgcenter;

import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.mapper.SysConfigMapper;
import com.zenrelix.system.msgcenter.util.SensitiveWordUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

import static com.zenrelix.ApiTest.await;
import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@ActiveProfiles("test")
class SensitiveWordUtilTest {

    @Autowired
    private SensitiveWordUtil sensitiveWordUtil;
    @Autowired
    private SysConfigMapper sysConfigMapper;

    @Test
    void loadsWordsFromFileAndSysConfig() throws Exception {
        sysConfigMapper.delete(null);
        SysConfigEntity config = new SysConfigEntity();
        config.setId("c1");
        config.setKeyName("mcSensitive");
        config.setKeyValue("[\"刷单\"]");
        sysConfigMapper.insert(config);

        sensitiveWordUtil.run(null);
        // 词库在线程池中异步装入
        await(() -> SensitiveWordUtil.getFoundFirstSensitive("刷单") != null);

        // 赌博 is not in the config row, so it comes from the filter's other word source. Each
        // matched word is replaced by one asterisk per character, two here.
        assertThat(SensitiveWordUtil.sensitiveFilter("他说赌博和刷单都不行", false)).isEqualTo("他说**和**都不行");
    }
}
