/*
 * Caches, per corp id, the stored links between WeChat Work departments and users (WxCp objects)
 * and the local organizes, positions and users, and answers lookups against those caches during a
 * sync. initData loads only department links, while initDataByUser reloads department links, the
 * positions of linked departments, user links, the linked users keyed four ways and the default
 * role id. The lookups and convertPosition only read these maps, so one of the init methods must
 * run for the corp first. The maps are instance state of one Spring bean and are replaced on each
 * init. The other methods build unsaved link entities, derive account and code values from a
 * WxCpUser, merge comma-separated id lists and fill role and group ids from stored relations.
 */
package com.zenrelix.system.external.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.message.util.SynThirdConsts;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PositionEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.PositionService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import me.chanjar.weixin.cp.bean.WxCpUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

// 验证唯一性工具类
@Component
@Data
public class WxCpCorpValidateUtil {
    //region Autowired
    @Autowired
    private SynThirdInfoService synThirdInfoService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    PositionService positionService;

    @Autowired
    private RoleService roleService;
    @Autowired
    private UserRelationService userRelationService;
    //endregion

    // 部门的缓存
    Map<String, SynThirdInfoEntity> thirdCorpOrgMap = new HashMap();

    Map<String, OrganizeEntity> organizeMap = new HashMap();



    /**
     * 用户信息的缓存
     *
     */
    // 数据缓存
    Map<String, SynThirdInfoEntity> thirdCorpUserMap = new HashMap();
    // 后台存在的用户信息KV
    Map<String, UserEntity> userIdMap = new HashMap();

    // 后台存在的用户信息KV
    Map<String, UserEntity> accountMap = new HashMap();
    // 后台存在的用户信息KV
    Map<String, UserEntity> phoneMap = new HashMap();
    // 后台存在的用户信息KV
    Map<String, UserEntity> emailMap = new HashMap();

    // 岗位缓存
    Map<String, PositionEntity> positionIdMap = new HashMap();

    // 默认的简单用户角色
    String defaultRoleId = "";


    public WxCpCorpValidateUtil() {}

    //
    // 取默认的企业数据
    //
    public void initData(String corpId) {
        // 取机构已同步数据
        List<SynThirdInfoEntity> thirdList = synThirdInfoService.getListByCrop(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, corpId);
        // Cleared before refilling so links from a previously loaded corp cannot answer lookups
        // for this one; when the query returns nothing the map simply stays empty.
        thirdCorpOrgMap.clear();
        if (StringUtils.isNotEmpty(thirdList)) {
            for (SynThirdInfoEntity entity : thirdList) {
                // Keyed by the third-party department id; if two records share that id, the later
                // one in the list wins.
                thirdCorpOrgMap.put(entity.getThirdObjectId(), entity);
            }
        }
    }

