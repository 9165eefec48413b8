/*
 * REST endpoints for device alert records under /api/logistics/DatDeviceAlert: paged listing,
 * create, read, update, single and batch delete, a template link and an Excel export. Objects move
 * between request forms, entities and view objects through JSON round-trips in JsonUtil, and all
 * storage goes through DatDeviceAlertService. Export applies the same filters as the listing and
 * turns each row into a map with formatted dates. It then hands the rows to creatModelExcel, which
 * builds columns only for recognised keys, writes a temporary xlsx, uploads it and returns a
 * download link. batchRemove calls delete once per id.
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
import com.zenrelix.logistics.entity.DatDeviceAlertEntity;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertCrForm;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertInfoVO;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertListVO;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertPagination;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertPaginationExportModel;
import com.zenrelix.logistics.model.datdevicealert.DatDeviceAlertUpForm;
import com.zenrelix.logistics.service.DatDeviceAlertService;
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
 * 设备告警数据
 *
 */
@Slf4j
@RestController
@Api(tags = "设备告警数据", value = "logistics")
@RequestMapping("/api/logistics/DatDeviceAlert")
public class DatDeviceAlertController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Supplies the current user, whose id is built into every download link this controller
     * returns.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Handles every read and write of alert records; this controller only converts objects and
     * builds responses.
     */
    @Autowired
    private DatDeviceAlertService datDeviceAlertService;

    /**
     * 列表
     *
     * @param datDeviceAlertPagination 分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody DatDeviceAlertPagination datDeviceAlertPagination) throws IOException {
        // The service reads both the filters and the paging settings from this one request model.
        List<DatDeviceAlertEntity> list = datDeviceAlertService.getList(datDeviceAlertPagination);
        for (DatDeviceAlertEntity entity : list) {

        }
        // Converting by serialising to JSON and back carries over only fields whose names match
        // between the entity and the list view object.
        List<DatDeviceAlertListVO> listVO = JsonUtil.getJsonToList(list, DatDeviceAlertListVO.class);
        for (DatDeviceAlertListVO vo : listVO) {

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging fields are copied after getList runs, so the response carries the model as it
        // stands after the query.
        PaginationVO page = JsonUtil.getJsonToBean(datDeviceAlertPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param datDeviceAlertCrForm 实体对象
     * @return
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid DatDeviceAlertCrForm datDeviceAlertCrForm) throws DataException {
        // The fresh uuid is set after the form is converted, so it replaces any id the form might
        // carry.
        String mainId = RandomUtil.uuId();
        userProvider.get();
        // Form fields are copied into a new entity by matching names.
        DatDeviceAlertEntity entity = JsonUtil.getJsonToBean(datDeviceAlertCrForm, DatDeviceAlertEntity.class);
        entity.setId(mainId);
        datDeviceAlertService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The user's id is needed to build the encryption value of the download link.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The encryption value is the user id, file name and "Temporary" joined with "#". On
            // failure the error is logged and the download is refused.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        }catch (Exception e){
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 信息导出Excel
     * @return
     * @throws IOException
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(DatDeviceAlertPaginationExportModel datDeviceAlertPaginationExportModel) throws IOException {
        // selectKey is a comma-separated list of column keys; without it there are no columns to
        // build, so the request is refused before any data is read.
        if (StringUtils.isEmpty(datDeviceAlertPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is converted into the listing's pagination model so the same filters
        // apply.
        DatDeviceAlertPagination datDeviceAlertPagination = JsonUtil.getJsonToBean(datDeviceAlertPaginationExportModel, DatDeviceAlertPagination.class);
        // dataType is passed through to the service, which decides which set of rows is returned.
        List<DatDeviceAlertEntity> list = datDeviceAlertService.getTypeList(datDeviceAlertPagination, datDeviceAlertPaginationExportModel.getDataType());
        for (DatDeviceAlertEntity entity : list) {

        }
        List<DatDeviceAlertListVO> listVO = JsonUtil.getJsonToList(list, DatDeviceAlertListVO.class);
        for (DatDeviceAlertListVO vo : listVO) {

        }
        // The view objects are serialised with dates as yyyy-MM-dd HH:mm:ss and parsed back into
        // maps keyed by field name, so date columns export as text and the map keys match the keys
        // used for the columns.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Splitting "alertType,alertTime" gives two keys, and their order sets the column order in
        // the sheet.
        String[] keys = !StringUtils.isEmpty(datDeviceAlertPaginationExportModel.getSelectKey())? datDeviceAlertPaginationExportModel.getSelectKey().split(","):new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // No url means no file was stored: no known column was chosen, or writing it failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出生成excel
     * @param path 路径
     * @param list 导出数据
     * @param keys 列表展示的字段名称
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // The result starts with no name or url; Export treats an empty url as failure.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length>0) {
            // Each known key adds a column with a header title and the map key it reads. Unknown
            // keys fall to default and are skipped, and a repeated key adds a repeated column. For
            // keys alertType, foo and alertTime, two columns result: 告警类型 then 告警时间.
            for (String key : keys) {
                // 列的标题/列名
                switch (key) {
                    case "deviceId":
                        entitys.add(new ExcelExportEntity("机电设备ID", "deviceId"));
                        break;
                    case "sensorId":
                        entitys.add(new ExcelExportEntity("传感器ID", "sensorId"));
                        break;
                    case "alertType":
                        entitys.add(new ExcelExportEntity("告警类型", "alertType"));
                        break;
                    case "alertValue":
                        entitys.add(new ExcelExportEntity("告警阈值", "alertValue"));
                        break;
                    case "dataValue":
                        entitys.add(new ExcelExportEntity("告警数据", "dataValue"));
                        break;
                    case "alertTime":
                        entitys.add(new ExcelExportEntity("告警时间", "alertTime"));
                        break;
                    case "alertAction":
                        entitys.add(new ExcelExportEntity("触发动作", "alertAction"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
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

        // No title row is set, and the sheet is named 表单信息. XSSF produces the xlsx format that
        // matches the file extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);

        try {
            // For each row map, the workbook fills each column with the value stored under that
            // column's key.
            Workbook workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
            try {
                // The name joins a prefix, today's date as yyyyMMdd and a uuid, so exports made on
                // the same day get distinct names.
                String name= "表单信息"+ DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                // The file goes under the temporary path from configuration.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the file is opened, and the stream is closed when the
                // block ends.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // The file is uploaded under the configured file type into "temporary". Name
                    // and url are set only after the upload returns, so a failed upload leaves the
                    // url unset.
                    UploadUtil.uploadFile(configValueUtil.getFileType(),fileName,"temporary",name);
                    vo.setName(name);
                    // The link's encryption value joins the user id, the file name and "Temporary"
                    // with "#".
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // The workbook is closed even when the write or upload throws.
                if (workbook != null) {
                    workbook.close();
                }
            }
        }catch (Exception e){
            // Any failure is logged and leaves the url unset, so Export refuses.
            log.error("信息导出Excel错误:{}", e.getMessage());
            // Besides the logged message, the full stack trace is printed.
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * 删除
     *
     * @param ids 主键数组
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @Transactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // Ids arrive comma-separated in the path; "a,b" deletes two records.
        String[] idList = ids.split(",");
        int i = 0;
        for (String allId : idList) {
            // delete is called directly on this object, so each deletion runs inside batchRemove's
            // transaction. An id with no record is skipped without error.
            delete(allId);
            i++;
        }
        if (i == 0) {
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<DatDeviceAlertInfoVO> info(@PathVariable("id") String id){
        // Looks up a record by id and returns it as a detail view object.
        DatDeviceAlertEntity entity = datDeviceAlertService.getInfo(id);
        DatDeviceAlertInfoVO vo = JsonUtil.getJsonToBean(entity, DatDeviceAlertInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<DatDeviceAlertInfoVO> detailInfo(@PathVariable("id") String id){
        // Does the same lookup and conversion as info, so both routes return the same data.
        DatDeviceAlertEntity entity = datDeviceAlertService.getInfo(id);
        DatDeviceAlertInfoVO vo = JsonUtil.getJsonToBean(entity, DatDeviceAlertInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                 主键值
     * @param datDeviceAlertUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid DatDeviceAlertUpForm datDeviceAlertUpForm) throws DataException {
        userProvider.get();
        // The record must already exist; a missing id gets a failure instead of being written.
        DatDeviceAlertEntity entity = datDeviceAlertService.getInfo(id);
        if(entity != null) {
            // The form is converted into a new entity, and the id is passed to the service
            // separately, so the form does not need to carry it.
            DatDeviceAlertEntity subentity = JsonUtil.getJsonToBean(datDeviceAlertUpForm, DatDeviceAlertEntity.class);
            datDeviceAlertService.update(id, subentity);
            return ActionResult.success("更新成功");
        }else{
            return ActionResult.fail("更新失败，数据不存在");
        }

    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing record is ignored and success is still returned, so repeating a delete gives
        // the same answer.
        DatDeviceAlertEntity entity = datDeviceAlertService.getInfo(id);
        if (entity != null) {
            datDeviceAlertService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
