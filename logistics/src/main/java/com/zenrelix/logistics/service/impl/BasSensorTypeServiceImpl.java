/*
 * Sensor type records are looked up through MyBatis-Plus query wrappers built from the request's
 * pagination filters, then read, saved, updated or removed through the inherited ServiceImpl
 * helpers. Both list methods build the same wrapper in the same order: an optional authorization
 * condition first, then LIKE filters, then the fixed enabled and not-deleted checks, then
 * ordering. getTypeList then returns either one page or every match. The single-record read
 * applies the same enabled and not-deleted checks as the lists.
 */
package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSensorTypeEntity;
import com.zenrelix.logistics.mapper.BasSensorTypeMapper;
import com.zenrelix.logistics.model.bassensortype.BasSensorTypePagination;
import com.zenrelix.logistics.service.BasSensorTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bound to BasSensorTypeMapper. ServiceImpl supplies list, page, getOne, save,
 * updateById and removeById, which the methods here call with their own wrappers.
 */
@Service
public class BasSensorTypeServiceImpl extends ServiceImpl<BasSensorTypeMapper,BasSensorTypeEntity> implements BasSensorTypeService {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns every enabled, non-deleted sensor type matching the filters in the pagination
     * object. The currentPage and pageSize values are not used, so no paging happens here.
     */
    @Override
    public List<BasSensorTypeEntity> getList(BasSensorTypePagination basSensorTypePagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basSensorTypeNum = 0;
        QueryWrapper<BasSensorTypeEntity> basSensorTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        // The jsbos-origin request header picks the client kind: only the exact value "pc" counts
        // as PC, and any other value goes down the app branch.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        // The two branches differ only in which local flag gates them. Both are skipped for
        // administrators. When a branch runs, the authorize service receives the current wrapper,
        // the menu id and the "basSensorType" key.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            // An empty authorization condition means the user may see no rows, so an empty list
            // returns before any query runs.
            if(ObjectUtil.isEmpty(basSensorTypeObj)) {
                return new ArrayList<>();
            }else {
                // The returned object replaces the wrapper, so every later filter is added on top
                // of the permission condition.
                basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
                basSensorTypeNum++;
            }
        }else if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            if(ObjectUtil.isEmpty(basSensorTypeObj)) {
                return new ArrayList<>();
            }else {
                basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
                basSensorTypeNum++;
            }
        }

        // Each non-empty filter adds a LIKE on its column, which MyBatis-Plus wraps as %value%,
        // and the filters are ANDed. For example, sensorTypeCode "T1" matches codes such as
        // "AT10". Empty or null filters add nothing.
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeCode())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeCode, basSensorTypePagination.getSensorTypeCode());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeName())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeName, basSensorTypePagination.getSensorTypeName());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeSchema())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeSchema, basSensorTypePagination.getSensorTypeSchema());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeNote())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeNote, basSensorTypePagination.getSensorTypeNote());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getDescription())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getDescription, basSensorTypePagination.getDescription());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getCreatorUserId())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getCreatorUserId, basSensorTypePagination.getCreatorUserId());
        }
        // These two equality checks are always added. Disabled or soft-deleted rows never appear,
        // even when no filter is given.
        basSensorTypeQueryWrapper.lambda().eq(BasSensorTypeEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        basSensorTypeQueryWrapper.lambda().eq(BasSensorTypeEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());
        // The id IN clause is added only when the id list has entries. An empty IN list would
        // produce invalid SQL.
        if (AllIdList.size() > 0) {
            basSensorTypeQueryWrapper.lambda().in(BasSensorTypeEntity::getId, AllIdList);
        }
        // Without a sort field, rows come back newest-id first. The lambda form lets MyBatis-Plus
        // resolve the id column.
        if (StringUtils.isEmpty(basSensorTypePagination.getSidx())) {
            basSensorTypeQueryWrapper.lambda().orderByDesc(BasSensorTypeEntity::getId);
        }
        else {
            try {
                String sidx = basSensorTypePagination.getSidx();
                BasSensorTypeEntity basSensorTypeEntity = new BasSensorTypeEntity();
                // sidx must be the Java field name declared on BasSensorTypeEntity, not a column
                // name. The field's @TableField value supplies the column used in ORDER BY.
                Field declaredField = basSensorTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // The direction is ascending only when sort equals "asc" ignoring case, so "ASC"
                // and "Asc" both sort ascending. Any other value sorts descending.
                basSensorTypeQueryWrapper = "asc".equals(basSensorTypePagination.getSort().toLowerCase()) ?
                        basSensorTypeQueryWrapper.orderByAsc(value): basSensorTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown sidx is logged and skipped, and the query runs with no ORDER BY
                // clause.
                e.printStackTrace();
            }
        }

        return this.list(basSensorTypeQueryWrapper);
    }

    /**
     * Builds the same wrapper as getList, using the same authorization, filter, flag and ordering
     * steps. dataType then chooses the output: "0" returns one page and records the total on the
     * pagination object, while any other value, including null, returns all matches.
     */
    @Override
    public List<BasSensorTypeEntity> getTypeList(BasSensorTypePagination basSensorTypePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basSensorTypeNum = 0;
        QueryWrapper<BasSensorTypeEntity> basSensorTypeQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            if(ObjectUtil.isEmpty(basSensorTypeObj)) {
                return new ArrayList<>();
            }else {
                basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
                basSensorTypeNum++;
            }
        }else if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object basSensorTypeObj = authorizeService.getCondition(new AuthorizeConditionModel(basSensorTypeQueryWrapper, basSensorTypePagination.getMenuId(), "basSensorType"));
            if(ObjectUtil.isEmpty(basSensorTypeObj)) {
                return new ArrayList<>();
            }else {
                basSensorTypeQueryWrapper = (QueryWrapper<BasSensorTypeEntity>) basSensorTypeObj;
                basSensorTypeNum++;
            }
        }

        // The same six LIKE filters as getList, in the same order. Keep the two methods in step
        // when adding a filter.
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeCode())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeCode, basSensorTypePagination.getSensorTypeCode());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeName())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeName, basSensorTypePagination.getSensorTypeName());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeSchema())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeSchema, basSensorTypePagination.getSensorTypeSchema());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getSensorTypeNote())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getSensorTypeNote, basSensorTypePagination.getSensorTypeNote());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getDescription())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getDescription, basSensorTypePagination.getDescription());
        }
        if (StringUtils.isNotEmpty(basSensorTypePagination.getCreatorUserId())) {
            basSensorTypeNum++;
            basSensorTypeQueryWrapper.lambda().like(BasSensorTypeEntity::getCreatorUserId, basSensorTypePagination.getCreatorUserId());
        }
        basSensorTypeQueryWrapper.lambda().eq(BasSensorTypeEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        basSensorTypeQueryWrapper.lambda().eq(BasSensorTypeEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        if (AllIdList.size() > 0) {
            basSensorTypeQueryWrapper.lambda().in(BasSensorTypeEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(basSensorTypePagination.getSidx())) {
            basSensorTypeQueryWrapper.lambda().orderByDesc(BasSensorTypeEntity::getId);
        } else {
            try {
                String sidx = basSensorTypePagination.getSidx();
                BasSensorTypeEntity basSensorTypeEntity = new BasSensorTypeEntity();
                Field declaredField = basSensorTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                basSensorTypeQueryWrapper = "asc".equals(basSensorTypePagination.getSort().toLowerCase()) ?
                        basSensorTypeQueryWrapper.orderByAsc(value) : basSensorTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //根据条件展示页数 or 展示的数据行数 要查询的全部数据
        if ("0".equals(dataType)) {
            // When this condition holds, the page query runs. Otherwise an empty page with a total
            // of zero goes back without touching the database.
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                // currentPage and pageSize come straight from the request. The page query runs a
                // count query plus a limited select. For example, page 2 of size 10 selects rows
                // 11 to 20 and reports the full match count.
                Page<BasSensorTypeEntity> page = new Page<>(basSensorTypePagination.getCurrentPage(), basSensorTypePagination.getPageSize());
                IPage<BasSensorTypeEntity> userIPage = this.page(page, basSensorTypeQueryWrapper);
                // setData stores the records and total on the pagination object and returns the
                // record list, so callers read the total from that object.
                return basSensorTypePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BasSensorTypeEntity> list = new ArrayList<>();
                return basSensorTypePagination.setData(list, list.size());
            }
        } else {
            // Any dataType other than "0" returns every match in the chosen order, ignoring
            // currentPage and pageSize.
            return this.list(basSensorTypeQueryWrapper);
        }
    }

    /**
     * Looks up one sensor type by id. It returns null when the id is missing, disabled or
     * soft-deleted, so a stored but disabled record reads as absent.
     */
    @Override
    public BasSensorTypeEntity getInfo(String id) {
        QueryWrapper<BasSensorTypeEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(BasSensorTypeEntity::getId,id);
        queryWrapper.lambda().eq(BasSensorTypeEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSensorTypeEntity::getDeleteMark,DeleteMarkEnum.NOT_DELETE.getCode());
        // getOne with a wrapper throws if more than one row matches. Since id is the key, at most
        // one row is expected.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BasSensorTypeEntity entity) {
        // The entity is inserted as given. No checks run here on duplicate codes or on the enabled
        // and delete flags.
        this.save(entity);
    }

    @Override
    public boolean update(String id, BasSensorTypeEntity entity) {
        // The path id overwrites any id in the entity, so the row updated is always the one named
        // by id. The boolean reports whether the update succeeded.
        entity.setId(id);
        return  this.updateById(entity);
    }

    @Override
    public void delete(BasSensorTypeEntity entity) {
        // A null entity is ignored without error. Otherwise removal goes by the entity's id alone,
        // and its other fields are not checked.
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }

}
