/*
 * Serves device-type records stored through MyBatis-Plus, with filtered lists, paged lists, single
 * lookups, basic writes and parent–child tree building. The two list methods build a QueryWrapper
 * in the same order: an optional permission condition, "like" filters taken from the pagination
 * object, the enabled and not-deleted filter, then ordering. The tree methods call
 * getListByParentId repeatedly to walk the hierarchy downward from a given node. Every read except
 * getTypeList's paging path ends in the inherited list or getOne calls.
 */
package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasDeviceTypeEntity;
import com.zenrelix.logistics.mapper.BasDeviceTypeMapper;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypeCrForm;
import com.zenrelix.logistics.model.basdevicetype.BasDeviceTypePagination;
import com.zenrelix.logistics.service.BasDeviceTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备类型
 *
 */
@Service
public class BasDeviceTypeServiceImpl extends ServiceImpl<BasDeviceTypeMapper, BasDeviceTypeEntity> implements BasDeviceTypeService {

    /**
     * Supplies the current user; its administrator flag decides whether the permission conditions
     * below apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds data-permission conditions for the menu given in the pagination object.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns every matching enabled, not-deleted device type with no paging; it applies the same
     * filters as getTypeList plus an ID "like" filter.
     */
    @Override
    public List<BasDeviceTypeEntity> getList(BasDeviceTypePagination basDeviceTypePagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int basDeviceTypeNum = 0;
        QueryWrapper<BasDeviceTypeEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // The "jsbos-origin" request header chooses the permission branch: the value "pc" selects
        // the PC check and any other value selects the app check.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");

        //修饰权限
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // getCondition receives the current wrapper, the menu ID and the "basDeviceType" key.
            // An empty result means the user has no data rights, so an empty list is returned at
            // once. Otherwise the returned object replaces the wrapper, and every later filter is
            // added to it.
            Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper,basDeviceTypePagination.getMenuId(),"basDeviceType"));
            if(ObjectUtil.isEmpty(basDeviceTypeObj)) return new ArrayList<>();
            basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
            basDeviceTypeNum++;
        }

        //修饰权限
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper,basDeviceTypePagination.getMenuId(),"basDeviceType"));
            if(ObjectUtil.isEmpty(basDeviceTypeObj)) return new ArrayList<>();
            basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
            basDeviceTypeNum++;
        }

        //关键字（ID）
        if (StringUtils.isNotEmpty(basDeviceTypePagination.getId())){
            basDeviceTypeNum++;
            // "like" gives a contains match, so a search for "12" also matches IDs such as "5120".
            basDeviceTypeQueryWrapper.lambda().like(BasDeviceTypeEntity::getId, basDeviceTypePagination.getId());
        }

        //设备类型编码
        if (StringUtils.isNotEmpty(basDeviceTypePagination.getDeviceTypeCode())){
            basDeviceTypeNum++;
            basDeviceTypeQueryWrapper.lambda().like(BasDeviceTypeEntity::getDeviceTypeCode, basDeviceTypePagination.getDeviceTypeCode());
        }

        //设备类型
        if (StringUtils.isNotEmpty(basDeviceTypePagination.getDeviceTypeName())){
            basDeviceTypeNum++;
            basDeviceTypeQueryWrapper.lambda().like(BasDeviceTypeEntity::getDeviceTypeName, basDeviceTypePagination.getDeviceTypeName());
        }


        //按启用标记和删除标记过滤
        basDeviceTypeQueryWrapper.lambda().eq(BasDeviceTypeEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode()).eq(BasDeviceTypeEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());

        if (AllIdList.size() > 0) basDeviceTypeQueryWrapper.lambda().in(BasDeviceTypeEntity::getId, AllIdList);
        //排序
        if(StringUtils.isEmpty(basDeviceTypePagination.getSidx())){
            // With no sort field given, results are ordered by ID in descending order.
            basDeviceTypeQueryWrapper.lambda().orderByDesc(BasDeviceTypeEntity::getId);
        }else {
            try {
                String sidx = basDeviceTypePagination.getSidx();
                BasDeviceTypeEntity basDeviceTypeEntity = new BasDeviceTypeEntity();
                // sidx must be the exact Java field name on BasDeviceTypeEntity. Its @TableField
                // value supplies the column name used in ORDER BY, so a client never passes a
                // column name directly.
                Field declaredField = basDeviceTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();

                // The sort direction is case-insensitive. For example, sidx "deviceTypeName" with
                // sort "ASC" orders ascending by that field's mapped column, and any value other
                // than "asc" sorts descending.
                basDeviceTypeQueryWrapper = "asc".equals(basDeviceTypePagination.getSort().toLowerCase())?
                        basDeviceTypeQueryWrapper.orderByAsc(value) : basDeviceTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e){
                // An unknown sidx is only printed here, so the query runs with no ORDER BY instead
                // of failing.
                e.printStackTrace();
            }
        }
        return this.list(basDeviceTypeQueryWrapper);
    }

    /**
     * Returns a one-element list holding the node itself, with its descendants nested under
     * children, or null when the ID matches no enabled, not-deleted record.
     */
    @Override
    public List<BasDeviceTypeCrForm> getListTree(String parentId) {
        BasDeviceTypeEntity info = getInfo(parentId);
        List<BasDeviceTypeEntity> listByParentId = new ArrayList<>();
        listByParentId.add(info);
        if (!ObjectUtil.isEmpty(info)) {
            List<BasDeviceTypeCrForm> listVO = JsonUtil.getJsonToList(listByParentId, BasDeviceTypeCrForm.class);
            recursionTree(listVO);
            return listVO;
        }
        return null;
    }

    /**
     * Collects the IDs of all descendants of parentId. Unlike getListTree, the result leaves out
     * parentId itself.
     */
    @Override
    public List<String> getListTreeId(String parentId) {
        List<String> listByParentId = getListByParentId(parentId).stream().map(item -> item.getId()).collect(Collectors.toList());
        return recursionTreeId(listByParentId);
    }

    /**
     * Fills children in place, depth first: each item's child list is attached before recursion,
     * so the nested objects passed down are the same ones the caller already holds. Recursion
     * stops at nodes with no enabled, not-deleted children, and a disabled node hides its whole
     * subtree.
     */
    public void recursionTree(List<BasDeviceTypeCrForm> listVO) {
        listVO.stream().forEach(item -> {
            List<BasDeviceTypeEntity> listByParentId = getListByParentId(item.getId());
            if (!ObjectUtil.isEmpty(listByParentId)) {
                List<BasDeviceTypeCrForm> listVOS = JsonUtil.getJsonToList(listByParentId, BasDeviceTypeCrForm.class);
                item.setChildren(listVOS);
                recursionTree(listVOS);
            } else {
                return;
            }
        });
    }

    /**
     * Returns the given IDs followed by their descendants, one level group at a time. For example,
     * if A has children B and C and B has child D, calling this with [A] gives [A, B, C, D]: first
     * A, then the result for [B, C], which is [B, C, D].
     */
    public List<String> recursionTreeId(List<String> returnList) {
        List<String> returnIds = new ArrayList<>();
        returnIds.addAll(returnList);
        for (String itemId : returnList) {
            List<BasDeviceTypeEntity> listByParentId = getListByParentId(itemId);
            if (!ObjectUtil.isEmpty(listByParentId)) {
                List<String> listVOS = JsonUtil.getJsonToList(listByParentId, BasDeviceTypeCrForm.class).stream().map(itemList -> itemList.getId()).collect(Collectors.toList());
                // 子级及其所有后代的ID
                returnIds.addAll(recursionTreeId(listVOS));
            }
        }
        return returnIds;
    }


    @Override
    public List<BasDeviceTypeEntity> getListByParentId(String parentId){
        QueryWrapper<BasDeviceTypeEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();
        // Only enabled, not-deleted children are returned, and the tree methods rely on this to
        // prune disabled branches.
        basDeviceTypeQueryWrapper.lambda().eq(BasDeviceTypeEntity::getParentId,parentId).eq(BasDeviceTypeEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode()).eq(BasDeviceTypeEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        return this.list(basDeviceTypeQueryWrapper);
    }

    /**
     * Like getList, but with no ID filter. A dataType of "0" returns one page through the
     * pagination object, and any other value returns the full filtered list.
     */
    @Override
    public List<BasDeviceTypeEntity> getTypeList(BasDeviceTypePagination basDeviceTypePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basDeviceTypeNum = 0;
        QueryWrapper<BasDeviceTypeEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");

        //修饰权限
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper,basDeviceTypePagination.getMenuId(),"basDeviceType"));
            if(ObjectUtil.isEmpty(basDeviceTypeObj)) return new ArrayList<>();
            basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
            basDeviceTypeNum++;
        }

        //修饰权限
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object basDeviceTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basDeviceTypeQueryWrapper,basDeviceTypePagination.getMenuId(),"basDeviceType"));
            if(ObjectUtil.isEmpty(basDeviceTypeObj)) return new ArrayList<>();
            basDeviceTypeQueryWrapper = (QueryWrapper<BasDeviceTypeEntity>) basDeviceTypeObj;
            basDeviceTypeNum++;
        }

        //设备类型编码
        if (StringUtils.isNotEmpty(basDeviceTypePagination.getDeviceTypeCode())){
            basDeviceTypeNum++;
            basDeviceTypeQueryWrapper.lambda().like(BasDeviceTypeEntity::getDeviceTypeCode, basDeviceTypePagination.getDeviceTypeCode());
        }

        //设备类型
        if (StringUtils.isNotEmpty(basDeviceTypePagination.getDeviceTypeName())){
            basDeviceTypeNum++;
            basDeviceTypeQueryWrapper.lambda().like(BasDeviceTypeEntity::getDeviceTypeName, basDeviceTypePagination.getDeviceTypeName());
        }


        //按启用标记和删除标记过滤
        basDeviceTypeQueryWrapper.lambda().eq(BasDeviceTypeEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode()).eq(BasDeviceTypeEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());

        if (AllIdList.size() > 0) basDeviceTypeQueryWrapper.lambda().in(BasDeviceTypeEntity::getId, AllIdList);
        //排序
        if(StringUtils.isEmpty(basDeviceTypePagination.getSidx())){
            basDeviceTypeQueryWrapper.lambda().orderByDesc(BasDeviceTypeEntity::getId);
        }else {
            try {
                String sidx = basDeviceTypePagination.getSidx();
                BasDeviceTypeEntity basDeviceTypeEntity = new BasDeviceTypeEntity();
                Field declaredField = basDeviceTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();

                basDeviceTypeQueryWrapper = "asc".equals(basDeviceTypePagination.getSort().toLowerCase())?
                        basDeviceTypeQueryWrapper.orderByAsc(value) : basDeviceTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e){
                e.printStackTrace();
            }
        }
        if("0".equals(dataType)){
            //数据返回
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // Page numbers and size come from the pagination object. The page call fills both
                // the records and the total count.
                Page<BasDeviceTypeEntity> page = new Page<>(basDeviceTypePagination.getCurrentPage(), basDeviceTypePagination.getPageSize());
                IPage<BasDeviceTypeEntity> userIPage = this.page(page, basDeviceTypeQueryWrapper);
                // The page records and total are handed to the pagination object, and whatever
                // setData returns is passed back to the caller.
                return basDeviceTypePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<BasDeviceTypeEntity> list = new ArrayList<>();
            return basDeviceTypePagination.setData(list, list.size());
        }else {
            return this.list(basDeviceTypeQueryWrapper);
        }
    }
    /**
     * Looks up one device type by ID, but only if it is enabled and not deleted; otherwise the
     * result is null. MyBatis-Plus getOne throws if more than one row matches.
     */
    @Override
    public BasDeviceTypeEntity getInfo(String device_type_id){
        QueryWrapper<BasDeviceTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasDeviceTypeEntity::getId, device_type_id);
        queryWrapper.lambda().eq(BasDeviceTypeEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode()).eq(BasDeviceTypeEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());
         return this.getOne(queryWrapper);
    }

    @Override
    public void create(BasDeviceTypeEntity entity){
        this.save(entity);
    }

    /**
     * The ID argument overwrites any ID already set on the entity, so the path value decides which
     * row is updated. The result is true only when updateById reports that a row changed.
     */
    @Override
    public boolean update(String device_type_id, BasDeviceTypeEntity entity){
        entity.setId(device_type_id);
        return this.updateById(entity);
    }

    @Override
    public void delete(BasDeviceTypeEntity entity){
        if(entity != null){
            this.removeById(entity.getId());
        }
    }
}
