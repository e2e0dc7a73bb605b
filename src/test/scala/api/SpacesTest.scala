/*
 * Tests the spaces API: creation with the creator as Admin, listing with filters, edit rights by
 * role, updates, datasets and collections, members and followers. Spaces live in shared state, so
 * listings filter by distinctive titles. create posts as the given user and returns the new id.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import models.UUID
import TestKit._

class SpacesTest {
  def create(name: String, user: String = "alice") = (json(POST, "/api/spaces", Json.obj("name" -> name, "description" -> "d"), user) \ "id").as[String]
  def space(id: String) = json(GET, s"/api/spaces/$id")

  @Test def createAndGetThroughReverseRouter(): Unit = {
    val s = contentAsJson(viaRef(new api.ref.ReverseSpaces().get(UUID(create("Rivers")))))
    assertEquals(("Rivers", "d", "Admin"), ((s \ "name").as[String], (s \ "description").as[String], (s \ "users" \ "alice").as[String]))
    // Creation time is expected as UTC with milliseconds and a trailing Z.
    assertTrue((s \ "created").as[String].matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"))
  }

  @Test def listNewestFirstWithTitleDateAndLimit(): Unit = {
    val a = create("Lakes-list A")
    // The pause makes the two creation times differ, so newest-first order is fixed.
    Thread.sleep(5)
    val b = create("Lakes-list B")
    // The title filter matches ignoring case: "lakes-LIST" finds both spaces.
    def ids(q: String) = (json(GET, "/api/spaces?title=lakes-LIST" + q) \\ "id").map(_.as[String])
    assertEquals(Seq(b, a), ids(""))
    assertEquals(Seq(b), ids("&limit=1"))
    // date keeps spaces created before the given time, so b, created at that time, drops out while
    // a stays.
    assertEquals(Seq(a), ids("&date=" + (space(b) \ "created").as[String]).filter(Set(a, b)))
  }

  @Test def canEditListsAdminAndEditorSpaces(): Unit = {
    val id = create("Editable", "bob")
    // canEdit lists spaces where the user is Admin or Editor.
    def editable(user: String) = (json(GET, "/api/spaces/canEdit?title=Editable", user = user) \\ "id").map(_.as[String]).contains(id)
    assertTrue(editable("bob"))
    assertFalse(editable("carol"))
    json(POST, s"/api/spaces/$id/updateUsers", Json.obj("carol" -> "Editor"))
    assertTrue(editable("carol"))
  }

  @Test def updateChangesGivenFields(): Unit = {
    val id = create("Old")
    // Only the given fields change, and the description keeps "d".
    json(POST, s"/api/spaces/$id/update", Json.obj("name" -> "New"))
    assertEquals(("New", "d"), ((space(id) \ "name").as[String], (space(id) \ "description").as[String]))
  }

  @Test def removeSpace(): Unit = {
    val id = create("Gone")
    json(DELETE, s"/api/spaces/$id")
    assertEquals(404, code(GET, s"/api/spaces/$id"))
  }

  @Test def datasetsAndCollections(): Unit = {
    val id = create("Holder")
    // Adding d1 twice keeps one entry, d2 is added and removed, and c1 likewise, leaving d1 and no
    // collections.
    Seq("addDatasetToSpace/d1", "addDatasetToSpace/d1", "addDatasetToSpace/d2", "removeDataset/d2", "addCollectionToSpace/c1", "removeCollection/c1")
      .foreach(p => json(POST, s"/api/spaces/$id/$p"))
    assertEquals((Json.arr("d1"), Json.arr()), (space(id) \ "datasets", space(id) \ "collections"))
  }

  @Test def usersRolesAndRemoval(): Unit = {
    val id = create("Team")
    json(POST, s"/api/spaces/$id/updateUsers", Json.obj("dan" -> "Viewer", "eve" -> "Editor"))
    // Removal goes through a GET with a query parameter.
    json(GET, s"/api/spaces/$id/removeUser?removeUser=eve")
    assertEquals(Json.obj("alice" -> "Admin", "dan" -> "Viewer"), space(id) \ "users")
  }

  @Test def followers(): Unit = {
    val id = create("Followed")
    Seq("follow?name=x", "follow?name=y", "unfollow?name=x").foreach(p => json(POST, s"/api/spaces/$id/$p"))
    assertEquals(Json.arr("y"), space(id) \ "followers")
  }

  @Test def badRequestsAndUnknownSpace(): Unit = {
    assertEquals(400, code(POST, "/api/spaces", Json.obj("description" -> "no name")))
    assertEquals(400, code(POST, "/api/spaces", Json.obj("name" -> "")))
    // An unknown role such as "Owner" is refused with 400.
    assertEquals(400, code(POST, s"/api/spaces/${create("Roles")}/updateUsers", Json.obj("x" -> "Owner")))
    assertEquals(404, code(GET, "/api/spaces/nothing"))
  }
}
