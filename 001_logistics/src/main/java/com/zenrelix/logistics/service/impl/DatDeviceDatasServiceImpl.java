package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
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
 * 设备上传数据 DatDeviceDatas
 *
 */
@Service
public class DatDeviceDatasServiceImpl extends ServiceImpl<DatDeviceDatasMapper, DatDeviceDatasEntity> implements DatDeviceDatasService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<DatDeviceDatasEntity> getList(DatDeviceDatasPagination datDeviceDatasPagination){
        String userId=userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int datDeviceDatasNum = 0;
        QueryWrapper<DatDeviceDatasEntity> datDeviceDatasQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The origin header picks the PC or the app permission branch. Any value other than "pc"
        // counts as app.
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        // pcPermission is fixed to false above, so this branch does not run and no data-permission
        // condition is applied on PC requests.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //查询条件
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceDatasQueryWrapper, datDeviceDatasPagination.getMenuId(), "datDeviceDatas"));
            // An empty permission condition means the user may see no rows, so the method returns
            // an empty list before any query runs.
            if(ObjectUtil.isEmpty(datDeviceDatasObj)) return new ArrayList<>();
            // The returned wrapper replaces the local one, so every filter added below is stacked
            // on top of the permission condition.
            datDeviceDatasQueryWrapper = ((QueryWrapper<DatDeviceDatasEntity>)datDeviceDatasObj);
            datDeviceDatasNum++;
        }
        // appPermission is fixed to false above, so this branch does not run either.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //查询条件
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceDatasQueryWrapper, datDeviceDatasPagination.getMenuId(), "datDeviceDatas"));
            if(ObjectUtil.isEmpty(datDeviceDatasObj)) return new ArrayList<>();
            datDeviceDatasQueryWrapper = ((QueryWrapper<DatDeviceDatasEntity>)datDeviceDatasObj);
            datDeviceDatasNum++;
        }
        // Each non-empty search field adds a LIKE condition and they are joined with AND. Empty or
        // null fields add nothing, so an empty form lists every row.
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getSysId())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSysId, datDeviceDatasPagination.getSysId());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDeviceId())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDeviceId, datDeviceDatasPagination.getDeviceId());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getSensorId())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSensorId, datDeviceDatasPagination.getSensorId());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasTime())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasTime, datDeviceDatasPagination.getDatasTime());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasCheckCode())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasCheckCode, datDeviceDatasPagination.getDatasCheckCode());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasJson())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasJson, datDeviceDatasPagination.getDatasJson());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasFrom())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasFrom, datDeviceDatasPagination.getDatasFrom());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDescription())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDescription, datDeviceDatasPagination.getDescription());
        }
        //数据权限查询
        if (AllIdList.size() > 0) {
            datDeviceDatasQueryWrapper.lambda().in(DatDeviceDatasEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(datDeviceDatasPagination.getSidx())) {
            // With no sort field given, rows come back newest id first, which assumes ids grow
            // over time.
            datDeviceDatasQueryWrapper.lambda().orderByDesc(DatDeviceDatasEntity::getId);
        }else {
            try {
                String sidx=datDeviceDatasPagination.getSidx();
                DatDeviceDatasEntity datDeviceDatasEntity = new DatDeviceDatasEntity();
                // Only fields declared on the entity class itself are found; a name that matches
                // no field throws NoSuchFieldException, which is printed and skipped, so the query
                // runs without any ORDER BY.
                Field declaredField = datDeviceDatasEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The ORDER BY uses the column name from the field's TableField annotation, not
                // the field name, so the request must give the entity field name and that field
                // must carry the annotation.
                String value = declaredField.getAnnotation(TableField.class).value();
                // The sort value is lowercased before the compare, so "ASC" and "Asc" also sort
                // ascending; any other value, such as "desc", sorts descending.
                datDeviceDatasQueryWrapper = "asc".equals(datDeviceDatasPagination.getSort().toLowerCase()) ? datDeviceDatasQueryWrapper.orderByAsc(value) : datDeviceDatasQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // The page query always runs here, because total stays 0 in this method. The else branch
        // returns an empty page with total 0.
        if ((total>0 && AllIdList.size()>0) || total==0) {
            Page<DatDeviceDatasEntity> page = new Page<>(datDeviceDatasPagination.getCurrentPage(), datDeviceDatasPagination.getPageSize());
            IPage<DatDeviceDatasEntity> userIPage = this.page(page, datDeviceDatasQueryWrapper);
            // setData stores the records and the total row count on the pagination object and
            // returns the list that the caller gets.
            return datDeviceDatasPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<DatDeviceDatasEntity> list = new ArrayList<>();
            return datDeviceDatasPagination.setData(list, (long) list.size());
        }
    }

    @Override
    public List<DatDeviceDatasEntity> getTypeList(DatDeviceDatasPagination datDeviceDatasPagination, String dataType){
        String userId=userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int datDeviceDatasNum = 0;
        QueryWrapper<DatDeviceDatasEntity> datDeviceDatasQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtil.getHeader("jsbos-origin").equals("pc");
        // Same permission handling as getList: both flags are false, so neither branch runs.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            //查询条件
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceDatasQueryWrapper, datDeviceDatasPagination.getMenuId(), "datDeviceDatas"));
            if(ObjectUtil.isEmpty(datDeviceDatasObj)) return new ArrayList<>();
            datDeviceDatasQueryWrapper = ((QueryWrapper<DatDeviceDatasEntity>)datDeviceDatasObj);
            datDeviceDatasNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            //查询条件
            Object datDeviceDatasObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceDatasQueryWrapper, datDeviceDatasPagination.getMenuId(), "datDeviceDatas"));
            if(ObjectUtil.isEmpty(datDeviceDatasObj)) return new ArrayList<>();
            datDeviceDatasQueryWrapper = ((QueryWrapper<DatDeviceDatasEntity>)datDeviceDatasObj);
            datDeviceDatasNum++;
        }
        // The filters and sort order below match getList step for step, so a change to one method
        // should be made in both.
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getSysId())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSysId, datDeviceDatasPagination.getSysId());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDeviceId())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDeviceId, datDeviceDatasPagination.getDeviceId());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getSensorId())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getSensorId, datDeviceDatasPagination.getSensorId());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasTime())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasTime, datDeviceDatasPagination.getDatasTime());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasCheckCode())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasCheckCode, datDeviceDatasPagination.getDatasCheckCode());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasJson())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasJson, datDeviceDatasPagination.getDatasJson());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDatasFrom())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDatasFrom, datDeviceDatasPagination.getDatasFrom());
        }
        if (StringUtil.isNotEmpty(datDeviceDatasPagination.getDescription())){
            datDeviceDatasNum++;
            datDeviceDatasQueryWrapper.lambda().like(DatDeviceDatasEntity::getDescription, datDeviceDatasPagination.getDescription());
        }
        //数据权限查询
        if (AllIdList.size() > 0) {
            datDeviceDatasQueryWrapper.lambda().in(DatDeviceDatasEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(datDeviceDatasPagination.getSidx())) {
            datDeviceDatasQueryWrapper.lambda().orderByDesc(DatDeviceDatasEntity::getId);
        }else {
            try {
                String sidx=datDeviceDatasPagination.getSidx();
                DatDeviceDatasEntity datDeviceDatasEntity = new DatDeviceDatasEntity();
                Field declaredField = datDeviceDatasEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                datDeviceDatasQueryWrapper = "asc".equals(datDeviceDatasPagination.getSort().toLowerCase()) ? datDeviceDatasQueryWrapper.orderByAsc(value) : datDeviceDatasQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // The constant goes first, so a null dataType takes the unpaged branch instead of
        // throwing.
        if ("0".equals(dataType)){
            if ((total>0 && AllIdList.size()>0) || total==0) {
                Page<DatDeviceDatasEntity> page = new Page<>(datDeviceDatasPagination.getCurrentPage(), datDeviceDatasPagination.getPageSize());
                IPage<DatDeviceDatasEntity> userIPage = this.page(page, datDeviceDatasQueryWrapper);
                return datDeviceDatasPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<DatDeviceDatasEntity> list = new ArrayList<>();
                return datDeviceDatasPagination.setData(list, (long) list.size());
            }
        } else {
            // list applies the same filters and order as the paged path but does not cap the row
            // count.
            List<DatDeviceDatasEntity> list = this.list(datDeviceDatasQueryWrapper);
            return list;
        }
    }

    @Override
    public DatDeviceDatasEntity getInfo(String id){
        QueryWrapper<DatDeviceDatasEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DatDeviceDatasEntity::getId,id);
        // getOne expects at most one row for an id. A missing id returns null.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(DatDeviceDatasEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, DatDeviceDatasEntity entity){
        // The path id overwrites any id in the body, so the update always targets the row the
        // caller named.
        entity.setId(id);
        // updateById returns false when no row has that id.
        return this.updateById(entity);
    }

    @Override
    public void delete(DatDeviceDatasEntity entity){
        // A null entity is ignored, so deleting something that was never found is a no-op.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
