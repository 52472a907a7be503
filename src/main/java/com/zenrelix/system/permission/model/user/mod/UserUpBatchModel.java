/*
 * Lombok data holder for batch updates, with an isSameDept string, a sameDeptId, user ids and
 * UserUpBatchInfoVO entries.
 */
package com.zenrelix.system.permission.model.user.mod;

import com.zenrelix.system.permission.model.user.vo.UserUpBatchInfoVO;

import java.util.List;

import lombok.Data;

@Data
public class UserUpBatchModel {
    private String isSameDept;
    private String sameDeptId;
    private List<String> userIds;
    private List<UserUpBatchInfoVO> userList;
}
