/*
 * Serves the device REST endpoints: paged listing, lookup by id or by device code, creation,
 * update and soft deletion, all delegated to BasDeviceService, with JsonUtil converting between
 * forms, entities and view objects. Creation is refused when getInfoByCode already finds the
 * submitted device code. Deletion never removes rows: it marks the record deleted, and only does
 * so after BasDeviceSensorService finds no sensors for the device and every plugin from the
 * locator returns an empty message. batchRemove runs delete for each id inside one transaction, so
 * a single refusal undoes the whole batch.
 */
package com.zenrelix.logistics.controller;

import cn.hutool.core.util.ObjectUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasDeviceEntity;
import com.zenrelix.logistics.model.basdevice.BasDeviceCrForm;
import com.zenrelix.logistics.model.basdevice.BasDeviceInfoVO;
import com.zenrelix.logistics.model.basdevice.BasDevicePagination;
import com.zenrelix.logistics.model.basdevice.BasDeviceUpForm;
import com.zenrelix.logistics.plugin.BasDevicePlugin;
import com.zenrelix.logistics.plugin.BasDevicePluginServiceLocator;
import com.zenrelix.logistics.service.BasDeviceSensorService;
import com.zenrelix.logistics.service.BasDeviceService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机电设备
 */
@RestController
@Api(tags = "机电设备", value = "example")
@RequestMapping("/api/logistics/BasDevice")
public class BasDeviceController {

    private static final Logger log = LoggerFactory.getLogger(BasDeviceController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BasDeviceService basDeviceService;
    @Autowired
    private BasDeviceSensorService basDeviceSensorService;
    /**
     * Supplies, as a map keyed by string, the plugins that delete asks whether other data still
     * refers to a device.
     */
    @Autowired
    private BasDevicePluginServiceLocator basDevicePluginServiceLocator;

    /**
     * 列表
     *
     * @param basDevicePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasDevicePagination basDevicePagination) throws IOException {
        // getList receives the pagination object before it is converted to PaginationVO, so any
        // paging values set on it during the query reach the response.
        List<BasDeviceEntity> list = basDeviceService.getList(basDevicePagination);
        List<BasDeviceCrForm> listVO = JsonUtil.getJsonToList(list, BasDeviceCrForm.class);
        // The converted forms, not the entities, go to selectValues, so whatever it fills in lands
        // in the list that is returned.
        basDeviceService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(basDevicePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param basDeviceCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasDeviceCrForm basDeviceCrForm) throws DataException {
        // The id is generated before the duplicate check and is discarded when the code is already
        // taken.
        String mainId = RandomUtil.uuId();
        BasDeviceEntity entity = JsonUtil.getJsonToBean(basDeviceCrForm, BasDeviceEntity.class);
        // The lookup uses the code from the submitted form; hutool's ObjectUtil.isEmpty treats a
        // null result as empty, so an unknown code lets creation proceed.
        BasDeviceEntity infoByCode = basDeviceService.getInfoByCode(entity.getDeviceCode());
        // 判断编码是否重复
        if (ObjectUtil.isEmpty(infoByCode)) {
            entity.setId(mainId);
            // These marks are set after conversion, so a new device always starts not deleted and
            // enabled, whatever the form carried.
            entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
            entity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode());
            basDeviceService.save(entity);
            return ActionResult.success("创建成功");
        }
        return ActionResult.fail("编码重复，创建失败！");
    }

    /**
     * 删除
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @Transactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // Ids arrive comma-separated in the path, so "a1,b2" gives two ids; String.split drops
        // trailing empty strings, so "a1," gives just one.
        String[] idList = ids.split(",");
        int i = 0;
        // Each id goes through the single-record delete, with its sensor and plugin checks; the
        // first refusal is answered and rolls back the ids already deleted in this batch.
        for (String allId : idList) {
            ActionResult result = delete(allId);
            // Any code other than 200 counts as a refusal from delete.
            if (result.getCode() != 200) {
                // A failed ActionResult is an ordinary return, not an exception, so @Transactional
                // would commit without this explicit rollback-only mark; the delete calls share
                // this method's transaction.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return result;
            }
            i++;
        }
        // split always yields at least one element, so i is never 0 here.
        if (i == 0) {
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    @GetMapping("/{id}")
    public ActionResult<BasDeviceInfoVO> info(@PathVariable("id") String id) {
        // The record is fetched by primary key and converted into BasDeviceInfoVO through
        // JsonUtil.
        BasDeviceEntity entity = basDeviceService.getInfo(id);
        BasDeviceInfoVO vo = JsonUtil.getJsonToBean(entity, BasDeviceInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 根据设备编码查询
     *
     * @param deviceCode
     * @return
     */
    @GetMapping("/getInfoByCode/{deviceCode}")
    public ActionResult<BasDeviceInfoVO> getInfoByCode(@PathVariable("deviceCode") String deviceCode) {
        // This is the same code lookup that create relies on for its duplicate check.
        BasDeviceEntity entity = basDeviceService.getInfoByCode(deviceCode);
        BasDeviceInfoVO vo = JsonUtil.getJsonToBean(entity, BasDeviceInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<BasDeviceInfoVO> detailInfo(@PathVariable("id") String id) {
        // This repeats the lookup and conversion of info, under the /detail path.
        BasDeviceEntity entity = basDeviceService.getInfo(id);
        BasDeviceInfoVO vo = JsonUtil.getJsonToBean(entity, BasDeviceInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param basDeviceUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasDeviceUpForm basDeviceUpForm) throws DataException {
        // The loaded entity only proves the record exists. The values written come from the form,
        // converted to a separate entity and passed to update together with the path id.
        BasDeviceEntity entity = basDeviceService.getInfo(id);
        if (entity != null) {
            BasDeviceEntity subentity = JsonUtil.getJsonToBean(basDeviceUpForm, BasDeviceEntity.class);
            basDeviceService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A device that still has sensor records from BasDeviceSensorService is refused before any
        // plugin is asked.
        if(!ObjectUtil.isEmpty(basDeviceSensorService.getByDeviceId(id))){
            return ActionResult.fail("有传感器关联，不可以删除");
        }
        String checkResultStr = "";
        //其他业务校验
        Map<String,BasDevicePlugin> serviceLocatorAll = basDevicePluginServiceLocator.getAll();

        // Every plugin is asked even after one objects. Each non-empty message is appended with a
        // full-width comma, so plugins answering "A" and "B" give "A，B，不允许删除", in the map's
        // iteration order.
        Set<Map.Entry<String,BasDevicePlugin>> entries = serviceLocatorAll.entrySet();
        for (Map.Entry<String,BasDevicePlugin> entry : entries){
            String tempStr = entry.getValue().checkDeviceExistData(id);
            if(StringUtils.isNotEmpty(tempStr)){
                checkResultStr = checkResultStr + tempStr +"，";
            }
        }

        if(StringUtils.isNotEmpty(checkResultStr)){
            return ActionResult.fail(checkResultStr+ "不允许删除");
        }

        // When no record exists for the id, nothing is updated, yet success is still returned.
        BasDeviceEntity entity = basDeviceService.getInfo(id);
        if (entity != null) {
            //基本的字段是deleteMark删除标识。如果有额外的字段则可以设置
            BasDeviceEntity subentity = new BasDeviceEntity();
            // Only the marks are set on a fresh entity, so the update carries no other fields from
            // the stored record.
            subentity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
            subentity.setEnabledMark(0);
            basDeviceService.update(id, subentity);
        }
        return ActionResult.success("删除成功");
    }


}
