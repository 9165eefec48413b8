/*
 * Serves the REST endpoints for space records, which link to one another through a parent id. They
 * cover a paged list with codes turned into display names, a flat list, a selector tree of enabled
 * spaces, and several tree and ancestor queries left to BasSpaceService. Also here are create and
 * update through service forms, a guarded delete, and the current user's space path. Create,
 * update, delete and getUserSpace first require a user from UserProvider. Delete passes a chain of
 * guards, in order: child spaces, linked devices, then every BasSpacePlugin from the locator. It
 * removes the row only when all of them pass.
 */
package com.zenrelix.logistics.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.ListVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.treeutil.SumTree;
import com.zenrelix.common.util.treeutil.newtreeutil.TreeDotUtils;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.model.basspace.BasSpaceCrForm;
import com.zenrelix.logistics.model.basspace.BasSpaceInfoVO;
import com.zenrelix.logistics.model.basspace.BasSpaceListVO;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;
import com.zenrelix.logistics.model.basspace.BasSpaceUpForm;
import com.zenrelix.logistics.model.basspace.BaseSpaceModel;
import com.zenrelix.logistics.model.basspace.BaseSpaceSelector;
import com.zenrelix.logistics.plugin.BasSpacePlugin;
import com.zenrelix.logistics.plugin.BasSpacePluginServiceLocator;
import com.zenrelix.logistics.service.BasDeviceService;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 空间信息
 *
 */
@RestController
@Api(tags = "空间信息", value = "logistics")
@RequestMapping("/api/logistics/BasSpace")
public class BasSpaceController {

    private static final Logger log = LoggerFactory.getLogger(BasSpaceController.class);

    /**
     * Turns dictionary codes, company and organization ids, and user ids into display text in list
     * and detailInfo.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BasSpaceService basSpaceService;
    /**
     * Consulted only by delete, to count devices placed in a space.
     */
    @Autowired
    private BasDeviceService basDeviceService;
    /**
     * Supplies the map of plugin implementations that delete polls for data tied to a space.
     */
    @Autowired
    private BasSpacePluginServiceLocator basSpacePluginServiceLocator;

    /**
     * 列表
     *
     * @param basSpacePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasSpacePagination basSpacePagination) throws IOException {
        List<BasSpaceEntity> list = basSpaceService.getList(basSpacePagination);
        //处理id字段转名称，若无需转或者为空可删除
        List<BasSpaceListVO> listVO = JsonUtil.getJsonToList(list, BasSpaceListVO.class);
        // Each row costs one getInfo call for its parent plus several baseDataUtil lookups, so the
        // work grows with the page size.
        for (BasSpaceListVO vo : listVO) {
            // getInfo runs even for an empty parentId; the next line then keeps the raw value.
            BasSpaceEntity info = basSpaceService.getInfo(vo.getParentId());
            // The parent id is replaced by the parent's name only if the id is non-empty and
            // found. Example: "p1" naming "Floor 2" becomes "Floor 2", while an unknown "p9" stays
            // "p9".
            vo.setParentId(StringUtils.isNotEmpty(vo.getParentId()) && ObjectUtil.isNotEmpty(info) ? info.getSpaceName() : vo.getParentId());
            // The space type code is looked up in the "SpaceType" dictionary and replaced by its
            // name.
            vo.setSpaceType(baseDataUtil.getDictName(vo.getSpaceType(), "SpaceType"));
            vo.setCompanyId(baseDataUtil.comSelectValues(vo.getCompanyId()));
            vo.setOrgId(baseDataUtil.comSelectValues(vo.getOrgId()));
            vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
            vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
            vo.setDeleteUserId(baseDataUtil.userSelectValue(vo.getDeleteUserId()));
            // The numeric delete mark becomes one of the two given labels for display.
            vo.setDeleteMark(baseDataUtil.switchSelectValue(vo.getDeleteMark(), "正常", "删除"));
            //TODO 可查字典表，可查关联表

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(basSpacePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @GetMapping("/getListAll")
    public ActionResult getListAll() {
        // Entities are returned as stored, with none of the name substitution done in list.
        List<BasSpaceEntity> listVO = basSpaceService.getListAll();
        return ActionResult.success(listVO);
    }

    @ApiOperation("获取资产分类下拉框列表")
    @GetMapping("/Selector")
    public ActionResult<ListVO<BaseSpaceSelector>> getSelector(BasSpacePagination query) {
        List<BasSpaceEntity> allList = basSpaceService.getListAll(query);
        //筛选所有启用状态的数据
        List<BasSpaceEntity> data = allList.stream().filter(t -> EnabledMarkEnum.ENABLE.getCode() == t.getEnabledMark()).collect(Collectors.toList());
        List<BaseSpaceModel> models = JsonUtil.getJsonToList(data, BaseSpaceModel.class);
        // Converts the flat model list into SumTree nodes; the result is then reshaped into
        // selector objects by JSON mapping.
        List<SumTree<BaseSpaceModel>> trees = TreeDotUtils.convertListToTreeDotFilter(models);
        List<BaseSpaceSelector> listVO = JsonUtil.getJsonToList(trees, BaseSpaceSelector.class);

        ListVO vo = new ListVO();
        vo.setList(listVO);
        return ActionResult.success(vo);
    }

    @GetMapping("/getListTree")
    public ActionResult getListTree(@RequestParam String parentId, @RequestParam String menuId) {
        // An empty menuId returns an empty list at once without calling the service; parentId gets
        // no such check.
        if (StringUtils.isEmpty(menuId)) {
            return ActionResult.success(new ArrayList<>());
        }
        List<BasSpaceInfoVO> listVO = basSpaceService.getListTree(parentId, menuId);
        return ActionResult.success(listVO);
    }

    @GetMapping("/getChildListTree")
    public ActionResult getChildListTree(@RequestParam String parentId) {
        List<BasSpaceInfoVO> listVO = basSpaceService.getChildListTree(parentId);
        return ActionResult.success(listVO);
    }

    @GetMapping("/getSpaceAndParentListByOrg")
    public ActionResult getSpaceAndParentListByOrg(@RequestParam String orgId) {
        List<BasSpaceInfoVO> listVO = basSpaceService.getSpaceAndParentListByOrg(orgId);
        return ActionResult.success(listVO);
    }

    /**
     * 获取空间id列表（包括父级信息）
     *
     * @param ids
     * @return
     */
    @GetMapping("/getSpaceAndParentListByIds/{ids}")
    public ActionResult getSpaceAndParentListByIds(@PathVariable String[] ids) {
        // Spring converts a comma-separated path segment such as "a,b" into the array {"a","b"}
        // before the service is called.
        List<BasSpaceInfoVO> listVO = basSpaceService.getSpaceAndParentListByIds(ids);
        return ActionResult.success(listVO);
    }

