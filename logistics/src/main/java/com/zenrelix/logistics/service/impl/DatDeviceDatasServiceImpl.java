/*
 * Lists, reads, creates, updates and deletes device data records through the MyBatis-Plus service
 * base class. The two list methods build the same QueryWrapper in a fixed order: an optional
 * permission condition, then a substring match for each non-empty filter on the pagination object,
 * then an ordering, and only then run the query. getList always returns one page, storing the
 * records and total count on the pagination object. getTypeList does the same when dataType is "0"
 * and otherwise returns every matching row. The single-record methods act by primary key alone and
 * use no filters.
 */
package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.DatDeviceDatasEntity;
import com.zenrelix.logistics.mapper.DatDeviceDatasMapper;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasPagination;
import com.zenrelix.logistics.service.DatDeviceDatasService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备数据信息表
 */
@Service
public class DatDeviceDatasServiceImpl extends ServiceImpl<DatDeviceDatasMapper, DatDeviceDatasEntity> implements DatDeviceDatasService {
    /**
     * Gives the current user; the list methods read the administrator flag from it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Given the wrapper, a menu id and the key "datDeviceDatas", it returns a permission
     * condition; an empty result stops the list methods before any query runs.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Runs as filters, then ordering, then paging, and each step adds to the same wrapper; setData
     * stores the page records and total on the pagination object, and the list it returns goes
     * back to the caller.
     */
    @Override
    public List<DatDeviceDatasEntity> getList(DatDeviceDatasPagination datDeviceDatasPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int datDeviceDatasNum = 0;
        QueryWrapper<DatDeviceDatasEntity> datDeviceDatasQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        // Only a header value of exactly "pc" counts as the desktop client, and the check is
        // case-sensitive; any other value takes the app branch.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if (isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    datDeviceDatasQueryWrapper,
                    datDeviceDatasPagination.getMenuId(),
                    "datDeviceDatas"));
            // An empty condition means the user may see nothing, so an empty list is returned and
            // no query or count runs; the pagination object's data and total are left unset.
            if (ObjectUtil.isEmpty(datDeviceDatasObj)) {
                return new ArrayList<>();
            }
            // The permission condition replaces the fresh wrapper, so every filter added below is
            // joined with AND to it rather than replacing it.
            datDeviceDatasQueryWrapper = (QueryWrapper<DatDeviceDatasEntity>) datDeviceDatasObj;
            datDeviceDatasNum++;
        }
        if (!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    datDeviceDatasQueryWrapper,
                    datDeviceDatasPagination.getMenuId(),
                    "datDeviceDatas"));
            if (ObjectUtil.isEmpty(datDeviceDatasObj)) {
                return new ArrayList<>();
            }
            datDeviceDatasQueryWrapper = (QueryWrapper<DatDeviceDatasEntity>) datDeviceDatasObj;
            datDeviceDatasNum++;
        }




        // Each non-empty filter adds a LIKE '%value%' clause joined with AND, so it matches on a
        // substring; for example, a deviceId filter of "A1" also matches "XA12". A null or empty
        // value adds no clause.
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getSysId())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSysId, datDeviceDatasPagination.getSysId());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDeviceId())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDeviceId, datDeviceDatasPagination.getDeviceId());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getSensorId())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSensorId, datDeviceDatasPagination.getSensorId());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasTime())) {
            datDeviceDatasNum++;
            // The time is matched as text, so a partial time string matches every row whose stored
            // value contains it.
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasTime, datDeviceDatasPagination.getDatasTime());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasCheckCode())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasCheckCode, datDeviceDatasPagination.getDatasCheckCode());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasJson())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasJson, datDeviceDatasPagination.getDatasJson());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasFrom())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasFrom, datDeviceDatasPagination.getDatasFrom());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDescription())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDescription, datDeviceDatasPagination.getDescription());
        }

        if (AllIdList.size()>0) {
            datDeviceDatasQueryWrapper.lambda().in(DatDeviceDatasEntity::getId,AllIdList);
        }
       // With no sort field given, rows come newest-id-first by the id column's own ordering.
       if (StringUtils.isEmpty(datDeviceDatasPagination.getSidx())) {
            datDeviceDatasQueryWrapper.lambda().orderByDesc(DatDeviceDatasEntity::getId);
        } else {
             //按排序字段对应的列名排序
           try {
               // sidx is a Java field name on the entity, not a column name; the column comes from
               // that field's TableField annotation value.
               String sidx = datDeviceDatasPagination.getSidx();
               DatDeviceDatasEntity datDeviceDatasEntity = new DatDeviceDatasEntity();
               Field declaredField = datDeviceDatasEntity.getClass().getDeclaredField(sidx);
               declaredField.setAccessible(true);
               TableField annotation = declaredField.getAnnotation(TableField.class);
               String value = annotation.value();
               // A sort value of "asc" in any case sorts ascending, and any other value sorts
               // descending; the string column form is used because the column name is only known
               // at runtime.
               datDeviceDatasQueryWrapper = "asc".equals(datDeviceDatasPagination.getSort().toLowerCase()) ? datDeviceDatasQueryWrapper.orderByAsc(value) : datDeviceDatasQueryWrapper.orderByDesc(value);
           } catch (NoSuchFieldException e) {
               // An unknown field name is only printed, so the query runs with no ORDER BY and the
               // order of rows is left to the database.
               e.printStackTrace();
           }
        }

        if ((total>0&&AllIdList.size()>0)||total==0) {
            // Page takes the 1-based page number and the page size, and page() runs a count query
            // and a limited select with the same wrapper; for example, page 2 with size 10 returns
            // rows 11 to 20 and the full match count.
            Page<DatDeviceDatasEntity> page = new Page<>(datDeviceDatasPagination.getCurrentPage(), datDeviceDatasPagination.getPageSize());
            IPage<DatDeviceDatasEntity> userIPage = this.page(page, datDeviceDatasQueryWrapper);
            return datDeviceDatasPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<DatDeviceDatasEntity> list=new ArrayList<>();
            return datDeviceDatasPagination.setData(list, list.size());
        }

    }

    /**
     * Builds the same permission condition, filters and ordering as getList, and differs only in
     * how the result is fetched, which depends on dataType.
     */
    @Override
    public List<DatDeviceDatasEntity> getTypeList(DatDeviceDatasPagination datDeviceDatasPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int datDeviceDatasNum = 0;
        QueryWrapper<DatDeviceDatasEntity> datDeviceDatasQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;

        // The same header rule as in getList applies here: only an exact "pc" selects the desktop
        // branch.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if (isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    datDeviceDatasQueryWrapper,
                    datDeviceDatasPagination.getMenuId(),
                    "datDeviceDatas"));
            if (ObjectUtil.isEmpty(datDeviceDatasObj)) {
                return new ArrayList<>();
            }
            datDeviceDatasQueryWrapper = (QueryWrapper<DatDeviceDatasEntity>) datDeviceDatasObj;
            datDeviceDatasNum++;
        }
        if (!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(
                    datDeviceDatasQueryWrapper,
                    datDeviceDatasPagination.getMenuId(),
                    "datDeviceDatas"));
            if (ObjectUtil.isEmpty(datDeviceDatasObj)) {
                return new ArrayList<>();
            }
            datDeviceDatasQueryWrapper = (QueryWrapper<DatDeviceDatasEntity>) datDeviceDatasObj;
            datDeviceDatasNum++;
        }




        // Filters are the same substring matches as in getList, so the paged and unpaged results
        // of the same request return the same rows.
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getSysId())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSysId, datDeviceDatasPagination.getSysId());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDeviceId())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDeviceId, datDeviceDatasPagination.getDeviceId());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getSensorId())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSensorId, datDeviceDatasPagination.getSensorId());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasTime())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasTime, datDeviceDatasPagination.getDatasTime());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasCheckCode())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasCheckCode, datDeviceDatasPagination.getDatasCheckCode());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasJson())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasJson, datDeviceDatasPagination.getDatasJson());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDatasFrom())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasFrom, datDeviceDatasPagination.getDatasFrom());
        }
        if (StringUtils.isNotEmpty(datDeviceDatasPagination.getDescription())) {
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDescription, datDeviceDatasPagination.getDescription());
        }

        if (AllIdList.size()>0) {
            datDeviceDatasQueryWrapper.lambda().in(DatDeviceDatasEntity::getId,AllIdList);
        }
        if (StringUtils.isEmpty(datDeviceDatasPagination.getSidx())) {
            datDeviceDatasQueryWrapper.lambda().orderByDesc(DatDeviceDatasEntity::getId);
        } else {
            //按排序字段对应的列名排序
            try {
                String sidx = datDeviceDatasPagination.getSidx();
                DatDeviceDatasEntity datDeviceDatasEntity = new DatDeviceDatasEntity();
                // getDeclaredField finds only fields declared on the entity class itself, so a
                // field inherited from a superclass is not found and falls into the catch below.
                Field declaredField = datDeviceDatasEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                datDeviceDatasQueryWrapper = "asc".equals(datDeviceDatasPagination.getSort().toLowerCase()) ? datDeviceDatasQueryWrapper.orderByAsc(value) : datDeviceDatasQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //dataType 为 "0" 时分页查询，否则返回全部
        if ("0".equals(dataType)) {
            if ((total>0&&AllIdList.size()>0)||total==0) {
                Page<DatDeviceDatasEntity> page = new Page<>(datDeviceDatasPagination.getCurrentPage(), datDeviceDatasPagination.getPageSize());
                IPage<DatDeviceDatasEntity> userIPage = this.page(page, datDeviceDatasQueryWrapper);
                return datDeviceDatasPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<DatDeviceDatasEntity> list=new ArrayList<>();
                return datDeviceDatasPagination.setData(list, list.size());
            }
        } else {
            // There is no LIMIT here, so every row that matches the filters is loaded at once, in
            // the chosen order; the pagination object's data and total are not updated.
            return this.list(datDeviceDatasQueryWrapper);
        }
    }


    /**
     * Matches by id with eq; getOne returns null when no row matches and, with MyBatis-Plus's
     * default, throws if more than one row matches.
     */
    @Override
    public DatDeviceDatasEntity getInfo(String id) {
        QueryWrapper<DatDeviceDatasEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DatDeviceDatasEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given.
     */
    @Override
    public void create(DatDeviceDatasEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the row that is updated is
     * always the one named by the caller; the result is false when no row has that id.
     */
    @Override
    public boolean update(String id, DatDeviceDatasEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored without error; otherwise the row is deleted by the entity's id, and
     * any other fields on the entity play no part.
     */
    @Override
    public void delete(DatDeviceDatasEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
