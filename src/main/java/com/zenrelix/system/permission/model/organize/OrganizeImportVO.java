/*
 * Import result holding success and failure counts, a result flag and the failed rows.
 */
package com.zenrelix.system.permission.model.organize;

import lombok.Data;

import java.util.List;

@Data
public class OrganizeImportVO {
    private int snum;
    private int fnum;
    private int resultType;
    private List<OrganizeImportModel> failResult;
}