    //
    // 取默认的企业数据
    //
    public void initDataByUser(String corpId) {
        //
        // 部门
        // 取部门已同步数据
        List<SynThirdInfoEntity> orgThirdList = synThirdInfoService.getListByCrop(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_ORG, corpId);
        // Same reload as initData, repeated here because this method also needs the local org ids
        // of the linked departments.
        thirdCorpOrgMap.clear();

        List<String> orgIds = new ArrayList<>();
        if (StringUtils.isNotEmpty(orgThirdList)) {
            for (SynThirdInfoEntity entity : orgThirdList) {
                thirdCorpOrgMap.put(entity.getThirdObjectId(), entity);
                // Collects local organize ids so the position query below is limited to
                // departments that have a sync link.
                orgIds.add(entity.getSystemObjectId());
            }
        }

        // 根据部门ids，查询岗位，对比
        List<PositionEntity> positionList = positionService.getListByOrgIds(orgIds);
        // Positions are rebuilt from the freshly collected org ids, so stale entries from another
        // corp are dropped.
        positionIdMap.clear();

        if (StringUtils.isNotEmpty(positionList)) {
            for (PositionEntity entity : positionList) {
                // Key is full name, a slash, then organize id, for example "Engineer/org-7"; this
                // matches the raw keys that convertPosition reads from a user's position field.
                positionIdMap.put(entity.getFullName() + "/" + entity.getOrganizeId(), entity);
            }
        }

        //
        // 用户
        //
        List<SynThirdInfoEntity> thirdList = synThirdInfoService.getListByCrop(SynThirdConsts.THIRD_TYPE_QY, SynThirdConsts.DATA_TYPE_USER, corpId);
        thirdCorpUserMap.clear();

        List<String> userIds = new ArrayList<>();
        if (StringUtils.isNotEmpty(thirdList)) {
            for (SynThirdInfoEntity entity : thirdList) {

                // A third-party id such as "x/y/u100" is stored under "u100", so
                // getThirdCorpUserByThirdId must be called with the bare user id.
                if (StringUtils.isNotEmpty(entity.getThirdObjectId()) && entity.getThirdObjectId().contains("/")) {
                    // 含"/"时取最后一段作为第三方用户id
                    String thirdObjectId = entity.getThirdObjectId().substring(entity.getThirdObjectId().lastIndexOf("/")+1);
                    thirdCorpUserMap.put(thirdObjectId, entity);
                }
                else
                    thirdCorpUserMap.put(entity.getThirdObjectId(), entity);

                // Every link contributes its local user id, whether or not its third id held a
                // slash.
                userIds.add(entity.getSystemObjectId());
            }
        }

        // 根据用户ids，查询用户，对比
        List<UserEntity> userList = userService.getUserByIds(userIds);
        // All four user indexes are cleared together so they always describe the same set of
        // users.
        userIdMap.clear();
        accountMap.clear();
        phoneMap.clear();
        emailMap.clear();

        if (StringUtils.isNotEmpty(userList)) {
            for (UserEntity entity : userList) {
                userIdMap.put(entity.getId(), entity);
                // A user is indexed under account, phone and email; a null or repeated value is
                // still put, and a later user with the same value replaces the earlier one.
                accountMap.put(entity.getAccount(), entity);
                phoneMap.put(entity.getMobilePhone(), entity);
                emailMap.put(entity.getEmail(), entity);
            }
        }

        // 默认简单用户角色
        List<RoleEntity> roleList = roleService.getListByEnCode("SimpleUser");
        // If no role has this code, defaultRoleId keeps whatever value it held before (initially
        // empty); if several match, the first is used.
        if (CollectionUtil.isNotEmpty(roleList)) {
            defaultRoleId = roleList.get(0).getId();
        }
    }



    //region 同步企业组织相关
    // 第三方id有已同步关联的记录？
    public SynThirdInfoEntity getThirdCorpOrgByThirdId(String thirdObjid) {
        // Pure cache lookup: returns null for an id that has no link loaded, without querying
        // storage.
        if (thirdCorpOrgMap.containsKey(thirdObjid))
            return thirdCorpOrgMap.get(thirdObjid);
        return null;
    }

    //
    // 返回新建的部门同步实体
    //
    public SynThirdInfoEntity newSynThirdInfoForWxDept(String corpId, String thirdObjid) {

        // Builds an unsaved link record with a fresh random id; the caller is expected to fill the
        // local object id and persist it.
        SynThirdInfoEntity synThirdInfoEntity = new SynThirdInfoEntity();
        synThirdInfoEntity.setId(RandomUtil.uuId());
        synThirdInfoEntity.setCropId(corpId); // 企业微信的企业id
        synThirdInfoEntity.setThirdType(Integer.valueOf(SynThirdConsts.THIRD_TYPE_QY)); // 微信
        synThirdInfoEntity.setDataType(Integer.valueOf(SynThirdConsts.DATA_TYPE_ORG)); // 部门
        synThirdInfoEntity.setThirdObjectId(thirdObjid); // 部门id
        return synThirdInfoEntity;
    }

    //endregion

    //region 同步人员相关

    public String getAccount(WxCpUser wxCpUser) {
        //region 取默认的登录信息：电话>邮箱>登录名
        if (StringUtils.isNotEmpty(wxCpUser.getMobile()))
            return wxCpUser.getMobile();
        else if (StringUtils.isNotEmpty(wxCpUser.getEmail()))
            return wxCpUser.getEmail();
        else return wxCpUser.getUserId();
        //endregion
    }

    /**
     * Looks up by bare user id, since slash-qualified third ids were reduced to their last segment
     * at load time.
     */
    public SynThirdInfoEntity getThirdCorpUserByThirdId(String thirdObjid) {
        if (thirdCorpUserMap.containsKey(thirdObjid))
            return thirdCorpUserMap.get(thirdObjid);
        return null;
    }

