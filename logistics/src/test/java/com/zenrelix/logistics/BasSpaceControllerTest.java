/*
 * Covers the space tree. Spaces link to their parent by PARENT_ID and also keep a comma-joined
 * PARENT_IDS path that holds 0 and the space's own id, plus TREE_NAMES, the names joined by /.
 * Tests build trees up to three levels deep with createSpace(name, parent) and then check listing,
 * tree building, ancestor lookup, moves, guarded soft deletes and the signed-in user's space path.
 * Writes need a known signed-in user; the call helper with a null or unknown user shows the
 * refusals.
 */
package com.zenrelix.logistics;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class BasSpaceControllerTest extends ApiTestBase {

    /**
     * Collects the id of each array element in order, so containsExactly checks both order and
     * membership.
     */
    private static List<String> ids(JsonNode list) {
        List<String> ids = new ArrayList<>();
        list.forEach(node -> ids.add(node.get("id").asText()));
        return ids;
    }

    @Test
    @DisplayName("P1 list spaces, paged, with parent name, type label, company, org and user names, delete label")
    void list() throws Exception {
        String warehouse = createSpace("WH1", null);
        createSpace("Shelf", warehouse);
        // The keyword Shelf matches only the child, so the page total is 1.
        JsonNode page = post("BasSpace/getList", map("keyword", "Shelf")).get("data");
        assertThat(page.at("/pagination/total").asInt()).isEqualTo(1);
        JsonNode shelf = page.get("list").get(0);
        // Raw values are replaced by display values: parentId holds the parent's name, and
        // spaceType holds the label for type code 1, as the view test shows.
        assertThat(shelf.get("parentId").asText()).isEqualTo("WH1");
        assertThat(shelf.get("spaceType").asText()).isEqualTo("仓库");
        assertThat(shelf.get("companyId").asText()).isEqualTo("示例物流公司");
        assertThat(shelf.get("orgId").asText()).isEqualTo("仓储部");
        assertThat(shelf.get("creatorUserId").asText()).isEqualTo("管理员");
        assertThat(shelf.get("deleteMark").asText()).isEqualTo("正常");
        // Filtering by parentId returns the warehouse's children.
        assertThat(post("BasSpace/getList", map("parentId", warehouse)).at("/data/list/0/spaceName").asText()).isEqualTo("Shelf");
    }

    @Test
    @DisplayName("P2 all live spaces")
    void listAll() throws Exception {
        String kept = createSpace("WH1", null);
        // WH2 is soft-deleted at once, so only the warehouse that is kept may appear.
        delete("BasSpace/" + createSpace("WH2", null));
        assertThat(ids(get("BasSpace/getListAll").get("data"))).containsExactly(kept);
    }

    @Test
    @DisplayName("P3 the selector nests live spaces as a tree")
    void selector() throws Exception {
        String warehouse = createSpace("WH1", null);
        String shelf = createSpace("Shelf", warehouse);
        // Only roots appear at the top level; the shelf is nested under children, and hasChildren
        // flags the warehouse.
        JsonNode roots = get("BasSpace/Selector").at("/data/list");
        assertThat(ids(roots)).containsExactly(warehouse);
        assertThat(roots.get(0).get("hasChildren").asBoolean()).isTrue();
        assertThat(roots.at("/0/children/0/id").asText()).isEqualTo(shelf);
        assertThat(roots.at("/0/children/0/spaceName").asText()).isEqualTo("Shelf");
    }

    @Test
    @DisplayName("P4 the tree from a space for a menu; an empty menu id gives an empty list")
    void treeForMenu() throws Exception {
        String warehouse = createSpace("WH1", null);
        String shelf = createSpace("Shelf", warehouse);
        String bin = createSpace("Bin", shelf);
        // This tree includes the given parent itself as its root, with the bin two levels down.
        JsonNode tree = get("BasSpace/getListTree?parentId=" + warehouse + "&menuId=m1").get("data");
        assertThat(ids(tree)).containsExactly(warehouse);
        assertThat(tree.at("/0/children/0/children/0/id").asText()).isEqualTo(bin);
        // An empty menu id yields an empty list rather than the tree.
        assertThat(get("BasSpace/getListTree?parentId=" + warehouse + "&menuId=").get("data")).isEmpty();
    }

    @Test
    @DisplayName("P5 the children tree of a space")
    void childTree() throws Exception {
        String warehouse = createSpace("WH1", null);
        String shelf = createSpace("Shelf", warehouse);
        String bin = createSpace("Bin", shelf);
        JsonNode tree = get("BasSpace/getChildListTree?parentId=" + warehouse).get("data");
        // Unlike getListTree, the child tree leaves out the parent and starts at its children.
        assertThat(ids(tree)).containsExactly(shelf);
        assertThat(ids(tree.at("/0/children"))).containsExactly(bin);
    }

    @Test
    @DisplayName("P6 spaces with all their ancestors, by organisation and by ids")
    void withAncestors() throws Exception {
        String warehouse = createSpace("WH1", null);
        String shelf = createSpace("Shelf", warehouse);
        String bin = createSpace("Bin", shelf);
        // Only the bin keeps its org, dept1, so the other two spaces must come back solely as the
        // bin's ancestors.
        jdbc.update("UPDATE BAS_SPACE SET ORG_ID = 'other' WHERE ID <> ?", bin);
        assertThat(ids(get("BasSpace/getSpaceAndParentListByOrg?orgId=dept1").get("data")))
                .containsExactlyInAnyOrder(warehouse, shelf, bin);
        // Looking up by ids adds the ancestors of the shelf but not its descendant, the bin.
        assertThat(ids(get("BasSpace/getSpaceAndParentListByIds/" + shelf).get("data")))
                .containsExactlyInAnyOrder(warehouse, shelf);
    }

    @Test
    @DisplayName("P7 create a space: id, parentIds and company from the signed-in user; refused with no signed-in user")
    void create() throws Exception {
        String warehouse = createSpace("WH1", null);
        Map<String, Object> row = row("BAS_SPACE", warehouse);
        // For a root space the path splits into just 0 and the space's own id.
        assertThat(((String) row.get("PARENT_IDS")).split(",")).containsExactlyInAnyOrder("0", warehouse);
        // COMPANY_ID and CREATOR_USER_ID come from the signed-in user, not from the request.
        assertThat(row).containsEntry("COMPANY_ID", "company1").containsEntry("DELETE_MARK", 1).containsEntry("CREATOR_USER_ID", "admin");
        JsonNode anonymous = call("POST", "BasSpace", map("parentId", "0", "parentIds", "0", "spaceName", "X"), null);
        assertThat(anonymous.get("msg").asText()).isEqualTo("获取用户信息为空，新建失败");
        // An update by an unknown user and a delete with no user are both refused with code 400.
        assertThat(call("PUT", "BasSpace/" + warehouse, map("spaceName", "X"), "nobody").get("code").asInt()).isEqualTo(400);
        assertThat(call("DELETE", "BasSpace/" + warehouse, null, null).get("code").asInt()).isEqualTo(400);
        // One live row remains, which shows that none of the three refused calls wrote anything.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM BAS_SPACE WHERE DELETE_MARK = 1", Integer.class)).isEqualTo(1);
    }

    @Test
    @DisplayName("P8 view a space; detail shows the type label")
    void view() throws Exception {
        String warehouse = createSpace("WH1", null);
        // The plain view returns the stored type code, and the detail view returns its label.
        assertThat(get("BasSpace/" + warehouse).at("/data/spaceType").asText()).isEqualTo("1");
        assertThat(get("BasSpace/detail/" + warehouse).at("/data/spaceType").asText()).isEqualTo("仓库");
    }

    @Test
    @DisplayName("P9 moving a space to another parent rewrites its descendants' parentIds and treeNames")
    void move() throws Exception {
        String first = createSpace("WH1", null);
        String second = createSpace("WH2", null);
        String shelf = createSpace("Shelf", first);
        String bin = createSpace("Bin", shelf);
        // The client sends the moved space's new path itself, and the server must then rewrite the
        // descendants. For example, the shelf's path goes from 0,WH1,Shelf to 0,WH2,WH1,Shelf, and
        // its names become WH2/WH1/Shelf.
        JsonNode answer = put("BasSpace/" + first, map("parentId", second, "parentIds", "0," + second + "," + first,
                "spaceName", "WH1", "treeNames", "WH2/WH1", "spaceType", "1"));
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        assertThat(row("BAS_SPACE", first)).containsEntry("PARENT_ID", second).containsEntry("TREE_NAMES", "WH2/WH1");
        assertThat(row("BAS_SPACE", shelf)).containsEntry("TREE_NAMES", "WH2/WH1/Shelf");
        assertThat(((String) row("BAS_SPACE", shelf).get("PARENT_IDS")).split(","))
                .containsExactlyInAnyOrder("0", second, first, shelf);
        assertThat(row("BAS_SPACE", bin)).containsEntry("TREE_NAMES", "WH2/WH1/Shelf/Bin");
        assertThat(((String) row("BAS_SPACE", bin).get("PARENT_IDS")).split(","))
                .containsExactlyInAnyOrder("0", second, first, shelf, bin);
        assertThat(put("BasSpace/unknown", map("spaceName", "X")).get("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    @DisplayName("P10 delete a space, refused while it has child spaces, linked devices or a plugin objects")
    void delete() throws Exception {
        String warehouse = createSpace("WH1", null);
        String shelf = createSpace("Shelf", warehouse);
        // The checks are met in turn: first child spaces, then devices, then plugin objections.
        assertThat(delete("BasSpace/" + warehouse).get("msg").asText()).isEqualTo("存在下级空间，不允许删除");
        // Placing a device in the shelf blocks its deletion until that device is deleted.
        String device = createDevice("D1", "t", shelf);
        assertThat(delete("BasSpace/" + shelf).get("msg").asText()).isEqualTo("存在关联设备数据，不允许删除");
        delete("BasDevice/" + device);
        // Putting the shelf id in the plugin's static OBJECTIONS makes the plugin object, and its
        // reason text is joined into the refusal. Clearing the set is what lets the next delete
        // pass, and it keeps later tests unaffected.
        ObjectingPlugin.OBJECTIONS.add(shelf);
        assertThat(delete("BasSpace/" + shelf).get("msg").asText()).isEqualTo("in use by an order，不允许删除");
        ObjectingPlugin.OBJECTIONS.clear();
        assertThat(delete("BasSpace/" + shelf).get("code").asInt()).isEqualTo(200);
        // The soft delete records the signed-in user as the deleting user.
        assertThat(row("BAS_SPACE", shelf)).containsEntry("DELETE_MARK", 0).containsEntry("DELETE_USER_ID", "admin");
        assertThat(ids(get("BasSpace/getListAll").get("data"))).containsExactly(warehouse);
    }

    @Test
    @DisplayName("P11 the signed-in user's space path, names joined by /")
    void userSpace() throws Exception {
        String warehouse = createSpace("WH1", null);
        createSpace("Shelf", warehouse);
        JsonNode answer = call("POST", "BasSpace/getUserSpace", null, "user1");
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        // The msg holds the user's space path, names joined by /, and the split is compared in any
        // order.
        assertThat(answer.get("msg").asText().split("/")).containsExactlyInAnyOrder("WH1", "Shelf");
        // With no signed-in user the call answers with a message instead of a path.
        assertThat(call("POST", "BasSpace/getUserSpace", null, null).get("msg").asText()).isEqualTo("获取用户信息为空");
    }
}
