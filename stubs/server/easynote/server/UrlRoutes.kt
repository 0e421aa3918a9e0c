// Part of the server stand-in: link favorites (folders "Collectcate", links "Collectlogs"), kept per user.
package easynote.server

import easynote.server.StubServer.Call
import easynote.server.StubServer.Fail

/**
 * Folders and links of each user. Every write returns {id, update_time}. The synlist routes page through the
 * user's items by id: type 1 gives full items, type 2 only {id, update_time} to compare; ids[] limits the
 * list to those items (changed ones fetched in chunks). Deleted items leave the lists, so a compare shows them
 * missing; deleting a folder deletes its links.
 */
class UrlRoutes(server: StubServer) {

    class Item(val id: Int, val userId: Int, var title: String, var folder: Int = 0, var url: String = "") {
        var updateTime = 0
        var createTime = 0
    }

    private val folders = HashMap<Int, MutableMap<Int, Item>>()
    private val links = HashMap<Int, MutableMap<Int, Item>>()
    private var nextId = 1
    private var lastTime = 0

    init {
        for ((paths, handler) in listOf(
            listOf("Collectcate/add", "Collect/AddCate") to ::addFolder,
            listOf("Collectcate/edit", "Collect/EditCate") to ::editFolder,
            listOf("Collectcate/del", "Collect/DelCate") to ::deleteFolder,
            listOf("Collectcate/synlist", "Collect/SynListCate") to { c: Call -> synList(c, folders, true) },
            listOf("Collectlogs/add", "Collect/AddLog") to ::addLink,
            listOf("Collectlogs/edit", "Collect/EditLog") to ::editLink,
            listOf("Collectlogs/del", "Collect/DelLog") to ::deleteLink,
            listOf("Collectlogs/synlist", "Collect/SynListLog") to { c: Call -> synList(c, links, false) },
        )) paths.forEach { server.route(it, handler = handler) }
    }

    /** Seconds, never the same twice, so that each change shows in a compare. */
    private fun now(): Int {
        lastTime = maxOf((System.currentTimeMillis() / 1000).toInt(), lastTime + 1)
        return lastTime
    }

    private fun stamp(item: Item): Map<String, Int> {
        item.updateTime = now()
        if (item.createTime == 0) item.createTime = item.updateTime
        return mapOf("id" to item.id, "update_time" to item.updateTime)
    }

    private fun title(c: Call) = c.param("title").ifEmpty { throw Fail(0, "title is empty") }

    private fun of(map: HashMap<Int, MutableMap<Int, Item>>, c: Call) = map.getOrPut(c.user!!.id) { LinkedHashMap() }

    private fun find(map: HashMap<Int, MutableMap<Int, Item>>, c: Call, id: Int) =
        of(map, c)[id] ?: throw Fail(0, "no such item: $id")

    private fun addFolder(c: Call): Map<String, Int> {
        val item = Item(nextId++, c.user!!.id, title(c))
        of(folders, c)[item.id] = item
        return stamp(item)
    }

    private fun editFolder(c: Call): Map<String, Int> {
        val item = find(folders, c, c.param("id").toInt())
        item.title = title(c)
        return stamp(item)
    }

    private fun deleteFolder(c: Call): Map<String, Int> {
        val item = find(folders, c, c.param("id").toInt())
        of(folders, c).remove(item.id)
        of(links, c).values.removeIf { it.folder == item.id }
        return stamp(item)
    }

    private fun addLink(c: Call): Map<String, Int> {
        val folder = find(folders, c, c.param("cid").toInt())
        val item = Item(nextId++, c.user!!.id, title(c), folder.id, c.param("turl"))
        of(links, c)[item.id] = item
        return stamp(item)
    }

    private fun editLink(c: Call): Map<String, Int> {
        val item = find(links, c, c.param("id").toInt())
        item.title = title(c)
        item.url = c.param("turl")
        return stamp(item)
    }

    private fun deleteLink(c: Call): Map<String, Int> {
        val item = find(links, c, c.param("id").toInt())
        of(links, c).remove(item.id)
        return stamp(item)
    }

    private fun synList(c: Call, map: HashMap<Int, MutableMap<Int, Item>>, isFolder: Boolean): Map<String, Any> {
        val ids = c.form["ids[]"]?.map { it.toInt() }?.toSet()
        val all = of(map, c).values.filter { ids == null || it.id in ids }.sortedBy { it.id }
        val limit = c.param("limit").toInt()
        val page = all.drop((c.param("page").toInt() - 1) * limit).take(limit)
        val list = page.map {
            if (c.param("type") == "2") mapOf("id" to it.id, "update_time" to it.updateTime)
            else mapOf(
                "id" to it.id, "user_id" to it.userId.toString(), "title" to it.title, "status" to 1,
                "update_time" to it.updateTime, "create_time" to it.createTime
            ) + if (isFolder) emptyMap() else mapOf("coll_id" to it.folder, "turl" to it.url)
        }
        return mapOf("total" to all.size, "list" to list)
    }
}