    /**
     * 新增关联对象
     *
     * @param thirdObjid
     * @return
     */
    public SynThirdInfoEntity newSynThirdInfoForWxUser(String thirdObjid) {
        // Unlike the department version, no corp id is set on this record.
        SynThirdInfoEntity synThirdInfoEntity = new SynThirdInfoEntity();
        synThirdInfoEntity.setId(RandomUtil.uuId());
        synThirdInfoEntity.setThirdType(Integer.valueOf(SynThirdConsts.THIRD_TYPE_QY)); // 微信
        synThirdInfoEntity.setDataType(Integer.valueOf(SynThirdConsts.DATA_TYPE_USER)); // 用户
        synThirdInfoEntity.setThirdObjectId(thirdObjid); // 用户id
        return synThirdInfoEntity;
    }

    // 业务库中的用户信息
    // 登录名+手机+邮箱不能重复
    public UserEntity getUserEntity(String account, String phone, String email) {
        // 登录名？
        if (StringUtils.isNotEmpty(account) && accountMap.containsKey(account))
            return accountMap.get(account);
        // 电话?
        if (StringUtils.isNotEmpty(phone) && phoneMap.containsKey(phone))
            return phoneMap.get(phone);
        // 邮箱?
        if (StringUtils.isNotEmpty(email) && emailMap.containsKey(email))
            return emailMap.get(email);
        // Precedence is account, then phone, then email: with account "amy" and phone "138" both
        // cached for different users, the account match is returned.
        return null;
    }

    /**
     * Reads the local-id index built from linked users; null when the user was not linked.
     */
    public UserEntity getUserEntityByUserid(String userid) {
        if (userIdMap.containsKey(userid))
            return userIdMap.get(userid);
        return null;
    }
    /**
     * Same as getUserEntity but matches on account only.
     */
    public UserEntity getUserEntityByAccount(String account) {
        if (accountMap.containsKey(account))
            return accountMap.get(account);
        return null;
    }


    /**
     * Returns the text of the last extended attribute whose name contains 工号, or null when there
     * are no attributes or none match.
     */
    public String getCode(WxCpUser wxCpUser) {
        //
        // 缺少工号，根据企业微信的配置，自定义属性，加上“工号”
        //
        String value = null;
        //May be it extAttrs not contain code
        if(StringUtils.isNotEmpty(wxCpUser.getExtAttrs())){
            List<WxCpUser.Attr> extAttrs = wxCpUser.getExtAttrs();

            if ((extAttrs.size() != 0)) {
                for (WxCpUser.Attr attr : extAttrs) {
                    String name = attr.getName();

                    // Later matches overwrite earlier ones, so with two matching attributes the
                    // second value is returned.
                    if (StringUtils.isNotEmpty(name) && name.contains("工号")) {
                        value = attr.getTextValue();
                    }
                }
            }

        }

        return value;
    }

    // 合并去重组织信息
    public void mergeDistinctOrganize(UserEntity aEntity, UserEntity bEntity) {

        // Unions both users' comma-separated organize ids into aEntity, keeping first-seen order:
        // "a,b" and "b,c" give "a,b,c"; bEntity is left unchanged.
        String orgId1 = aEntity.getOrganizeId();
        String[] arr1 = StringUtils.isNotEmpty(orgId1) ? orgId1.split(",") : new String[]{};

        String orgId2 = bEntity.getOrganizeId();
        String[] arr2 = StringUtils.isNotEmpty(orgId2) ? orgId2.split(",") : new String[]{};

        String[] arrAll = ArrayUtil.addAll(arr1, arr2);
        String[] distinct = ArrayUtil.distinct(arrAll);

        String orgId3 = ArrayUtil.join(distinct, ",");
        aEntity.setOrganizeId(orgId3);
    }

    // 合并去重岗位信息
    public void mergeDistinctPosition(UserEntity aEntity, UserEntity bEntity) {
        // Same union as mergeDistinctOrganize, applied to position ids; two empty lists give an
        // empty string.
        String posId1 = aEntity.getPositionId();
        String[] posArr1 = StringUtils.isNotEmpty(posId1) ? posId1.split(",") : new String[]{};

        String posId2 = bEntity.getPositionId();
        String[] posArr2 = StringUtils.isNotEmpty(posId2) ? posId2.split(",") : new String[]{};

        String[] posArrAll = ArrayUtil.addAll(posArr1, posArr2);
        String[] distinctPos = ArrayUtil.distinct(posArrAll);

        String posId3 = ArrayUtil.join(distinctPos, ",");
        aEntity.setPositionId(posId3);
    }

