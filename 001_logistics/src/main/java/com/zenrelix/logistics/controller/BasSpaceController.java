package com.zenrelix.logistics.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.model.basspace.BasSpaceCrForm;
import com.zenrelix.logistics.model.basspace.BasSpaceInfoInputVO;
import com.zenrelix.logistics.model.basspace.BasSpaceInfoVO;
import com.zenrelix.logistics.model.basspace.BasSpacePagination;
import com.zenrelix.logistics.plugin.BasSpacePlugin;
import com.zenrelix.logistics.plugin.BasSpacePluginServiceLocator;
import com.zenrelix.logistics.service.BasDeviceService;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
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
 */
@RestController
@Api(tags = "空间信息", value = "logistics")
@RequestMapping("/api/logistics/BasSpace")
public class BasSpaceController {
    private static final Logger log = LoggerFactory.getLogger(BasSpaceController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private BasSpaceService basSpaceService;

    @Autowired
    private BasDeviceService basDeviceService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private BasSpacePluginServiceLocator  basSpacePluginServiceLocator;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasSpacePagination basSpacePagination) throws IOException {
        List<BasSpaceEntity> list = basSpaceService.getList(basSpacePagination);

        List<BasSpaceCrForm> listVO = JsonUtil.getJsonToList(list, BasSpaceCrForm.class);
        basSpaceService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(basSpacePagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @GetMapping("/getListTree")
    public ActionResult getListTree(@RequestParam String parentId) {
        List<BasSpaceCrForm> listVO = basSpaceService.getListTree(parentId);
        return ActionResult.success(listVO);
    }

    @GetMapping("/getChildListTree")
    public ActionResult getChildListTree(@RequestParam String parentId) {
        List<BasSpaceCrForm> listVO = basSpaceService.getChildListTree(parentId);
        return ActionResult.success(listVO);
    }

    @GetMapping("/getSpaceAndParentListByOrg")
    public ActionResult getSpaceAndParentListByOrg(@RequestParam String orgId) {
        List<BasSpaceCrForm> listVO = basSpaceService.getSpaceAndParentListByOrg(orgId);
        return ActionResult.success(listVO);
   }

    /**
     * The ids come from one path segment, so several ids are sent comma-separated, for example
     * "/a,b".
     */
    @GetMapping("/getSpaceAndParentListByIds/{ids}")
    public ActionResult getSpaceAndParentListByIds(@PathVariable String[] ids) {
        List<BasSpaceCrForm> listVO = basSpaceService.getSpaceAndParentListByIds(ids);
        return ActionResult.success(listVO);
    }

    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasSpaceInfoInputVO basSpaceCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        // The id is generated on the server, replacing any id in the body. The space starts with
        // deleteMark 1 and enabledMark 1.
        BasSpaceEntity entity = JsonUtil.getJsonToBean(basSpaceCrForm, BasSpaceEntity.class);
        entity.setId(mainId);
        entity.setDeleteMark(1);
        entity.setEnabledMark(1);
        basSpaceService.save(entity);

        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<BasSpaceInfoVO> info(@PathVariable("id") String id) {
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        BasSpaceInfoVO vo = JsonUtil.getJsonToBean(entity, BasSpaceInfoVO.class);

        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<BasSpaceInfoVO> detailInfo(@PathVariable("id") String id) {
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        BasSpaceInfoVO vo = JsonUtil.getJsonToBean(entity, BasSpaceInfoVO.class);
        // The stored space type code is replaced by its name from that dictionary for display. The
        // plain info endpoint returns the raw code.
        vo.setSpaceType(generaterSwapUtil.getDicName(vo.getSpaceType(), "418700807513313733"));
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasSpaceInfoInputVO basSpaceUpForm) throws DataException {
        BasSpaceEntity entity = basSpaceService.getInfo(id);
        if (entity != null) {
            // Only the fields of the form are written, in a fresh entity not merged with the
            // stored row; the lookup above only guards against a missing id.
            BasSpaceEntity subentity = JsonUtil.getJsonToBean(basSpaceUpForm, BasSpaceEntity.class);
            basSpaceService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {

        // Checks run in order: child spaces, then linked devices, then plugins. The first failing
        // check returns its own message, and nothing is changed until all of them pass.
        if(basSpaceService.selectSpaceCount(id) > 0) {
            return ActionResult.fail("存在下级空间，不允许删除");
        }

        if(basDeviceService.selectDeviceBySpaceIdCount(id) > 0) {
            return ActionResult.fail("存在关联设备数据，不允许删除");
        }

        // Every registered plugin is asked about the space, and all non-empty answers are joined
        // with "，". For example, answers "A" and "B" give the message "A，B，不允许删除". An empty string
        // from a plugin means it holds no data for this space.
        String checkResultStr = "";
        Map<String, BasSpacePlugin> serviceLocatorAll = basSpacePluginServiceLocator.getAll();
        Set<Map.Entry<String, BasSpacePlugin>> entries = serviceLocatorAll.entrySet();
        for(Map.Entry<String, BasSpacePlugin> entry : entries) {
            String tempStr = entry.getValue().checkSpaceExistData(id);
            if(StringUtils.isNotEmpty(tempStr)) {
                checkResultStr += (tempStr + "，");
            }
        }

        if(StringUtils.isNotEmpty(checkResultStr)) {
            return ActionResult.fail(checkResultStr + "不允许删除");
        }

        // Deletion is soft: deleteMark 0 hides the space while its row stays. A missing id still
        // gets the "deleted" reply.
        BasSpaceEntity entity = basSpaceService.getInfo(id);;
        if (ObjectUtil.isNotEmpty(entity)) {
            entity.setDeleteMark(0);
            basSpaceService.update(id, entity);
        }
        return ActionResult.success("删除成功");
    }

    @PostMapping("/getUserSpace")
    @Transactional
    public ActionResult<String> getUserSpace() {
        // The space list is found from the current user's department. The space names are joined
        // with "/"; an empty list gives an empty string.
        UserInfo userInfo = userProvider.get();
        String departmentId = userInfo.getDepartmentId();
        List<BasSpaceEntity> listByOrg = basSpaceService.getListByOrg(departmentId);
        // Names are joined in the order the service returns them, so that order sets the path, for
        // example "A/B".
        String orgName = listByOrg.stream().map(e -> e.getSpaceName()).collect(Collectors.joining("/"));
        return ActionResult.success(orgName);
    }
}
