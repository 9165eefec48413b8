/*
 * Exercises the device-alert endpoints over HTTP. Alerts are deleted outright rather than marked,
 * so the tests count table rows. Export writes the chosen columns to an .xlsx file in the file
 * store and answers with a download URL whose encryption parameter is URL-safe Base64;
 * exportedRows reads the file back as rows of cell text.
 */
package com.zenrelix.logistics;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class DatDeviceAlertControllerTest extends ApiTestBase {

    /**
     * Looks the new alert up by device id, so callers give each alert its own device.
     */
    private String createAlert(String device, String type) throws Exception {
        post("DatDeviceAlert", map("deviceId", device, "alertType", type, "alertValue", "80", "alertTime", "2026-12-01 10:00:00"));
        return idOf("dat_device_alert", "DEVICE_ID", device);
    }

    @Test
    @DisplayName("A1 list and search alerts, paged")
    void list() throws Exception {
        createAlert("d1", "high");
        createAlert("d2", "low");
        JsonNode page = post("DatDeviceAlert/getList", map("alertType", "low")).get("data");
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(1);
        assertThat(page.at("/list/0/deviceId").asText()).isEqualTo("d2");
        // With two alerts and a page size of 1, the page holds one row.
        assertThat(post("DatDeviceAlert/getList", map("pageSize", 1)).at("/data/list")).hasSize(1);
    }

    @Test
    @DisplayName("A2 create an alert; its time is stored as sent")
    void create() throws Exception {
        String id = createAlert("d1", "high");
        // JDBC reads the time back as a timestamp, whose toString adds the .0 fraction.
        assertThat(row("dat_device_alert", id).get("ALERT_TIME").toString()).isEqualTo("2026-12-01 10:00:00.0");
    }

    @Test
    @DisplayName("A3 view an alert; it reads back its time")
    void view() throws Exception {
        String id = createAlert("d1", "high");
        // The view returns the time as epoch milliseconds; the expected value is parsed in the
        // default time zone of the JVM that runs the test.
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 10:00:00").getTime();
        assertThat(get("DatDeviceAlert/" + id).at("/data/alertTime").asLong()).isEqualTo(time);
        assertThat(get("DatDeviceAlert/detail/" + id).at("/data/alertType").asText()).isEqualTo("high");
    }

    @Test
    @DisplayName("A4 update an alert; an unknown id is refused")
    void update() throws Exception {
        String id = createAlert("d1", "high");
        put("DatDeviceAlert/" + id, map("alertAction", "stopped the pump"));
        // The update is partial, so ALERT_TYPE, which was not sent, keeps its value.
        assertThat(row("dat_device_alert", id)).containsEntry("ALERT_ACTION", "stopped the pump").containsEntry("ALERT_TYPE", "high");
        assertThat(put("DatDeviceAlert/unknown", map("alertAction", "x")).get("code").asInt()).isEqualTo(400);
    }

    @Test
    @DisplayName("A5 delete removes an alert; batch delete removes several")
    void delete() throws Exception {
        String first = createAlert("d1", "high");
        delete("DatDeviceAlert/" + first);
        // Unlike sensors, alerts are removed outright, so the table is empty.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM dat_device_alert", Integer.class)).isZero();
        String second = createAlert("d2", "high");
        String third = createAlert("d3", "high");
        // batchRemove takes the ids joined by commas in one path segment.
        assertThat(delete("DatDeviceAlert/batchRemove/" + second + "," + third).get("code").asInt()).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM dat_device_alert", Integer.class)).isZero();
    }

    @Test
    @DisplayName("A6 export the chosen columns to an Excel file in the file store; no columns is refused")
    void export() throws Exception {
        createAlert("d1", "high");
        JsonNode answer = get("DatDeviceAlert/Actions/Export?selectKey=alertType,deviceId,alertTime&dataType=1");
        assertThat(answer.at("/data/name").asText()).endsWith(".xlsx");
        // The decoded token has three fields joined by #: the user, the file name and Temporary.
        String token = new String(Base64.getUrlDecoder().decode(answer.at("/data/url").asText().split("encryption=")[1]));
        assertThat(token).isEqualTo("admin#" + answer.at("/data/name").asText() + "#Temporary");
        List<List<String>> rows = exportedRows(answer);
        // The header labels follow the order of the columns listed in selectKey.
        assertThat(rows.get(0)).containsExactly("告警类型", "机电设备ID", "告警时间");
        // Only the first two cells are compared; the time cell's format is not checked.
        assertThat(rows.get(1).subList(0, 2)).containsExactly("high", "d1");
        // Leaving out selectKey is refused with a message.
        assertThat(get("DatDeviceAlert/Actions/Export?dataType=1").get("msg").asText()).isEqualTo("请选择导出字段");
    }

    @Test
    @DisplayName("A7 template download address")
    void template() throws Exception {
        String url = get("DatDeviceAlert/templateDownload").at("/data/url").asText();
        assertThat(url).startsWith("/api/Common/DownloadModel?encryption=");
        // The template token has the same three-field form, with a fixed file name.
        assertThat(new String(Base64.getUrlDecoder().decode(url.split("encryption=")[1]))).isEqualTo("admin#职员信息.xlsx#Temporary");
    }
}
