/*
 * Builds a sensitive-word tree at startup and uses it to find or mask words in message text. run
 * merges trimmed lines from sensitive_word.txt under the system file path with a JSON array from a
 * system config entry. init then swaps in a new WordTree, on the executor when isAsync is set. The
 * static match and filter methods read that tree, so until the first swap they match nothing.
 * sensitiveFilter finds all matches and rebuilds the text with each match replaced by the
 * processor's output.
 */
package com.zenrelix.system.msgcenter.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.dfa.FoundWord;
import cn.hutool.dfa.SensitiveProcessor;
import cn.hutool.dfa.WordTree;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.constant.CommonConsts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 消息中心敏感词
 * 程序启动时初始化，存到全局变量内
 */
@Component
public class SensitiveWordUtil implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(SensitiveWordUtil.class);

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private Executor threadPoolExecutor;

    /**
     * 敏感词树
     */
    private static volatile WordTree sensitiveTree = new WordTree();

    @Override
    public void run(ApplicationArguments args) {
        Set<String> sensitiveWords = new HashSet<>();
        // 读取系统文件目录下的敏感词文件
        String systemFilePath = configValueUtil.getSystemFilePath();
        File file = FileUtil.file(systemFilePath + File.separator + "sensitive_word.txt");
        // A missing or unreadable file is only printed, and the config words below are still
        // loaded.
        try (FileReader reader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line = bufferedReader.readLine();
            while (null != line) {
                sensitiveWords.add(line.trim());
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // 读取平台管理-配置管理的敏感词
            SysConfigEntity mcSensitive = sysConfigService.getConfigByKeyName(CommonConsts.MC_SENSITIVE);
            if(ObjectUtil.isNotEmpty(mcSensitive)){
                String keyValue = mcSensitive.getKeyValue();
                if(StringUtils.isNotEmpty(keyValue)){
                    JSONArray objects = JSONArray.parseArray(keyValue);
                    // Words from both sources go into one set, so a word in the file and in the
                    // config counts once.
                    objects.stream().forEach(s -> sensitiveWords.add(s.toString().trim()));
                }
            }
        } catch (BaseException | JSONException e) {
            e.printStackTrace();
        }
        init(sensitiveWords, true);
        log.info("消息中心-初始化敏感词库完毕, 共"+sensitiveWords.size()+"个敏感词");
    }

    /**
     * 重新初始化
     *
     * @param sensitiveWords
     * @param isAsync        是否异步
     */
    public void init(Collection<String> sensitiveWords, boolean isAsync) {
        if (isAsync) {
            // The tree is built later on the executor thread, so callers must not change the
            // collection after this call.
            threadPoolExecutor.execute(() -> {
                init(sensitiveWords);
            });
        } else {
            init(sensitiveWords);
        }
    }

    /**
     * The new tree is filled completely before the one volatile assignment, so matchers never see
     * a partly built tree.
     */
    public void init(Collection<String> sensitiveWords) {
        WordTree tree = new WordTree();
        tree.addWords(sensitiveWords);
        sensitiveTree = tree;
    }

    /**
     * 检查内容中第一个敏感词
     */
    public static FoundWord getFoundFirstSensitive(String text) {
        return sensitiveTree.matchWord(text);
    }

    /**
     * 检查内容中全部敏感词
     *
     * @param text 待检查的内容
     * @return 敏感词
     */
    public static List<FoundWord> getFoundAllSensitive(String text) {
        return sensitiveTree.matchAllWords(text);
    }

    /**
     * 检查内容中全部敏感词
     * @param text          待检查的内容
     * @param isDensityMatch   是否使用密度匹配(密度匹配会略微影响速度)
     * @param isGreedMatch     是否使用贪婪匹配(贪婪匹配会影响性能)
     * @return 敏感词
     */
    public static List<FoundWord> getFoundAllSensitive(String text, boolean isDensityMatch, boolean isGreedMatch) {
        // A limit of -1 means no cap on the number of matches.
        return sensitiveTree.matchAllWords(text, -1, isDensityMatch, isGreedMatch);
    }

    /**
     * 过滤敏感词
     *
     * @param text        待检查的内容
     * @param isGreedMatch   是否使用贪婪匹配(贪婪匹配会影响性能)
     * @return 结果
     */
    public static String sensitiveFilter(String text, boolean isGreedMatch) {
        return sensitiveFilter(text, isGreedMatch, null);
    }

    /**
     * 过滤敏感词
     *
     * @param text        待检查的内容
     * @param isGreedMatch   是否使用贪婪匹配(贪婪匹配会影响性能)
     * @param sensitiveProcessor  敏感词处理器
     * @return 结果
     */
    public static String sensitiveFilter(String text, boolean isGreedMatch, SensitiveProcessor sensitiveProcessor) {
        // Null or empty text is returned unchanged.
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        TimeInterval timer = DateUtil.timer();
        // Density matching is always off here, and only greedy matching is left to the caller.
        List<FoundWord> foundWordList = getFoundAllSensitive(text, false, isGreedMatch);
        if (CollectionUtil.isEmpty(foundWordList)) {
            return text;
        }
        // With no processor given, an empty anonymous SensitiveProcessor is used, so the
        // interface's default process decides the replacement.
        sensitiveProcessor = sensitiveProcessor == null ? new SensitiveProcessor() {
        } : sensitiveProcessor;
        // Matches are keyed by start index, so if two share a start, the later one in the list is
        // kept.
        Map<Integer, FoundWord> foundWordMap = new HashMap<>(foundWordList.size());
        foundWordList.forEach(foundWord -> {
            foundWordMap.put(foundWord.getStartIndex(), foundWord);
        });
        int length = text.length();
        StringBuilder textStringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            FoundWord fw = foundWordMap.get(i);
            if (fw != null) {
                textStringBuilder.append(sensitiveProcessor.process(fw));
                // The end index is the word's last character, and the loop's increment then
                // resumes after it. For "abXYc" with "XY" at 2 to 3, i jumps to 3, then 4 appends
                // 'c'. Matches starting inside a replaced span are skipped.
                i = fw.getEndIndex();
            } else {
                textStringBuilder.append(text.charAt(i));
            }
        }
        log.info("过滤敏感词, 耗时: " + timer.intervalMs() + "ms");
        return textStringBuilder.toString();
    }
}