    /**
     * 通过岗位键（岗位名称/部门id）获取业务库中的岗位信息
     *
     * @param poitionKey
     * @return
     */
    public PositionEntity getPositionByUserid(String poitionKey) {
        // Expects the name-slash-orgId key form built in initDataByUser, not a user id.
        if (positionIdMap.containsKey(poitionKey))
            return positionIdMap.get(poitionKey);
        return null;
    }

    //
    // 转换岗位
    //
    public void convertPosition(Map<String, PositionEntity> savePositionMap, UserEntity userEntity) {
        //
        //判断用户的岗位是否存在并保存，1，查询数据库确认岗位是否存在。2，根据名称确认岗位是否存在。
        //
        String positionId = userEntity.getPositionId();
        // On entry the field holds raw keys such as "Engineer/dept-9,Lead/dept-9"; on exit it
        // holds local position ids.
        String[] posArr = StringUtils.isNotEmpty(positionId) ? positionId.split(",") : new String[]{};


        int posLength = posArr.length;
        // One slot per key; keys that cannot be resolved leave a null slot, and nulls are removed
        // before joining.
        String[] positionIdArr = new String[posLength];
        for (var i = 0; i < posLength; i++) {
            String poitionKey = posArr[i];
            PositionEntity positionEntity = getPositionByUserid(poitionKey);
            // Resolution order: an existing cached position, then one already queued in
            // savePositionMap by an earlier user in this batch, then a new position, so each key
            // creates at most one new entity.
            if (ObjectUtil.isNotEmpty(positionEntity)) {
                // 防止重复插入
                positionIdArr[i] = positionEntity.getId();

            } else if (savePositionMap.containsKey(poitionKey)) {
                // 排除已加入的岗位
                positionIdArr[i] = savePositionMap.get(poitionKey).getId();

            } else if (poitionKey.contains("/")){
                // 新增
                String position = poitionKey.substring(0, poitionKey.lastIndexOf("/"));
                // Splits at the last slash: "Engineer/dept-9" becomes full name "Engineer" and
                // organize id "dept-9"; a key without a slash or with an empty name is dropped.
                String deptId = poitionKey.substring(poitionKey.lastIndexOf("/")+1);

                if (StringUtils.isNotEmpty(position)) {
                    PositionEntity posEntity = new PositionEntity();
                    posEntity.setId(RandomUtil.uuId());
                    posEntity.setFullName(position);
                    posEntity.setOrganizeId(deptId);
                    // The new position is only queued in savePositionMap; the caller must insert
                    // it for the returned id to be valid.
                    posEntity.setSortCode(0L);

                    // 用于插入岗位
                    savePositionMap.put(poitionKey, posEntity);

                    // 用于插入用户用
                    positionIdArr[i] = posEntity.getId();
                }
            }
        }

        // 拼接转换后的岗位id
        String posId3 = ArrayUtil.join(ArrayUtil.removeNull(positionIdArr), ",");
        // For example "Engineer/dept-9,Bad" becomes the id of Engineer alone, because "Bad" has no
        // slash.
        userEntity.setPositionId(posId3);
    }

    // 从已存的用户关系中取角色和分组
    public void setUserRelation(UserEntity userEntity) {
        String organizeIds = "";
        String positionIds = "";

        String roleIds = "";
        String groupIds = "";


        // 取已存的
        List<UserRelationEntity> relationList = userRelationService.getListByUserId(userEntity.getId());

        // Only Role and Group relations are kept, each id followed by a comma, for example
        // "r1,r2,"; other types are ignored.
        if (StringUtils.isNotEmpty(relationList)) {
            for (var item : relationList) {
                switch (item.getObjectType()) {
                    case "Role":
                        roleIds += item.getObjectId() + ",";
                        break;
                    case "Group":
                        groupIds += item.getObjectId() + ",";
                        break;
                    default:
                        break;
                }
            }
        }

        // Overwrites any role and group ids already on the entity, with empty strings when no
        // relations are stored.
        userEntity.setRoleId(roleIds);
        userEntity.setGroupId(groupIds);
    }
    //endregion
}
