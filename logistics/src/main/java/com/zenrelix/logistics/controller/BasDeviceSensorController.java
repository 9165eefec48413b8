/*
 * Serves the sensor-mapping REST endpoints: paged listing, lookup by id, creation, update and soft
 * deletion, each delegated to BasDeviceSensorService, with JsonUtil converting between forms,
 * entities and view objects. Create and update both accept BasDeviceSensorUpForm. Update and
 * delete stamp the current user from UserProvider and the current time on the record. Deletion is
 * refused while any plugin from BasDeviceSensorPluginServiceLocator reports data that still refers
 * to the sensor record. These are the same records the device controller's delete checks before
 * removing a device.
 */
package com.zenrelix.logistics.controller;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasDeviceSensorEntity;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorCrForm;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorInfoVO;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorPagination;
import com.zenrelix.logistics.model.basdevicesensor.BasDeviceSensorUpForm;
import com.zenrelix.logistics.plugin.BasDeviceSensorPlugin;
import com.zenrelix.logistics.plugin.BasDeviceSensorPluginServiceLocator;
import com.zenrelix.logistics.service.BasDeviceSensorService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import org.springframework.web.bind.annotation.RestController;

/**
 * 机电设备传感器对照表
 * BasDeviceSensor
 */
@RestController
@Api(tags = "机电设备传感器对照表", value = "logistics")
@RequestMapping("/api/logistics/BasDeviceSensor")
public class BasDeviceSensorController {

    private static final Logger log = LoggerFactory.getLogger(BasDeviceSensorController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BasDeviceSensorService basDeviceSensorService;
    /**
     * Supplies, as a map keyed by string, the plugins that delete asks before a sensor record may
     * be marked deleted.
     */
    @Autowired
    private BasDeviceSensorPluginServiceLocator basDeviceSensorPluginServiceLocator;


    /**
     * 列表
     *
     * @param basDeviceSensorPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody BasDeviceSensorPagination basDeviceSensorPagination) throws IOException {
        // getList runs before the pagination object is converted to PaginationVO, so the response
        // returns any paging values written to it during the query.
        List<BasDeviceSensorEntity> list = basDeviceSensorService.getList(basDeviceSensorPagination);
        List<BasDeviceSensorCrForm> listVO = JsonUtil.getJsonToList(list, BasDeviceSensorCrForm.class);
        // selectValues works on the converted forms, so whatever it fills in is what the response
        // lists.
        basDeviceSensorService.selectValues(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(basDeviceSensorPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param basDeviceSensorCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid BasDeviceSensorUpForm basDeviceSensorCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        // The body is validated and converted as an update form, and no uniqueness check is made
        // before saving.
        BasDeviceSensorEntity entity = JsonUtil.getJsonToBean(basDeviceSensorCrForm, BasDeviceSensorEntity.class);
        entity.setId(mainId);
        // These marks are set after conversion, so a new record always starts enabled and not
        // deleted.
        entity.setEnabledMark(EnabledMarkEnum.ENABLE.getCode());
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getCode());
        basDeviceSensorService.save(entity);
        return ActionResult.success("创建成功");
    }

    @GetMapping("/{id}")
    public ActionResult<BasDeviceSensorInfoVO> info(@PathVariable("id") String id) {
        // The record is fetched by primary key and converted to BasDeviceSensorInfoVO; detailInfo
        // performs the same steps.
        BasDeviceSensorEntity entity = basDeviceSensorService.getInfo(id);
        BasDeviceSensorInfoVO vo = JsonUtil.getJsonToBean(entity, BasDeviceSensorInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<BasDeviceSensorInfoVO> detailInfo(@PathVariable("id") String id) {
        BasDeviceSensorEntity entity = basDeviceSensorService.getInfo(id);
        BasDeviceSensorInfoVO vo = JsonUtil.getJsonToBean(entity, BasDeviceSensorInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param basDeviceSensorUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid BasDeviceSensorUpForm basDeviceSensorUpForm) throws DataException {
        // The current user is read before the existence check, so it is fetched even when the
        // update then fails.
        UserInfo userInfo = userProvider.get();
        BasDeviceSensorEntity entity = basDeviceSensorService.getInfo(id);
        if (entity != null) {
            // The values come from the form as a new entity; only the modifier id and time are
            // added before update is called with the path id.
            BasDeviceSensorEntity subentity = JsonUtil.getJsonToBean(basDeviceSensorUpForm, BasDeviceSensorEntity.class);
            subentity.setLastModifyUserId(userInfo.getUserId());
            subentity.setLastModifyTime(new Date());
            basDeviceSensorService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        String checkResultStr = "";
        //其他业务校验
        Map<String,BasDeviceSensorPlugin> serviceLocatorAll = basDeviceSensorPluginServiceLocator.getAll();

        Set<Map.Entry<String,BasDeviceSensorPlugin>> entries = serviceLocatorAll.entrySet();
        // Each plugin is asked in map order, and every non-empty answer is appended with a
        // full-width comma, so answers "X" and "Y" produce "X，Y，不允许删除".
        for (Map.Entry<String,BasDeviceSensorPlugin> entry : entries){
            String tempStr = entry.getValue().checkDeviceSensorExistData(id);
            if(StringUtils.isNotEmpty(tempStr)){
                checkResultStr = checkResultStr + tempStr +"，";
            }
        }

        if(StringUtils.isNotEmpty(checkResultStr)){
            return ActionResult.fail(checkResultStr+ "不允许删除");
        }

        BasDeviceSensorEntity entity = basDeviceSensorService.getInfo(id);
        // Unlike device deletion, the loaded entity itself is changed and passed back to update,
        // so its other stored fields go along with the delete user, time and mark. enabledMark is
        // left as it was.
        if (entity != null) {
            UserInfo userInfo = userProvider.get();
            entity.setDeleteUserId(userInfo.getUserId());
            entity.setDeleteTime(new Date());
            //基本的字段是deleteMark删除标识。如果有额外的字段则可以设置
            entity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
            basDeviceSensorService.update(id, entity);
        }
        // Success is reported even when no record matched the id.
        return ActionResult.success("删除成功");
    }



}
