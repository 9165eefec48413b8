/*
 * Serves the device alert table through MyBatis-Plus. The two list methods build one query wrapper
 * from the filter fields of a pagination object. They may swap in a row-permission condition for
 * non-administrators, then apply sorting, and then either page the query or fetch all matches. The
 * other methods read, insert, update and delete single rows by id through the inherited
 * ServiceImpl helpers. The current user comes from the injected user provider, and the client type
 * comes from the current request's jsbos-origin header.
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
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;
import com.zenrelix.logistics.mapper.DatDeviceAlertMapper;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertPagination;
import com.zenrelix.logistics.service.DatDeviceAlertService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备预警表
 */
@Service
public class DatDeviceAlertServiceImpl extends ServiceImpl<DatDeviceAlertMapper, DatDeviceAlertEntity> implements DatDeviceAlertService {
    /**
     * Supplies the current user; both list methods read its id and administrator flag.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and table name into a permission-filtered query wrapper for
     * non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Builds a filtered, sorted query and returns one page of alerts. The page number and size
     * come from the pagination object, and the page's records and total row count are passed to
     * its setData, whose result is returned.
     */
    @Override
    public List<DatDeviceAlertEntity> getList(DatDeviceAlertPagination datDeviceAlertPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int datDeviceAlertNum = 0;
        QueryWrapper<DatDeviceAlertEntity> datDeviceAlertQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        // Only the literal value pc counts as the PC client; any other header value takes the app
        // branch below.
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        // 非管理员 需要查看权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The condition is built on top of the current wrapper. An empty result means the user
            // may see nothing, so an empty list is returned before any query runs.
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if (ObjectUtil.isEmpty(datDeviceAlertObj))
                return new ArrayList<>();
            else
                datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        // Mirrors the PC branch, but is selected when the header is anything other than pc.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if (ObjectUtil.isEmpty(datDeviceAlertObj))
                return new ArrayList<>();
            else
                datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        // Each non-empty filter adds a LIKE on its column, which MyBatis-Plus wraps as %value%, so
        // deviceId A1 also matches XA12. Filters combine with AND, and empty or null filters add
        // nothing.
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getDeviceId())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDeviceId, datDeviceAlertPagination.getDeviceId());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getSensorId())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getSensorId, datDeviceAlertPagination.getSensorId());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertType())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertType, datDeviceAlertPagination.getAlertType());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertValue())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertValue, datDeviceAlertPagination.getAlertValue());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getDataValue())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDataValue, datDeviceAlertPagination.getDataValue());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertTime())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertTime, datDeviceAlertPagination.getAlertTime());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertAction())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertAction, datDeviceAlertPagination.getAlertAction());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getCreatorUserId())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getCreatorUserId, datDeviceAlertPagination.getCreatorUserId());
        }
        // Restricts the query to explicit ids only when the list holds any; here it starts empty
        // and nothing adds to it.
        if (AllIdList.size() > 0) {
            datDeviceAlertQueryWrapper.lambda().in(DatDeviceAlertEntity::getId, AllIdList);
        }
        // Without a sort field, rows are ordered by id descending.
        if(StringUtils.isEmpty(datDeviceAlertPagination.getSidx())){
            datDeviceAlertQueryWrapper.lambda().orderByDesc(DatDeviceAlertEntity::getId);
        }else {
            // 排序
            try {
                String sidx = datDeviceAlertPagination.getSidx();
                DatDeviceAlertEntity entity = new DatDeviceAlertEntity();
                // sidx must name a Java field of the entity, not a column. Its @TableField value
                // supplies the column for ORDER BY, so renaming the field in the entity changes
                // the sort name callers must send.
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // The sort is compared after lowercasing, so ASC or Asc sort ascending; any other
                // value, such as desc, sorts descending.
                datDeviceAlertQueryWrapper = "asc".equals(datDeviceAlertPagination.getSort().toLowerCase()) ? datDeviceAlertQueryWrapper.orderByAsc(value) : datDeviceAlertQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown sidx is only printed. The query then runs with no ORDER BY at all,
                // not even the id default.
                e.printStackTrace();
            }
        }
        // With total left at zero this condition holds, so the query is paged. The else branch
        // would return an empty list with a total of 0.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbers follow MyBatis-Plus, where current page 1 is the first page.
            Page<DatDeviceAlertEntity> page = new Page<>(datDeviceAlertPagination.getCurrentPage(), datDeviceAlertPagination.getPageSize());
            IPage<DatDeviceAlertEntity> userIPage = this.page(page, datDeviceAlertQueryWrapper);
            return datDeviceAlertPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<DatDeviceAlertEntity> list = new ArrayList<>();
            return datDeviceAlertPagination.setData(list, list.size());
        }
    }
    /**
     * Runs the same permission, filter and sorting steps as getList, and then dataType chooses the
     * result shape. Both methods must be kept in step when a filter changes.
     */
    @Override
    public List<DatDeviceAlertEntity> getTypeList(DatDeviceAlertPagination datDeviceAlertPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int datDeviceAlertNum = 0;
        QueryWrapper<DatDeviceAlertEntity> datDeviceAlertQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        // 非管理员 需要查看权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if (ObjectUtil.isEmpty(datDeviceAlertObj))
                return new ArrayList<>();
            else
                datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if (ObjectUtil.isEmpty(datDeviceAlertObj))
                return new ArrayList<>();
            else
                datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>) datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getDeviceId())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDeviceId, datDeviceAlertPagination.getDeviceId());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getSensorId())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getSensorId, datDeviceAlertPagination.getSensorId());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertType())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertType, datDeviceAlertPagination.getAlertType());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertValue())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertValue, datDeviceAlertPagination.getAlertValue());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getDataValue())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDataValue, datDeviceAlertPagination.getDataValue());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertTime())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertTime, datDeviceAlertPagination.getAlertTime());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getAlertAction())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertAction, datDeviceAlertPagination.getAlertAction());
        }
        if (StringUtils.isNotEmpty(datDeviceAlertPagination.getCreatorUserId())) {
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getCreatorUserId, datDeviceAlertPagination.getCreatorUserId());
        }
        if (AllIdList.size() > 0) {
            datDeviceAlertQueryWrapper.lambda().in(DatDeviceAlertEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(datDeviceAlertPagination.getSidx())){
            datDeviceAlertQueryWrapper.lambda().orderByDesc(DatDeviceAlertEntity::getId);
        }else {
            // 排序
            try {
                String sidx = datDeviceAlertPagination.getSidx();
                DatDeviceAlertEntity entity = new DatDeviceAlertEntity();
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                datDeviceAlertQueryWrapper = "asc".equals(datDeviceAlertPagination.getSort().toLowerCase()) ? datDeviceAlertQueryWrapper.orderByAsc(value) : datDeviceAlertQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Only the string 0 asks for a page. Any other value, including null, falls through to an
        // unpaged list of every matching row; for example, dataType 1 with a deviceId filter
        // returns all alerts for that device.
        if ("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<DatDeviceAlertEntity> page = new Page<>(datDeviceAlertPagination.getCurrentPage(), datDeviceAlertPagination.getPageSize());
                IPage<DatDeviceAlertEntity> userIPage = this.page(page, datDeviceAlertQueryWrapper);
                return datDeviceAlertPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<DatDeviceAlertEntity> list = new ArrayList<>();
                return datDeviceAlertPagination.setData(list, list.size());
            }
        }
        // Returns rows directly without calling setData, so the pagination object receives no
        // records or total on this path.
        return this.list(datDeviceAlertQueryWrapper);
    }
    /**
     * Looks up one alert by exact id; getOne yields null when no row matches.
     */
    @Override
    public DatDeviceAlertEntity getInfo(String id) {
        QueryWrapper<DatDeviceAlertEntity> queryWrapper= new QueryWrapper<>();
        queryWrapper.lambda().eq(DatDeviceAlertEntity::getId, id);
        return this.getOne(queryWrapper);
    }
    @Override
    public void create(DatDeviceAlertEntity entity) {
        this.save(entity);
    }
    /**
     * The id argument overwrites any id already set on the entity, so the caller's id decides
     * which row changes. Returns whether updateById reported success.
     */
    @Override
    public boolean update(String id, DatDeviceAlertEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }
    /**
     * A null entity is ignored rather than failing; otherwise the row with the entity's id is
     * removed.
     */
    @Override
    public void delete(DatDeviceAlertEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
