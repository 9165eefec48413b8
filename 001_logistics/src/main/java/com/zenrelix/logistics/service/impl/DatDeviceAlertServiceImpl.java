package com.zenrelix.logistics.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtil;
import com.zenrelix.common.util.StringUtil;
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
 * 设备告警记录
 */
@Service
public class DatDeviceAlertServiceImpl extends ServiceImpl<DatDeviceAlertMapper, DatDeviceAlertEntity> implements DatDeviceAlertService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<DatDeviceAlertEntity> getList(DatDeviceAlertPagination datDeviceAlertPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int datDeviceAlertNum=0;
        QueryWrapper<DatDeviceAlertEntity> datDeviceAlertQueryWrapper = new QueryWrapper<>();
        //权限
        boolean pcPermission =false;
        boolean appPermission =false;
        // The client type is read from the "jsbos-origin" request header; a missing header counts
        // as not PC and selects the app branch.
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));    //是否是PC端
        if (isPc && pcPermission &&!userProvider.get().getIsAdministrator()){
            // The service is given the current wrapper and may return a different object carrying
            // the menu's data rules; an empty result means the user sees no rows.
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if(ObjectUtil.isEmpty(datDeviceAlertObj)){
                return new ArrayList<>();
            }
            // The wrapper is replaced, so every filter added below is appended to the permission
            // conditions.
            datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>)datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        if (!isPc &&appPermission &&!userProvider.get().getIsAdministrator()){
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if(ObjectUtil.isEmpty(datDeviceAlertObj)){
                return new ArrayList<>();
            }
            datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>)datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        //判断有没有查询条件
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getDeviceId())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDeviceId,datDeviceAlertPagination.getDeviceId());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getSensorId())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getSensorId,datDeviceAlertPagination.getSensorId());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertType())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertType,datDeviceAlertPagination.getAlertType());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertValue())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertValue,datDeviceAlertPagination.getAlertValue());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getDataValue())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDataValue,datDeviceAlertPagination.getDataValue());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertTime())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertTime,datDeviceAlertPagination.getAlertTime());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertAction())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertAction,datDeviceAlertPagination.getAlertAction());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getCreatorUserId())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getCreatorUserId,datDeviceAlertPagination.getCreatorUserId());
        }
        // Restricts to the collected ids only when the list is non-empty; an empty list adds no IN
        // clause, so all rows stay eligible.
        if(AllIdList.size()>0){
            datDeviceAlertQueryWrapper.lambda().in(DatDeviceAlertEntity::getId,AllIdList);
        }

        if(StringUtil.isEmpty(datDeviceAlertPagination.getSidx())){
            // With no sort key the newest ids come first, which keeps page order stable between
            // requests.
            datDeviceAlertQueryWrapper.lambda().orderByDesc(DatDeviceAlertEntity::getId);
        }else{
            //排序
            try {
                String sid = datDeviceAlertPagination.getSidx();
                DatDeviceAlertEntity resultVO = new DatDeviceAlertEntity();
                // The sort key must be a field name declared on the entity; the column name comes
                // from that field's TableField annotation. An unknown name is only printed, and
                // the query then has no ORDER BY at all, not even the default by id.
                Field declaredField = resultVO.getClass().getDeclaredField(sid);
                declaredField.setAccessible(true);
                String sidx = declaredField.getAnnotation(TableField.class).value();
                // Only "asc" in any letter case sorts ascending; every other value sorts
                // descending.
                datDeviceAlertQueryWrapper = "asc".equals(datDeviceAlertPagination.getSort().toLowerCase())?datDeviceAlertQueryWrapper.orderByAsc(sidx):datDeviceAlertQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e){
                e.printStackTrace();
            }
        }
        Page<DatDeviceAlertEntity> page;
        //判断权限是否为空，防止append的时候追加其他条件
        if ((total>0 && AllIdList.size()>0) || total == 0){
            // Page numbers and size come straight from the request; setData stores the records and
            // total on the pagination object and returns the records.
            page=new Page<>(datDeviceAlertPagination.getCurrentPage(),datDeviceAlertPagination.getPageSize());
            IPage<DatDeviceAlertEntity> userIPage = this.page(page, datDeviceAlertQueryWrapper);
            return datDeviceAlertPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<DatDeviceAlertEntity> list = new ArrayList<>();
            return datDeviceAlertPagination.setData(list,list.size());
        }
    }

    @Override
    public List<DatDeviceAlertEntity> getTypeList(DatDeviceAlertPagination datDeviceAlertPagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int datDeviceAlertNum=0;
        QueryWrapper<DatDeviceAlertEntity> datDeviceAlertQueryWrapper = new QueryWrapper<>();
//权限
        boolean pcPermission =false;
        boolean appPermission =false;
        boolean isPc = "pc".equals(ServletUtil.getHeader("jsbos-origin"));    //是否是PC端
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // Same permission lookup as in getList; an empty condition returns an empty list
            // before any query runs.
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if(ObjectUtil.isEmpty(datDeviceAlertObj)){
                return new ArrayList<>();
            }
            // Later filters build on this returned wrapper, not on the one created above.
            datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>)datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        if (!isPc &&appPermission &&!userProvider.get().getIsAdministrator()){
            Object datDeviceAlertObj = authorizeService.getCondition(new AuthorizeConditionModel(datDeviceAlertQueryWrapper, datDeviceAlertPagination.getMenuId(), "datDeviceAlert"));
            if(ObjectUtil.isEmpty(datDeviceAlertObj)){
                return new ArrayList<>();
            }
            datDeviceAlertQueryWrapper = (QueryWrapper<DatDeviceAlertEntity>)datDeviceAlertObj;
            datDeviceAlertNum++;
        }
        //判断有没有查询条件
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getDeviceId())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDeviceId,datDeviceAlertPagination.getDeviceId());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getSensorId())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getSensorId,datDeviceAlertPagination.getSensorId());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertType())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertType,datDeviceAlertPagination.getAlertType());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertValue())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertValue,datDeviceAlertPagination.getAlertValue());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getDataValue())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getDataValue,datDeviceAlertPagination.getDataValue());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertTime())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertTime,datDeviceAlertPagination.getAlertTime());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getAlertAction())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getAlertAction,datDeviceAlertPagination.getAlertAction());
        }
        if (StringUtil.isNotEmpty(datDeviceAlertPagination.getCreatorUserId())){
            datDeviceAlertNum++;
            datDeviceAlertQueryWrapper.lambda().like(DatDeviceAlertEntity::getCreatorUserId,datDeviceAlertPagination.getCreatorUserId());
        }
        if(AllIdList.size()>0){
            datDeviceAlertQueryWrapper.lambda().in(DatDeviceAlertEntity::getId,AllIdList);
        }

        if(StringUtil.isEmpty(datDeviceAlertPagination.getSidx())){
            datDeviceAlertQueryWrapper.lambda().orderByDesc(DatDeviceAlertEntity::getId);
        }else{
            //排序
            try {
                String sid = datDeviceAlertPagination.getSidx();
                DatDeviceAlertEntity resultVO = new DatDeviceAlertEntity();
                Field declaredField = resultVO.getClass().getDeclaredField(sid);
                declaredField.setAccessible(true);
                String sidx = declaredField.getAnnotation(TableField.class).value();
                datDeviceAlertQueryWrapper = "asc".equals(datDeviceAlertPagination.getSort().toLowerCase())?datDeviceAlertQueryWrapper.orderByAsc(sidx):datDeviceAlertQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e){
                e.printStackTrace();
            }
        }
        Page<DatDeviceAlertEntity> page;
        // Only dataType "0" is paged. Any other value, including null, returns every matching row
        // in one list and leaves the pagination total unset.
        if("0".equals(dataType)) {
            //判断权限是否为空，防止append的时候追加其他条件
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                page = new Page<>(datDeviceAlertPagination.getCurrentPage(), datDeviceAlertPagination.getPageSize());
                IPage<DatDeviceAlertEntity> userIPage = this.page(page, datDeviceAlertQueryWrapper);
                return datDeviceAlertPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<DatDeviceAlertEntity> list = new ArrayList<>();
                return datDeviceAlertPagination.setData(list, list.size());
            }
        }else{
            // Uses the same filters and ordering as the paged branch, so callers get the full
            // result set.
            return this.list(datDeviceAlertQueryWrapper);
        }
    }

    @Override
    public DatDeviceAlertEntity getInfo(String id){
        QueryWrapper<DatDeviceAlertEntity> queryWrapper= new QueryWrapper<>();
        queryWrapper.lambda().eq(DatDeviceAlertEntity::getId,id);
        // Looks up a single row by id; when no row has this id the result is null.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(DatDeviceAlertEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, DatDeviceAlertEntity entity){
        // The id argument overwrites any id already on the entity, so the row to update is always
        // the one named by the caller.
        entity.setId(id);
        // Returns false when no row with that id was updated.
        return this.updateById(entity);
    }

    @Override
    public void delete(DatDeviceAlertEntity entity){
        // A null entity is ignored and nothing is deleted.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }
}
