/*
 * Serves REST endpoints under /api/logistics/DatDeviceDatas for device sensor data records: a
 * paged list, single-record reads, create, update, single and batch delete, a template download
 * link and an Excel export with selectable columns. Each request moves data between form, entity
 * and view classes through JsonUtil JSON round trips and leaves persistence to
 * DatDeviceDatasService. An export runs Export and then creatModelExcel: service query, conversion
 * to VOs, dates turned to text in maps, column choice, workbook written to the temporary path,
 * upload, then a download url. batchRemove calls delete once per id, so both share the same
 * look-up-then-delete steps.
 */
package com.zenrelix.logistics.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.logistics.entity.DatDeviceDatasEntity;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasCrForm;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasInfoVO;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasListVO;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasPagination;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasPaginationExportModel;
import com.zenrelix.logistics.model.datdevicedatas.DatDeviceDatasUpForm;
import com.zenrelix.logistics.service.DatDeviceDatasService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 设备传感器数据（日数据）
 */
@Slf4j
@RestController
@Api(tags = "设备传感器数据（日数据）", value = "logistics")
@RequestMapping("/api/logistics/DatDeviceDatas")
public class DatDeviceDatasController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file storage type used when an export is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;

    /**
     * Every read and write of the records goes through this service; the controller keeps no
     * record state between requests.
     */
    @Autowired
    private DatDeviceDatasService datDeviceDatasService;


    /**
     * 列表
     *
     * @param datDeviceDatasPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody DatDeviceDatasPagination datDeviceDatasPagination) throws IOException {
        // The same pagination object is passed to the service and later copied into the response,
        // so paging values the service sets on it reach the client.
        List<DatDeviceDatasEntity> list = datDeviceDatasService.getList(datDeviceDatasPagination);
        for (DatDeviceDatasEntity datDeviceDatasEntity: list) {
        }
        // The JSON round trip copies only properties whose names match in the entity and the list
        // VO.
        List<DatDeviceDatasListVO> listVO = JsonUtil.getJsonToList(list, DatDeviceDatasListVO.class);
        for (DatDeviceDatasListVO vo: listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copying the request pagination into a PaginationVO sends its paging values back beside
        // the rows.
        PaginationVO page = JsonUtil.getJsonToBean(datDeviceDatasPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }   

    /**
     * 创建
     *
     * @param datDeviceDatasCrForm
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid DatDeviceDatasCrForm datDeviceDatasCrForm) throws DataException {
        // The id is made on the server and set after the form is copied, so the saved entity
        // always carries this new value.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        //撰写主表实体
        DatDeviceDatasEntity datDeviceDatasEntity = JsonUtil.getJsonToBean(datDeviceDatasCrForm, DatDeviceDatasEntity.class);
        datDeviceDatasEntity.setId(mainId);
        // Save runs in the method's transaction, so a runtime exception from it rolls the insert
        // back.
        datDeviceDatasService.save(datDeviceDatasEntity);
        return ActionResult.success("创建成功");       
    }
    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        // The file name is fixed; only the url depends on the caller, through the user id in the
        // payload.
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The encryption payload is "userId#fileName#Temporary"; any failure refuses the
            // download.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + vo.getName() + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出列表
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(DatDeviceDatasPaginationExportModel datDeviceDatasPaginationExportModel) throws IOException {
        //导出字段为空则不导出
        if (StringUtils.isEmpty(datDeviceDatasPaginationExportModel.getSelectKey())) {
            // An export with no selectKey fails at once, before any query runs.
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into an ordinary pagination object, and getTypeList also
        // receives the model's dataType beside it.
        DatDeviceDatasPagination datDeviceDatasPagination = JsonUtil.getJsonToBean(datDeviceDatasPaginationExportModel, DatDeviceDatasPagination.class);
        List<DatDeviceDatasEntity> list = datDeviceDatasService.getTypeList(datDeviceDatasPagination, datDeviceDatasPaginationExportModel.getDataType());
     
        for (DatDeviceDatasEntity datDeviceDatasEntity: list) {
        }
        List<DatDeviceDatasListVO> listVO = JsonUtil.getJsonToList(list, DatDeviceDatasListVO.class);
        for (DatDeviceDatasListVO vo: listVO) {
        }

        // Serialising with the pattern yyyy-MM-dd HH:mm:ss and parsing back into maps turns date
        // fields into formatted text before they reach the sheet.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is comma separated, so "sensorId,datasTime" gives two keys; their order here
        // becomes the column order in the sheet.
        String[] keys = !StringUtils.isEmpty(datDeviceDatasPaginationExportModel.getSelectKey()) ? datDeviceDatasPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The returned VO has a name and url only when the file was both written and uploaded.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // No url means no file was stored: no known column was chosen, or writing it failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建导出表格
     *
     * @param mapList
     * @return
     */
    public DownloadVO creatModelExcel(String filePath, List<Map<String, Object>> mapList, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //根据所选字段赋予实体类
        if (keys.length > 0) {
            // Each recognised key adds one column, header text first and map key second; unknown
            // keys are skipped, and a key repeated in selectKey adds its column twice.
            for (String key : keys) {
                switch (key) {
                    // 系统ID
                    case "sysId":
                        entitys.add(new ExcelExportEntity("系统ID", "sysId"));
                        break;
                    // 机电设备ID
                    case "deviceId":
                        entitys.add(new ExcelExportEntity("机电设备ID", "deviceId"));
                        break;
                    // 传感器ID
                    case "sensorId":
                        entitys.add(new ExcelExportEntity("传感器ID", "sensorId"));
                        break;
                    // 数据生成时间
                    case "datasTime":
                        entitys.add(new ExcelExportEntity("数据生成时间", "datasTime"));
                        break;
                    // 校验码
                    case "datasCheckCode":
                        entitys.add(new ExcelExportEntity("校验码", "datasCheckCode"));
                        break;
                    // 采集数据集
                    case "DatasJson":
                        // This key is matched with a capital D, so "datasJson" in lower case falls
                        // to the default branch and adds no column.
                        entitys.add(new ExcelExportEntity("采集数据集", "DatasJson"));
                        break;
                    // 数据来源
                    case "datasFrom":
                        entitys.add(new ExcelExportEntity("数据来源", "datasFrom"));
                        break;
                    // 备注
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    default:
                        break;
                }
            }
        }
        // With no known column there is nothing to export, and the name and url stay unset.
        if (entitys.isEmpty()) {
            return vo;
        }
        // The title is null and the sheet is named 表单信息; XSSF gives the .xlsx format that matches
        // the file suffix below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // Each column's cells are read from the row maps by the key given in its
            // ExcelExportEntity.
            Workbook workbook = ExcelExportUtil.exportExcel(exportParams, entitys, mapList); // 生成excel
            try {
                // The day stamp plus a UUID keeps names from different exports apart, even for
                // exports made on the same day.
                String name ="表单信息"+ DateUtil.dateNow("yyyyMMdd")+"_"+RandomUtil.uuId()+ ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The workbook is written to the local path first and the same path is then
                // uploaded to the temporary folder; name and url are set only after both calls
                // return, which is what Export checks.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // The workbook is closed even when the write or upload throws.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // The error is logged and not rethrown, so the method still returns the VO as it stood
            // when the failure happened.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
    
    /**
     * 批量删除
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @Transactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // ids is one comma-separated path segment, so "a,b" gives two deletions, each through
        // delete, which skips ids that are not found.
        String[] idList = ids.split(",");
        int i = 0;
        for(String allId : idList){
            // All deletions run in batchRemove's transaction, so a runtime failure on one id rolls
            // back the ones before it.
            delete(allId);
            i++;
        }
        if (i == 0) {
            return ActionResult.fail("删除失败");
        } else {
            return ActionResult.success("删除成功");
        }
    }
    
    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<DatDeviceDatasInfoVO> info(@PathVariable("id") String id) {
        // The entity is converted to the info VO by the same JSON round trip used elsewhere, with
        // no extra fields filled.
        DatDeviceDatasEntity entity = datDeviceDatasService.getInfo(id);
        DatDeviceDatasInfoVO vo = JsonUtil.getJsonToBean(entity, DatDeviceDatasInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取 设备传感器数据（日数据）信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<DatDeviceDatasInfoVO> detailInfo(@PathVariable("id") String id) {
        // Reads and converts the record the same way as info, under the detail path.
        DatDeviceDatasEntity entity = datDeviceDatasService.getInfo(id);
        DatDeviceDatasInfoVO vo = JsonUtil.getJsonToBean(entity, DatDeviceDatasInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param datDeviceDatasUpForm
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid DatDeviceDatasUpForm datDeviceDatasUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The lookup only proves the record exists; the form is copied into a new entity that the
        // service applies to this id.
        DatDeviceDatasEntity entity = datDeviceDatasService.getInfo(id);
        if (entity != null) {
            DatDeviceDatasEntity subentity = JsonUtil.getJsonToBean(datDeviceDatasUpForm, DatDeviceDatasEntity.class);
            datDeviceDatasService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // Reached only when getInfo returns null for the id.
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id still returns success, so deleting the same record twice does not fail.
        DatDeviceDatasEntity entity = datDeviceDatasService.getInfo(id);
        if (entity != null) {
            datDeviceDatasService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
