/*
 * Imports members of linked-enterprise departments from the WeChat Work API into local user
 * records, as a Callable that can run on an executor. For each department in the given list it
 * fetches the members, maps each member's fields onto a new UserEntity, sets defaults and a salted
 * MD5 password, saves it through UserService and collects it. The access token, role id and
 * services are fixed at construction and shared by every iteration. The returned list holds every
 * user saved, in department then member order.
 */
package com.zenrelix.system.permission.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.Md5Util;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.model.link.WeChatDepartment;
import com.zenrelix.system.message.util.SynQyWebChatUtil;
import com.zenrelix.system.permission.entity.QyLinkUserEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.springframework.beans.factory.annotation.Autowired;

public class WeChatUserThread implements Callable<List<UserEntity>> {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;
    private List<WeChatDepartment> jsonToList;
    private String access_token = "";
    private WeChatDepartment weChatDepartment = new WeChatDepartment();
    private String roleId = "";

    /**
     * Assigns the injected fields directly, so the instance works when built with new outside the
     * container.
     */
    public WeChatUserThread(List<WeChatDepartment> jsonToList, UserProvider userProvider, String access_token, String roleId, UserServiceImpl userServiceImpl) {
        this.jsonToList = jsonToList;
        this.userProvider = userProvider;
        this.access_token = access_token;
        this.roleId = roleId;
        this.userService = userServiceImpl;
    }

    @Override
    public List<UserEntity> call() throws Exception {
        List<UserEntity> userEntityList = new ArrayList<>();
        // Makes one remote member request per department, so the work grows with the size of
        // jsonToList.
        for(WeChatDepartment department : jsonToList) {
            // 获取互联企业部门下的成员
            JSONObject userList = SynQyWebChatUtil.getLinkedcorpUser(access_token, "YOUR_CORP_ID/" + department.getDepartment_id());
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(userList));
            // A reply without a userlist key gives the string "null" here.
            String userlist = String.valueOf(jsonObject.get("userlist"));
            // 获取通讯录list
            List<Map<String, Object>> memberList = JsonUtil.getJsonToListMap(userlist);
            // 循环所有员工
            for (Map map : memberList) {
                UserEntity userEntity = new UserEntity();
                QyLinkUserEntity jsonToBean = JsonUtil.getJsonToBean(map, QyLinkUserEntity.class);
                // 姓名
                if (!(StringUtils.isNull(jsonToBean.getName()))) {
                    // Drops every character outside the CJK ideograph range U+4E00 to U+9FA5, so
                    // "张三 Li" becomes "张三".
                    userEntity.setRealName(jsonToBean.getName().replaceAll("[^\u4E00-\u9FA5]", ""));
                }
                // 登录名
                if (!(StringUtils.isNull(jsonToBean.getUserid()))) {
                    // The id and the login account both come from the member's userid, one through
                    // the mapped bean and one from the raw map.
                    userEntity.setId(String.valueOf(jsonToBean.getUserid()));
                    userEntity.setAccount(String.valueOf(map.get("userid")));
                }
                // 组织
                if (!(StringUtils.isNull(jsonToBean.getDepartment()))) {
                    List departmentList = jsonToBean.getDepartment();
                    String departmentStr = "";
                    for (Object depart : departmentList) {
                        // 取部门路径的最后一段
                        String departmentPath = String.valueOf(depart);
                        String[] pathParts = departmentPath.split("/");
                        // Keeps the text after the last slash, so "corp/dept/42" gives "42", and a
                        // value with no slash is kept whole.
                        String departmentName = pathParts[pathParts.length - 1];
                        departmentPath = departmentPath.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "");
                        departmentStr += departmentName + ",";
                    }
                    // Removes the trailing comma, so departments "10" and "12" give "10,12".
                    departmentStr = departmentStr.substring(0, departmentStr.length() - 1);
                    userEntity.setOrganizeId(departmentStr);
                }
                // 手机号
                if (!(StringUtils.isNull(jsonToBean.getMobile()))) {
                    userEntity.setMobilePhone(jsonToBean.getMobile());
                }
                // 座机
                if (!(StringUtils.isNull(jsonToBean.getTelephone()))) {
                    userEntity.setTelePhone(jsonToBean.getTelephone());
                }
                // 邮箱
                if (!(StringUtils.isNull(jsonToBean.getEmail()))) {
                    userEntity.setEmail(jsonToBean.getEmail());
                }
                // 职位
                if (!(StringUtils.isNull(jsonToBean.getPosition()))) {
                    userEntity.setPositionId(jsonToBean.getPosition());
                }
                // 头像
                userEntity.setHeadIcon("/api/file/Image/userAvatar/001.png");
                // 性别
                userEntity.setGender(3);
                // 状态
                userEntity.setEnabledMark(1);
                // The secret key is generated first because both password steps below depend on
                // it.
                userEntity.setSecretkey(RandomUtil.uuId());
                // 设置默认密码
                userEntity.setPassword(userService.getDefaultPassword(userEntity.getSecretkey()));
                // Salts and hashes the default password: with password "Abc" and key "XY", the
                // stored value is the MD5 of "abcxy".
                userEntity.setPassword(Md5Util.getStringMd5(userEntity.getPassword().toLowerCase() + userEntity.getSecretkey().toLowerCase()));
                userEntity.setIsAdministrator(0);
                userEntity.setCreatorUserId(userProvider.get().getUserId());
                userEntity.setRoleId(roleId);
                // Saves using the userid-derived id as the key.
                userService.saveOrUpdateCommon(userEntity.getId(), userEntity);
                userEntityList.add(userEntity);
            }
        }
        return userEntityList;
    }
}
