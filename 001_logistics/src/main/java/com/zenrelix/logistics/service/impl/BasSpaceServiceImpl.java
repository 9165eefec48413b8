package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.mapper.BasSpaceMapper;
import com.zenrelix.logistics.model.basspace.BasSpaceCrForm;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 空间实现
 *
 */
@Service
public class BasSpaceServiceImpl extends ServiceImpl<BasSpaceMapper, BasSpaceEntity> implements BasSpaceService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private UserService userService;
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private OrganizeService organizeService;

    @Override
    public List<BasSpaceEntity> getList(BasSpacePagination basSpacePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int basSpaceNum = 0;
        QueryWrapper<BasSpaceEntity> basSpaceQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client type comes from the jsbos-origin request header. Any value other than "pc",
        // or no header, is handled as an app request.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(basSpaceQueryWrapper, basSpacePagination.getMenuId(), "basSpace"));
            // An empty permission condition ends the query early with an empty list and leaves the
            // pagination totals untouched.
            if (ObjectUtil.isEmpty(basSpaceObj)) {
                return new ArrayList<>();
            }
            basSpaceQueryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(basSpaceQueryWrapper, basSpacePagination.getMenuId(), "basSpace"));
            if (ObjectUtil.isEmpty(basSpaceObj)) {
                return new ArrayList<>();
            }
            basSpaceQueryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }
        //查询条件
        if (StringUtil.isNotEmpty(basSpacePagination.getOrgId())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getOrgId, basSpacePagination.getOrgId());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getParentId())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getParentId, basSpacePagination.getParentId());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getSpaceType())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getSpaceType, basSpacePagination.getSpaceType());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getSpaceName())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getSpaceName, basSpacePagination.getSpaceName());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getSpaceNote())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getSpaceNote, basSpacePagination.getSpaceNote());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getAreId())) {
            basSpaceNum++;
            // The area id filter is applied to the orgId column as a LIKE match.
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getOrgId, basSpacePagination.getAreId());
        }
        // Every query in this class keeps only rows with enabled mark 1 and delete mark 1, so rows
        // outside those values never show up in lists, trees or counts.
        basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        if (AllIdList.size() > 0) {
            basSpaceQueryWrapper.lambda().in(BasSpaceEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(basSpacePagination.getSidx())) {
            basSpaceQueryWrapper.lambda().orderByDesc(BasSpaceEntity::getId);
        } else {
            //防sql注入（根据字段名，获取要排序的字段）
            try {
                String sidx = basSpacePagination.getSidx();
                BasSpaceEntity basSpaceEntity = new BasSpaceEntity();
                // The sort field is looked up by its Java field name on the entity and then
                // replaced by the column name from its @TableField value, so only declared fields
                // can reach the ORDER BY clause.
                Field declaredField = basSpaceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                sidx = declaredField.getAnnotation(TableField.class).value();
                basSpaceQueryWrapper = "asc".equals(basSpacePagination.getSort().toLowerCase()) ? basSpaceQueryWrapper.orderByAsc(sidx) : basSpaceQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        // total stays 0 in this method, so this condition always holds and the paged query always
        // runs.
        if ((total > 0 && AllIdList.size() > 0 ) || total == 0) {
            // Page numbers and sizes go straight to MyBatis-Plus paging, and the total it counts
            // is written back into the pagination object.
            Page<BasSpaceEntity> page = new Page<>(basSpacePagination.getCurrentPage(), basSpacePagination.getPageSize());
            IPage<BasSpaceEntity> userIPage = this.page(page, basSpaceQueryWrapper);
            return basSpacePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<BasSpaceEntity> list = new ArrayList<>();
            return basSpacePagination.setData(list,list.size());
        }
    }

    @Override
    public List<BasSpaceEntity> getListByOrg(String orgId) {
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        // A null orgId becomes an "= null" condition here, which matches no rows in SQL.
        queryWrapper.lambda().eq(BasSpaceEntity::getOrgId, orgId);
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        return this.list(queryWrapper);
    }

    @Override
    public List<BasSpaceCrForm> getSpaceAndParentListByOrg(String orgId) {
        LambdaQueryWrapper<BasSpaceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(BasSpaceEntity::getOrgId, orgId);
        queryWrapper.eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        List<BasSpaceEntity> list = this.list(queryWrapper);
        Map<String, BasSpaceEntity> entityMap = new HashMap<>();
        // If ids repeat, a later row with the same id replaces the earlier one in the map.
        list.stream().forEach(item -> entityMap.put(item.getId(), item));
        recursionParent(entityMap, list);
        // The query list is reused to hold the result. Its rows come out in HashMap order, not in
        // query order, and each id appears only once.
        list.clear();
        entityMap.forEach((key, value) -> list.add(value));
        List<BasSpaceCrForm> listVO = JsonUtil.getJsonToList(list, BasSpaceCrForm.class);
        return listVO;
    }

    @Override
    public List<BasSpaceCrForm> getSpaceAndParentListByIds(String[] ids) {
        LambdaQueryWrapper<BasSpaceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        queryWrapper.in(BasSpaceEntity::getId, ids);
        List<BasSpaceEntity> list = this.list(queryWrapper);
        Map<String, BasSpaceEntity> entityMap = new HashMap<>();
        list.stream().forEach(item -> entityMap.put(item.getId(), item));
        recursionParent(entityMap, list);
        list.clear();
        entityMap.forEach((key, value) -> list.add(value));
        List<BasSpaceCrForm> listVO = JsonUtil.getJsonToList(list, BasSpaceCrForm.class);
        return listVO;
    }


    /**
     * Adds every missing ancestor of the given rows to entityMap, keyed by id. The containsKey
     * check means an ancestor shared by many rows is fetched only once. The walk stops at an empty
     * parentId or at a parent that getInfo does not return because it is disabled, deleted or
     * absent.
     */
    public void recursionParent(Map<String, BasSpaceEntity> entityMap, List<BasSpaceEntity> infoList) {
        infoList.stream().forEach(item -> {
            if (StringUtil.isNotEmpty(item.getParentId())) {
                if (!entityMap.containsKey(item.getParentId())) {
                    BasSpaceEntity info = getInfo(item.getParentId());
                    if (info != null) {
                        entityMap.put(info.getId(), info);
                        if (StringUtil.isNotEmpty(info.getParentId())) {
                            List<BasSpaceEntity> infos = new ArrayList<>();
                            infos.add(info);
                            // The recursion climbs one level per call, so the depth equals the
                            // height of the space tree above the row.
                            recursionParent(entityMap, infos);
                        }
                    }
                }
            }
        });
    }

    @Override
    public List<BasSpaceEntity> getTypeList(BasSpacePagination basSpacePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int basSpaceNum = 0;
        QueryWrapper<BasSpaceEntity> basSpaceQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(basSpaceQueryWrapper, basSpacePagination.getMenuId(), "basSpace"));
            if (ObjectUtil.isEmpty(basSpaceObj)) {
                return new ArrayList<>();
            }
            basSpaceQueryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(basSpaceQueryWrapper, basSpacePagination.getMenuId(), "basSpace"));
            if (ObjectUtil.isEmpty(basSpaceObj)) {
                return new ArrayList<>();
            }
            basSpaceQueryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }
        //查询条件
        if (StringUtil.isNotEmpty(basSpacePagination.getParentId())) {
            basSpaceNum++;
            // Unlike getList, which matches parentId exactly, this one matches it with LIKE, so a
            // partial id also matches.
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getParentId, basSpacePagination.getParentId());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getSpaceType())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getSpaceType, basSpacePagination.getSpaceType());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getSpaceName())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getSpaceName, basSpacePagination.getSpaceName());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getSpaceNote())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getSpaceNote, basSpacePagination.getSpaceNote());
        }
        if (StringUtil.isNotEmpty(basSpacePagination.getAreId())) {
            basSpaceNum++;
            basSpaceQueryWrapper.lambda().like(BasSpaceEntity::getOrgId, basSpacePagination.getAreId());
        }
        basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        if (AllIdList.size() > 0) {
            basSpaceQueryWrapper.lambda().in(BasSpaceEntity::getId, AllIdList);
        }
        basSpaceQueryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        //排序
        if (StringUtil.isEmpty(basSpacePagination.getSidx())) {
            basSpaceQueryWrapper.lambda().orderByDesc(BasSpaceEntity::getId);
        } else {
            //防sql注入（根据字段名，获取要排序的字段）
            try {
                String sidx = basSpacePagination.getSidx();
                BasSpaceEntity basSpaceEntity = new BasSpaceEntity();
                Field declaredField = basSpaceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                sidx = declaredField.getAnnotation(TableField.class).value();
                // A field name that is found still needs a sort direction. Only "asc" in any case
                // sorts ascending, and every other value sorts descending.
                basSpaceQueryWrapper = "asc".equals(basSpacePagination.getSort().toLowerCase()) ? basSpaceQueryWrapper.orderByAsc(sidx) : basSpaceQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }

        // dataType "0" gives one page and fills the pagination totals. Any other value, including
        // null, returns every matching row with no paging.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<BasSpaceEntity> page = new Page<>(basSpacePagination.getCurrentPage(), basSpacePagination.getPageSize());
                IPage<BasSpaceEntity> userIPage = this.page(page, basSpaceQueryWrapper);
                return basSpacePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BasSpaceEntity> list = new ArrayList<>();
                return basSpacePagination.setData(list, list.size());
            }
        } else {
            List<BasSpaceEntity> list = this.list(basSpaceQueryWrapper);
            return list;
        }
    }

    /**
     * Only enabled, undeleted rows are returned. If more than one row had the same id, getOne
     * would throw, because it is called without relaxing its single-row check.
     */
    @Override
    public BasSpaceEntity getInfo(String space_id) {
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSpaceEntity::getId, space_id);
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BasSpaceEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String space_id, BasSpaceEntity entity) {
        // The id from the path always overrides any id already set on the entity.
        entity.setId(space_id);
        return this.updateById(entity);
    }

    @Override
    public List<BasSpaceCrForm> getListTree(String parentId) {
        // Returns the node itself as the single root, with its subtree under it. The result is
        // null, not an empty list, when the node is not found.
        BasSpaceEntity info = getInfo(parentId);
        List<BasSpaceEntity> listByParentId = new ArrayList<>();
        listByParentId.add(info);
        if (!ObjectUtil.isEmpty(info)) {
            List<BasSpaceCrForm> listVO = JsonUtil.getJsonToList(listByParentId, BasSpaceCrForm.class);
            recursionTree(listVO);
            return listVO;
        }
        return null;
    }

    @Override
    public List<BasSpaceCrForm> getChildListTree(String parentId) {
        // Returns only the children as roots, each with its own subtree. The result is null when
        // there are none.
        List<BasSpaceEntity> listByParentId = getListByParentId(parentId);
        if (!CollectionUtils.isEmpty(listByParentId)) {
            List<BasSpaceCrForm> listVO = JsonUtil.getJsonToList(listByParentId, BasSpaceCrForm.class);
            recursionTree(listVO);
            return listVO;
        }
        return null;
    }

    /**
     * Walks down the tree depth first and sets children on each node. It runs one query per node,
     * so the query count grows with the size of the subtree. A node with no enabled, undeleted
     * children keeps its children unset rather than set to an empty list.
     */
    public void recursionTree(List<BasSpaceCrForm> returnList) {
        returnList.stream().forEach(item -> {
            List<BasSpaceEntity> listChild = getListByParentId(item.getId());
            if (!ObjectUtil.isEmpty(listChild)) {
                List<BasSpaceCrForm> listVO = JsonUtil.getJsonToList(listChild, BasSpaceCrForm.class);
                item.setChildren(listVO);
                recursionTree(listVO);
            }
        });
    }

    @Override
    public List<BasSpaceEntity> getListByParentId(String parentId) {
        QueryWrapper<BasSpaceEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();
        basDeviceTypeQueryWrapper.lambda().eq(BasSpaceEntity::getParentId, parentId);
        basDeviceTypeQueryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        List<BasSpaceEntity> list = this.list(basDeviceTypeQueryWrapper);
        return list;
    }

    @Override
    public void delete(BasSpaceEntity entity) {
        // A null entity is ignored without any error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Counts only enabled, undeleted direct children of parentId, not deeper descendants.
     */
    @Override
    public long selectSpaceCount(String parentId) {
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, 1).eq(BasSpaceEntity::getDeleteMark, 1);
        queryWrapper.lambda().eq(BasSpaceEntity::getParentId,parentId);
        return this.count(queryWrapper);
    }

    @Override
    public void selectValues(List<BasSpaceCrForm> outputVo) {
        // A null list is ignored. Null elements inside the list are not checked.
        if(ObjectUtil.isNull(outputVo)) return ;
        outputVo.stream().forEach(item ->{
            // Each row triggers separate lookups for its user, its organization and its parent
            // space. An item whose lookup finds nothing keeps that name field unset.
            UserEntity infoUser = userService.getInfo(item.getCreatorUserId());
            if(!ObjectUtil.isEmpty(infoUser)){
                item.setCreatorUserName(infoUser.getRealName());
            }

            OrganizeEntity info = organizeService.getInfo(item.getOrgId());
            if(!ObjectUtil.isEmpty(info)){
                item.setOrgName(info.getFullName());
            }

            BasSpaceEntity spaceInfo = this.getInfo(item.getParentId());
            if(!ObjectUtil.isEmpty(spaceInfo)){
                item.setParentName(spaceInfo.getSpaceName());
            }
            // The space type is turned into a label through the dictionary with this fixed id.
            item.setSpaceTypeName(generaterSwapUtil.getDicName(item.getSpaceType(),"418700807513313733"));


            // A missing time leaves its formatted field null instead of failing.
            item.setCreatorTimeFormat(ObjectUtil.isNull(item.getCreatorTime()) ? null : DateUtil.daFormat(item.getCreatorTime()));
            item.setLastModifyTimeFormat(ObjectUtil.isNull(item.getLastModifyTime()) ? null : DateUtil.daFormat(item.getLastModifyTime()));
        });
    }

    @Override
    public Map<String,String> getBasSpaceCache(String parentId){
        Map<String,String> basSpaceMap = new HashMap<>();
        BasSpaceEntity info = getInfo(parentId);
        List<BasSpaceEntity> listByParentId = new ArrayList<>();
        listByParentId.add(info);
        if (!ObjectUtil.isEmpty(info)) {
            // The starting node's own name is the first key, because recursion starts from an
            // empty prefix.
            recursionTree(listByParentId, basSpaceMap,"");
        }
        // An unknown or disabled parentId gives an empty map, not null.
        return basSpaceMap;
    }

    /**
     * Maps the path of names from the starting node to each id. The names are joined with no
     * separator, so a root "A" with a child "B" gives the key "AB". If two paths join to the same
     * text, the one visited later overwrites the earlier id.
     */
    public void recursionTree(List<BasSpaceEntity> listByParentId,Map<String,String> basSpaceMap,String key) {
        listByParentId.stream().forEach(item -> {
            String childKey = key + item.getSpaceName();
            basSpaceMap.put(childKey,item.getId());
            List<BasSpaceEntity> listChild = getListByParentId(item.getId());
            if (!ObjectUtil.isEmpty(listChild)) {
                recursionTree(listChild,basSpaceMap,childKey);
            }
        });
    }
}
