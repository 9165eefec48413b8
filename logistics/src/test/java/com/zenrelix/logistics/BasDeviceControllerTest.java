/*
 * Tests the device endpoints end to end: listing with filters and paging, create with a unique
 * code, view by id and by code, update, and single and batch delete. Each test builds rows through
 * the base helpers, then checks both the JSON answer and the stored row. Deletes are refused in
 * two ways, by a live sensor link and by an id in ObjectingPlugin's OBJECTIONS set.
 */
package com.zenrelix.logistics;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class BasDeviceControllerTest extends ApiTestBase {

    @Test
    @DisplayName("D1 list devices: a type filter takes the type's subtree; rows carry type, space, creator and time")
    void list() throws Exception {
        // PUMP has the child SMALL, and FAN is an unrelated root. Filtering on PUMP finds D1,
        // whose type is the child SMALL, but not D2, so the total is 1.
        String pumps = createType("PUMP", "0");
        String small = createType("SMALL", pumps);
        String space = createSpace("WH1", null);
        String id = createDevice("D1", small, space);
        createDevice("D2", createType("FAN", "0"), space);
        JsonNode page = post("BasDevice/getList", map("deviceTypeId", pumps)).get("data");
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(1);
        JsonNode device = page.get("list").get(0);
        assertThat(device.get("id").asText()).isEqualTo(id);
        assertThat(device.get("deviceTypeName").asText()).isEqualTo("SMALL name");
        assertThat(device.get("spaceName").asText()).isEqualTo("WH1");
        // The creator is shown by the user's name, which differs from the id admin sent in the
        // Authorization header.
        assertThat(device.get("creatorUserName").asText()).isEqualTo("管理员");
        // Four-digit year, then two-digit month and day, a space, and hours, minutes and seconds.
        assertThat(device.get("creatorTimeFormat").asText()).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d");
        // The name filter D2 finds device D2, whose name is "D2 name", so the filter is not an
        // exact match on the whole name.
        assertThat(post("BasDevice/getList", map("deviceName", "D2")).at("/data/list/0/deviceCode").asText()).isEqualTo("D2");
    }

    @Test
    @DisplayName("D1 paging: a second page of three devices with pageSize 2 holds one row and total 3")
    void paging() throws Exception {
        for (String code : new String[]{"D1", "D2", "D3"}) {
            // Type id t and space id s name no rows, and create accepts them anyway.
            createDevice(code, "t", "s");
        }
        // With three rows and pageSize 2, page 1 holds two rows and page 2 the remaining one,
        // while total still counts all three.
        JsonNode page = post("BasDevice/getList", map("currentPage", 2, "pageSize", 2)).get("data");
        assertThat(page.get("list")).hasSize(1);
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(3);
        assertThat(page.at("/pagination/currentPage").asInt()).isEqualTo(2);
    }

    @Test
    @DisplayName("D2 create a device; a code already in use is refused")
    void create() throws Exception {
        assertThat(post("BasDevice", map("deviceCode", "D1", "deviceName", "Pump")).get("code").asInt()).isEqualTo(200);
        JsonNode again = post("BasDevice", map("deviceCode", "D1", "deviceName", "Other"));
        // The duplicate is refused in the body's code field, and the count check shows no second
        // row was written.
        assertThat(again.get("code").asInt()).isEqualTo(400);
        assertThat(again.get("msg").asText()).isEqualTo("编码重复，创建失败！");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM bas_device", Integer.class)).isEqualTo(1);
    }

    @Test
    @DisplayName("D3 view a device by id and by code")
    void view() throws Exception {
        String id = createDevice("D1", "t", "s");
        // Three read paths are tried: the plain id, detail by id, and lookup by device code.
        assertThat(get("BasDevice/" + id).at("/data/deviceCode").asText()).isEqualTo("D1");
        assertThat(get("BasDevice/detail/" + id).at("/data/deviceName").asText()).isEqualTo("D1 name");
        assertThat(get("BasDevice/getInfoByCode/D1").at("/data/id").asText()).isEqualTo(id);
    }

    @Test
    @DisplayName("D4 update a device; an unknown id is refused")
    void update() throws Exception {
        String id = createDevice("D1", "t", "s");
        assertThat(put("BasDevice/" + id, map("deviceName", "Renamed", "deviceLocation", "Dock 4")).get("code").asInt()).isEqualTo(200);
        // The Authorization id admin is recorded as the last modifier.
        assertThat(row("bas_device", id)).containsEntry("DEVICE_NAME", "Renamed").containsEntry("DEVICE_LOCATION", "Dock 4")
                .containsEntry("LAST_MODIFY_USER_ID", "admin");
        assertThat(put("BasDevice/unknown", map("deviceName", "x")).get("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    @DisplayName("D5 delete a device, refused while a sensor is linked or a plugin objects; batch delete")
    void delete() throws Exception {
        String linked = createDevice("D1", "t", "s");
        String link = createLink(linked, createSensor("S1"));
        // A live link blocks the delete; removing the link clears that obstacle, which leaves only
        // the plugin objection below.
        assertThat(delete("BasDevice/" + linked).get("msg").asText()).isEqualTo("有传感器关联，不可以删除");
        delete("BasDeviceSensor/" + link);
        ObjectingPlugin.OBJECTIONS.add(linked);
        JsonNode objected = delete("BasDevice/" + linked);
        assertThat(objected.get("code").asInt()).isEqualTo(400);
        assertThat(objected.get("msg").asText()).isEqualTo("in use by an order，不允许删除");
        // A refused delete leaves DELETE_MARK at 1. A successful one sets it to 0 and keeps the
        // row in the table.
        assertThat(row("bas_device", linked)).containsEntry("DELETE_MARK", 1);
        ObjectingPlugin.OBJECTIONS.clear();

        String second = createDevice("D2", "t", "s");
        // Batch ids go in the path, separated by commas.
        assertThat(delete("BasDevice/batchRemove/" + linked + "," + second).get("code").asInt()).isEqualTo(200);
        assertThat(row("bas_device", linked)).containsEntry("DELETE_MARK", 0).containsEntry("ENABLED_MARK", 0);
        assertThat(row("bas_device", second)).containsEntry("DELETE_MARK", 0);
        assertThat(post("BasDevice/getList", map()).at("/data/pagination/total").asInt()).isZero();

        String free = createDevice("D3", "t", "s");
        String held = createDevice("D4", "t", "s");
        createLink(held, createSensor("S4"));
        // The batch is all or nothing: held has a link, so the whole batch is refused, and free
        // also keeps DELETE_MARK 1.
        JsonNode refused = delete("BasDevice/batchRemove/" + free + "," + held);
        assertThat(refused.get("code").asInt()).isEqualTo(400);
        assertThat(refused.get("msg").asText()).isEqualTo("有传感器关联，不可以删除");
        assertThat(row("bas_device", free)).containsEntry("DELETE_MARK", 1);
    }
}
