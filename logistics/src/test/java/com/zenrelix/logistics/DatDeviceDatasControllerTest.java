/*
 * Exercises the device-data endpoints over HTTP. Each record carries a JSON payload under the
 * capitalised key DatasJson, which is stored as text in the _DATAS_JSON column and comes back as
 * the same string. Records are deleted outright, and export works as it does for alerts.
 */
package com.zenrelix.logistics;

import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class DatDeviceDatasControllerTest extends ApiTestBase {

    /**
     * The payload goes in as a JSON string, not as a nested object, and the id is found by device,
     * so callers use one device per record.
     */
    private String createDatas(String device) throws Exception {
        post("DatDeviceDatas", map("deviceId", device, "sensorId", "s1", "datasTime", "2026-12-01 10:00:00",
                "DatasJson", "{\"t\":21.5}", "datasFrom", "gateway"));
        return idOf("dat_device_datas", "DEVICE_ID", device);
    }

    @Test
    @DisplayName("R1 list and search device data, paged")
    void list() throws Exception {
        createDatas("d1");
        createDatas("d2");
        JsonNode page = post("DatDeviceDatas/getList", map("deviceId", "d2")).get("data");
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(1);
        // The payload comes back as the same text, not as a parsed object.
        assertThat(page.at("/list/0/DatasJson").asText()).isEqualTo("{\"t\":21.5}");
    }

    @Test
    @DisplayName("R2 create device data, including the DatasJson payload")
    void create() throws Exception {
        String id = createDatas("d1");
        assertThat(row("dat_device_datas", id)).containsEntry("_DATAS_JSON", "{\"t\":21.5}").containsEntry("DATAS_FROM", "gateway");
        // JDBC reads the time back as a timestamp, whose toString adds the .0 fraction.
        assertThat(row("dat_device_datas", id).get("DATAS_TIME").toString()).isEqualTo("2026-12-01 10:00:00.0");
    }

    @Test
    @DisplayName("R3 view device data")
    void view() throws Exception {
        String id = createDatas("d1");
        assertThat(get("DatDeviceDatas/" + id).at("/data/DatasJson").asText()).isEqualTo("{\"t\":21.5}");
        assertThat(get("DatDeviceDatas/detail/" + id).at("/data/datasFrom").asText()).isEqualTo("gateway");
    }

    @Test
    @DisplayName("R4 update device data; an unknown id is refused")
    void update() throws Exception {
        String id = createDatas("d1");
        put("DatDeviceDatas/" + id, map("DatasJson", "{\"t\":22}"));
        // Only the payload is sent, and the stored payload is replaced with it.
        assertThat(row("dat_device_datas", id)).containsEntry("_DATAS_JSON", "{\"t\":22}");
        // An unknown id is refused with code 400.
        assertThat(put("DatDeviceDatas/unknown", map("datasFrom", "x")).get("code").asInt()).isEqualTo(400);
    }

    @Test
    @DisplayName("R5 delete removes device data; batch delete removes several")
    void delete() throws Exception {
        delete("DatDeviceDatas/" + createDatas("d1"));
        // Delete removes the row, so the table is empty.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM dat_device_datas", Integer.class)).isZero();
        String second = createDatas("d2");
        String third = createDatas("d3");
        // batchRemove takes the ids joined by commas in one path segment.
        delete("DatDeviceDatas/batchRemove/" + second + "," + third);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM dat_device_datas", Integer.class)).isZero();
    }

    @Test
    @DisplayName("R6 export the chosen columns to an Excel file; no columns is refused")
    void export() throws Exception {
        createDatas("d1");
        JsonNode answer = get("DatDeviceDatas/Actions/Export?selectKey=deviceId,DatasJson&dataType=0");
        List<List<String>> rows = exportedRows(answer);
        // The header labels follow the order of the selectKey columns.
        assertThat(rows.get(0)).containsExactly("机电设备ID", "采集数据集");
        // The payload cell holds the raw JSON text.
        assertThat(rows.get(1)).containsExactly("d1", "{\"t\":21.5}");
        // Leaving out selectKey is refused with code 400.
        assertThat(get("DatDeviceDatas/Actions/Export?dataType=0").get("code").asInt()).isEqualTo(400);
    }

    @Test
    @DisplayName("R7 template download address")
    void template() throws Exception {
        assertThat(get("DatDeviceDatas/templateDownload").at("/data/url").asText()).startsWith("/api/Common/DownloadModel?encryption=");
    }
}