    /**
     * 新建
     *
     * @param basSpaceCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid BasSpaceCrForm basSpaceCrForm) throws DataException {
        // The user is only checked here, not passed on; create still fails with a message when
        // nobody is resolved.
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，新建失败");
        }
        basSpaceService.create(basSpaceCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<BasSpaceInfoVO> info(@PathVariable("id") String id) {
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        BasSpaceInfoVO vo = JsonUtil.getJsonToBean(entity, BasSpaceInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BasSpaceInfoVO> detailInfo(@PathVariable("id") String id) {
        // Unlike info, this route also resolves the space type code to its "SpaceType" dictionary
        // name. The null guard covers an id that matches no row.
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        BasSpaceInfoVO vo = JsonUtil.getJsonToBean(entity, BasSpaceInfoVO.class);
        if (vo != null) {
            vo.setSpaceType(baseDataUtil.getDictName(vo.getSpaceType(), "SpaceType"));
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param basSpaceUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasSpaceUpForm basSpaceUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，更新失败");
        }
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        if (entity != null) {
            // The form itself goes to the service, which owns how its fields are applied to the
            // stored row.
            basSpaceService.update(id, basSpaceUpForm);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }


    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空，删除失败");
        }
        //是否存在下级空间
        if (basSpaceService.selectSpaceCount(id) > 0) {
            return ActionResult.fail("存在下级空间，不允许删除");
        }
        // Reached only when there are no child spaces; any device placed in the space also blocks
        // deletion.
        if (basDeviceService.selectDeviceBySpaceIdCount(id) > 0) {
            return ActionResult.fail("存在关联设备数据，不允许删除");

        }
        // Messages from every plugin that reports data build up here. Example: results "A" and ""
        // give "A，" and then the final message "A，不允许删除".
        String checkResultStr = "";

        // 获取所有已实现的插件服务
        Map<String, BasSpacePlugin> serviceLocatorAll = basSpacePluginServiceLocator.getAll();

        Set<Map.Entry<String, BasSpacePlugin>> entries = serviceLocatorAll.entrySet();

        for (Map.Entry<String, BasSpacePlugin> entry : entries) {
            // Every plugin is asked even after an earlier one reports data, so the failure message
            // names all blockers at once.
            String tempStr = entry.getValue().checkSpaceExistData(id);
            if (StringUtils.isNotEmpty(tempStr)) {
                checkResultStr += tempStr + "，";
            }
        }
        if (StringUtils.isNotEmpty(checkResultStr)) {
            return ActionResult.fail(checkResultStr + "不允许删除");
        }

        // The row is looked up only after every guard passes; a missing row still ends in success.
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        if (ObjectUtil.isNotEmpty(entity)) {
            basSpaceService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 获取登录用户空间
     *
     * @return
     */
    @PostMapping("/getUserSpace")
    public ActionResult<String> getUserSpace() {
        UserInfo userInfo = userProvider.get();
        if (ObjectUtil.isEmpty(userInfo)) {
            return ActionResult.fail("获取用户信息为空");
        }
        // The user's department id serves as the organization key for the space lookup.
        String departmentId = userInfo.getDepartmentId();
        //获取登录用户部门的所有层级信息
        List<BasSpaceEntity> listByOrg = basSpaceService.getListByOrg(departmentId);
        //获取层级信息名称，拼接
        String orgName = listByOrg.stream().map(item -> item.getSpaceName()).collect(Collectors.joining("/"));
        // Names are joined with "/" in the order the service returns them. Example: ["HQ", "Floor
        // 1"] gives "HQ/Floor 1", and an empty list gives "".
        return ActionResult.success(orgName);
    }

}
