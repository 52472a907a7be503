/*
 * Snapshots host metrics with OSHI once, inside the constructor, into four ordered collections
 * that Lombok exposes; each new instance repeats the whole probe, including a blocking CPU sample.
 * Sizes become gigabyte strings and rates percentage strings with two decimals, so callers get
 * display text rather than numbers, apart from coreNumber.
 */
package com.zenrelix.system.base.util;

import lombok.Data;
import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GlobalMemory;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.software.os.OSFileStore;
import oshi.software.os.OperatingSystem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统监控：构造时读取本机的系统、CPU、内存、硬盘信息
 */
@Data
public class MonitorUtil {

    private Map<String, Object> system = new LinkedHashMap<>();

    private Map<String, Object> cpu = new LinkedHashMap<>();

    private Map<String, Object> memory = new LinkedHashMap<>();

    private List<Map<String, Object>> disk = new ArrayList<>();

    public MonitorUtil() {
        SystemInfo systemInfo = new SystemInfo();
        HardwareAbstractionLayer hal = systemInfo.getHardware();
        OperatingSystem os = systemInfo.getOperatingSystem();
        // 系统
        system.put("os", os.toString());
        system.put("ip", localIp());
        // Integer division turns uptime seconds into whole days: 200000 seconds gives 2天.
        system.put("day", os.getSystemUptime() / 86400 + "天");
        // CPU
        CentralProcessor processor = hal.getProcessor();
        // Samples CPU ticks over 500 milliseconds and returns a fraction from 0 to 1, so idle is
        // its complement; a load of 0.25 yields used 25.00 and idle 75.00.
        double load = processor.getSystemCpuLoad(500);
        cpu.put("name", processor.getProcessorIdentifier().getName());
        cpu.put("package", processor.getPhysicalPackageCount() + "个物理CPU");
        cpu.put("core", processor.getPhysicalProcessorCount() + "个物理核心");
        // Keeps the physical core count as a number, beside the labelled text stored under core.
        cpu.put("coreNumber", processor.getPhysicalProcessorCount());
        cpu.put("logic", processor.getLogicalProcessorCount() + "个逻辑CPU");
        cpu.put("used", percent(load));
        cpu.put("idle", percent(1 - load));
        // 内存
        GlobalMemory globalMemory = hal.getMemory();
        long total = globalMemory.getTotal();
        long available = globalMemory.getAvailable();
        memory.put("total", gb(total));
        memory.put("available", gb(available));
        memory.put("used", gb(total - available));
        // Used memory is total minus available; the double cast keeps the fraction from truncating
        // to zero.
        memory.put("usageRate", percent((double) (total - available) / total));
        // 硬盘
        for (OSFileStore store : os.getFileSystem().getFileStores()) {
            long size = store.getTotalSpace();
            // Stores reporting no capacity are skipped, which also avoids dividing by zero in the
            // usage rate.
            if (size <= 0) {
                continue;
            }
            long free = store.getUsableSpace();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", store.getName());
            item.put("mount", store.getMount());
            item.put("fileSystem", store.getType());
            item.put("size", gb(size));
            item.put("used", gb(size - free));
            item.put("available", gb(free));
            item.put("usageRate", percent((double) (size - free) / size));
            disk.add(item);
        }
    }

    private static String localIp() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            // A lookup failure leaves the ip as an empty string instead of failing the whole
            // snapshot.
            return "";
        }
    }

    private static String gb(long bytes) {
        // Binary units: 1610612736 bytes gives 1.50G.
        return String.format("%.2fG", bytes / 1024.0 / 1024 / 1024);
    }

    private static String percent(double rate) {
        return String.format("%.2f", rate * 100);
    }
}
