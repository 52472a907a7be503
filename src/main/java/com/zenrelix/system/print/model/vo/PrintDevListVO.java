/*
 * Flat list row for a print entry: id, name, code, enabled flag, creator and last-modifier ids
 * with Long timestamps, sort order and category.
 */
package com.zenrelix.system.print.model.vo;

import lombok.Data;

@Data
public class PrintDevListVO {

    private String id;

    private String fullName;

    private String enCode;

    private Integer enabledMark;

    private String creatorUserId;

    private Long creatorTime;

    private String lastModifyUserId;

    private Long lastModifyTime;

    private Long sortCode;

    private String category;

}
