/*
 * Reads and maintains a hierarchy of spaces stored as BasSpaceEntity rows. Each row points to its
 * parent through parentId and also carries a comma-joined parentIds list and a slash-joined
 * treeNames path. Each overridden read keeps only enabled, not-deleted rows and caches its result
 * in BasSpaceCache, while create, update and delete clear that whole cache. Several reads narrow
 * the query with a data-permission condition from AuthorizeService, chosen by the request's origin
 * header and a menu id. Tree and id lookups walk the hierarchy one query per node through
 * getListByParentId and getInfo, going down to leaves or up to roots.
 */
package com.zenrelix.logistics.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.mapper.BasSpaceMapper;
import com.zenrelix.logistics.model.basspace.BasSpaceCrForm;
import com.zenrelix.logistics.model.basspace.BasSpaceInfoVO;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;
import com.zenrelix.logistics.model.basspace.BasSpaceUpForm;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 *
 * 位置货架信息
 *
 */
@Service
public class BasSpaceServiceImpl extends ServiceImpl<BasSpaceMapper, BasSpaceEntity> implements BasSpaceService {

    /**
     * Supplies the current user's id, organize id and administrator flag; administrators skip
     * data-permission filtering.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a query wrapper, menu id and table name into a permission-narrowed wrapper; an empty
     * result means the user may see no rows.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds one paged query in a fixed order: the optional permission condition, then the
     * pagination filters, then the enabled and not-deleted marks, then the sort. The page's
     * records and total go to pagination.setData, and its return value is the result.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getList(BasSpacePagination pagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basSpaceNum = 0;
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        // Both flags are on, so a non-administrator's query passes through getCondition; the
        // origin header being "pc" only decides which of the two branches runs.
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            // The returned object replaces queryWrapper, so every condition added below is
            // appended to the permission condition rather than to a fresh wrapper.
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,pagination.getMenuId(),"bas_space"));
            if(ObjectUtil.isEmpty(basSpaceObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,pagination.getMenuId(),"bas_space"));
            if(ObjectUtil.isEmpty(basSpaceObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }
        //拼接条件
        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            // The company filter is skipped when companyId is empty or equals "1", so that value
            // lists spaces of every company.
            queryWrapper.lambda().and(t->t.eq(BasSpaceEntity::getCompanyId, pagination.getCompanyId()));
        }
        if (StringUtils.isNotEmpty(pagination.getKeyword())) {
            String finalKeyword = pagination.getKeyword();
            queryWrapper.lambda().and(t->t.like(BasSpaceEntity::getSpaceName, finalKeyword));
        }
        if(StringUtil.isNotEmpty(pagination.getOrgId())){
            basSpaceNum++;
            queryWrapper.lambda().eq(BasSpaceEntity::getOrgId,pagination.getOrgId());
        }
        if(StringUtil.isNotEmpty(pagination.getParentId())){
            basSpaceNum++;
            queryWrapper.lambda().eq(BasSpaceEntity::getParentId,pagination.getParentId());
        }
        if(StringUtil.isNotEmpty(pagination.getSpaceType())){
            basSpaceNum++;
            queryWrapper.lambda().eq(BasSpaceEntity::getSpaceType,pagination.getSpaceType());
        }
        if(StringUtil.isNotEmpty(pagination.getSpaceName())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getSpaceName,pagination.getSpaceName());
        }
        if(StringUtil.isNotEmpty(pagination.getSpaceNote())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getSpaceNote,pagination.getSpaceNote());
        }
        if(StringUtil.isNotEmpty(pagination.getOrgId())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getOrgId,pagination.getOrgId());
        }
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(BasSpaceEntity::getId, AllIdList);
        }


        // 查询排序
        if (StringUtil.isEmpty(pagination.getSidx())) {
            // With no sidx, the newest spaces by creation time come first.
            queryWrapper.lambda().orderByDesc(BasSpaceEntity::getCreatorTime);
        }else{
            try {
                String sidx = pagination.getSidx();
                BasSpaceEntity basSpaceEntity = new BasSpaceEntity();
                // sidx must be a declared field name of BasSpaceEntity, not a column; that field's
                // @TableField value supplies the column. Example: sidx "spaceName" with sort "ASC"
                // orders ascending, because sort is compared after lower-casing, while any other
                // sort value orders descending.
                Field declaredField = basSpaceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                queryWrapper =  "asc".equals(pagination.getSort().toLowerCase()) ?  queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name only prints the stack trace and leaves the query with no
                // order clause at all.
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come straight from pagination; MyBatis-Plus fills in the total
            // count that setData receives.
            Page<BasSpaceEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<BasSpaceEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BasSpaceEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }

    }

    /**
     * Returns every enabled, not-deleted space, with no paging, no permission filter and no order
     * clause.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getListAll(){
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark,EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        return this.list(queryWrapper);
    }


    /**
     * Uses the same company and keyword rules as getList but has no permission filter and no
     * paging; rows come back in ascending sortCode order.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getListAll(BasSpacePagination pagination){
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            queryWrapper.lambda().and(t->t.eq(BasSpaceEntity::getCompanyId, pagination.getCompanyId()));
        }
        if (StringUtils.isNotEmpty(pagination.getKeyword())) {
            String finalKeyword = pagination.getKeyword();
            queryWrapper.lambda().and(t->t.like(BasSpaceEntity::getSpaceName, finalKeyword));
        }
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.lambda().orderByAsc(BasSpaceEntity::getSortCode);
        return this.list(queryWrapper);

    }

    /**
     * All ids go into one IN clause. Disabled or deleted spaces are dropped, so the result can be
     * shorter than ids, and with no order clause it does not follow the order of ids.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceInfoVO> getSpaceListByIds(String[] ids){
        LambdaQueryWrapper<BasSpaceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.in(BasSpaceEntity::getId,ids);
        List<BasSpaceEntity> list = this.list(queryWrapper);
        return JsonUtil.getJsonToList(list, BasSpaceInfoVO.class);
    }

    /**
     * Collects one name per matching space. The call to getSpaceListByIds is made on this
     * instance, not through the Spring proxy, so it does not go through that method's cache.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null || #result.size()==0")
    public List<String> getSpaceNameByIds(String[] ids){
        if(ObjectUtil.isNotEmpty(ids)){
            List<String> list = new ArrayList<>();
            List<BasSpaceInfoVO> listVO = getSpaceListByIds(ids);
            if(!CollectionUtils.isEmpty(listVO)){
                for (BasSpaceInfoVO item:listVO){
                    list.add(item.getSpaceName());
                }
            }
            return list;
        }
        // Empty input gives null, which the cache condition leaves out of the cache.
        return null;
    }

    /**
     * Returns spaces of one organization only; unlike getSpaceAndParentListByOrg, their ancestors
     * are not added.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getListByOrg(String orgId){
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSpaceEntity::getOrgId, orgId);
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        return this.list(queryWrapper);
    }

    /**
     * Loads the organization's spaces keyed by id, lets recursionParent add every ancestor it can
     * reach, and returns the map's values. Because the values come from a HashMap, each space
     * appears once and the list has no fixed order.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceInfoVO> getSpaceAndParentListByOrg(String orgId) {
        LambdaQueryWrapper<BasSpaceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(BasSpaceEntity::getOrgId, orgId);
        queryWrapper.eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        List<BasSpaceEntity> list = this.list(queryWrapper);
        Map<String,BasSpaceEntity> entityMap = new HashMap<>();
        list.stream().forEach(item->{
            entityMap.put(item.getId(),item);
        });
        recursionParent(entityMap,list);
        list.clear();
        entityMap.forEach((key,value)->{
            list.add(value);
        });
        return JsonUtil.getJsonToList(list, BasSpaceInfoVO.class);
    }

    /**
     * Performs the same ancestor expansion as getSpaceAndParentListByOrg, starting from the spaces
     * whose ids are given.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceInfoVO> getSpaceAndParentListByIds(String[] ids) {
        LambdaQueryWrapper<BasSpaceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.in(BasSpaceEntity::getId, ids);
        List<BasSpaceEntity> list = this.list(queryWrapper);
        Map<String,BasSpaceEntity> entityMap = new HashMap<>();
        list.stream().forEach(item->{
            entityMap.put(item.getId(),item);
        });
        recursionParent(entityMap,list);
        list.clear();
        entityMap.forEach((key,value)->{
            list.add(value);
        });
        return JsonUtil.getJsonToList(list, BasSpaceInfoVO.class);
    }




    /**
     * Climbs from each space toward its root, using one getInfo query for each parent not yet in
     * entityMap and adding each parent it finds. A parent already in the map is not fetched again.
     * Example: if X and Y are both under P, and P is under Q, X fetches P and then Q, while Y
     * finds P and stops. The climb ends at a space with an empty parentId or at a parent that
     * getInfo does not return, such as a disabled or deleted one.
     */
    public void recursionParent(Map<String,BasSpaceEntity> entityMap,List<BasSpaceEntity> infoList) {
        infoList.stream().forEach(item->{
            if(StringUtil.isNotEmpty(item.getParentId())){
                if(!entityMap.containsKey(item.getParentId())){
                    // The one-argument getInfo passes a null menu id, so no permission condition
                    // narrows this lookup.
                    BasSpaceEntity info = getInfo(item.getParentId());
                    if(info!=null){
                        entityMap.put(info.getId(),info);
                        if(StringUtil.isNotEmpty(info.getParentId())){
                            List<BasSpaceEntity> infos = new ArrayList<>();
                            infos.add(info);
                            recursionParent(entityMap,infos);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the same kind of filtered query as getList, with two differences: parentId is matched
     * with like rather than equality, and the default order is by id descending. dataType "0"
     * returns one page through pagination.setData; any other value returns every matching row.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getTypeList(BasSpacePagination pagination,String dataType){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int basSpaceNum = 0;
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,pagination.getMenuId(),"basSpace"));
            if(ObjectUtil.isEmpty(basSpaceObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper,pagination.getMenuId(),"basSpace"));
            if(ObjectUtil.isEmpty(basSpaceObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
            basSpaceNum++;
        }
        //拼接条件

        if(StringUtil.isNotEmpty(pagination.getParentId())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getParentId,pagination.getParentId());
        }
        if(StringUtil.isNotEmpty(pagination.getSpaceType())){
            basSpaceNum++;
            queryWrapper.lambda().eq(BasSpaceEntity::getSpaceType,pagination.getSpaceType());
        }
        if(StringUtil.isNotEmpty(pagination.getSpaceName())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getSpaceName,pagination.getSpaceName());
        }
        if(StringUtil.isNotEmpty(pagination.getSpaceNote())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getSpaceNote,pagination.getSpaceNote());
        }
        if(StringUtil.isNotEmpty(pagination.getOrgId())){
            basSpaceNum++;
            queryWrapper.lambda().like(BasSpaceEntity::getOrgId,pagination.getOrgId());
        }
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(BasSpaceEntity::getId, AllIdList);
        }


        // 查询排序
        if (StringUtil.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(BasSpaceEntity::getId);
        }else{
            try {
                String sidx = pagination.getSidx();
                BasSpaceEntity basSpaceEntity = new BasSpaceEntity();
                Field declaredField = basSpaceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                queryWrapper =  "asc".equals(pagination.getSort().toLowerCase()) ?  queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<BasSpaceEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<BasSpaceEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BasSpaceEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else{
            // The sort chosen above still applies to this unpaged list.
            return this.list(queryWrapper);
        }

    }

    /**
     * Looks up a space with a null menu id, which skips the permission condition.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null")
    public BasSpaceEntity getInfo(String space_id) {
        return getInfo(space_id, null);
    }

    /**
     * Permission filtering applies only when menuId is non-empty, space_id is not "-1" and the
     * user is not an administrator. If the permission condition comes back empty, a new blank
     * BasSpaceEntity is returned instead of null, and because unless only skips null, that blank
     * entity is cached too.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null")
    public BasSpaceEntity getInfo(String space_id, String menuId) {
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        boolean pcPermission = StringUtil.isNotEmpty(menuId)&&!"-1".equals(space_id);
        boolean appPermission = StringUtil.isNotEmpty(menuId)&&!"-1".equals(space_id);
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, menuId, "bas_space"));
            if (ObjectUtil.isEmpty(basSpaceObj)) {
                return new BasSpaceEntity();
            }
            queryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, menuId, "bas_space"));
            if(ObjectUtil.isEmpty(basSpaceObj)){
                return new BasSpaceEntity();
            }
            queryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
        }
        // The id, enabled and delete-mark filters are added after the permission condition, so a
        // space outside the permission, disabled or deleted makes getOne return null.
        queryWrapper.lambda().eq(BasSpaceEntity::getId, space_id);
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.lambda().orderByAsc(BasSpaceEntity::getSortCode);
        return this.getOne(queryWrapper);
    }



    /**
     * Gives the space a fresh uuid, builds parentIds from the form plus that id, sets companyId
     * from the current user, and saves the space enabled and not deleted. crForm.getParentIds()
     * must be non-null, since it is split directly.
     */
    @Override
    @Transactional
    @CacheEvict(value = "BasSpaceCache",allEntries = true)
    public void create(BasSpaceCrForm crForm) {
        String mainId = RandomUtil.uuId();
        BasSpaceEntity entity = JsonUtil.getJsonToBean(crForm, BasSpaceEntity.class);
        // 使用HashSet去除重复项并转换回字符串
        Set<String> uniqueParentIds = new HashSet<>(Arrays.asList(crForm.getParentIds().split(",")));
        entity.setId(mainId);
        // The HashSet drops repeats but not in order: "a,b,a" plus new id n becomes a, b and n
        // joined in hash order, so later code cannot rely on the position of an id in parentIds.
        uniqueParentIds.add(mainId);
        entity.setParentIds(String.join(",", uniqueParentIds));
        String organizeId = userProvider.get().getOrganizeId();
        // companyId comes from the creating user's organize id, not from the form.
        entity.setCompanyId(organizeId);
        //后台新增默认启用
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        entity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode());
        this.save(entity);
    }

    /**
     * Overwrites the space from the form, then, only when the update succeeded and parentId
     * changed, rewrites parentIds and treeNames of every descendant. Descendants are gathered
     * before the update. The space must exist, because its old parentId is read from getById's
     * result.
     */
    @Override
    @Transactional
    @CacheEvict(value = "BasSpaceCache",allEntries = true)
    public boolean update(String id, BasSpaceUpForm upForm) {
        BasSpaceEntity entity = JsonUtil.getJsonToBean(upForm, BasSpaceEntity.class);
        entity.setId(id);

        // 获取原父节点id
        BasSpaceEntity existingEntity = this.getById(id);
        String oldParentId = existingEntity.getParentId();

        // 查询所有子节点
        List<BasSpaceEntity> childEntities = getAllChildEntities(entity.getId());

        // 更新当前节点
        boolean isUpdated = this.updateById(entity);
        // 如果父节点id修改，则更新子节点的parentIds和treeNames
        if (isUpdated && !Objects.equals(oldParentId, entity.getParentId())) {
            // Each descendant gets its path from its own parent, updated before it; the entity
            // comes from the form, so its parentIds and treeNames must be non-null.
            Map<String, BasSpaceEntity> updatedParents = new HashMap<>();
            updatedParents.put(entity.getId(), entity);
            // Example: R with children A and B, where A has child A1, gives the list A, B, A1. A
            // and B find R in the map, and A1 finds A, which has already been rewritten and
            // stored.
            for (BasSpaceEntity child : childEntities) {
                updateChildEntity(child, updatedParents.get(child.getParentId()));
                updatedParents.put(child.getId(), child);
            }
        }
        return isUpdated;
    }

    /**
     * Collects every descendant with one query per node and no enabled or delete-mark filter. Each
     * level's direct children are added before their subtrees, so every node comes after its
     * parent in the list, which update relies on.
     */
    private List<BasSpaceEntity> getAllChildEntities(String parentId) {
        List<BasSpaceEntity> resultList = new ArrayList<>();
        List<BasSpaceEntity> directChildren = this.list(Wrappers.<BasSpaceEntity>lambdaQuery().eq(BasSpaceEntity::getParentId, parentId));

        if (CollectionUtil.isNotEmpty(directChildren)) {
            resultList.addAll(directChildren);
            for (BasSpaceEntity child : directChildren) {
                resultList.addAll(getAllChildEntities(child.getId()));
            }
        }
        return resultList;
    }

    /**
     * Rebuilds a child's paths from its already-rewritten parent and saves the child at once.
     * newParent must have non-null parentIds and treeNames.
     */
    private void updateChildEntity(BasSpaceEntity child, BasSpaceEntity newParent) {
        // 使用HashSet去除重复项并转换回字符串
        Set<String> uniqueParentIds = new HashSet<>(Arrays.asList(newParent.getParentIds().split(",")));
        // parentIds becomes a HashSet union of the parent's ids, the parent's id and the child's
        // id, so the order of the ids is not kept.
        uniqueParentIds.add(newParent.getId());
        uniqueParentIds.add(child.getId());
        String newParentIds = String.join(",", uniqueParentIds);
        // 使用LinkedHashSet去除重复项并转换回字符串
        Set<String> uniqueTreeNames = new LinkedHashSet<>(Arrays.asList(newParent.getTreeNames().split("/")));
        // The LinkedHashSet keeps path order and drops repeats. Example: parent treeNames
        // "Site/Hall", parent name "Hall" and child "Rack1" give "Site/Hall/Rack1". A name that
        // occurs twice along a path also appears only once.
        uniqueTreeNames.add(newParent.getSpaceName());
        uniqueTreeNames.add(child.getSpaceName());
        String newTreeNames = String.join("/", uniqueTreeNames);

        child.setParentIds(newParentIds);
        child.setTreeNames(newTreeNames);
        // child is changed in place, so its own descendants, which later read it from the map as
        // their parent, use the new values.
        this.updateById(child);
    }

    /**
     * Soft-deletes the given entity: marks it deleted with the current user and time and writes it
     * back by id. A null entity does nothing, and descendants are left as they are.
     */
    @Override
    @Transactional
    @CacheEvict(value = "BasSpaceCache",allEntries = true)
    public void delete(BasSpaceEntity entity){
        if(entity != null) {
            //根据id修改数据，标记为已删除
            entity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            this.updateById(entity);
        }
    }

    /**
     * Returns ids of all enabled, not-deleted descendants: the direct children first, then deeper
     * levels in the order recursionTreeId finds them. Example: P with children A and B, where A
     * has child A1, gives A, B, A1. No permission filter applies.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<String> getChildIdByParentId(String parentId){
        List<String> listByParentId = getListByParentId(parentId).stream().map(item -> item.getId()).collect(Collectors.toList());
        if(CollectionUtil.isNotEmpty(listByParentId)){
            List<String> strings = recursionTreeId(listByParentId);
            listByParentId.addAll(strings);
        }
        return listByParentId;
    }

    /**
     * Returns the descendants of the given ids, not the ids themselves, with each child list
     * followed by its subtree. Recursion stops only at nodes without children, so parent links
     * must not form a loop.
     */
    public List<String> recursionTreeId(List<String> returnList){
        List<String> returnIds = new ArrayList<>();
        for(String itemId:returnList){
            List<String> listChild = getListByParentId(itemId).stream().map(item -> item.getId()).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(listChild)){
                returnIds.addAll(listChild);
                List<String> strings = recursionTreeId(listChild);
                returnIds.addAll(strings);
            }
        }
        return returnIds;
    }

    /**
     * Returns a one-element list holding the space whose id is parentId, with its whole subtree
     * attached through children. Returns null when the space is not found, and the cache rule
     * leaves that null uncached.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null || #result.size()==0")
    public List<BasSpaceInfoVO> getListTree(String parentId) {
        BasSpaceEntity info = getInfo(parentId);
        List<BasSpaceEntity> listByParentId = new ArrayList<>();
        listByParentId.add(info);
        if(!ObjectUtil.isEmpty(info)){
            List<BasSpaceInfoVO> listVO = JsonUtil.getJsonToList(listByParentId, BasSpaceInfoVO.class);
            recursionTree(listVO);
            return listVO;
        }
        return null;
    }

    /**
     * Works like the one-argument form, but menuId drives permission filtering both for the root
     * lookup and for every child level.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null || #result.size()==0")
    public List<BasSpaceInfoVO> getListTree(String parentId, String menuId) {
        BasSpaceEntity info = getInfo(parentId, menuId);
        List<BasSpaceEntity> listByParentId = new ArrayList<>();
        listByParentId.add(info);
        if(!ObjectUtil.isEmpty(info)){
            List<BasSpaceInfoVO> listVO = JsonUtil.getJsonToList(listByParentId, BasSpaceInfoVO.class);
            recursionTree(listVO, menuId);
            return listVO;
        }
        return null;
    }

    /**
     * Unlike getListTree, the roots here are the direct children of parentId, each with its
     * subtree attached; the result is null when parentId has no children.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null || #result.size()==0")
    public List<BasSpaceInfoVO> getChildListTree(String parentId){
        List<BasSpaceEntity> listByParentId = getListByParentId(parentId);
        if(!CollectionUtils.isEmpty(listByParentId)){
            List<BasSpaceInfoVO> listVO = JsonUtil.getJsonToList(listByParentId, BasSpaceInfoVO.class);
            recursionTree(listVO);
            return listVO;
        }
        return null;
    }
    /**
     * Attaches children to each node depth-first, with one getListByParentId query per node; a
     * leaf keeps children null. These calls go to this instance, not through the Spring proxy, so
     * they neither read from nor fill the cache.
     */
    public void recursionTree(List<BasSpaceInfoVO> returnList){
        returnList.stream().forEach(item->{
            List<BasSpaceEntity> listChild = getListByParentId(item.getId());
            if(!ObjectUtil.isEmpty(listChild)){
                List<BasSpaceInfoVO> listVO = JsonUtil.getJsonToList(listChild, BasSpaceInfoVO.class);
                item.setChildren(listVO);
                recursionTree(listVO);
            }
        });
    }
    /**
     * Performs the same walk, but every level is narrowed by the permission condition for menuId;
     * a child hidden by permission hides its whole subtree.
     */
    public void recursionTree(List<BasSpaceInfoVO> returnList, String menuId) {
        returnList.stream().forEach(item->{
            List<BasSpaceEntity> listChild = getListByParentId(item.getId(), menuId);
            if(!ObjectUtil.isEmpty(listChild)){
                List<BasSpaceInfoVO> listVO = JsonUtil.getJsonToList(listChild, BasSpaceInfoVO.class);
                item.setChildren(listVO);
                recursionTree(listVO, menuId);
            }
        });
    }
    /**
     * A null menuId turns off permission filtering.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getListByParentId(String parentId) {
        return getListByParentId(parentId, null);
    }

    /**
     * Returns the direct children of parentId in ascending sortCode order. Permission filtering
     * applies only when menuId is non-empty and the user is not an administrator. An empty
     * permission condition returns an empty list, which the cache rule does not store.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public List<BasSpaceEntity> getListByParentId(String parentId, String menuId) {
        QueryWrapper<BasSpaceEntity> spaceQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = StringUtil.isNotEmpty(menuId);
        boolean appPermission = StringUtil.isNotEmpty(menuId);
        boolean isPc = ServletUtils.getHeader("jsbos-origin").equals("pc");
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(spaceQueryWrapper, menuId, "bas_space"));
            if (ObjectUtil.isEmpty(basSpaceObj)) {
                return new ArrayList<>();
            }
            spaceQueryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object basSpaceObj = authorizeService.getCondition(new AuthorizeConditionModel(spaceQueryWrapper, menuId, "bas_space"));
            if(ObjectUtil.isEmpty(basSpaceObj)){
                return new ArrayList<>();
            }
            spaceQueryWrapper = (QueryWrapper<BasSpaceEntity>) basSpaceObj;
        }
        spaceQueryWrapper.lambda().eq(BasSpaceEntity::getParentId, parentId);
        spaceQueryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        spaceQueryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        spaceQueryWrapper.lambda().orderByAsc(BasSpaceEntity::getSortCode);
        return this.list(spaceQueryWrapper);
    }
    /**
     * Counts only the direct, enabled, not-deleted children of parentId, not deeper descendants.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result==null")
    public long selectSpaceCount(String parentId){
        QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BasSpaceEntity::getEnabledMark, EnabledMarkEnum.ENABLE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        queryWrapper.lambda().eq(BasSpaceEntity::getParentId, parentId);
        return this.count(queryWrapper);
    }


    /**
     * Builds the map with a null menuId, so no permission filter applies.
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public Map<String,String> getBasSpaceCache(String parentId){
        return getBasSpaceCache(parentId, null);
    }
    /**
     * Maps each leaf space under parentId to its id. The key is the names along its path from the
     * level below parentId, joined with no separator. Example: a child A with its own child 1,
     * plus a leaf child B, gives keys "A1" and "B".
     */
    @Override
    @Cacheable(value = "BasSpaceCache",keyGenerator = "cacheKeyGenerator",unless = "#result.size()==0")
    public Map<String, String> getBasSpaceCache(String parentId, String menuId) {
        Map<String, String> basSpaceMap = new HashMap<>();
        List<BasSpaceEntity> listByParentId = getListByParentId(parentId, menuId);
        if(CollectionUtil.isNotEmpty(listByParentId)){
            recursionTree(listByParentId,basSpaceMap,"", menuId);
        }
        return basSpaceMap;
    }

    /**
     * Only nodes without visible children get an entry; inner nodes only extend the key. Keys are
     * plain concatenations, so two paths whose names join to the same text share one key, and the
     * later one overwrites the earlier.
     */
    public void recursionTree(List<BasSpaceEntity> list, Map<String, String> basSpaceMap, String key, String menuId){
        list.stream().forEach(item->{
            String childKey = key+item.getSpaceName();
            List<BasSpaceEntity> listChild = getListByParentId(item.getId(), menuId);
            if(CollectionUtil.isNotEmpty(listChild)){
                recursionTree(listChild,basSpaceMap,childKey, menuId);
            }else{
                basSpaceMap.put(childKey,item.getId());
            }
        });
    }

}
