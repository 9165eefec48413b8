/*
 * Tests the device type endpoints: list and search, the nested tree under a type, create, view,
 * update and delete. Types form a tree through parentId, with "0" for a root. The tests check that
 * tree both as pDeviceTypeId on list rows and as children arrays from getListTree.
 */
package com.zenrelix.logistics;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class BasDeviceTypeControllerTest extends ApiTestBase {

    @Test
    @DisplayName("T1 list and search live types; a row carries its parent, creator and creation time")
    void list() throws Exception {
        String pumps = createType("PUMP", "0");
        String small = createType("SMALL", pumps);
        // The code filter finds only SMALL, and its parent PUMP is reported as pDeviceTypeId.
        JsonNode byCode = post("BasDeviceType/getList", map("deviceTypeCode", "SMALL")).get("data").get("list");
        assertThat(byCode).hasSize(1);
        assertThat(byCode.get(0).get("id").asText()).isEqualTo(small);
        assertThat(byCode.get(0).get("pDeviceTypeId").asText()).isEqualTo(pumps);
        // The type list shows the creator's id admin, unlike the device list, which shows a user
        // name.
        assertThat(byCode.get(0).get("createUser").asText()).isEqualTo("admin");
        assertThat(byCode.get(0).get("createTime").asText()).isNotEmpty();
        assertThat(post("BasDeviceType/getList", map("deviceTypeName", "PUMP name")).get("data").get("list")).hasSize(1);
        // The id filter returns only that type: PUMP has the child SMALL, yet the list holds one
        // row.
        assertThat(post("BasDeviceType/getList", map("id", pumps)).get("data").get("list")).hasSize(1);
    }

    @Test
    @DisplayName("T2 the tree under a type nests its children")
    void tree() throws Exception {
        String pumps = createType("PUMP", "0");
        String small = createType("SMALL", pumps);
        String tiny = createType("TINY", small);
        // With parentId set to PUMP, the tree's first element is PUMP itself, with SMALL one level
        // down and TINY two levels down.
        JsonNode root = get("BasDeviceType/getListTree?parentId=" + pumps).get("data").get(0);
        assertThat(root.get("id").asText()).isEqualTo(pumps);
        assertThat(root.at("/children/0/id").asText()).isEqualTo(small);
        assertThat(root.at("/children/0/children/0/id").asText()).isEqualTo(tiny);
    }

    @Test
    @DisplayName("T3 create a type")
    void create() throws Exception {
        JsonNode answer = post("BasDeviceType", map("deviceTypeCode", "T1", "deviceTypeName", "Pumps", "parentId", "0"));
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        var row = row("bas_device_type", idOf("bas_device_type", "DEVICE_TYPE_CODE", "T1"));
        // A new type starts with DELETE_MARK 1 and ENABLED_MARK 1; delete later sets DELETE_MARK
        // to 0.
        assertThat(row).containsEntry("DEVICE_TYPE_NAME", "Pumps").containsEntry("DELETE_MARK", 1)
                .containsEntry("ENABLED_MARK", 1).containsEntry("CREATOR_USER_ID", "admin");
    }

    @Test
    @DisplayName("T4 view a type")
    void view() throws Exception {
        String id = createType("PUMP", "0");
        assertThat(get("BasDeviceType/" + id).at("/data/deviceTypeName").asText()).isEqualTo("PUMP name");
        assertThat(get("BasDeviceType/detail/" + id).at("/data/deviceTypeCode").asText()).isEqualTo("PUMP");
    }

    @Test
    @DisplayName("T5 update a type; an unknown id is refused")
    void update() throws Exception {
        String id = createType("PUMP", "0");
        // The body carries only the name, and the update succeeds with just that field.
        assertThat(put("BasDeviceType/" + id, map("deviceTypeName", "Pumps 2")).get("code").asInt()).isEqualTo(200);
        assertThat(row("bas_device_type", id)).containsEntry("DEVICE_TYPE_NAME", "Pumps 2");
        JsonNode unknown = put("BasDeviceType/nope", map("deviceTypeName", "x"));
        assertThat(unknown.get("code").asInt()).isEqualTo(400);
        assertThat(unknown.get("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    @DisplayName("T6 delete marks the type, which leaves the list")
    void delete() throws Exception {
        String id = createType("PUMP", "0");
        assertThat(delete("BasDeviceType/" + id).get("code").asInt()).isEqualTo(200);
        // The row stays in the table with DELETE_MARK 0, and that mark is what hides it from the
        // list.
        assertThat(row("bas_device_type", id)).containsEntry("DELETE_MARK", 0);
        assertThat(post("BasDeviceType/getList", map()).get("data").get("list")).isEmpty();
    }
}
